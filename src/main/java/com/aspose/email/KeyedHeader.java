/*
 * Reads a binary entry and builds a KeyValue from its first 16 bytes; the no-argument constructor
 * leaves the key null.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.keys.KeyValue;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

class KeyedHeader extends BinaryEntry
{
	private KeyValue key;

	public KeyedHeader()
	{
		setKey((KeyValue)null);
	}

	public KeyedHeader(byte[] buffer, int[] formatOffset, int[] size)
	{
		super(buffer, formatOffset, size);
		int restoreFormatOffset = formatOffset[0];
		int restoreSize = size[0];
		// Steps the caller's offset back by the base size and widens the size to match; the reader
		// starts there, and both values are restored afterwards.
		formatOffset[0] -= super.getSize();
		size[0] += super.getSize();
		BinaryReader reader = new BinaryReader(
				new MemoryStream(buffer, formatOffset[0], size[0]));
		try
		{
			this.key = new KeyValue(reader.readBytes(16), TypeConverter.convert(Integer.valueOf(0), 9));
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		formatOffset[0] = restoreFormatOffset;
		size[0] = restoreSize;
	}

	public void setKey(KeyValue value)
	{
		key = value;
	}

}
