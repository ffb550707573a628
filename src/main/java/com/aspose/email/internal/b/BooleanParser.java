package com.aspose.email.internal.b;

import com.aspose.email.internal.core.BooleanConverter;

/**
 * Boolean.Parse / TryParse; shares BooleanConverter's statics.
 */
public final class BooleanParser extends BooleanConverter
{
	private BooleanParser()
	{
	}

	/** Boolean.TryParse under the name Parse: false (and result false) when the text is not a boolean. */
	public static boolean parse(String s, boolean[] result)
	{
		// Returns tryParse's answer unchanged, so unparsable text reports failure by the return
		// value instead of throwing.
		return tryParse(s, result);
	}
}
