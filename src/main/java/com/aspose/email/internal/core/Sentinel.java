package com.aspose.email.internal.core;

/**
 * A unique marker object ("no value yet"), compared by reference.
 */
public final class Sentinel
{
	/**
	 * Only identity matters, so compare with ==; toString just makes the marker readable when
	 * printed.
	 */
	public static final Object VALUE = new Object()
	{
		@Override
		public String toString()
		{
			return "Sentinel.VALUE";
		}
	};

	private Sentinel()
	{
	}
}
