package com.aspose.email.internal.imaging;

/**
 * Reads integers stored in big-endian (Motorola) order.
 */
public final class BigEndianConverter
{
	private BigEndianConverter()
	{
	}

	public static short toInt16(byte[] buffer, int offset)
	{
		// Each byte is masked before shifting to stop sign extension; the short cast makes 0xFF
		// 0xFE read as -2.
		return (short)(((buffer[offset] & 0xFF) << 8) | (buffer[offset + 1] & 0xFF));
	}
}
