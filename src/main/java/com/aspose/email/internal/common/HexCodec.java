package com.aspose.email.internal.common;

import com.aspose.email.internal.core.Numbers;

/**
 * Integers as hex text and back.
 */
public final class HexCodec
{
	private HexCodec()
	{
	}

	/** Int32.Parse(s, styles), e.g. 515 for hex. */
	public static int parse(String s, int styles)
	{
		// styles alone decides how the text is read; nothing here adds a hex flag.
		return Numbers.parseInt(s, styles);
	}

	/** The value as upper-case hex digits ("X"). */
	public static String format(int value)
	{
		return Numbers.format(Integer.valueOf(value), "X");
	}
}
