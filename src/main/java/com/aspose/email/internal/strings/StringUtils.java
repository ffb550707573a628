package com.aspose.email.internal.strings;

import com.aspose.email.internal.core.StringFormatter;

/**
 * The name some callers use for the System.String helpers of {@link StringFormatter}
 * (isNullOrEmpty, concat, format, trim, EMPTY).
 */
public final class StringUtils extends StringFormatter
{
	/**
	 * There are no instances; all members are the static ones inherited from StringFormatter.
	 */
	private StringUtils()
	{
	}
}
