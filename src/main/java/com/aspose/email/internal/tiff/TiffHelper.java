package com.aspose.email.internal.tiff;

import com.aspose.email.internal.ifd.TiffIfd;

/**
 * Sizes derived from an IFD.
 */
public final class TiffHelper
{
	private TiffHelper()
	{
	}

	/**
	 * The number of rows in one strip: RowsPerStrip, at most the image length.
	 */
	public static int getElementSize(TiffIfd ifd)
	{
		long rows = ifd.getRowsPerStrip();
		long length = ifd.getImageLength();
		// A zero or missing RowsPerStrip, or one above the image length, means one strip. Example:
		// 8192 rows per strip for a 100-row image gives 100.
		if (rows <= 0 || rows > length)
		{
			rows = length;
		}

		return (int)rows;
	}
}
