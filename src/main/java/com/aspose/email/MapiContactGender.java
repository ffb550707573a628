package com.aspose.email;

/** 
 <p>Specifies how the contact is regarded with respect to physical gender.</p>*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/** 
	 The gender is not specified.*/
	public static final int Unspecified = 0;
	/** 
	 The contact is female.*/
	public static final int Female = 1;
	/** 
	 The contact is male.*/
	public static final int Male = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class)
		{
			
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
			}
		});
	}
	
	private MapiContactGender()
	{}
}
