/*
 * Encodes primitives little-endian into a writable stream, in the layout BinaryReader decodes. The
 * many named methods (writeInt32, writeUInt16, writeSigned and others) all route to the overloaded
 * write methods. Shorts, ints and longs are split into one scratch array per instance and written
 * in a single call, floats and doubles go through their IEEE bit patterns, and strings are their
 * encoded bytes after a 7-bit length prefix. dispose clears the stream so later calls fail in
 * checkOpen, flushing instead of closing when leaveOpen was given.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

/**
 * Writes primitive values, little-endian, to a stream; strings are written length-prefixed (7-bit encoded
 * length) in the writer's encoding (UTF-8 unless given).
 */
public class BinaryWriter implements IDisposable
{
	private Stream stream;
	private final TextEncoding encoding;
	private final boolean leaveOpen;
	/**
	 * Eight bytes holds the widest value, a long; the array is reused by every write.
	 */
	private final byte[] buffer = new byte[8];

	public BinaryWriter(Stream output)
	{
		this(output, TextEncoding.getUtf8(), false);
	}

	public BinaryWriter(Stream output, TextEncoding encoding)
	{
		this(output, encoding, false);
	}

	public BinaryWriter(Stream output, TextEncoding encoding, boolean leaveOpen)
	{
		if (output == null)
			throw new ArgumentNullException("output");
		if (encoding == null)
			throw new ArgumentNullException("encoding");
		// A read-only stream is rejected here rather than on the first write.
		if (!output.canWrite())
			throw new ArgumentException("Stream was not writable.");
		this.stream = output;
		this.encoding = encoding;
		this.leaveOpen = leaveOpen;
	}

	public Stream getBaseStream()
	{
		// Flushes first so anyone using the stream directly sees everything written so far;
		// getStream goes through here too.
		flush();
		return stream;
	}

	private Stream checkOpen()
	{
		if (stream == null)
			throw new ObjectDisposedException((String) null, "Cannot access a closed file.");
		return stream;
	}

	public void flush()
	{
		checkOpen().flush();
	}

	public long seek(int offset, int origin)
	{
		return checkOpen().seek(offset, origin);
	}

	public Stream getStream()
	{
		return getBaseStream();
	}

	public void writeByte(byte value)
	{
		write(value);
	}

	public void writeBytes(byte[] buffer)
	{
		write(buffer);
	}

	public void writeBytes(byte[] buffer, int index, int count)
	{
		write(buffer, index, count);
	}

	public void writeInt16(short value)
	{
		write(value);
	}

	/** The low 16 bits of the value. */
	public void writeUInt16(int value)
	{
		// The cast keeps the low 16 bits: 70000 writes 0x1170.
		write((short) value);
	}

	public void writeInt32(int value)
	{
		write(value);
	}

	/** The low 32 bits of the value. */
	public void writeUInt32(long value)
	{
		// The cast keeps the low 32 bits: 0x1_0000_0001 writes 1.
		write((int) value);
	}

	public void writeUnsigned32(long value)
	{
		write((int) value);
	}

	public void writeInt64(long value)
	{
		write(value);
	}

	public void writeUInt64(long value)
	{
		write(value);
	}

	public void write(byte value)
	{
		checkOpen().writeByte(value);
	}

	/** A signed 32-bit value. */
	public void writeSigned(int value)
	{
		write(value);
	}

	/** A signed 64-bit value. */
	public void writeSigned(long value)
	{
		write(value);
	}

	public void write(byte[] buffer)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		checkOpen().write(buffer, 0, buffer.length);
	}

	public void write(byte[] buffer, int index, int count)
	{
		checkOpen().write(buffer, index, count);
	}

	public void write(char ch)
	{
		// The character's encoded bytes go out with no length prefix, unlike write(String); in
		// UTF-8 'é' is two bytes.
		write(encoding.getBytes(String.valueOf(ch)));
	}

	public void write(char[] chars, int index, int count)
	{
		write(encoding.getBytes(new String(chars, index, count)));
	}

	public void write(short value)
	{
		// Low byte first: 0x1234 writes 34 12.
		buffer[0] = (byte) value;
		buffer[1] = (byte) (value >> 8);
		checkOpen().write(buffer, 0, 2);
	}

	public void write(int value)
	{
		buffer[0] = (byte) value;
		buffer[1] = (byte) (value >> 8);
		buffer[2] = (byte) (value >> 16);
		buffer[3] = (byte) (value >> 24);
		checkOpen().write(buffer, 0, 4);
	}

	public void write(long value)
	{
		for (int i = 0; i < 8; i++)
			buffer[i] = (byte) (value >> (8 * i));
		checkOpen().write(buffer, 0, 8);
	}

	/** A .NET decimal: its four 32-bit parts (low, middle, high, flags). */
	public void write(com.aspose.email.internal.core.Decimal value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		// The four parts go out in getBits order, 16 bytes in all, the order readDecimal reads
		// them back.
		for (int part : com.aspose.email.internal.core.Decimal.getBits(value))
			write(part);
	}

	public void writeSingle(float value)
	{
		write(value);
	}

	public void writeDouble(double value)
	{
		write(value);
	}

	public void write(float value)
	{
		write(Float.floatToIntBits(value));
	}

	public void write(double value)
	{
		write(Double.doubleToLongBits(value));
	}

	protected void write7BitEncodedInt(int value)
	{
		// Widening without sign makes the loop end for negative input: -1 becomes 0xFFFFFFFF and
		// takes five bytes.
		long v = value & 0xFFFFFFFFL;
		while (v >= 0x80)
		{
			// The high bit marks a following byte: 150 writes 0x96, then 0x01.
			write((byte) (v | 0x80));
			v >>= 7;
		}
		write((byte) v);
	}

	public void write(String value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		byte[] bytes = encoding.getBytes(value);
		// The prefix counts encoded bytes, not characters: "é" in UTF-8 has prefix 2.
		write7BitEncodedInt(bytes.length);
		write(bytes);
	}

	public void close()
	{
		dispose(true);
	}

	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
		if (disposing && stream != null)
		{
			// With leaveOpen the stream stays usable, so buffered bytes are pushed out instead of
			// closing it.
			if (leaveOpen)
				stream.flush();
			else
				stream.close();
		}
		stream = null;
	}
}
