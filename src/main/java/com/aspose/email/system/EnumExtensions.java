package com.aspose.email.system;

/** Text forms of enumeration values. */
public final class EnumExtensions
{
	private EnumExtensions()
	{
	}

	/** The name of the value, the names of its flags ("A, B"), or the number, as .NET Enum.ToString gives. */
	public static String toString(Class<?> enumType, long value)
	{
		// The same text as Enum.toString for the type and value.
		return Enum.toString(enumType, value);
	}
}
