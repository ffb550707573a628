package com.aspose.email.internal.enums;

import com.aspose.email.internal.util.EnumNames;

/**
 * Enum.ToString(): the name of an enumeration value.
 */
public final class EnumConverter
{
	private EnumConverter()
	{
	}

	/**
	 * Returns the result of EnumNames unchanged; nothing is added here.
	 */
	public static String nameOf(Object value)
	{
		return EnumNames.getName(value);
	}
}
