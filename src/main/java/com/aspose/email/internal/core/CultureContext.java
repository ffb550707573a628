/*
 * Inherits all behaviour from HeaderNameComparer; getDefault returns one shared instance created
 * when the class loads.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.b.HeaderNameComparer;

/**
 * The default (invariant, case-insensitive) name comparison context.
 */
public class CultureContext extends HeaderNameComparer
{
	private static final CultureContext defaultContext = new CultureContext();

	public CultureContext()
	{
	}

	public static CultureContext getDefault()
	{
		return defaultContext;
	}
}
