package com.aspose.email.internal.imaging;

/**
 * The colour types of encoded frame data, with the codes of the JPEG load options: 0 grayscale,
 * 1 YCbCr, 2 CMYK, 3 YCCK, 4 RGB.
 */
public final class ColorTypes
{
	public static final int GRAYSCALE = 0;
	public static final int YCBCR = 1;
	public static final int CMYK = 2;
	public static final int YCCK = 3;
	public static final int RGB = 4;

	private ColorTypes()
	{
	}

	/**
	 * The colour type for a TIFF photometric interpretation: WhiteIsZero, BlackIsZero and the
	 * transparency mask are grayscale, RGB and palette are RGB, separated is CMYK, YCbCr is YCbCr.
	 * Other interpretations are taken as YCbCr, the usual colour space of JPEG data.
	 */
	public static int fromPhotometric(int photometric)
	{
		switch (photometric)
		{
			case 0:
			case 1:
			case 4:
				return GRAYSCALE;
			case 2:
			// Palette entries are RGB colours, so palette data is RGB.
			case 3:
				return RGB;
			case 5:
				return CMYK;
			// Any other interpretation, CIELab (8) included, is taken as YCbCr.
			default:
				return YCBCR;
		}
	}

	public static PixelFormat toPixelFormat(int colorType)
	{
		switch (colorType)
		{
			case GRAYSCALE:
				return PixelFormat.createGrayscale();
			case CMYK:
				return PixelFormat.createCmyk();
			case YCCK:
				return PixelFormat.createYcck();
			case RGB:
				return PixelFormat.createRgb24Bpp();
			// YCBCR and every unknown code fall through to YCbCr.
			default:
				return PixelFormat.createYCbCr();
		}
	}
}
