package com.aspose.email;

/** 
 <p>Specifies the notification method.</p>
*/
public final class NotificationMethod extends com.aspose.email.system.Enum
{
	private NotificationMethod()
	{
	}

	/** 
	 The sending email notification.
	*/
	public static final int Email = 0;

	/** 
	 The mobile notification through message gateways.
	*/
	public static final int Sms = 1;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0);addConstant(StringDecoder.decode(new byte[] {}), 1);
			}
		});
	}


}
