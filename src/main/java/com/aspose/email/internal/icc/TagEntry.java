package com.aspose.email.internal.icc;

/**
 * One entry of the ICC tag table (ICC.1, 7.3): signature, offset and size of the tag data.
 */
public class TagEntry
{
	public int signature;
	public long offset;
	public long size;

	/**
	 * Field-by-field copy; changing the copy leaves this entry unchanged.
	 */
	public TagEntry copy()
	{
		TagEntry value = new TagEntry();
		value.signature = signature;
		value.offset = offset;
		value.size = size;
		return value;
	}
}
