package com.aspose.email;

/** 
 Specifies the action performed on behalf of a recipient.
 <p>The DSNAction enumeration is designed to accurately represent a list of standard DSN actions
 according to the RFC (Request For Comments)specifications with official names.</p>
*/
public final class DSNAction extends com.aspose.email.system.Enum
{
	/** 
	 No specific action.
	*/
	public static final int None = 0;
	/** 
	 The message could not be delivered yet, but it is still being tried.
	*/
	public static final int Delayed = 1;
	/** 
	 The message was successfully delivered to the recipient.
	*/
	public static final int Delivered = 2;
	/** 
	 Delivery is no longer performed.
	*/
	public static final int Expanded = 3;
	/** 
	 The message wasn't delivered to the recepient and may not be retried.
	*/
	public static final int Failed = 4;
	/** 
	 Message has been relayed to an alternate address but hasn't reached
	 the final destination address yet.
	*/
	public static final int Relayed = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DSNAction.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), Delayed);
				addConstant(StringDecoder.decode(new byte[]{}), Delivered);
				addConstant(StringDecoder.decode(new byte[]{}), Expanded);
				addConstant(StringDecoder.decode(new byte[]{}), Failed);
				addConstant(StringDecoder.decode(new byte[]{}), Relayed);
			}
		});
	}

	private DSNAction()
	{
	}
}
