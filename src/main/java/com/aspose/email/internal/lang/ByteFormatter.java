/*
 * Formats a signed Java byte as unsigned through Numbers.format: (byte) 0x80 becomes 128 before
 * formatting.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.Numbers;

/**
 * Byte.ToString(format); a .NET byte is unsigned.
 */
public final class ByteFormatter
{
	private ByteFormatter()
	{
	}

	public static String format(byte value, String format)
	{
		return Numbers.format(Integer.valueOf(value & 0xFF), format);
	}
}
