/*
 * Defines six fixed formats, each pairing a GUID with an ImageIO key and a display name, and finds
 * them by key after folding case and aliases. Equality and hashing use only the GUID, so a format
 * built with the public constructor equals a known one when the GUIDs match, whatever its key or
 * name. toString gives the display name.
 */
package com.aspose.email.internal.imaging;

import java.util.UUID;

/**
 * An image file format: its identifier (the GUIDs of System.Drawing.Imaging.ImageFormat) and the
 * ImageIO format name used to find readers and writers.
 */
public final class ImageFormat
{
	private static final ImageFormat BMP = new ImageFormat(UUID.fromString("b96b3cab-0728-11d3-9d7b-0000f81ef32e"), "bmp", "Bmp");
	private static final ImageFormat JPEG = new ImageFormat(UUID.fromString("b96b3cae-0728-11d3-9d7b-0000f81ef32e"), "jpeg", "Jpeg");
	private static final ImageFormat GIF = new ImageFormat(UUID.fromString("b96b3cb0-0728-11d3-9d7b-0000f81ef32e"), "gif", "Gif");
	private static final ImageFormat TIFF = new ImageFormat(UUID.fromString("b96b3cb1-0728-11d3-9d7b-0000f81ef32e"), "tiff", "Tiff");
	private static final ImageFormat PNG = new ImageFormat(UUID.fromString("b96b3caf-0728-11d3-9d7b-0000f81ef32e"), "png", "Png");
	private static final ImageFormat ICON = new ImageFormat(UUID.fromString("b96b3cb5-0728-11d3-9d7b-0000f81ef32e"), "ico", "Icon");

	/**
	 * The list fromKey searches; a format added above must also be listed here to be found by key.
	 */
	private static final ImageFormat[] KNOWN = { BMP, JPEG, GIF, TIFF, PNG, ICON };

	private final UUID id;
	private final String key;
	private final String name;

	public ImageFormat(UUID id, String key, String name)
	{
		this.id = id;
		this.key = key;
		this.name = name;
	}

	public static ImageFormat getBmp()
	{
		return BMP;
	}

	public static ImageFormat getJpeg()
	{
		return JPEG;
	}

	public static ImageFormat getGif()
	{
		return GIF;
	}

	public static ImageFormat getTiff()
	{
		return TIFF;
	}

	public static ImageFormat getPng()
	{
		return PNG;
	}

	public static ImageFormat getIcon()
	{
		return ICON;
	}

	/**
	 * The known format with the given ImageIO format name (case-insensitive, "jpg" and "tif"
	 * included), or null.
	 */
	public static ImageFormat fromKey(String key)
	{
		if (key == null)
		{
			return null;
		}
		String lower = key.toLowerCase(java.util.Locale.ROOT);
		// Maps aliases onto stored keys: "JPG" lowers to "jpg", becomes "jpeg" and matches JPEG;
		// "icon" becomes "ico".
		if (lower.equals("jpg"))
		{
			lower = "jpeg";
		}
		else if (lower.equals("tif"))
		{
			lower = "tiff";
		}
		else if (lower.equals("icon"))
		{
			lower = "ico";
		}
		for (ImageFormat format : KNOWN)
		{
			if (format.key.equals(lower))
			{
				return format;
			}
		}
		// Unknown keys such as "webp" return null instead of throwing.
		return null;
	}

	public UUID getId()
	{
		return id;
	}

	/**
	 * The ImageIO format name.
	 */
	public String getKey()
	{
		return key;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ImageFormat && ((ImageFormat)other).id.equals(id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
