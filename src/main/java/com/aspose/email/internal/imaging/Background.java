package com.aspose.email.internal.imaging;

/**
 * The background of an image: the ARGB colour that shows where no pixel is drawn.
 */
public class Background
{
}
