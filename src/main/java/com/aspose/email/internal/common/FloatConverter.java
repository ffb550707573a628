/*
 * Parses float text by way of double parsing, and formats floats through the composite formatter.
 */
package com.aspose.email.internal.common;

import com.aspose.email.internal.core.CompositeFormatter;
import com.aspose.email.internal.core.Numbers;

/**
 * System.Single statics with the invariant culture.
 */
public final class FloatConverter
{
	private FloatConverter()
	{
	}

	public static float parse(String s)
	{
		double d = Numbers.parseDouble(s);
		float f = (float) d;
		// A finite double beyond the float range, such as 1e39, narrows to infinity and throws; a
		// value that was already infinite as a double passes.
		if (Float.isInfinite(f) && !Double.isInfinite(d))
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for a Single.");
		return f;
	}

	public static String format(float value)
	{
		return CompositeFormatter.formatValue(Float.valueOf(value), null);
	}

	public static String toString(float value)
	{
		return format(value);
	}
}
