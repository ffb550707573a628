package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imaging.ColorProfile;

/**
 * Colour management of JPEG pixel output: the source (CMYK) and target (RGB) profiles, and
 * whether the default profiles are used instead of them.
 */
public class EncoderSettings
{
	private ColorProfile sourceProfile;
	private ColorProfile targetProfile;
	/**
	 * Nothing in the class sets these fields, so both profiles stay null and useDefaults stays
	 * false.
	 */
	private boolean useDefaults;

	public ColorProfile getSourceProfile()
	{
		return sourceProfile;
	}

	public ColorProfile getTargetProfile()
	{
		return targetProfile;
	}

	public boolean isUseDefaults()
	{
		return useDefaults;
	}
}
