/*
 * Holds offsets, lengths, a status value and two ObjectRef values for one mailbox entry, set and
 * read only through accessors. The accessor names do not match the field names: for example,
 * getNodeTreeRoot reads sender and getFileEof reads startOffset. Go by which field each accessor
 * touches.
 */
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
	private ObjectRef sender;
	private ObjectRef recipient;
	private int status;
	/**
	 * Stays -1 until setAmapFreeOffset is called. No getter reads it here.
	 */
	private long rawOffset = -1;
	/**
	 * Stays -1 until setAmapValidOffset is called. No getter reads it here.
	 */
	private long rawLength = -1;

	public int getAmapValid()
	{
		return status;
	}

	public void setAmapValid(int value)
	{
		status = value;
	}

	public void setAmapFreeOffset(long value)
	{
		rawOffset = value;
	}

	public ObjectRef getBlockTreeRoot()
	{
		return recipient;
	}

	public void setBlockTreeRoot(ObjectRef value)
	{
		recipient = value;
	}

	public ObjectRef getNodeTreeRoot()
	{
		return sender;
	}

	public void setNodeTreeRoot(ObjectRef value)
	{
		sender = value;
	}

	public long getPmapFree()
	{
		return headerLength;
	}

	public void setPmapFree(long value)
	{
		headerLength = value;
	}

	public long getAmapFree()
	{
		return bodyLength;
	}

	public void setAmapFree(long value)
	{
		bodyLength = value;
	}

	public void setAmapValidOffset(long value)
	{
		rawLength = value;
	}

	public long getAmapLast()
	{
		return endOffset;
	}

	public void setAmapLast(long value)
	{
		endOffset = value;
	}

	public long getFileEof()
	{
		return startOffset;
	}

	public void setFileEof(long value)
	{
		startOffset = value;
	}
}
