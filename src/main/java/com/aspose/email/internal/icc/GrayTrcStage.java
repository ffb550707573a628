package com.aspose.email.internal.icc;

/**
 * The monochrome model of gray profiles (ICC.1, F.2): the 'kTRC' curve gives the luminance, X and
 * Z follow the D50 white point.
 */
class GrayTrcStage extends PipelineStage
{
	private static final float[] D50 = { 0.9642f, 1.0f, 0.8249f };

	private final IccProfile profile;
	private ToneCurve curve;

	public GrayTrcStage(IccProfile profile, long inputSpace, long outputSpace, boolean forward)
	{
		super(inputSpace, outputSpace, forward);
		this.profile = profile;
	}

	@Override
	public void initialize()
	{
		curve = getCurve(profile, 1800688195); // 'kTRC'
	}

	@Override
	public void apply(float[] values)
	{
		if (isForward())
		{
			// The D50 white is scaled by the luminance, so a curve output of 1 gives the white
			// point itself.
			float y = curve.evaluate(values[0]);
			values[0] = ColorConversions.xyzEncode(y * D50[0]);
			values[1] = ColorConversions.xyzEncode(y * D50[1]);
			values[2] = ColorConversions.xyzEncode(y * D50[2]);
		}
		else
		{
			// Going backward, only Y is used; X and Z are ignored and the luminance goes through
			// the inverse curve.
			float y = ColorConversions.xyzDecode(values[1]);
			values[0] = curve.invert(IccUtils.clamp(y));
		}
	}
}
