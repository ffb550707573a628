package com.aspose.email.internal.util;

import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Enum.ToString(): the name of an enumeration value.
 */
public final class EnumNames
{
	private EnumNames()
	{
	}

	public static String getName(Object value)
	{
		// Values that are not enums are formatted invariantly by TypeConverter.
		return value instanceof Enum ? ((Enum<?>) value).name() : TypeConverter.toInvariantString(value);
	}
}
