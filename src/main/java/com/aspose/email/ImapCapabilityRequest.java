package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The IMAP CAPABILITY command (RFC 3501, 6.1.1): collects the untagged CAPABILITY lines of the reply;
 * the session parses them (applyNames).
 */
class ImapCapabilityRequest extends NestedException
{
	/**
	 * Starts empty so the getter never returns null before onFinish.
	 */
	private volatile String[] capabilities = new String[0];

	public ImapCapabilityRequest(ImapSession session)
	{
		super("CAPABILITY", session);
	}

	/** The text of each untagged reply line, in the order the server sent them. */
	public String[] getCapabilities()
	{
		return capabilities;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		List<String> lines = new List<String>();
		for (ImapBodyPart reply : getResults())
		{
			// 1 marks an untagged ("*") reply line
			if (reply.getIndex() == 1)
			{
				lines.addItem(reply.getText().trim());
			}
		}
		// Replaced as a whole; with no untagged lines the result is an empty array, never null.
		capabilities = lines.toArray(new String[0]);
	}
}
