package com.aspose.email;

/**
 * This class describes an entry in a mailbox.
 */
class MailboxEntry
{
	private long startOffset;
	private long endOffset;
	private long bodyLength;
	private long headerLength;
	private MailAddressValue sender;
	private MailAddressValue recipient;
	private int status;
	private long rawOffset = -1;
	private long rawLength = -1;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int value)
	{
		status = value;
	}

	public void setRawOffset(long value)
	{
		rawOffset = value;
	}

	public MailAddressValue getRecipient()
	{
		return recipient;
	}

	public void setRecipient(MailAddressValue value)
	{
		recipient = value;
	}

	public MailAddressValue getSender()
	{
		return sender;
	}

	public void setSender(MailAddressValue value)
	{
		sender = value;
	}

	public long getHeaderLength()
	{
		return headerLength;
	}

	public void setHeaderLength(long value)
	{
		headerLength = value;
	}

	public long getBodyLength()
	{
		return bodyLength;
	}

	public void setBodyLength(long value)
	{
		bodyLength = value;
	}

	public void setRawLength(long value)
	{
		rawLength = value;
	}

	public long getEndOffset()
	{
		return endOffset;
	}

	public void setEndOffset(long value)
	{
		endOffset = value;
	}

	public long getStartOffset()
	{
		return startOffset;
	}

	public void setStartOffset(long value)
	{
		startOffset = value;
	}
}
