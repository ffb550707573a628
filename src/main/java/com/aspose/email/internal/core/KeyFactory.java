package com.aspose.email.internal.core;

/**
 * Makes the Decimal key of a property-tree page entry from an integer (the implicit int-to-decimal conversion).
 */
public final class KeyFactory
{
	private KeyFactory()
	{
	}

	/**
	 * Implicit int-to-decimal: any int value is accepted, negatives included.
	 */
	public static Decimal create(int key)
	{
		return Decimal.fromInt32(key);
	}
}
