package com.aspose.email;

/**
 * The tagged reply to an IMAP APPEND: its status, its text and the unique id that the server gave
 * the appended message (the APPENDUID response code of RFC 4315).
 */
class ImapResult
{
	private final int status;
	private final String statusText;
	private final String value;

	ImapResult(ImapBodyPart reply)
	{
		// The reply's length field holds its status code.
		this.status = reply.getLength();
		this.statusText = reply.getFormattedText();
		this.value = appendedUid(statusText);
	}

	/** 0 when the server accepted the command. */
	int getStatus()
	{
		return status;
	}

	String getStatusText()
	{
		return statusText;
	}

	/** The appended message's unique id, or null when the server did not report it. */
	String getValue()
	{
		return value;
	}

	private static String appendedUid(String text)
	{
		if (text == null)
		{
			return null;
		}
		int start = text.toUpperCase().indexOf(StringDecoder.decode(new byte[] {}));
		// Without a closing bracket after the match there is no value.
		int end = start < 0 ? -1 : text.indexOf(']', start);
		if (end < 0)
		{
			return null;
		}
		// Exactly three whitespace-separated fields are required; the third is returned, any other
		// count gives null.
		String[] fields = text.substring(start + 1, end).trim().split("\\s+");
		return fields.length == 3 ? fields[2] : null;
	}
}
