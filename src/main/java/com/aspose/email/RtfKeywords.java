package com.aspose.email;

/**
 * What each RTF control word (by the tokenizer's keyword id) does to the reader's state. The table is the
 * product's own data, hidden in the first commit (like EntityTables.emptyRecords): it holds only entry 0, the id
 * HashTables gives every control word it does not know, which leaves the state alone.
 */
final class RtfKeywords
{
	/**
	 * Entry 0 must stay first, because its index is the id of every unknown control word.
	 */
	static KeywordDescriptor[] descriptors = new KeywordDescriptor[] { new KeywordDescriptor(false, (short) 0) };

	static final class KeywordDescriptor
	{
		boolean affectsState;
		short presetValue;

		KeywordDescriptor(boolean affectsState, short presetValue)
		{
			this.affectsState = affectsState;
			this.presetValue = presetValue;
		}
	}
}
