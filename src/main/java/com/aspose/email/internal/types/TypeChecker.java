package com.aspose.email.internal.types;

import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Type tests: "is" for objects.
 */
public final class TypeChecker
{
	private TypeChecker()
	{
	}

	/** True when the object is non-null and an instance of the type. */
	public static boolean isAssignable(Object value, Class<?> type)
	{
		return TypeConverter.isInstance(value, type);
	}

	/**
	 * This is the same test as isAssignable. Both delegate to TypeConverter.isInstance.
	 */
	public static boolean isInstanceOf(Object value, Class<?> type)
	{
		return TypeConverter.isInstance(value, type);
	}
}
