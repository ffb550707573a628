/*
 * Registers the ICC colour space signatures as named int constants with the library's Enum
 * registry. The eleven fixed spaces are public fields. The fourteen multi-colour spaces, Color2 to
 * Color15, exist only as names added in the static block.
 */
package com.aspose.email.internal.icc;

/**
 * Colour space signatures of an ICC profile header (ICC.1, 7.2.6 and 7.2.7).
 */
public final class ColorSpace extends com.aspose.email.system.Enum
{
	public static final int Xyz = 1482250784;
	public static final int Lab = 1281450528;
	public static final int Luv = 1282766368;
	public static final int YCbCr = 1497588338;
	public static final int Yxy = 1501067552;
	public static final int Rgb = 1380401696;
	public static final int Gray = 1196573017;
	public static final int Hsv = 1213421088;
	public static final int Hls = 1212961568;
	public static final int Cmyk = 1129142603;
	public static final int Cmy = 1129142560;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ColorSpace.class, Integer.class)
		{
			{
				addConstant("Xyz", Xyz);
				addConstant("Lab", Lab);
				addConstant("Luv", Luv);
				addConstant("YCbCr", YCbCr);
				addConstant("Yxy", Yxy);
				addConstant("Rgb", Rgb);
				addConstant("Gray", Gray);
				addConstant("Hsv", Hsv);
				addConstant("Hls", Hls);
				addConstant("Cmyk", Cmyk);
				addConstant("Cmy", Cmy);
				// Multi-colour spaces '2CLR' to 'FCLR'
				for (int n = 2; n <= 15; n++)
				{
					// Values 2 to 9 map to the characters '2' to '9' and 10 to 15 map to 'A' to
					// 'F', so n = 12 gives 'C'. This is the same hexadecimal digit that
					// IccUtils.getChannelCount decodes back into a channel count.
					int digit = n < 10 ? '0' + n : 'A' + (n - 10);
					// Packs four characters big-endian with the digit in the top byte, so these
					// fourteen values differ only in bits 24 to 31.
					addConstant("Color" + n, (digit << 24) | ('C' << 16) | ('L' << 8) | 'R');
				}
			}
		});
	}

	private ColorSpace()
	{
	}
}
