package com.aspose.email.internal.imageoptions;

import com.aspose.email.internal.icc.IccProfile;

/**
 * What a JPEG is encoded as: the colour type (0 grayscale, 1 YCbCr, 2 CMYK, 3 CMYK with an ICC
 * profile, 4 RGB), the compression type (0 baseline, 1 progressive), the quality (the percentage
 * the quantization tables are scaled by) and the ICC profile to embed.
 */
public class ImageDescriptor
{
	/**
	 * Defaults: colour type 1 (YCbCr), compression 0 (baseline) and quality 75.
	 */
	private int colorType = 1;
	private int compressionType;
	private int quality = 75;
	private IccProfile iccProfile;
	private byte[] iccProfileData;

	public int getColorType()
	{
		return colorType;
	}

	public void setColorType(int value)
	{
		colorType = value;
	}

	public int getCompressionType()
	{
		return compressionType;
	}

	public int getQuality()
	{
		return quality;
	}

	public IccProfile getIccProfile()
	{
		return iccProfile;
	}

	public byte[] getIccProfileData()
	{
		return iccProfileData;
	}
}
