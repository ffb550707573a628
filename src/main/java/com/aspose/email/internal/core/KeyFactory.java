package com.aspose.email.internal.core;

/**
 * Boxes an integer key for a non-generic dictionary.
 */
public final class KeyFactory
{
	private KeyFactory()
	{
	}

	public static Object create(int key)
	{
		return Integer.valueOf(key);
	}
}
