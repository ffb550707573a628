package com.aspose.email.internal.registry;

import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.StructRegistry;

/**
 * Registers the factory that makes default instances of a struct type (see {@link StructRegistry}).
 */
public final class FactoryRegistry
{
	private FactoryRegistry()
	{
	}

	/**
	 * Registrations are held by StructRegistry; this method only forwards to it.
	 */
	public static void register(Class<?> type, StructFactory factory)
	{
		StructRegistry.register(type, factory);
	}
}
