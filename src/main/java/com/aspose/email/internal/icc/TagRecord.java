package com.aspose.email.internal.icc;

/**
 * A tag table entry with its tag, loaded on first use.
 */
class TagRecord
{
	private final TagEntry entry;
	private IccTag tag;

	public TagRecord(TagEntry entry)
	{
		// The entry is fixed for the record's life; only the tag is set later.
		this.entry = entry;
	}

	public TagEntry getEntry()
	{
		return entry;
	}

	/**
	 * Null until setTag stores the loaded tag.
	 */
	public IccTag getTag()
	{
		return tag;
	}

	public void setTag(IccTag value)
	{
		tag = value;
	}
}
