package com.aspose.email.internal.icc;

/**
 * Helpers of the ICC code: value clamping, signature text and colour space channel counts.
 */
class IccUtils
{
	private IccUtils()
	{
	}

	/**
	 * Limits a normalized value to 0..1.
	 */
	public static float clamp(float value)
	{
		// NaN fails both comparisons, so it is tested for explicitly and mapped to 0.
		if (value < 0f || Float.isNaN(value))
		{
			return 0f;
		}
		if (value > 1f)
		{
			return 1f;
		}
		return value;
	}

	public static void clampValues(float[] values)
	{
		// Only the first three channels are clamped; a fourth one, such as CMYK black, is left as
		// it is.
		for (int index = 0; index < 3 && index < values.length; index++)
		{
			values[index] = clamp(values[index]);
		}
	}

	/**
	 * The four characters of a signature, e.g. 1835955314 gives "mntr".
	 */
	public static String formatSignature(long signature)
	{
		char[] chars = new char[4];
		for (int index = 0; index < 4; index++)
		{
			// Takes the bytes from most to least significant; only the low 32 bits of the
			// signature count.
			chars[index] = (char)((signature >> (24 - index * 8)) & 0xFF);
		}
		return new String(chars);
	}

	public static String formatTagType(int type)
	{
		return "'" + formatSignature(type) + "'";
	}

	/**
	 * Whether the output of one stage can feed the next: the same space, or two PCS spaces (XYZ and
	 * Lab are converted into each other between the stages).
	 */
	public static boolean isCompatible(long outputSpace, long inputSpace)
	{
		// Compares as 32-bit ints, so signatures held as unsigned longs still match the int
		// constants.
		int out = (int)outputSpace;
		int in = (int)inputSpace;
		if (out == in)
		{
			return true;
		}
		return isPcs(out) && isPcs(in);
	}

	public static boolean isPcs(int space)
	{
		return space == ColorSpace.Xyz || space == ColorSpace.Lab;
	}

	/**
	 * The number of channels of a colour space signature (ICC.1, Table 19).
	 */
	public static byte getChannelCount(long space)
	{
		int value = (int)space;
		switch (value)
		{
			case ColorSpace.Gray:
				return 1;
			case ColorSpace.Xyz:
			case ColorSpace.Lab:
			case ColorSpace.Luv:
			case ColorSpace.YCbCr:
			case ColorSpace.Yxy:
			case ColorSpace.Rgb:
			case ColorSpace.Hsv:
			case ColorSpace.Hls:
			case ColorSpace.Cmy:
				return 3;
			case ColorSpace.Cmyk:
				return 4;
			default:
				// 'nCLR': n colour channels, n written as a hexadecimal digit 2..F
				if ((value & 0x00FFFFFF) == 0x00434C52)
				{
					// E.g. '3CLR' gives 3 and 'FCLR' gives 15; any other leading character falls
					// through to NotSupportedException.
					int digit = (value >>> 24) & 0xFF;
					if (digit >= '2' && digit <= '9')
					{
						return (byte)(digit - '0');
					}
					if (digit >= 'A' && digit <= 'F')
					{
						return (byte)(digit - 'A' + 10);
					}
				}
				throw new com.aspose.email.system.exceptions.NotSupportedException(
					"Color space " + formatSignature(value) + " is not supported");
		}
	}
}
