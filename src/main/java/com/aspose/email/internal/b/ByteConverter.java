/*
 * Byte parsing that delegates to Numbers.parseInteger with 8 and false, then narrows the result by
 * a byte cast that keeps its low 8 bits.
 */
package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Numbers;

/**
 * System.Byte.Parse, with number styles (512 AllowHexSpecifier).
 */
public final class ByteConverter
{
	private ByteConverter()
	{
	}

	public static byte parse(String s)
	{
		return (byte) Numbers.parseInteger(s, Numbers.INTEGER, 8, false);
	}

	public static byte parse(String s, int styles)
	{
		return (byte) Numbers.parseInteger(s, styles, 8, false);
	}
}
