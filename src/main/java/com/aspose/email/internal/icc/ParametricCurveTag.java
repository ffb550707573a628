/*
 * Reads a parametric tone curve and evaluates it. read takes the function type, loads the matching
 * number of s15Fixed16 parameters and checks them in postLoad. evaluate clamps the input to 0..1,
 * applies the chosen piecewise formula in double precision, and clamps the result back to 0..1.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.helpers.MathUtils;

/**
 * The parametricCurveType 'para' (ICC.1, 10.18): five function types with up to seven
 * s15Fixed16 parameters g, a, b, c, d, e, f.
 */
class ParametricCurveTag extends ToneCurve
{
	/**
	 * Parameter counts indexed by function type: type 0 needs only g, and type 4 needs all seven.
	 */
	private static final int[] PARAMETER_COUNTS = { 1, 3, 4, 5, 7 };

	private int functionType;
	/**
	 * Before read runs, the curve is type 0 with g = 1, which is the identity.
	 */
	private float[] parameters = new float[] { 1f };

	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'para'
		reader.readUInt32(); // reserved
		functionType = reader.readUInt16();
		reader.readUInt16(); // reserved
		// A type above 4 is rejected before any parameter is read, so PARAMETER_COUNTS is never
		// indexed out of range.
		if (functionType < 0 || functionType >= PARAMETER_COUNTS.length)
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException("Parametric curve type " + functionType + " is not supported");
		}
		parameters = reader.readFixed32Array(PARAMETER_COUNTS[functionType]);
		size = (int)(reader.getPosition() - offset);
		postLoad();
	}

	/**
	 * Rejects functions 1 and 2 with a = 0, whose threshold -b/a is undefined.
	 */
	@Override
	protected void postLoad()
	{
		if ((functionType == 1 || functionType == 2) && parameters[1] == 0f)
		{
			throw new ProfileException();
		}
	}

	@Override
	public float evaluate(float v)
	{
		double x = IccUtils.clamp(v);
		double g = parameters[0];
		double y;
		switch (functionType)
		{
			case 0:
				y = MathUtils.pow(x, g);
				break;
			case 1:
			{
				double a = parameters[1], b = parameters[2];
				// Below the threshold -b/a the output is 0. For example, a = 2 and b = -1 give a
				// threshold of 0.5, so x = 0.75 yields 0.5^g.
				y = x >= -b / a ? MathUtils.pow(a * x + b, g) : 0;
				break;
			}
			case 2:
			{
				double a = parameters[1], b = parameters[2], c = parameters[3];
				y = x >= -b / a ? MathUtils.pow(a * x + b, g) + c : c;
				break;
			}
			case 3:
			{
				double a = parameters[1], b = parameters[2], c = parameters[3], d = parameters[4];
				// Type 3 switches at d from the linear segment c*x to the power segment.
				y = x >= d ? MathUtils.pow(a * x + b, g) : c * x;
				break;
			}
			default:
			{
				double a = parameters[1], b = parameters[2], c = parameters[3], d = parameters[4];
				double e = parameters[5], f = parameters[6];
				y = x >= d ? MathUtils.pow(a * x + b, g) + e : c * x + f;
				break;
			}
		}
		// The result is clamped as well, so the offsets c, e or f cannot push the output outside
		// 0..1.
		return IccUtils.clamp((float)y);
	}

	@Override
	public boolean isIdentity()
	{
		// Only a type 0 curve with g = 1 counts as the identity. Other types return false even
		// when their parameters would reproduce the input.
		return functionType == 0 && parameters[0] == 1f;
	}
}
