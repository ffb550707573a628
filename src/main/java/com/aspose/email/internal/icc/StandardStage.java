package com.aspose.email.internal.icc;

/**
 * The formulas of a StandardProfile. sRGB follows IEC 61966-2-1: the transfer function with
 * threshold 0.04045, slope 12.92 and exponent 2.4, and the primaries chromatically adapted to the
 * D50 PCS with the Bradford transform. Device CMYK is taken to sRGB with R = (1 - C)(1 - K),
 * G = (1 - M)(1 - K), B = (1 - Y)(1 - K), and back with K = 1 - max(R, G, B).
 */
class StandardStage extends PipelineStage
{
	/** Linear sRGB to PCS XYZ (D50). */
	private static final float[] SRGB_TO_XYZ =
	{
		0.4360747f, 0.3850649f, 0.1430804f,
		0.2225045f, 0.7168786f, 0.0606169f,
		0.0139322f, 0.0971045f, 0.7141733f,
	};

	private final int kind;
	private float[] matrix;

	public StandardStage(int kind, long inputSpace, long outputSpace, boolean forward)
	{
		super(inputSpace, outputSpace, forward);
		this.kind = kind;
	}

	@Override
	public void initialize()
	{
		// Forward maps linear sRGB to XYZ, reverse uses the inverse matrix; apply needs initialize
		// to have run first, or matrix is null.
		matrix = isForward() ? SRGB_TO_XYZ : invert3x3(SRGB_TO_XYZ);
	}

	@Override
	public void apply(float[] values)
	{
		if (isForward())
		{
			if (kind == StandardProfile.KIND_CMYK)
			{
				// k here is 1 - K, e.g. C = 0.2, K = 0.5 gives R = 0.8 * 0.5 = 0.4.
				float k = 1f - IccUtils.clamp(values[3]);
				float r = (1f - IccUtils.clamp(values[0])) * k;
				float g = (1f - IccUtils.clamp(values[1])) * k;
				float b = (1f - IccUtils.clamp(values[2])) * k;
				values[0] = r;
				values[1] = g;
				values[2] = b;
			}
			// Gamma-encoded sRGB must become linear before the matrix.
			for (int index = 0; index < 3; index++)
			{
				values[index] = toLinear(IccUtils.clamp(values[index]));
			}
			multiply(matrix, values);
			ColorConversions.encodeXyzArray(values);
		}
		else
		{
			// Decoding has to come before the matrix, mirroring the encode done last on the
			// forward path.
			ColorConversions.decodeXyzArray(values);
			multiply(matrix, values);
			for (int index = 0; index < 3; index++)
			{
				// Clamping first keeps Math.pow off negative values, which would give NaN.
				values[index] = fromLinear(IccUtils.clamp(values[index]));
			}
			if (kind == StandardProfile.KIND_CMYK)
			{
				float max = Math.max(values[0], Math.max(values[1], values[2]));
				float k = 1f - max;
				// Pure black (max 0) becomes C = M = Y = 0, K = 1, without dividing by zero.
				float c = max > 0f ? (max - values[0]) / max : 0f;
				float m = max > 0f ? (max - values[1]) / max : 0f;
				float y = max > 0f ? (max - values[2]) / max : 0f;
				values[0] = c;
				values[1] = m;
				values[2] = y;
				values[3] = k;
			}
		}
	}

	private static float toLinear(float v)
	{
		// For example v = 0.5 gives ((0.555) / 1.055)^2.4, about 0.214.
		return v <= 0.04045f ? v / 12.92f : (float)Math.pow((v + 0.055) / 1.055, 2.4);
	}

	private static float fromLinear(float v)
	{
		// The threshold 0.0031308 is 0.04045 / 12.92, so both pieces meet at the same point.
		return v <= 0.0031308f ? v * 12.92f : (float)(1.055 * Math.pow(v, 1 / 2.4) - 0.055);
	}
}
