package com.aspose.email;

/** 
 Specifies recipient's tracking status.
*/
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientTrackStatus.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), Tentative);
				addConstant(StringDecoder.decode(new byte[]{}), Accepted);
				addConstant(StringDecoder.decode(new byte[]{}), Declined);
		}});
	}
	
	/** 
	 No tracking.
	*/
	public static final int None = 0;
	/** 
	 Recipient tentatively accepted the meeting request.
	*/
	public static final int Tentative = 1;
	/** 
	 Recipient accepted the meeting request.
	*/
	public static final int Accepted = 2;
	/** 
	 Recipient declined the meeting request.
	*/
	public static final int Declined = 3;

	private MapiRecipientTrackStatus()
	{
	}
}
