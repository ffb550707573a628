package com.aspose.email.internal.imaging;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * One frame of an image: the decoded picture, its format and resolution, named properties for the
 * codec and a tag (e.g. the palette of an indexed PNG).
 */
public class ImageFrame
{
	private Image image;
	private ImageFormat format;
	private float dpiX;
	private float dpiY;
	private Object tag;
	private Map<String, Object> properties = new HashMap<String, Object>();

	public ImageFrame(Image image, ImageFormat format)
	{
		this.image = image;
		this.format = format;
	}

	public Image getImage()
	{
		return image;
	}

	public void setImage(Image value)
	{
		image = value;
	}

	public ImageFormat getFormat()
	{
		return format;
	}

	public float getDpiX()
	{
		return dpiX;
	}

	public void setDpiX(float value)
	{
		dpiX = value;
	}

	public float getDpiY()
	{
		return dpiY;
	}

	public void setDpiY(float value)
	{
		dpiY = value;
	}

	public Object getTag()
	{
		return tag;
	}

	public Object getProperty(String name)
	{
		// Null for a name that was never set.
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	/**
	 * A copy with the same format, resolution, tag and properties.
	 * @param copyImage Whether the picture is copied too; otherwise the copy shares it.
	 */
	public ImageFrame copy(boolean copyImage)
	{
		Image picture = image;
		// Only a BufferedImage is copied; any other Image stays shared even when copyImage is
		// true.
		if (copyImage && image instanceof java.awt.image.BufferedImage)
		{
			java.awt.image.BufferedImage source = (java.awt.image.BufferedImage)image;
			java.awt.image.ColorModel model = source.getColorModel();
			// copyData(null) makes a new raster with the same colour model, so pixel writes no
			// longer reach the source.
			picture = new java.awt.image.BufferedImage(model, source.copyData(null), model.isAlphaPremultiplied(), null);
		}
		ImageFrame result = new ImageFrame(picture, format);
		result.dpiX = dpiX;
		result.dpiY = dpiY;
		// The tag is shared, not copied.
		result.tag = tag;
		// A new map, so adding or removing properties does not affect the source; the values
		// themselves are shared.
		result.properties = new HashMap<String, Object>(properties);
		return result;
	}
}
