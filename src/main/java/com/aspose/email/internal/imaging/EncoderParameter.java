/*
 * Pairs an encoder category with a single long value, so the count and value type are fixed at one
 * and VALUE_TYPE_LONG.
 */
package com.aspose.email.internal.imaging;

/**
 * A value passed to an image encoder (System.Drawing.Imaging.EncoderParameter, one long value).
 */
public final class EncoderParameter
{
	/** EncoderParameterValueType.ValueTypeLong. */
	public static final int VALUE_TYPE_LONG = 4;

	private final EncoderIds encoder;
	private final long value;

	public EncoderParameter(EncoderIds encoder, long value)
	{
		this.encoder = encoder;
		this.value = value;
	}

	public EncoderIds getEncoder()
	{
		return encoder;
	}

	public long getValue()
	{
		return value;
	}

	public int getNumberOfValues()
	{
		return 1;
	}

	public int getValueType()
	{
		return VALUE_TYPE_LONG;
	}
}
