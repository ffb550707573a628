/*
 * A mutable value of three float components with a text form, copying and value equality. copy,
 * Clone and CloneTo all go through copyTo, so a new field needs changes there and in equals and
 * hashCode.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;

/**
 * An XYZNumber of ICC.1 (4.14), e.g. the PCS illuminant of the profile header.
 */
public class XyzIlluminant extends Struct<XyzIlluminant>
{
	public float x;
	public float y;
	public float z;

	public String format()
	{
		return StringFormatter.format("X={0}, Y={1}, Z={2}", new Object[] { Float.valueOf(x), Float.valueOf(y), Float.valueOf(z) });
	}

	public void copyTo(XyzIlluminant instance)
	{
		instance.x = x;
		instance.y = y;
		instance.z = z;
	}

	public XyzIlluminant copy()
	{
		XyzIlluminant value = new XyzIlluminant();
		copyTo(value);
		return value;
	}

	public XyzIlluminant Clone()
	{
		return copy();
	}

	public void CloneTo(XyzIlluminant target)
	{
		copyTo(target);
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof XyzIlluminant))
		{
			return false;
		}
		XyzIlluminant o = (XyzIlluminant)other;
		// Uses float ==, so a NaN component makes an instance unequal even to itself.
		return o.x == x && o.y == y && o.z == z;
	}

	public int hashCode()
	{
		// Weights y by 31 and z by 961 (31 squared), so the same numbers in different components
		// give different hashes.
		return Float.floatToIntBits(x) ^ (Float.floatToIntBits(y) * 31) ^ (Float.floatToIntBits(z) * 961);
	}
}
