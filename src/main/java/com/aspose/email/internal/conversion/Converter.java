package com.aspose.email.internal.conversion;

import com.aspose.email.internal.core.Numbers;

/**
 * Conversions of the ported code; shares TypeConverter's, and adds System.Convert's Base64 and Int64 ones.
 */
public final class Converter extends TypeConverter
{
	private Converter()
	{
	}

	/** A .NET uint (TypeCode 10) or other integer read as the type its code names, as a long. */
	public static long cast(long value, int typeCode)
	{
		// -1 with TypeCode 10 reads as uint 4294967295; with code 9 it stays -1.
		return toInt64Bits(interpret(Long.valueOf(value), typeCode));
	}

	public static long cast(Long value, int typeCode)
	{
		return toInt64Bits(interpret(value, typeCode));
	}

	/** Convert.ToInt64(object). */
	public static long toLong(Object value)
	{
		return Numbers.toInt64(value, 64);
	}

	public static byte[] fromBase64String(String s)
	{
		return Numbers.fromBase64(s);
	}

	/** Enum.ToString(): the constant's name. */
	public static String enumName(Object value)
	{
		// Other values, null included, fall back to toInvariantString.
		return value instanceof Enum ? ((Enum<?>) value).name() : toInvariantString(value);
	}
}
