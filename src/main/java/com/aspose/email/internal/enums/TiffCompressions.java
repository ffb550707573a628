/*
 * Holds the TIFF compression codes as int constants and registers the same name and value pairs
 * with com.aspose.email.system.Enum when the class loads.
 */
package com.aspose.email.internal.enums;

/**
 * TIFF compression schemes (tag 259), with the codes of the TIFF 6.0 specification.
 */
public final class TiffCompressions extends com.aspose.email.system.Enum
{
	public static final int None = 1;
	public static final int CcittRle = 2;
	public static final int CcittFax3 = 3;
	public static final int CcittFax4 = 4;
	public static final int Lzw = 5;
	public static final int OJpeg = 6;
	public static final int Jpeg = 7;
	public static final int AdobeDeflate = 8;
	public static final int PackBits = 32773;
	public static final int Deflate = 32946;

	static
	{
		// Each addConstant pair must match its constant above; a value changed in only one place
		// leaves the registered name and the constant out of step.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TiffCompressions.class, Integer.class)
		{
			{
				addConstant("None", 1L);
				addConstant("CcittRle", 2L);
				addConstant("CcittFax3", 3L);
				addConstant("CcittFax4", 4L);
				addConstant("Lzw", 5L);
				addConstant("OJpeg", 6L);
				addConstant("Jpeg", 7L);
				addConstant("AdobeDeflate", 8L);
				addConstant("PackBits", 32773L);
				addConstant("Deflate", 32946L);
			}
		});
	}

	private TiffCompressions()
	{
	}
}
