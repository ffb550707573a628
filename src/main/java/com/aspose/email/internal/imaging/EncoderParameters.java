package com.aspose.email.internal.imaging;

/**
 * The parameters passed to an image encoder.
 */
public final class EncoderParameters
{
	private EncoderParameter[] params;

	public EncoderParameters()
	{
		this(1);
	}

	public EncoderParameters(int count)
	{
		// Slots start null and are filled by the caller; the no-argument form makes one slot.
		params = new EncoderParameter[count];
	}

	public EncoderParameter[] getParams()
	{
		return params;
	}
}
