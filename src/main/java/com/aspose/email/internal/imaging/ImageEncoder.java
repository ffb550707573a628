package com.aspose.email.internal.imaging;

/**
 * Describes an installed image encoder (System.Drawing.Imaging.ImageCodecInfo): the format it
 * writes, its name and description.
 */
public final class ImageEncoder
{
	private final ImageFormat formatId;
	private final String name;
	private final String description;

	/**
	 * All fields are final, so a descriptor never changes after construction.
	 */
	public ImageEncoder(ImageFormat formatId, String name, String description)
	{
		this.formatId = formatId;
		this.name = name;
		this.description = description;
	}

	public ImageFormat getFormatId()
	{
		return formatId;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}
}
