package com.aspose.email.internal.bmp;

/**
 * Names of the BMP compression types, in the order of their biCompression values (BI_RGB = 0 ...
 * BI_PNG = 5).
 */
final class BmpConstants
{
	private BmpConstants()
	{
	}

	/**
	 * Indexed by biCompression; any value above 5 falls outside the array.
	 */
	public static final String[] compressionTypeNames = { "BI_RGB", "BI_RLE8", "BI_RLE4", "BI_BITFIELDS", "BI_JPEG", "BI_PNG" };
}
