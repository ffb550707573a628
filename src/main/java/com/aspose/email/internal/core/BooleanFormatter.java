package com.aspose.email.internal.core;

/**
 * Boolean text ("True"/"False"); shares BooleanConverter's statics.
 */
public final class BooleanFormatter extends BooleanConverter
{
	/**
	 * Not instantiable; callers use the statics inherited from BooleanConverter.
	 */
	private BooleanFormatter()
	{
	}
}
