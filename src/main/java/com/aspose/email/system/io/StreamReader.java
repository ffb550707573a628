package com.aspose.email.system.io;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.text.IEncoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a stream (.NET StreamReader). The encoding is UTF-8 unless given; a byte order
 * mark at the start (UTF-8, UTF-16 LE/BE, UTF-32 LE/BE) overrides it unless detection is turned off.
 * Lines end at "\n", "\r" or "\r\n"; bad bytes read as U+FFFD.
 */
public class StreamReader implements IDisposable
{
	private static final int BUFFER_SIZE = 4096;

	private Stream stream;
	private Charset encoding;
	private CharsetDecoder decoder;
	private boolean detectEncoding;
	private final boolean leaveOpen;
	private final byte[] byteBuffer;
	private final ByteBuffer bytes;
	private final CharBuffer chars;
	private boolean checkPreamble = true;
	private boolean endOfBytes;

	public StreamReader(Stream stream)
	{
		this(stream, StandardCharsets.UTF_8, true, BUFFER_SIZE, false);
	}

	public StreamReader(Stream stream, boolean detectEncodingFromByteOrderMarks)
	{
		this(stream, StandardCharsets.UTF_8, detectEncodingFromByteOrderMarks, BUFFER_SIZE, false);
	}

	public StreamReader(Stream stream, IEncoding encoding)
	{
		this(stream, charsetOf(encoding), true, BUFFER_SIZE, false);
	}

	public StreamReader(Stream stream, IEncoding encoding, boolean detectEncodingFromByteOrderMarks)
	{
		this(stream, charsetOf(encoding), detectEncodingFromByteOrderMarks, BUFFER_SIZE, false);
	}

	public StreamReader(Stream stream, IEncoding encoding, boolean detectEncodingFromByteOrderMarks, int bufferSize)
	{
		this(stream, charsetOf(encoding), detectEncodingFromByteOrderMarks, bufferSize, false);
	}

	public StreamReader(Stream stream, Charset encoding)
	{
		this(stream, encoding, true, BUFFER_SIZE, false);
	}

