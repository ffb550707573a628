package com.aspose.email.internal.icc;

/**
 * The three-component matrix-based model of RGB profiles (ICC.1, F.3): per-channel tone curves
 * ('rTRC', 'gTRC', 'bTRC') and the colorant matrix ('rXYZ', 'gXYZ', 'bXYZ' as its columns).
 */
class MatrixTrcStage extends PipelineStage
{
	private final IccProfile profile;
	private ToneCurve[] curves;
	private float[] matrix;

	public MatrixTrcStage(IccProfile profile, long inputSpace, long outputSpace, boolean forward)
	{
		super(inputSpace, outputSpace, forward);
		this.profile = profile;
	}

	@Override
	public void initialize()
	{
		curves = new ToneCurve[]
		{
			getCurve(profile, 1918128707), // 'rTRC'
			getCurve(profile, 1733579331), // 'gTRC'
			getCurve(profile, 1649693251), // 'bTRC'
		};
		float[] r = getXyz(profile, 1918392666); // 'rXYZ'
		float[] g = getXyz(profile, 1733843290); // 'gXYZ'
		float[] b = getXyz(profile, 1649957210); // 'bXYZ'
		// The colorants form the columns, so linear RGB (1, 0, 0) maps to the rXYZ values.
		float[] forwardMatrix = new float[]
		{
			r[0], g[0], b[0],
			r[1], g[1], b[1],
			r[2], g[2], b[2],
		};
		// Backward needs the inverse, so a singular colorant matrix fails here at setup.
		matrix = isForward() ? forwardMatrix : invert3x3(forwardMatrix);
	}

	@Override
	public void apply(float[] values)
	{
		if (isForward())
		{
			for (int index = 0; index < 3; index++)
			{
				values[index] = curves[index].evaluate(values[index]);
			}
			multiply(matrix, values);
			ColorConversions.encodeXyzArray(values);
		}
		else
		{
			ColorConversions.decodeXyzArray(values);
			multiply(matrix, values);
			for (int index = 0; index < 3; index++)
			{
				// Matrix results can fall outside 0..1 for colours out of gamut, so they are
				// clamped before each curve is inverted.
				values[index] = curves[index].invert(IccUtils.clamp(values[index]));
			}
		}
	}
}
