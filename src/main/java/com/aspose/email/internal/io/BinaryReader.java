/*
 * Decodes little-endian integers, floats, decimals and length-prefixed strings from a stream that
 * must already be readable when the reader is built. Each fixed-width read calls fillBuffer, which
 * loops on the stream into one scratch array per instance until the width is complete, then
 * assembles the value from those bytes. readBytes returns whatever the stream yields, while
 * readString and the fixed-width reads throw EndOfStreamException on a short stream. close and
 * dispose clear the stream field, so every later call fails in checkOpen.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

/**
 * Reads primitive values, little-endian, from a stream; strings are length-prefixed (7-bit encoded length)
 * in the reader's encoding (UTF-8 unless given).
 */
public class BinaryReader implements IDisposable
{
	private Stream stream;
	private final TextEncoding encoding;
	/**
	 * When true, dispose leaves the underlying stream open and only detaches from it.
	 */
	private final boolean leaveOpen;
	/**
	 * Scratch space for fillBuffer; the widest value read through it is 8 bytes, so the rest of
	 * the array is never touched.
	 */
	private final byte[] buffer = new byte[16];

	public BinaryReader(Stream input)
	{
		this(input, TextEncoding.getUtf8(), false);
	}

	public BinaryReader(Stream input, TextEncoding encoding)
	{
		this(input, encoding, false);
	}

