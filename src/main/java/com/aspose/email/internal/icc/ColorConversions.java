/*
 * Converts pixel values in place between the encodings that adjacent pipeline stages use where
 * they join, for Lab and XYZ connection spaces. ColorTransform calls applyConnection before every
 * stage, passing the preceding stage (null for the first), and calls applyFinal once after the
 * last. The other methods are building blocks that these two combine, each scaling, normalizing or
 * converting the first three entries of the shared work array. No state is kept besides the
 * constant white point.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.helpers.MathUtils;

class ColorConversions
{
	/**
	 * Reference white per X, Y, Z component: labToXyz multiplies by it and xyzToLab divides by it.
	 */
	private static float[] D50WhitePoint = { 0.9642f, 1.0f, 0.8249f };

	public static void applyConnection(float[] values, PipelineStage prev, PipelineStage next) {
		int nextColorSpace = (int) next.getInputSpace();
		// Without a previous stage the space is the same '????' value that ColorTransform uses for
		// an undefined intent. It matches no case below, so the first stage takes the default
		// branch.
		int prevColorSpace = prev != null ?
			(int) prev.getOutputSpace() : 1061109567;
		boolean nextForward = next.isForward();
		boolean prevForward = prev != null ?
			prev.isForward() : false;
		// Always true here, so every helper called from this method that offers a clamp uses it.
		boolean v4 = true;

		// Only a stage whose input is Lab or XYZ is adjusted; any other input space leaves the
		// values untouched.
		switch (nextColorSpace)
		{
			case 1281450528: // 'Lab '
				switch(prevColorSpace)
				{
					case 1281450528: // 'Lab '
						if (prevForward && !nextForward) {
							xyzV2ToV4(values, v4);
						} else if (!prevForward && nextForward) {
							xyzV4ToV2(values, v4);
						}
						break;

					case 1482250784: // 'XYZ '
						if (nextForward) {
							labV4ToV2(values, v4);
						} else {
							pcs16ToLab(values, v4);
						}
						break;

					default:
						if (nextForward) {
							xyzV4ToV2(values, v4);
						}
						break;
				}
				break;

			case 1482250784: // 'XYZ '
				if (prevColorSpace == 1281450528) {
					if (prevForward) {
						labV2ToV4(values, v4);
					} else {
						labToPcs16(values, v4);
					}
				}
				break;
		}
	}

	public static void applyFinal(float[] values, PipelineStage last) {
		// last must be non-null, which holds because ColorTransform only calls this after at least
		// one stage ran. Only a forward stage ending in Lab gets the final rescale; any other last
		// stage returns the values unchanged.
		if (last.getOutputSpace() == 1281450528L && last.isForward()) {
			xyzV2ToV4(values, true);
		}
	}

	/**
	 * Order matters: Lab must be back in its natural ranges before labToXyz, and encoding comes
	 * after the conversion. Example: normalized (1, 128/255, 128/255) denormalizes to L=100,
	 * a=b=0, converts to the white point, and encodes X=0.9642 to about 0.4821.
	 */
	public static void labToPcs16(float[] values, boolean v4) {
		labDenormalize(values);
		labToXyz(values);
		encodeXyzArray(values);
		if (v4) {
			IccUtils.clampValues(values);
		}
	}

	public static void pcs16ToLab(float[] values, boolean v4) {
		if (v4) {
			IccUtils.clampValues(values);
		}
		decodeXyzArray(values);
		xyzToLab(values);
		labNormalize(values);
		if (v4) {
			IccUtils.clampValues(values);
		}
	}

	public static void labV2ToV4(float[] values, boolean v4) {
		xyzV2ToV4(values, v4);
		labToPcs16(values, v4);
	}

	public static void labV4ToV2(float[] values, boolean v4) {
		pcs16ToLab(values, v4);
		xyzV4ToV2(values, v4);
	}

	public static void xyzV2ToV4(float[] values, boolean v4) {
		// Scales by 65535/65280, about 1.0039, so 0.5 becomes about 0.50195.
		values[0] = (values[0] * (float)65535 / (float)65280);
		values[1] = (values[1] * (float)65535 / (float)65280);
		values[2] = (values[2] * (float)65535 / (float)65280);
		if (v4) {
			IccUtils.clampValues(values);
		}
	}

	public static void xyzV4ToV2(float[] values, boolean v4) {
		// Exact inverse of the xyzV2ToV4 scale, and it never clamps, whatever v4 says.
		values[0] = (values[0] * (float)65280 / (float)65535);
		values[1] = (values[1] * (float)65280 / (float)65535);
		values[2] = (values[2] * (float)65280 / (float)65535);
	}

	public static void labNormalize(float[] values) {
		// L is divided by 100, and a and b are offset by 128 then divided by 255; L=50, a=0 gives
		// 0.5 and 128/255, about 0.502.
		values[0] = values[0] / (float)100;
		values[1] = (values[1] + (float)128) / (float)255;
		values[2] = (values[2] + (float)128) / (float)255;
	}
	
	public static void labDenormalize(float[] values) {
		values[0] = values[0] * (float)100;
		values[1] = values[1] * (float)255 - (float)128;
		values[2] = values[2] * (float)255 - (float)128;
	}
	
	public static float xyzEncode(float value){
		// Halves the value almost exactly: 1.0 encodes to 32768/65535, about 0.500008, and
		// xyzDecode undoes it.
		return (value * (float)32768) / (float)65535;
	}
	
	public static float xyzDecode(float value){
		return (value * (float)65535) / (float)32768;
	}

	public static void encodeXyzArray(float[] values) {
		for (int index = 0; index < 3; index++) {
			values[index] = xyzEncode(values[index]);
		}
	}

	public static void decodeXyzArray(float[] values) {
		for (int index = 0; index < 3; index++) {
			values[index] = xyzDecode(values[index]);
		}
	}

	public static void labToXyz(float[] values) {
		// fy, computed from L, feeds all three components; L=100 with a=b=0 gives fy=1, so the
		// result is the white point itself.
		float fy = (values[0] + (float)16.0) / (float)116.0;
		values[0] = labInverse(fy + values[1] / (float)500.0) * D50WhitePoint[0];
		values[1] = labInverse(fy) * D50WhitePoint[1];
		values[2] = labInverse(fy - values[2] / (float)200.0) * D50WhitePoint[2];
	}

	public static void xyzToLab(float[] values) {
		float fx = labForward(values[0] / D50WhitePoint[0]);
		float fy = labForward(values[1] / D50WhitePoint[1]);
		float fz = labForward(values[2] / D50WhitePoint[2]);
		values[0] = ((float)116.0 * fy) - (float)16.0;
		values[1] = (float)500.0 * (fx - fy);
		values[2] = (float)200.0 * (fy - fz);
	}

	private static float labForward(float t) {
		// Cube root above the small threshold and a straight line below it; the two pieces meet at
		// about 0.2069, so the curve stays continuous near zero.
		if (t > 0.008856){
			return (float)MathUtils.pow(t, (double)1 / (double)3);
		} else {
			return (float)((7.787037037037037 * t) + ((double)16 / (double)116));
		}
	}

	private static float labInverse(float t){
		// Inverse of labForward for t above its lower breakpoint; anything at or below 16/116 maps
		// to 0 instead of going negative.
		if (t > 0.20689303448275861) {
			return t * t * t;
		} else if (t > 0.13793103448275862) {
			return (float)((t - 0.13793103448275862) / 7.787037037037037);
		} else {
			return 0f;
		}
	}
}
