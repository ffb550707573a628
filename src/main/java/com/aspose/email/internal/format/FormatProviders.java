package com.aspose.email.internal.format;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * Finds the culture that formats values, by culture name.
 */
public final class FormatProviders
{
	private FormatProviders()
	{
	}

	public static CultureInfo forName(String name)
	{
		// Returns the shared cached culture. A null name throws ArgumentNullException and an
		// unknown name throws ArgumentException.
		return CultureInfo.getCultureInfo(name);
	}
}
