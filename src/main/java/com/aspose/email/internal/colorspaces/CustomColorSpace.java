package com.aspose.email.internal.colorspaces;

import java.awt.color.ColorSpace;

/**
 * A device CMYK colour space (the 32bpp CMYK pixel format), converted to sRGB with
 * R = (1 - C)(1 - K), G = (1 - M)(1 - K), B = (1 - Y)(1 - K) and back with K = 1 - max(R, G, B).
 */
public class CustomColorSpace extends ColorSpace
{
	private static final long serialVersionUID = 1L;

	private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

	public CustomColorSpace()
	{
		super(ColorSpace.TYPE_CMYK, 4);
	}

	@Override
	public float[] toRGB(float[] value)
	{
		// k holds 1 - K, and inputs outside 0..1 are clamped first; C = 0.2 with K = 0.5 gives R =
		// 0.8 * 0.5 = 0.4.
		float k = 1f - clamp(value[3]);
		return new float[]
		{
			(1f - clamp(value[0])) * k,
			(1f - clamp(value[1])) * k,
			(1f - clamp(value[2])) * k,
		};
	}

	@Override
	public float[] fromRGB(float[] rgb)
	{
		float r = clamp(rgb[0]);
		float g = clamp(rgb[1]);
		float b = clamp(rgb[2]);
		float max = Math.max(r, Math.max(g, b));
		// Black, including negative input clamped to 0, would divide by zero below, so it maps to
		// K = 1 and no colour ink.
		if (max <= 0f)
		{
			return new float[] { 0f, 0f, 0f, 1f };
		}
		// RGB (0.4, 0.2, 0.2) has max 0.4, giving C 0, M 0.5, Y 0.5, K 0.6, which toRGB turns back
		// into the same RGB.
		return new float[] { (max - r) / max, (max - g) / max, (max - b) / max, 1f - max };
	}

	@Override
	public float[] toCIEXYZ(float[] value)
	{
		return SRGB.toCIEXYZ(toRGB(value));
	}

	@Override
	public float[] fromCIEXYZ(float[] value)
	{
		return fromRGB(SRGB.fromCIEXYZ(value));
	}

	@Override
	public String getName(int component)
	{
		switch (component)
		{
			case 0:
				return "Cyan";
			case 1:
				return "Magenta";
			case 2:
				return "Yellow";
			case 3:
				return "Black";
			default:
				return super.getName(component);
		}
	}

	private static float clamp(float v)
	{
		return v < 0f ? 0f : (v > 1f ? 1f : v);
	}
}
