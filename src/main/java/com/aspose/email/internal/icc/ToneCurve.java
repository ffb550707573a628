/*
 * Base for one-dimensional curves; invert finds an input in 0..1 for a given output by bisection,
 * assuming the curve does not decrease.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.helpers.MathUtils;

abstract class ToneCurve extends IccTag
{
	protected float[] samples = null;

	public void reset()
	{
	}

	public abstract float evaluate(float v);

	public float invert(float v)
	{
		return bisect(v, 0f, evaluate(0f), 1f, evaluate(1f));
	}

	private float bisect(float v, float lo, float f0, float hi, float f1)
	{
		if (v <= f0)
		{
			return lo;
		}
		if (v >= f1)
		{
			return hi;
		}
		// Stops after 17 halvings, when the bracket is at most 1e-5 wide, and returns whichever
		// end has the closer value; for x squared with v=0.25 it converges near 0.5.
		if (hi - lo <= 1e-5)
		{
			if (MathUtils.abs(v - f0) < MathUtils.abs(f1 - v))
			{
				return lo;
			}
			else
			{
				return hi;
			}
		}
		float mid = (lo + hi) / 2;
		float fMid = evaluate(mid);
		if (v <= fMid)
		{
			return bisect(v, lo, f0, mid, fMid);
		}
		else
		{
			return bisect(v, mid, fMid, hi, f1);
		}
	}

	public abstract boolean isIdentity();

	public float[] getSamples()
	{
		return samples;
	}

	public void setSamples(float[] value)
	{
		samples = value;
	}
}
