package com.aspose.email;

/**
 * The result of a WebDAV search: the id of the result set, its text and the entries (one per item found).
 */
class EntryGroup
{
	private String id;
	private String text;
	private RawMessageInfo[] entries;

	String getId()
	{
		return id;
	}

	void setId(String value)
	{
		id = value;
	}

	String getText()
	{
		return text;
	}

	void setText(String value)
	{
		text = value;
	}

	/**
	 * Returns the stored array itself, not a copy. It is null until setEntries is called.
	 */
	RawMessageInfo[] getEntries()
	{
		return entries;
	}

	void setEntries(RawMessageInfo[] value)
	{
		entries = value;
	}
}
