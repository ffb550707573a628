package com.aspose.email.internal.icc;

/**
 * A profile with no ICC data of its own, standing for a standard colour space that is converted
 * with its published formulas (see StandardStage): device CMYK (converted through sRGB) or sRGB.
 * Used where a default profile is needed and no profile data is available.
 */
public class StandardProfile extends IccProfile
{
	public static final int KIND_CMYK = 0;
	public static final int KIND_SRGB = 1;

	private final int kind;

	private StandardProfile(int kind, int deviceClass, int colorSpace)
	{
		// kind picks the formulas StandardStage applies; KIND_CMYK goes through sRGB.
		this.kind = kind;
		ProfileHeader header = getHeader();
		header.deviceClass = deviceClass;
		header.colorSpace = colorSpace;
		// The PCS is always XYZ, which is what StandardStage produces and consumes.
		header.pcs = ColorSpace.Xyz;
		header.renderingIntent = RenderingIntent.Perceptual;
		header.magic = 1633907568L; // 'acsp'
		// The D50 illuminant the ICC header carries for the PCS.
		header.illuminant.x = 0.9642f;
		header.illuminant.y = 1.0f;
		header.illuminant.z = 0.8249f;
	}

	/**
	 * Device CMYK, an output ('prtr') profile.
	 */
	public static StandardProfile createCmyk()
	{
		return new StandardProfile(KIND_CMYK, 1886549106, ColorSpace.Cmyk);
	}

	/**
	 * sRGB (IEC 61966-2-1), a display ('mntr') profile.
	 */
	public static StandardProfile createSrgb()
	{
		return new StandardProfile(KIND_SRGB, 1835955314, ColorSpace.Rgb);
	}

	public int getKind()
	{
		return kind;
	}
}
