package com.aspose.email;

/** 
 Defines possible value to specify how original message should be added into mdn message
*/
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum
{
	private OriginalMessageAdditionMode()
	{
	}

	/** 
	 No original data should be added into mdn message.
	*/
	public static final int None = 0;

	/** 
	 Original message data should be added into mdn message as attachment.
	*/
	public static final int Attachment = 1;

	/** 
	 <p>Original message data should be added into mdn message as inline part of message text. This option adds all headers and message content</p>
	*/
	public static final int Textpart = 2;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OriginalMessageAdditionMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0);addConstant(StringDecoder.decode(new byte[] {}), 1);addConstant(StringDecoder.decode(new byte[] {}), 2);
			}
		});
	}


}
