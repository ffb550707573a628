package com.aspose.email;

/** 
 Indicates the sensitivity of a Outlook item to which it is applied.

*/
public final class MapiSensitivity extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiSensitivity.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), Personal);
				addConstant(StringDecoder.decode(new byte[]{}), Private);
				addConstant(StringDecoder.decode(new byte[]{}), CompanyConfidential);
		}});
	}
	/** 
	 The item is not marked as personal or private, or no value is set.
	*/
	public static final int None = 0;
	/** 
	 The item is marked as personal. Items marked as personal do not appear on
	 a public folder until the Private flag is set.
	*/
	public static final int Personal = 1;
	/** 
	 The item is marked as private. This makes personal items
	 private in a folder, meaning that they are visible to the folder
	 owner, but invisible to others. This flag is set automatically for Delegates
	 when creating a personal item. Personal items without this flag set will not
	 be visible to the delegate
	*/
	public static final int Private = 2;
	/** 
	 The item is marked as Company Confidential.
	*/
	public static final int CompanyConfidential = 3;

	private MapiSensitivity()
	{
	}
}
