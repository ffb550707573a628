package com.aspose.email;

/**
 * The RTF tokenizer's control-word table: hash buckets (shortTable, the first keyword id of each bucket,
 * 0 for an empty bucket) and the keywords by id (entryTable). The keyword ids and buckets are the product's
 * own data, hidden in the first commit (like EntityTables.emptyRecords): the table holds only entry 0, the
 * "no such keyword" entry that the tokenizer reads after a miss, and one empty bucket, so every control
 * word misses.
 */
final class HashTables
{
	static short[] shortTable = new short[1];

	static KeywordEntry[] entryTable = new KeywordEntry[] { new KeywordEntry("", (short) 0, '\u0000', 0) };

	/**
	 * Folds the next character of a control word into its hash; the hash always stays a bucket index.
	 */
	static short hashStep(short hash, byte current)
	{
		return (short) (((hash & 0xFFFF) * 31 + (current & 0xFF)) % shortTable.length);
	}

	static final class KeywordEntry
	{
		String name;
		short hash;
		char character;
		int value;

		KeywordEntry(String name, short hash, char character, int value)
		{
			this.name = name;
			this.hash = hash;
			this.character = character;
			this.value = value;
		}
	}
}
