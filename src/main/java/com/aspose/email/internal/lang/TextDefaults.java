package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.ValueProvider;

/**
 * Default text pieces: the line separator (Environment.NewLine).
 */
public final class TextDefaults
{
	private TextDefaults()
	{
	}

	public static String separator()
	{
		// This asks ValueProvider again on every call.
		return ValueProvider.getNewLine();
	}
}
