package com.aspose.email.internal.icc;

abstract class LutTag extends IccTag
{
	protected boolean forward = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;
	/**
	 * Both stay '????' until IccProfile sets them for A2B and B2A tags.
	 */
	private long rangeMin = 1061109567L;
	private long rangeMax = 1061109567L;
	protected ToneCurve[] inputCurves = null;
	private Clut clut = null;
	protected ToneCurve[] outputCurves = null;
	private ColorMatrix matrix = null;
	protected ToneCurve[] clutCurves = null;

	/**
	 * These arrays are created on first call and sized by the channel counts at that time, so the
	 * counts must be set first.
	 */
	public ToneCurve[] getInputCurves()
	{
		if (inputCurves == null)
		{
			inputCurves = new ToneCurve[inputChannels & 0xFF];
		}
		return inputCurves;
	}

	/**
	 * Created once; the gridSize and precision given on later calls are ignored.
	 */
	public Clut getClut(byte gridSize, byte precision)
	{
		if (clut == null)
		{
			clut = Clut.create(inputChannels, outputChannels, gridSize, precision);
		}
		return clut;
	}

	public ToneCurve[] getOutputCurves()
	{
		if (outputCurves == null)
		{
			outputCurves = new ToneCurve[outputChannels & 0xFF];
		}
		return outputCurves;
	}

	/**
	 * Created once; the coeffs given on later calls are ignored.
	 */
	public ColorMatrix getMatrix(float[] coeffs)
	{
		if (matrix == null)
		{
			matrix = new ColorMatrix(coeffs);
		}
		return matrix;
	}

	public ToneCurve[] getClutCurves()
	{
		if (clutCurves == null)
		{
			// Forward tables apply these curves after the CLUT, on its output channels. B to A
			// tables apply them before the CLUT, on the input channels.
			clutCurves = new ToneCurve[forward ? outputChannels & 0xFF : inputChannels & 0xFF];
		}
		return clutCurves;
	}

	public void setRange(long colorSpace, long pcs)
	{
		rangeMin = colorSpace;
		rangeMax = pcs;
	}

	public boolean isSeparable()
	{
		return false;
	}

	public boolean isForward()
	{
		return forward;
	}

	public byte getOutputChannels()
	{
		return outputChannels;
	}

	public ToneCurve[] peekInputCurves()
	{
		return inputCurves;
	}

	public ToneCurve[] peekOutputCurves()
	{
		return outputCurves;
	}

	public ToneCurve[] peekClutCurves()
	{
		return clutCurves;
	}

	public Clut peekClut()
	{
		return clut;
	}

	public ColorMatrix peekMatrix()
	{
		return matrix;
	}

	/**
	 * Rejects a table whose channel counts are outside 1..15.
	 */
	protected void checkChannels()
	{
		int in = inputChannels & 0xFF;
		int out = outputChannels & 0xFF;
		if (in < 1 || in > 15 || out < 1 || out > 15)
		{
			throw new ProfileException();
		}
	}

	/**
	 * Whether the nine matrix elements are the identity matrix.
	 */
	protected static boolean isIdentityMatrix(float[] matrix)
	{
		// Indices 0, 4 and 8 form the diagonal of a row-major 3x3 matrix; each element may differ
		// by up to 1e-4.
		for (int index = 0; index < 9; index++)
		{
			float expected = (index % 4 == 0) ? 1f : 0f;
			if (Math.abs(matrix[index] - expected) > 1e-4f)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs the table over values in place: inputChannels values in, outputChannels values out.
	 * Forward tables (lut8, lut16, A to B) apply the input curves, the CLUT, the CLUT-side curves,
	 * the matrix and the output curves; a lut8/lut16 matrix (no CLUT-side curves) comes first. The
	 * B to A table applies the input curves, the matrix, the CLUT-side curves, the CLUT and the
	 * output curves.
	 */
	public void evaluate(float[] values)
	{
		int inCount = inputChannels & 0xFF;
		int outCount = outputChannels & 0xFF;
		// values must hold at least inputChannels and outputChannels entries. The CLUT writes over
		// work in place.
		float[] work = new float[Math.max(inCount, outCount)];
		System.arraycopy(values, 0, work, 0, inCount);
		if (forward)
		{
			if (clutCurves == null && matrix != null)
			{
				matrix.apply(work);
			}
			applyCurves(inputCurves, work);
			if (clut != null)
			{
				clut.evaluate(work, work);
			}
			applyCurves(clutCurves, work);
			if (clutCurves != null && matrix != null)
			{
				matrix.apply(work);
			}
			applyCurves(outputCurves, work);
		}
		else
		{
			applyCurves(inputCurves, work);
			if (matrix != null)
			{
				matrix.apply(work);
			}
			applyCurves(clutCurves, work);
			if (clut != null)
			{
				clut.evaluate(work, work);
			}
			applyCurves(outputCurves, work);
		}
		System.arraycopy(work, 0, values, 0, outCount);
	}

	/**
	 * A null array leaves values unchanged, and so does a null entry. Curves beyond work's length
	 * are skipped.
	 */
	private static void applyCurves(ToneCurve[] curves, float[] work)
	{
		if (curves == null)
		{
			return;
		}
		for (int index = 0; index < curves.length && index < work.length; index++)
		{
			if (curves[index] != null)
			{
				work[index] = curves[index].evaluate(work[index]);
			}
		}
	}
}
