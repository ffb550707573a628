package com.aspose.email;

/**
 * HTML escaping data for the markup writer: for each character U+00A0-U+00FF the index of its
 * named entity in {@link EntityTables#entities} (HTML 4.01 names every character of that range),
 * and the table of ASCII characters that text must escape (bit 1: '"', '&', '<', '>').
 */
final class Latin1Entities
{
	private Latin1Entities()
	{
	}

	static final short[] entityIndex = buildEntityIndex();

	static final byte[] escapeTable = buildEscapeTable();

	private static short[] buildEntityIndex()
	{
		// 0x60 slots cover U+00A0 to U+00FF; for example, U+00E9 goes in slot 0x49.
		short[] index = new short[0x60];
		// Starts at 1 so that 0 can mean "no entity" in the index.
		for (int i = 1; i < EntityTables.entities.length; i++)
		{
			int unicode = EntityTables.entities[i].unicode & 0xFFFF;
			// When several entities share a code point, the first one in the table is kept.
			if (unicode >= 0xA0 && unicode <= 0xFF && index[unicode - 0xA0] == 0)
			{
				index[unicode - 0xA0] = (short) i;
			}
		}
		return index;
	}

	private static byte[] buildEscapeTable()
	{
		byte[] table = new byte[128];
		table['"'] = 1;
		table['&'] = 1;
		table['<'] = 1;
		table['>'] = 1;
		return table;
	}
}
