package com.aspose.email.internal.imaging;

/**
 * Writes unsigned integers into byte arrays in big-endian (network) order, as PNG needs.
 */
public final class BigEndianWriter
{
	private BigEndianWriter()
	{
	}

	/**
	 * A long carries values up to 2^32 - 1; only the low 32 bits are written, e.g. 0x12345678
	 * gives 12 34 56 78.
	 */
	public static void writeUInt32(long value, byte[] buffer, int offset)
	{
		buffer[offset] = (byte)((value >> 24) & 0xFF);
		buffer[offset + 1] = (byte)((value >> 16) & 0xFF);
		buffer[offset + 2] = (byte)((value >> 8) & 0xFF);
		buffer[offset + 3] = (byte)(value & 0xFF);
	}

	public static void writeUInt16(int value, byte[] buffer, int offset)
	{
		// Bits above the low 16 are dropped.
		buffer[offset] = (byte)((value >> 8) & 0xFF);
		buffer[offset + 1] = (byte)(value & 0xFF);
	}
}
