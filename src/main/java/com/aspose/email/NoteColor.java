/*
 * Defines five note colors as int constants, 0 through 4. The static block registers each value
 * under a decoded name with the shared Enum registry when the class loads, so the values can be
 * looked up by name.
 */
package com.aspose.email;

/** 
 <p>Represents the note colors.</p>
*/
public final class NoteColor extends com.aspose.email.system.Enum
{
	private NoteColor()
	{
	}


	/** 
	 <p>Blue</p>
	*/
	public static final int Blue = 0;

	/** 
	 <p>Green</p>
	*/
	public static final int Green = 1;

	/** 
	 <p>Pink</p>
	*/
	public static final int Pink = 2;

	/** 
	 <p>Yellow</p>
	*/
	public static final int Yellow = 3;

	/** 
	 <p>White</p>
	*/
	public static final int White = 4;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteColor.class, Integer.class)
		{
			{
				// Each number here must match a constant above, so a new color needs both a field
				// and a matching addConstant call.
				addConstant(StringDecoder.decode(new byte[] {}), 0);addConstant(StringDecoder.decode(new byte[] {}), 1);addConstant(StringDecoder.decode(new byte[] {}), 2);addConstant(StringDecoder.decode(new byte[] {}), 3);addConstant(StringDecoder.decode(new byte[] {}), 4);
			}
		});
	}


}