	public StreamReader(Stream stream, Charset encoding, boolean detectEncodingFromByteOrderMarks, int bufferSize, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		if (!stream.canRead())
		{
			throw new ArgumentException("Stream was not readable.");
		}
		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		}
		this.stream = stream;
		this.detectEncoding = detectEncodingFromByteOrderMarks;
		this.leaveOpen = leaveOpen;
		// At least 128 bytes, so the first read can hold the four bytes a mark needs; a bufferSize
		// of 16 gives 128.
		this.byteBuffer = new byte[Math.max(bufferSize, 128)];
		this.bytes = ByteBuffer.wrap(byteBuffer);
		// Limit 0 makes both buffers start empty, so the first fill reads from the stream.
		this.bytes.limit(0);
		this.chars = CharBuffer.allocate(byteBuffer.length + 4);
		this.chars.limit(0);
		setEncoding(encoding);
	}

	/** Opens the file at the path for reading (UTF-8 unless a byte order mark says otherwise). */
	public StreamReader(String path)
	{
		this(new FileStream(path, FileStream.MODE_OPEN, FileStream.ACCESS_READ, 1, BUFFER_SIZE), StandardCharsets.UTF_8, true, BUFFER_SIZE, false);
	}

	public StreamReader(String path, IEncoding encoding)
	{
		this(new FileStream(path, FileStream.MODE_OPEN, FileStream.ACCESS_READ, 1, BUFFER_SIZE), charsetOf(encoding), true, BUFFER_SIZE, false);
	}

	private static Charset charsetOf(IEncoding encoding)
	{
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		return encoding.getCharset();
	}

	private void setEncoding(Charset charset)
	{
		this.encoding = charset;
		this.decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	/** The stream read from. */
	public Stream getBaseStream()
	{
		return stream;
	}

	private void checkOpen()
	{
		if (stream == null)
		{
			throw new ObjectDisposedException(null, "Cannot read from a closed TextReader.");
		}
	}

	/** Reads more bytes and decodes them; returns false at the end of the stream with nothing left. */
	private boolean fill()
	{
		// Decoding may yield no chars when the bytes end inside a multi-byte sequence; then more
		// bytes are read.
		while (!chars.hasRemaining())
		{
			if (endOfBytes)
			{
				chars.clear();
				// At the end the leftover bytes are decoded as final input, so a cut-off sequence
				// becomes U+FFFD.
				decoder.decode(bytes, chars, true);
				decoder.flush(chars);
				chars.flip();
				// fill runs again after the end (getEndOfStream, read), and a flushed decoder
				// refuses more decode calls; after the reset the next pass finds nothing and
				// returns false.
				decoder.reset();
				return chars.hasRemaining();
			}
			if (!endOfBytes)
			{
				// Moves unread bytes, such as part of a multi-byte sequence, to the front so new
				// bytes follow them.
				bytes.compact();
				int read = stream.read(byteBuffer, bytes.position(), bytes.remaining());
				// A read of 0 bytes is taken as the end of the stream.
				if (read == 0)
				{
					endOfBytes = true;
				}
				else
				{
					bytes.position(bytes.position() + read);
				}
				bytes.flip();
				if (checkPreamble)
				{
					// Waits for four bytes or the end, so FF FE 00 00 (UTF-32 LE) is not taken as
					// the UTF-16 LE mark FF FE.
					if (!endOfBytes && bytes.remaining() < 4)
					{
						continue;
					}
					checkPreamble = false;
					detectPreamble();
				}
			}
			chars.clear();
			decoder.decode(bytes, chars, false);
			chars.flip();
		}
		return true;
	}

	/** Skips a byte order mark at the start, switching to its encoding when detection is on. */
	private void detectPreamble()
	{
		int n = bytes.remaining();
		int p = bytes.position();
		// A missing byte is -1, which matches no mark byte.
		int b0 = n > 0 ? byteBuffer[p] & 0xFF : -1;
		int b1 = n > 1 ? byteBuffer[p + 1] & 0xFF : -1;
		int b2 = n > 2 ? byteBuffer[p + 2] & 0xFF : -1;
		int b3 = n > 3 ? byteBuffer[p + 3] & 0xFF : -1;
		Charset detected = null;
		int skip = 0;
		if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF)
		{
			detected = StandardCharsets.UTF_8;
			skip = 3;
		}
		else if (b0 == 0xFF && b1 == 0xFE && b2 == 0 && b3 == 0)
		{
			detected = Charset.forName("UTF-32LE");
			skip = 4;
		}
		else if (b0 == 0xFF && b1 == 0xFE)
		{
			detected = StandardCharsets.UTF_16LE;
			skip = 2;
		}
		else if (b0 == 0xFE && b1 == 0xFF)
		{
			detected = StandardCharsets.UTF_16BE;
			skip = 2;
		}
		else if (b0 == 0 && b1 == 0 && b2 == 0xFE && b3 == 0xFF)
		{
			detected = Charset.forName("UTF-32BE");
			skip = 4;
		}
		if (detected == null)
		{
			return;
		}
		if (detectEncoding)
		{
			setEncoding(detected);
			bytes.position(p + skip);
		}
		else if (detected.equals(encoding))
		{
			bytes.position(p + skip);
		}
	}

	/** Reads one character, or -1 at the end. */
	public int read()
	{
		checkOpen();
		if (!fill())
		{
			return -1;
		}
		return chars.get();
	}

	/** Reads up to count characters into the buffer at the index; returns how many, 0 at the end. */
	public int read(char[] buffer, int index, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		if (index < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
		}
		if (buffer.length - index < count)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
		checkOpen();
		int total = 0;
		while (total < count && fill())
		{
			int n = Math.min(count - total, chars.remaining());
			chars.get(buffer, index + total, n);
			total += n;
		}
		return total;
	}

	/** Reads a line without its end; null at the end of the stream. */
	public String readLine()
	{
		checkOpen();
		// Null only when nothing is left, so "a\n" gives "a" and then null, never an empty last
		// line.
		if (!fill())
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		while (fill())
		{
			char c = chars.get();
			if (c == '\n')
			{
				return sb.toString();
			}
			if (c == '\r')
			{
				// fill may load the next chunk, so a "\r\n" split between two reads is still one
				// line end; the '\n' is peeked and taken only if present.
				if (fill() && chars.get(chars.position()) == '\n')
				{
					chars.get();
				}
				return sb.toString();
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** Reads the rest of the stream. */
	public String readToEnd()
	{
		checkOpen();
		StringBuilder sb = new StringBuilder();
		while (fill())
		{
			// Appending a CharBuffer copies its remaining chars without moving its position, hence
			// the explicit move.
			sb.append(chars);
			chars.position(chars.limit());
		}
		return sb.toString();
	}

	/** Whether the end of the stream is reached. */
	public boolean getEndOfStream()
	{
		checkOpen();
		return !fill();
	}

	public void close()
	{
		dispose();
	}

	@Override
	public void dispose()
	{
		if (stream != null)
		{
			if (!leaveOpen)
			{
				stream.close();
			}
			// A null stream marks the reader closed: later reads throw and a second dispose does
			// nothing.
			stream = null;
		}
	}
}
