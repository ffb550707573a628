package com.aspose.email.internal.imaging;

import java.util.UUID;

/**
 * An encoder parameter category (System.Drawing.Imaging.Encoder), known by its GUID.
 */
public final class EncoderIds
{
	/** The save flag category: value 18 asks for a multi-frame file, 23 flushes, 20 ends it. */
	public static final EncoderIds SAVE_FLAG = new EncoderIds(UUID.fromString("292266fc-ac40-47bf-8cfc-a85b89a655de"));

	private final UUID id;

	/**
	 * Instances with the same GUID are interchangeable, as equals compares only the GUID.
	 */
	public EncoderIds(UUID id)
	{
		this.id = id;
	}

	public UUID getId()
	{
		return id;
	}

	@Override
	public boolean equals(Object other)
	{
		// Equality by GUID only, so separately built instances for one category match.
		return other instanceof EncoderIds && ((EncoderIds)other).id.equals(id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}
}
