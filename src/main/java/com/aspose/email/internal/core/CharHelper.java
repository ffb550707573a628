/*
 * Delegates whitespace tests to CharConverter.isWhiteSpace; the private constructor prevents
 * instances.
 */
package com.aspose.email.internal.core;

/**
 * Char.IsWhiteSpace.
 */
public final class CharHelper
{
	private CharHelper()
	{
	}

	public static boolean isWhiteSpace(char c)
	{
		return com.aspose.email.internal.lang.CharConverter.isWhiteSpace(c);
	}
}
