/*
 * Defines the four rendering intent codes as int constants and registers each name with its value
 * through Enum.register when the class is first loaded.
 */
package com.aspose.email.internal.icc;

/**
 * Rendering intents of an ICC profile header (ICC.1, 7.2.15).
 */
public final class RenderingIntent extends com.aspose.email.system.Enum
{
	public static final int Perceptual = 0;
	public static final int RelativeColorimetric = 1;
	public static final int Saturation = 2;
	public static final int AbsoluteColorimetric = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(RenderingIntent.class, Integer.class)
		{
			{
				addConstant("Perceptual", Perceptual);
				addConstant("RelativeColorimetric", RelativeColorimetric);
				addConstant("Saturation", Saturation);
				addConstant("AbsoluteColorimetric", AbsoluteColorimetric);
			}
		});
	}

	/**
	 * Private, so the class is never instantiated; only its constants and registration are used.
	 */
	private RenderingIntent()
	{
	}
}
