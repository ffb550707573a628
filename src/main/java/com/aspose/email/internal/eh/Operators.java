package com.aspose.email.internal.eh;

import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Casts, boxing and numeric conversions of the ported code; shares TypeConverter's.
 */
public final class Operators extends TypeConverter
{
	private Operators()
	{
	}

	/** The class of an enum type, for Enum.GetValues and the like. */
	public static <T> Class<T> getEnumType(Class<T> type)
	{
		// Returned unchanged.
		return type;
	}

}
