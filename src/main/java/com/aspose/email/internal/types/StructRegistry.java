/*
 * Passes each registration straight to TypeConverter.register; this class holds no state of its
 * own.
 */
package com.aspose.email.internal.types;

import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Registers struct factories (shares TypeConverter's table).
 */
public final class StructRegistry
{
	private StructRegistry()
	{
	}

	public static void register(Class<?> type, StructFactory factory)
	{
		TypeConverter.register(type, factory);
	}
}
