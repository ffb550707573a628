package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.MemoryStream;

/**
 * The profiles used when an image brings none: device CMYK as the source and sRGB as the target.
 * No profile data is shipped for them, so both are empty profiles, which the colour transform
 * (icc.DefaultColorTransform) converts with the standard formulas of those spaces.
 */
public final class DefaultColorProfiles
{
	private DefaultColorProfiles()
	{
	}

	public static ColorProfile getSourceProfile()
	{
		// A new empty stream on each call, so callers never share a stream position; getData of it
		// is an empty array.
		return new StreamSource(new MemoryStream());
	}

	public static ColorProfile getTargetProfile()
	{
		// Built the same way as the source profile; which space it stands for depends only on the
		// method used.
		return new StreamSource(new MemoryStream());
	}
}
