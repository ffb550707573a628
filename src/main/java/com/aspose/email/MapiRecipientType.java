/*
 * Integer codes for a recipient's type, registered by name with the enum support so that values
 * can be mapped to names.
 */
package com.aspose.email;

/** 
 Specifies recipient type.

*/
public final class MapiRecipientType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientType.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), MAPI_BCC);
				addConstant(StringDecoder.decode(new byte[]{}), MAPI_CC);
				addConstant(StringDecoder.decode(new byte[]{}), MAPI_ORIG);
				addConstant(StringDecoder.decode(new byte[]{}), MAPI_P1);
				addConstant(StringDecoder.decode(new byte[]{}), MAPI_SUBMITTED);
				addConstant(StringDecoder.decode(new byte[]{}), MAPI_TO);
				addConstant(StringDecoder.decode(new byte[]{}), Unknown);
		}});
	}
	public static final int MAPI_BCC = 3;
	public static final int MAPI_CC = 2;
	public static final int MAPI_ORIG = 0;
	/**
	 * Equals 0x10000000, and MAPI_SUBMITTED is 0x80000000, the int sign bit, which is why it is
	 * negative; Unknown is -1.
	 */
	public static final int MAPI_P1 = 268435456;
	public static final int MAPI_SUBMITTED = -2147483648;
	public static final int MAPI_TO = 1;
	public static final int Unknown = -1;

	private MapiRecipientType()
	{
	}
}
