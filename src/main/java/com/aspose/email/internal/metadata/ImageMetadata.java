package com.aspose.email.internal.metadata;

/**
 * Metadata read from an image (for example the EXIF block of a JPEG file).
 */
public class ImageMetadata
{
	/**
	 * This is false until setExtendedTiff(true) is called.
	 */
	private boolean extendedTiff;

	public void setExtendedTiff(boolean value)
	{
		this.extendedTiff = value;
	}
}
