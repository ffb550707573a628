/*
 * Holds a 16-byte key and a number kept as an unsigned 32-bit value. Instances are equal when both
 * the array contents and the number match.
 */
package com.aspose.email.internal.keys;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Arrays;

/**
 * A 16-byte key read from a record header, with the 32-bit value stored beside it.
 */
public class KeyValue
{
	private final byte[] bytes;
	private final long value;

	public KeyValue(byte[] bytes, long value)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (bytes.length != 16)
			throw new ArgumentException("The key must be 16 bytes long.", "bytes");
		// The array is copied in here and copied out again in getBytes, so no caller can change
		// the stored key.
		this.bytes = bytes.clone();
		// Only the low 32 bits are kept, read as unsigned: passing -1 stores 4294967295.
		this.value = value & 0xFFFFFFFFL;
	}

	public byte[] getBytes()
	{
		return bytes.clone();
	}

	public long getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof KeyValue && Arrays.equals(((KeyValue) obj).bytes, bytes) && ((KeyValue) obj).value == value;
	}

	@Override
	public int hashCode()
	{
		// The cast takes the low 32 bits of the value, so equal keys always give equal hashes.
		return Arrays.hashCode(bytes) ^ (int) value;
	}
}
