package com.aspose.email;

/**
 * Tag name ids by the parser's tag id. The names and their flags are the product's own table, hidden in
 * the first commit (like EntityTables.emptyRecords): the table is empty.
 */
final class TagTable
{
	/**
	 * Indexed by tag id. With no entries, every index is out of range.
	 */
	static TagInfo[] entries = new TagInfo[0];

	static final class TagInfo
	{
		short name;
		byte flags;

		TagInfo(short name, byte flags)
		{
			this.name = name;
			this.flags = flags;
		}
	}
}
