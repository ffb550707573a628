package com.aspose.email.internal.metadata;

import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.tiff.TiffEntry;

/**
 * Metadata held as TIFF IFD entries, with the thumbnail image when there is one.
 */
public class TiffMetadata extends ImageMetadata
{
	private TiffEntry[] entries;
	private RasterImage image;

	public TiffEntry[] getEntries()
	{
		// The array is returned as set, not copied. It is null until setEntries is called.
		return this.entries;
	}

	public void setEntries(TiffEntry[] value)
	{
		this.entries = value;
	}

	public void setImage(RasterImage value)
	{
		this.image = value;
	}
}
