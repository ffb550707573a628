package com.aspose.email.internal.imaging;

import java.awt.Color;

/**
 * Builds colours from their components and turns them into packed ARGB values.
 */
public final class ColorHelper
{
	private ColorHelper()
	{
	}

	public static Color fromRgb(int red, int green, int blue)
	{
		// Components must lie in 0..255; java.awt.Color throws IllegalArgumentException otherwise.
		return new Color(red, green, blue);
	}

	public static int toArgb(Color color)
	{
		// Packed as 0xAARRGGBB; colours from fromRgb have alpha 255.
		return color.getRGB();
	}
}
