package com.aspose.email.internal.imaging;

/**
 * The background of an image: the ARGB colour that shows where no pixel is drawn.
 */
public class Background
{
	private final int argb;

	public Background(int argb)
	{
		this.argb = argb;
	}

	public int getArgb()
	{
		return this.argb;
	}
}
