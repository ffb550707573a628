package com.aspose.email.internal.core;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.runtime.Type;

/**
 * System.Object statics: Equals, ReferenceEquals, GetType.
 */
public final class ObjectHelper
{
	private ObjectHelper()
	{
	}

	public static boolean referenceEquals(Object a, Object b)
	{
		return a == b;
	}

	/** Object.Equals(a, b): same reference, or both non-null and a.Equals(b). */
	public static boolean areEqual(Object a, Object b)
	{
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		// Only reached when both are non-null, so equals never receives a null argument here.
		return a.equals(b);
	}

	public static boolean equals(Object a, Object b)
	{
		return areEqual(a, b);
	}

	public static boolean objectEquals(Object a, Object b)
	{
		return areEqual(a, b);
	}

	public static boolean notEquals(Object a, Object b)
	{
		return !areEqual(a, b);
	}

	/** Object.Equals over two arrays: arrays are equal only when they are the same array. */
	public static boolean arrayEquals(Object a, Object b)
	{
		return a == b;
	}

	public static Type getType(Object value)
	{
		// Throws with the .NET message before Type.getType is called with a null value.
		if (value == null)
			throw new NullPointerException("Object reference not set to an instance of an object.");
		return Type.getType(value);
	}

	public static Type getTypeInfo(Object value)
	{
		return getType(value);
	}

	/** The runtime class, comparable with == to TypeConverter.typeOf(SomeClass.class). */
	public static Class<?> getClassOf(Object value)
	{
		// Unlike getType, a null value throws a plain NullPointerException from getClass, without
		// the .NET message.
		return value.getClass();
	}

	public static String getTypeName(Object value)
	{
		return getType(value).getName();
	}

	public static boolean isAssignable(Class<?> type, Class<?> target)
	{
		// Argument order is the reverse of Class.isAssignableFrom: true when a value of type can
		// be stored in target.
		return target.isAssignableFrom(type);
	}

	public static String toStringValue(Object value)
	{
		return TypeConverter.toInvariantString(value);
	}

	public static String asString(Object value)
	{
		return TypeConverter.toInvariantString(value);
	}
}
