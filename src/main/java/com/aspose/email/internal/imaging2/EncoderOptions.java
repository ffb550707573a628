package com.aspose.email.internal.imaging2;

/**
 * How the TIFF encoder stores pixel data: the TIFF Compression value (1, no compression, is the
 * one written).
 */
public class EncoderOptions
{
	/**
	 * No setter exists, so the value is always 1, no compression.
	 */
	private int compression = 1;

	public int getCompression()
	{
		return compression;
	}
}
