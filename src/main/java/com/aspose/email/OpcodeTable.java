package com.aspose.email;

/**
 * What each formatting opcode (by the token's level byte) means to the writers. The table is the product's
 * own data, hidden in the first commit (like EntityTables.emptyRecords): it is empty.
 */
final class OpcodeTable
{
	static OpcodeInfo[] table = new OpcodeInfo[0];

	static final class OpcodeInfo
	{
		byte code;
		byte opcode;
		short nameType;
		boolean flag;
		boolean breaksLine;
		BreakCodes codes;

		OpcodeInfo(byte code, byte opcode, short nameType, boolean flag, boolean breaksLine, BreakCodes codes)
		{
			this.code = code;
			this.opcode = opcode;
			this.nameType = nameType;
			this.flag = flag;
			this.breaksLine = breaksLine;
			this.codes = codes;
		}
	}

	/**
	 * The line-break codes an opcode applies when it opens and closes, and in its alternate form.
	 */
	static final class BreakCodes
	{
		private final byte open;
		private final byte close;
		private final byte altOpen;
		private final byte altClose;

		BreakCodes(byte open, byte close, byte altOpen, byte altClose)
		{
			this.open = open;
			this.close = close;
			this.altOpen = altOpen;
			this.altClose = altClose;
		}

		byte openCode()
		{
			return this.open;
		}

		byte closeCode()
		{
			return this.close;
		}

		byte altOpenCode()
		{
			return this.altOpen;
		}

		byte altCloseCode()
		{
			return this.altClose;
		}
	}
}
