package com.aspose.email;

/**
 * This enum describes the gender for a Contact.
 */
public final class Gender extends com.aspose.email.system.Enum

{
	/**
	 * Undefined; this is the default value when the server does
	 * not have a gender set for the Contact.
	 */
	public static final int Unspecified = 0;
	
	/**
	 * Female gender.
	 */
	public static final int Female = 1;
	
	/**
	 * Male gender.
	 */
	public static final int Male = 2;

	private Gender()
	{
	}
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Gender.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), Unspecified);
			addConstant(StringDecoder.decode(new byte[]{}), Female);
			addConstant(StringDecoder.decode(new byte[]{}), Male);
		}});
	}
}
