package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.ScanInfo;

/**
 * The standard palettes used when an image gives none: black and white for 1 bit, the 16 VGA
 * colours for 4 bits, the 216-colour web cube plus a gray ramp for 8 bits; with the grayscale
 * flag, evenly spaced gray levels instead.
 */
public final class Palettes
{
	private static final int[] VGA16 = new int[]
	{
		0xFF000000, 0xFF800000, 0xFF008000, 0xFF808000, 0xFF000080, 0xFF800080, 0xFF008080, 0xFFC0C0C0,
		0xFF808080, 0xFFFF0000, 0xFF00FF00, 0xFFFFFF00, 0xFF0000FF, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFFFFF
	};

	private Palettes()
	{
	}

	public static ScanInfo create1Bit()
	{
		return new IndexedPalette(new int[] { 0xFF000000, 0xFFFFFFFF });
	}

	public static ScanInfo create4Bit(boolean grayscale)
	{
		return grayscale ? new IndexedPalette(grayRamp(16)) : new IndexedPalette(VGA16);
	}

	public static ScanInfo create8Bit(boolean grayscale)
	{
		if (grayscale)
		{
			return new IndexedPalette(grayRamp(256));
		}
		int[] colors = new int[256];
		int i = 0;
		// Six levels per channel in steps of 51 (0, 51, ..., 255) give 216 colours, with red
		// changing slowest.
		for (int r = 0; r < 6; r++)
		{
			for (int g = 0; g < 6; g++)
			{
				for (int b = 0; b < 6; b++)
				{
					colors[i++] = 0xFF000000 | (r * 51) << 16 | (g * 51) << 8 | (b * 51);
				}
			}
		}
		// The 40 entries left become grays strictly between black and white, using (k+1)*255/41.
		// So k=0 gives 6 and k=39 gives 248.
		int grays = 256 - i;
		for (int k = 0; k < grays; k++)
		{
			int v = (k + 1) * 255 / (grays + 1);
			colors[i++] = 0xFF000000 | v << 16 | v << 8 | v;
		}
		return new IndexedPalette(colors);
	}

	private static int[] grayRamp(int count)
	{
		int[] colors = new int[count];
		for (int k = 0; k < count; k++)
		{
			// The ramp runs from 0 to 255 inclusive. With 16 levels the step is 17. Callers pass
			// only 16 or 256, so count - 1 is never zero.
			int v = k * 255 / (count - 1);
			colors[k] = 0xFF000000 | v << 16 | v << 8 | v;
		}
		return colors;
	}
}
