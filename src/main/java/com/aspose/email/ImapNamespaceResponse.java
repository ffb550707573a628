package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The IMAP NAMESPACE command (RFC 2342): reads the personal, other users' and shared namespaces
 * from the untagged NAMESPACE reply; the command's result is the array of namespaces.
 */
class ImapNamespaceResponse extends NestedException
{
	public ImapNamespaceResponse(ImapSession session)
	{
		super("NAMESPACE", session);
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		// Every NAMESPACE reply line adds its namespaces, in the order received.
		List<ImapNamespace> namespaces = new List<ImapNamespace>();
		for (ImapBodyPart reply : getResults())
		{
			if (reply.getIndex() != 1)
			{
				continue;
			}

			ImapTokenReader tokens = new ImapTokenReader(reply.getText());
			if (!tokens.hasNext() || !"NAMESPACE".equalsIgnoreCase(tokens.currentToken()))
			{
				continue;
			}

			// three groups follow, in this order; each is NIL or a list of (prefix delimiter) pairs
			int[] types = { ImapNamespaceType.Personal, ImapNamespaceType.OtherUsers, ImapNamespaceType.Shared };
			for (int type : types)
			{
				// A NIL group: skip its token so the next group still gets the next type.
				if (!tokens.readParenGroup())
				{
					tokens.hasNext();
					continue;
				}

				ImapTokenReader group = new ImapTokenReader(tokens.currentToken());
				while (group.readParenGroup())
				{
					ImapTokenReader pair = new ImapTokenReader(group.currentToken());
					// A pair without tokens yields an empty prefix; a NIL delimiter becomes null.
					String prefix = pair.hasNext() ? pair.currentToken() : "";
					String delimiter = pair.hasNext() && !pair.isNil() ? pair.currentToken() : null;
					namespaces.addItem(new ImapNamespace(type, prefix, delimiter));
				}
			}
		}

		// An empty array when no NAMESPACE reply came, never null.
		setResult(namespaces.toArray(new ImapNamespace[0]));
	}
}
