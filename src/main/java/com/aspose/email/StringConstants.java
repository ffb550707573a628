package com.aspose.email;

class StringConstants 
{	
	public static final String constant01 = ByteStringConverter.convert(new byte[] { });
	public static final String constant02 = ByteStringConverter.convert(new byte[] { });
	public static final String constant03 = ByteStringConverter.convert(new byte[] { });
	public static final String constant04 = ByteStringConverter.convert(new byte[] { });
	public static final String constant05 = ByteStringConverter.convert(new byte[] { });
	public static final String constant06 = ByteStringConverter.convert(new byte[] { });
	public static final String constant07 = ByteStringConverter.convert(new byte[] { });
	public static final String constant08 = ByteStringConverter.convert(new byte[] { });
	public static final String constant09 = ByteStringConverter.convert(new byte[] { });
	public static final String constant10 = ByteStringConverter.convert(new byte[] { });
	public static final String constant11 = ByteStringConverter.convert(new byte[] { });
	public static final String constant12 = ByteStringConverter.convert(new byte[] { });
	public static final String constant13 = ByteStringConverter.convert(new byte[] { });
	public static final String constant14 = ByteStringConverter.convert(new byte[] { });
	public static final String constant15 = ByteStringConverter.convert(new byte[] { });
}
