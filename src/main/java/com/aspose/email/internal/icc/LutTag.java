package com.aspose.email.internal.icc;

abstract class LutTag extends IccTag
{
	protected boolean forward = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;
	private long rangeMin = 1061109567L;
	private long rangeMax = 1061109567L;
	protected ToneCurve[] inputCurves = null;
	private Clut clut = null;
	protected ToneCurve[] outputCurves = null;
	private ColorMatrix matrix = null;
	protected ToneCurve[] clutCurves = null;

	public ToneCurve[] getInputCurves()
	{
		if (inputCurves == null)
		{
			inputCurves = new ToneCurve[!forward ? inputChannels & 0xFF : outputChannels & 0xFF];
		}
		return inputCurves;
	}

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
			outputCurves = new ToneCurve[forward ? inputChannels & 0xFF : outputChannels & 0xFF];
		}
		return outputCurves;
	}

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
			clutCurves = new ToneCurve[forward ? inputChannels & 0xFF : outputChannels & 0xFF];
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
}
