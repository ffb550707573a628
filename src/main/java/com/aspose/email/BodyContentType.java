/*
 * Registers the three body content constants with a SimpleEnum so each integer value maps to a
 * name.
 */
package com.aspose.email;

/**
 * Contains possible types of body content.
*/
public final class BodyContentType extends com.aspose.email.system.Enum
{
	public static final int PlainText = 0;
	public static final int Html = 1;
	public static final int Rtf = 2;

	private BodyContentType()	{}

	static
	{
		// Registration runs once, when the class is first initialized.
		register(new SimpleEnum(BodyContentType.class, Integer.class) {
		{
				addConstant(StringDecoder.decode(new byte[] {  }), PlainText);
				addConstant(StringDecoder.decode(new byte[] {  }), Html);
				addConstant(StringDecoder.decode(new byte[] {  }), Rtf);
			};});
	};	
	
}
