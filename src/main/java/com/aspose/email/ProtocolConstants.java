package com.aspose.email;

class ProtocolConstants 
{
		
	public static final String textConstant01 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant02 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant03 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant04 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant05 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant06 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant07 = ByteStringConverter.convert(new byte[] { });
	public static final String textConstant08 = ByteStringConverter.convert(new byte[] { });

}
