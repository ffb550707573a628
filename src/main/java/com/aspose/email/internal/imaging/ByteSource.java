package com.aspose.email.internal.imaging;

/**
 * A source of bytes read in sequence.
 */
public interface ByteSource
{
	/**
	 * Reads up to count bytes into buffer at offset; returns how many were read.
	 */
	int read(byte[] buffer, int offset, int count);

	/**
	 * Reads one byte, or returns -1 at the end of the data.
	 */
	int readByte();
}
