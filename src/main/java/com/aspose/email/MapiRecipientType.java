package com.aspose.email;

/** 
 Specifies recipient type.

*/
public final class MapiRecipientType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientType.class, Integer.class) {{
				addConstant(bcx.a(new byte[]{}), MAPI_BCC);
				addConstant(bcx.a(new byte[]{}), MAPI_CC);
				addConstant(bcx.a(new byte[]{}), MAPI_ORIG);
				addConstant(bcx.a(new byte[]{}), MAPI_P1);
				addConstant(bcx.a(new byte[]{}), MAPI_SUBMITTED);
				addConstant(bcx.a(new byte[]{}), MAPI_TO);
				addConstant(bcx.a(new byte[]{}), Unknown);
		}});
	}
	public static final int MAPI_BCC = 3;
	public static final int MAPI_CC = 2;
	public static final int MAPI_ORIG = 0;
	public static final int MAPI_P1 = 268435456;
	public static final int MAPI_SUBMITTED = -2147483648;
	public static final int MAPI_TO = 1;
	public static final int Unknown = -1;

	private MapiRecipientType()
	{
	}
}
