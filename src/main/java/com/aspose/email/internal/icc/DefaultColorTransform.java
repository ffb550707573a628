package com.aspose.email.internal.icc;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * A colour transform fed with raw profile data. Data too short for a profile header is rejected
 * with InvalidHeaderException; empty data stands for the standard profile of its place in the
 * chain: device CMYK for the first (source) profile, sRGB for the next ones.
 */
public class DefaultColorTransform extends ColorTransform
{
	/** Size of the ICC profile header plus the tag count. */
	private static final int MIN_PROFILE_SIZE = 132;

	private int profileCount;

	public DefaultColorTransform()
	{
		super();
	}

	@Override
	public void addProfile(IccProfile profile)
	{
		super.addProfile(profile);
		// Counts every profile, including those built from byte arrays, because the default chosen
		// for empty data depends on the position.
		profileCount++;
	}

	public void addProfile(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length == 0)
		{
			addProfile(profileCount == 0 ? StandardProfile.createCmyk() : StandardProfile.createSrgb());
			return;
		}
		// Checked before parsing, so data shorter than a header always raises
		// InvalidHeaderException.
		if (data.length < MIN_PROFILE_SIZE)
		{
			throw new InvalidHeaderException();
		}
		IccProfile profile = new IccProfile();
		profile.read(new MemoryStream(data));
		addProfile(profile);
	}
}
