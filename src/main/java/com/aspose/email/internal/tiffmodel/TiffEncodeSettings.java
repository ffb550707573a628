package com.aspose.email.internal.tiffmodel;

import com.aspose.email.internal.imaging.PixelFormat;

/**
 * Settings for encoding pixels as a TIFF frame.
 */
public class TiffEncodeSettings
{
	/**
	 * Null until setPixelFormat is called.
	 */
	private PixelFormat pixelFormat;

	public PixelFormat getPixelFormat()
	{
		return this.pixelFormat;
	}

	public void setPixelFormat(PixelFormat value)
	{
		this.pixelFormat = value;
	}
}
