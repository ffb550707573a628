/*
 * Defines the two Outlook message formats as int constants, ASCII 0 and Unicode 1. When the class
 * loads, both are registered by decoded name with the shared Enum registry.
 */
package com.aspose.email;

/** 
 <p>Represents the outlook message format.</p>
*/
public final class OutlookMessageFormat extends com.aspose.email.system.Enum
{
	/** 
	 <p>ASCII</p>
	*/
	public static final int ASCII = 0;


	/** 
	 <p>Unicode</p>
	*/
	public static final int Unicode = 1;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookMessageFormat.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0);
				addConstant(StringDecoder.decode(new byte[] {}), 1);
			}
		});
	}

}
