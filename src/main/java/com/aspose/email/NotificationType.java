package com.aspose.email;

/** 
 <p>Specifies the notification type.</p>
*/
public final class NotificationType extends com.aspose.email.system.Enum
{
	private NotificationType()
	{
	}

	/** 
	 Notification for created event.
	*/
	public static final int EventCreation = 0;

	/** 
	 Notification for changed event.
	*/
	public static final int EventChange = 1;
	/** 
	 Notification for cancelled event.
	*/
	public static final int EventCancellation = 2;
	/** 
	 Notification about responses to the user&#39;s meeting requests.
	*/
	public static final int EventResponse = 3;
	/** 
	 Notification for calendar agenda.
	*/
	public static final int Agenda = 4;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0);addConstant(StringDecoder.decode(new byte[] {}), 1);addConstant(StringDecoder.decode(new byte[] {}), 2);addConstant(StringDecoder.decode(new byte[] {}), 3);addConstant(StringDecoder.decode(new byte[] {}), 4);
			}
		});
	}


}
