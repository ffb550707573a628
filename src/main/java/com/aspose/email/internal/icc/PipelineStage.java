package com.aspose.email.internal.icc;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * One profile of a colour transform: converts from the profile's input space to its output space,
 * device to PCS when forward and PCS to device when not. Values are normalized to 0..1; PCS XYZ is
 * kept in its 16-bit encoding (1.0 is X = 1.99997) and PCS Lab as L/100, (a+128)/255, (b+128)/255.
 */
abstract class PipelineStage
{
	private final long inputSpace;
	private final long outputSpace;
	private final boolean forward;

	protected PipelineStage(long inputSpace, long outputSpace, boolean forward)
	{
		this.inputSpace = inputSpace;
		this.outputSpace = outputSpace;
		this.forward = forward;
	}

	public long getInputSpace()
	{
		return inputSpace;
	}

	public long getOutputSpace()
	{
		return outputSpace;
	}

	public boolean isForward()
	{
		return forward;
	}

	/**
	 * Loads what the stage needs from its profile before the first pixel.
	 */
	public abstract void initialize();

	/**
	 * Converts one pixel in place.
	 */
	public abstract void apply(float[] values);

	/**
	 * Picks the stage for a profile: the AToB (forward) or BToA table of the rendering intent, else
	 * of intent 0, else the matrix/TRC model of RGB profiles or the gray TRC of gray profiles.
	 */
	public static PipelineStage create(IccProfile profile, boolean forward, int renderingIntent)
	{
		ProfileHeader header = profile.getHeader();
		// Forward runs from the device space to the PCS and backward the other way; both spaces
		// come from the header.
		long inSpace = forward ? header.colorSpace : header.pcs;
		long outSpace = forward ? header.pcs : header.colorSpace;

		// Standard profiles get a stage of their own kind before any tag lookup.
		if (profile instanceof StandardProfile)
		{
			return new StandardStage(((StandardProfile)profile).getKind(), inSpace, outSpace, forward);
		}

		// The tags for intents 0, 1 and 2 have consecutive signatures, so adding the intent to
		// baseTag selects the intent's tag.
		int baseTag = forward ? 1093812784 /* 'A2B0' */ : 1110589744 /* 'B2A0' */;
		// Intents outside 0..2, such as absolute colorimetric (3), fall back to 0.
		int intent = renderingIntent >= 0 && renderingIntent <= 2 ? renderingIntent : 0;
		IccTag tag = profile.getTag(baseTag + intent);
		if (tag == null && intent != 0)
		{
			tag = profile.getTag(baseTag);
		}
		// A tag of some other type under the table signature is passed over, as if it were
		// missing.
		if (tag instanceof LutTag)
		{
			return new LutStage((LutTag)tag, inSpace, outSpace, forward);
		}

		// With no usable table, only RGB and gray profiles have a model to fall back on; every
		// other colour space throws below.
		if (header.colorSpace == ColorSpace.Rgb)
		{
			return new MatrixTrcStage(profile, inSpace, outSpace, forward);
		}
		if (header.colorSpace == ColorSpace.Gray)
		{
			return new GrayTrcStage(profile, inSpace, outSpace, forward);
		}

		throw new InvalidOperationException(StringFormatter.format(
			"Profile of color space {0} has no usable transform",
			IccUtils.formatSignature(header.colorSpace)));
	}

	/**
	 * Reads the tone curve tag with the given signature.
	 */
	protected static ToneCurve getCurve(IccProfile profile, int signature)
	{
		IccTag tag = profile.getTag(signature);
		if (!(tag instanceof ToneCurve))
		{
			throw new InvalidOperationException("Profile has no tone curve " + IccUtils.formatSignature(signature));
		}
		return (ToneCurve)tag;
	}

	/**
	 * Reads the XYZ tag with the given signature.
	 */
	protected static float[] getXyz(IccProfile profile, int signature)
	{
		IccTag tag = profile.getTag(signature);
		if (!(tag instanceof XyzTag))
		{
			throw new InvalidOperationException("Profile has no colorant " + IccUtils.formatSignature(signature));
		}
		return ((XyzTag)tag).getValues();
	}

	/**
	 * Inverts a 3x3 matrix stored by rows.
	 */
	protected static float[] invert3x3(float[] m)
	{
		double a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7], i = m[8];
		double det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
		// Near-singular matrices are refused. The check works in doubles, before the results are
		// narrowed to float.
		if (Math.abs(det) < 1e-12)
		{
			throw new InvalidOperationException("Colorant matrix cannot be inverted");
		}
		// The adjugate divided by the determinant, stored row by row like the input.
		return new float[]
		{
			(float)((e * i - f * h) / det), (float)((c * h - b * i) / det), (float)((b * f - c * e) / det),
			(float)((f * g - d * i) / det), (float)((a * i - c * g) / det), (float)((c * d - a * f) / det),
			(float)((d * h - e * g) / det), (float)((b * g - a * h) / det), (float)((a * e - b * d) / det),
		};
	}

	protected static void multiply(float[] m, float[] values)
	{
		// Copies the inputs first because the results overwrite values in place.
		float v0 = values[0], v1 = values[1], v2 = values[2];
		values[0] = m[0] * v0 + m[1] * v1 + m[2] * v2;
		values[1] = m[3] * v0 + m[4] * v1 + m[5] * v2;
		values[2] = m[6] * v0 + m[7] * v1 + m[8] * v2;
	}
}
