package com.aspose.email;

/** 
 <p>Define the save formats when save note to file.</p>
*/
public final class NoteSaveFormat extends com.aspose.email.system.Enum
{
	private NoteSaveFormat()
	{
	}


	/** 
	 <p>Save note as .msg file.</p>
	*/
	public static final int Msg = 0;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteSaveFormat.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0);
			}
		});
	}


}
