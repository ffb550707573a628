package com.aspose.email.internal.common;

import com.aspose.email.internal.core.StringFormatter;

/**
 * String helpers of the ported code; shares the System.String operations of StringFormatter.
 */
public final class StringHelper extends StringFormatter
{
	/**
	 * Cannot be instantiated; callers use what it inherits from StringFormatter.
	 */
	private StringHelper()
	{
	}
}
