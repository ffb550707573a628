package com.aspose.email.internal.palette;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.png.PngHeader;

/**
 * The palette of an indexed PNG frame, with the image header it came with (bit depth, colour
 * type); kept as the frame's tag.
 */
public class PaletteData
{
	private final PngHeader info;

	public PaletteData(PngHeader info)
	{
		this.info = info;
	}

	public PngHeader getInfo()
	{
		return info;
	}

	/**
	 * The palette is not stored here but read from the header, so a null header makes this throw.
	 */
	public ScanInfo getPalette()
	{
		return info.getPalette();
	}
}
