package com.aspose.email.internal.resolution;

/**
 * The resolution assumed when an image does not state one: 96 dots per inch, the default screen
 * resolution.
 */
public final class DefaultResolution
{
	/**
	 * At 96 dots per inch, one point (1/72 inch) is 96/72 = 1.333 pixels.
	 */
	private static final float DPI = 96f;

	private DefaultResolution()
	{
	}

	public static float getDpi()
	{
		return DPI;
	}
}