	public BinaryReader(Stream input, TextEncoding encoding, boolean leaveOpen)
	{
		if (input == null)
			throw new ArgumentNullException("input");
		if (encoding == null)
			throw new ArgumentNullException("encoding");
		// A write-only stream is rejected here rather than on the first read.
		if (!input.canRead())
			throw new ArgumentException("Stream was not readable.");
		this.stream = input;
		this.encoding = encoding;
		this.leaveOpen = leaveOpen;
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	protected TextEncoding getEncoding()
	{
		return encoding;
	}

	private Stream checkOpen()
	{
		// The field is null only after dispose, so this is the closed-reader check shared by all
		// reads.
		if (stream == null)
			throw new ObjectDisposedException((String) null, "Cannot access a closed file.");
		return stream;
	}

	protected void fillBuffer(int count)
	{
		Stream s = checkOpen();
		int offset = 0;
		// A single stream read may return fewer bytes than asked, so the loop keeps going until
		// count bytes are in the buffer.
		while (offset < count)
		{
			int n = s.read(buffer, offset, count - offset);
			// A stream that ends mid-value throws, and the bytes already read are lost.
			if (n <= 0)
				throw new EndOfStreamException("Unable to read beyond the end of the stream.");
			offset += n;
		}
	}

	public int read(byte[] buffer, int index, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		return checkOpen().read(buffer, index, count);
	}

	public int peekChar()
	{
		Stream s = checkOpen();
		// A stream that cannot seek cannot be rewound, so -1 is returned even when data remains.
		if (!s.canSeek())
			return -1;
		long position = s.getPosition();
		int c = read();
		// Restoring the saved position undoes however many bytes read() consumed for a multi-byte
		// character.
		s.setPosition(position);
		return c;
	}

	public byte readByte()
	{
		int b = checkOpen().readByte();
		if (b < 0)
			throw new EndOfStreamException("Unable to read beyond the end of the stream.");
		return (byte) b;
	}

	/** Moves past count bytes (seeking when the stream can); the end of the stream stops it. */
	public void skip(int count)
	{
		Stream s = checkOpen();
		if (s.canSeek())
		{
			// Clamped to the length, so a skip past the end lands exactly at the end; the
			// non-seeking path reads and discards, stopping early at the end.
			s.setPosition(Math.min(s.getLength(), s.getPosition() + count));
			return;
		}
		readBytes(count);
	}

	public byte[] readBytes(int count)
	{
		if (count < 0)
			throw new ArgumentException("Non-negative number required.");
		Stream s = checkOpen();
		byte[] result = new byte[count];
		int offset = 0;
		while (offset < count)
		{
			int n = s.read(result, offset, count - offset);
			if (n <= 0)
				break;
			offset += n;
		}
		// A short stream yields a shorter array rather than an exception: readBytes(10) with 4
		// bytes left returns 4 bytes.
		if (offset != count)
		{
			byte[] shorter = new byte[offset];
			System.arraycopy(result, 0, shorter, 0, offset);
			return shorter;
		}
		return result;
	}

	public short readInt16()
	{
		fillBuffer(2);
		// Low byte first: bytes 0x34, 0x12 give 0x1234.
		return (short) ((buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8));
	}

	public int readUInt16()
	{
		// Masking widens without sign: bytes FF FF give 65535 instead of -1.
		return readInt16() & 0xFFFF;
	}

	public int readInt32()
	{
		fillBuffer(4);
		return (buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8) | ((buffer[2] & 0xFF) << 16) | ((buffer[3] & 0xFF) << 24);
	}

	public long readUInt32()
	{
		return readInt32() & 0xFFFFFFFFL;
	}

	public long readInt64()
	{
		fillBuffer(8);
		// The long cast on the top byte keeps bit 31 from sign-extending into the upper half when
		// the int result is widened.
		long lo = (buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8) | ((buffer[2] & 0xFF) << 16) | ((long) (buffer[3] & 0xFF) << 24);
		long hi = (buffer[4] & 0xFF) | ((buffer[5] & 0xFF) << 8) | ((buffer[6] & 0xFF) << 16) | ((long) (buffer[7] & 0xFF) << 24);
		return lo | (hi << 32);
	}

	public long readUInt64()
	{
		// Returns the same bits as readInt64, so values above Long.MAX_VALUE come back negative.
		return readInt64();
	}

	/** Reads the four 32-bit parts of a .NET decimal (low, middle, high, flags). */
	public com.aspose.email.internal.core.Decimal readDecimal()
	{
		int lo = readInt32();
		int mid = readInt32();
		int hi = readInt32();
		int flags = readInt32();
		return new com.aspose.email.internal.core.Decimal(new int[] { lo, mid, hi, flags });
	}

	public long readUnsigned32()
	{
		return readUInt32();
	}

	public float readSingle()
	{
		return Float.intBitsToFloat(readInt32());
	}

	public double readDouble()
	{
		return Double.longBitsToDouble(readInt64());
	}

	/**
	 * Reads one character in the reader's encoding, or -1 at the end of the stream.
	 */
	public int read()
	{
		Stream s = checkOpen();
		byte[] bytes = new byte[4];
		// Feeds the encoding one more byte at a time until it decodes a real character: with
		// UTF-8, C3 alone gives U+FFFD, C3 A9 gives 'é'. After four bytes without success those
		// bytes are consumed and U+FFFD is returned.
		for (int length = 1; length <= 4; length++)
		{
			int b = s.readByte();
			if (b < 0)
				return -1;
			bytes[length - 1] = (byte) b;
			String decoded = encoding.getString(bytes, 0, length);
			if (decoded.length() > 0 && decoded.charAt(0) != '\uFFFD')
				return decoded.charAt(0);
		}
		return '\uFFFD';
	}

	protected int read7BitEncodedInt()
	{
		int count = 0;
		int shift = 0;
		byte b;
		do
		{
			// An Int32 needs at most five 7-bit groups (35 bits), so a sixth byte means the prefix
			// is malformed.
			if (shift == 35)
				throw new com.aspose.email.system.exceptions.FormatException("Too many bytes in what should have been a 7 bit encoded Int32.");
			b = readByte();
			// Lowest group first: bytes 0x96 0x01 give 0x16 | (1 << 7) = 150.
			count |= (b & 0x7F) << shift;
			shift += 7;
		}
		while ((b & 0x80) != 0);
		return count;
	}

	public String readString()
	{
		int length = read7BitEncodedInt();
		// A five-byte prefix can set bit 31, which would give a negative length.
		if (length < 0)
			throw new com.aspose.email.system.exceptions.IOException("Invalid string length.");
		if (length == 0)
			return "";
		byte[] bytes = readBytes(length);
		// readBytes does not throw on a short stream, so a truncated string is turned into an
		// error here instead of partial text.
		if (bytes.length != length)
			throw new EndOfStreamException("Unable to read beyond the end of the stream.");
		return encoding.getString(bytes, 0, bytes.length);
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
		// The field is cleared even with leaveOpen, so the reader counts as closed either way.
		if (disposing && stream != null && !leaveOpen)
			stream.close();
		stream = null;
	}
}
