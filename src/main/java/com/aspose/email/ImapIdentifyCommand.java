package com.aspose.email;

/**
 * The IMAP ID command (RFC 2971): sends the client's identification and reads the server's one from
 * the untagged ID reply, which becomes the command's result.
 */
class ImapIdentifyCommand extends NestedException
{
	public ImapIdentifyCommand(ImapSession session, ImapIdentificationInfo clientInfo)
	{
		// NIL when the client sends no identification; otherwise its fields go in parentheses.
		super("ID", session, clientInfo == null ? "NIL" : "(" + clientInfo.toString() + ")");
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		// Stays null when no ID reply came or the server answered NIL; null is still stored in the
		// settings.
		ImapIdentificationInfo serverInfo = null;
		for (ImapBodyPart reply : getResults())
		{
			if (reply.getIndex() != 1)
			{
				continue;
			}

			// "ID" followed by a list of field/value pairs, or NIL
			ImapTokenReader tokens = new ImapTokenReader(reply.getText());
			if (!tokens.hasNext() || !"ID".equalsIgnoreCase(tokens.currentToken()))
			{
				continue;
			}

			serverInfo = new ImapIdentificationInfo();
			if (tokens.readParenGroup())
			{
				ImapTokenReader pairs = new ImapTokenReader(tokens.currentToken());
				while (pairs.hasNext())
				{
					String key = pairs.currentToken();
					// A key without a value ends the list; the dangling key is dropped.
					if (!pairs.hasNext())
					{
						break;
					}
					String value = pairs.isNil() ? null : pairs.currentToken();
					serverInfo.getValues().set_Item(key, value);
				}
			}
		}

		getSession().getSettings().setServerIdentificationInfo(serverInfo);
		setResult(serverInfo);
	}
}
