/*
 * Buffers text from the write and writeLine overloads in a string builder and encodes it into the
 * wrapped stream in batches through writePending. Text reaches the stream once about 1024
 * characters are pending, on flush, or on close, and the first such call also writes the
 * encoding's preamble. Once the writer is closed, every later write throws.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.text.IEncoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Writes text into a stream (.NET StreamWriter). UTF-8 without a byte order mark unless an encoding
 * is given; a given encoding's preamble is written first when the stream is at its start. Lines end
 * with "\r\n". Text is buffered until {@link #flush()} or {@link #close()}, or at once with auto-flush.
 */
public class StreamWriter implements IDisposable
{
	/**
	 * Count of pending characters, not bytes, at which append hands the text to the stream without
	 * flushing the stream itself.
	 */
	private static final int BUFFER_SIZE = 1024;

	private Stream stream;
	private final Charset encoding;
	private final CharsetEncoder encoder;
	private final byte[] preamble;
	private final boolean leaveOpen;
	private final StringBuilder pending = new StringBuilder();
	/**
	 * Set on the first writePending call, so the preamble is considered once per writer, even when
	 * that call has no text to write.
	 */
	private boolean preambleChecked;
	private boolean autoFlush;
	private String newLine = "\r\n";

	public StreamWriter(Stream stream)
	{
		this(stream, StandardCharsets.UTF_8, new byte[0], false);
	}

	public StreamWriter(Stream stream, IEncoding encoding)
	{
		// charsetOf runs before getPreamble, so a null encoding fails with ArgumentNullException
		// on "encoding" rather than a NullPointerException.
		this(stream, charsetOf(encoding), encoding.getPreamble(), false);
	}

	public StreamWriter(Stream stream, IEncoding encoding, int bufferSize)
	{
		this(stream, charsetOf(encoding), encoding.getPreamble(), false);
	}

	public StreamWriter(Stream stream, Charset encoding)
	{
		this(stream, encoding, new byte[0], false);
	}

	private StreamWriter(Stream stream, Charset encoding, byte[] preamble, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		if (!stream.canWrite())
		{
			throw new ArgumentException("Stream was not writable.");
		}
		this.stream = stream;
		this.encoding = encoding;
		this.encoder = encoding.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
		this.preamble = preamble == null ? new byte[0] : preamble;
		this.leaveOpen = leaveOpen;
	}

	/** Creates (or with append, extends) the file at the path, in UTF-8. */
	public StreamWriter(String path)
	{
		this(path, false);
	}

	public StreamWriter(String path, boolean append)
	{
		this(new FileStream(path, append ? FileStream.MODE_APPEND : FileStream.MODE_CREATE, FileStream.ACCESS_WRITE, 1, 4096), StandardCharsets.UTF_8, new byte[0], false);
	}

	public StreamWriter(String path, boolean append, IEncoding encoding)
	{
		this(new FileStream(path, append ? FileStream.MODE_APPEND : FileStream.MODE_CREATE, FileStream.ACCESS_WRITE, 1, 4096), charsetOf(encoding), encoding.getPreamble(), false);
	}

	private static Charset charsetOf(IEncoding encoding)
	{
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		return encoding.getCharset();
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	public boolean getAutoFlush()
	{
		return autoFlush;
	}

	public String getNewLine()
	{
		return newLine;
	}

	private void checkOpen()
	{
		if (stream == null)
		{
			throw new ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
		}
	}

	private void append(CharSequence text)
	{
		checkOpen();
		pending.append(text);
		// Example: with auto-flush off, 1000 pending characters plus a 30-character write make
		// 1030, at least 1024, so the text is encoded and written but the stream is not flushed.
		if (autoFlush || pending.length() >= BUFFER_SIZE)
		{
			writePending(autoFlush);
		}
	}

	public void write(String value)
	{
		if (value != null)
		{
			append(value);
		}
	}

	public void write(char value)
	{
		append(String.valueOf(value));
	}

	public void write(char[] buffer, int index, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		append(new String(buffer, index, count));
	}

	public void write(Object value)
	{
		if (value != null)
		{
			append(value.toString());
		}
	}

	public void writeLine()
	{
		append(newLine);
	}

	public void writeLine(String value)
	{
		// A null value still writes the line ending, so writeLine(null) emits just the newline.
		append((value == null ? "" : value) + newLine);
	}

	public void writeLine(Object value)
	{
		append((value == null ? "" : value.toString()) + newLine);
	}

	/** Encodes the buffered text into the stream (the preamble first, when the stream is at its start). */
	private void writePending(boolean flushStream)
	{
		if (!preambleChecked)
		{
			preambleChecked = true;
			// A stream that cannot seek always gets the preamble; a seekable one gets it only at
			// position 0, so appending to an existing file adds no second byte order mark.
			if (preamble.length > 0 && (!stream.canSeek() || stream.getPosition() == 0))
			{
				stream.write(preamble, 0, preamble.length);
			}
		}
		if (pending.length() > 0)
		{
			int keep = 0;
			// Unless flushing, a trailing high surrogate is held back so that its low surrogate,
			// arriving in a later write, is encoded with it. Example: pending "ab" plus a high
			// surrogate encodes "ab" and leaves one char pending.
			if (Character.isHighSurrogate(pending.charAt(pending.length() - 1)) && !flushStream)
			{
				keep = 1;
			}
			CharBuffer text = CharBuffer.wrap(pending, 0, pending.length() - keep);
			try
			{
				// encode resets the encoder and encodes the whole slice in one call, so no encoder
				// state carries over between batches.
				ByteBuffer encoded = encoder.encode(text);
				stream.write(encoded.array(), encoded.arrayOffset() + encoded.position(), encoded.remaining());
			}
			catch (java.nio.charset.CharacterCodingException e)
			{
				throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
			}
			// Only the encoded characters are removed, so the held-back surrogate starts the next
			// batch.
			pending.delete(0, pending.length() - keep);
		}
		if (flushStream)
		{
			stream.flush();
		}
	}

	/** Writes the buffered text into the stream and flushes it. */
	public void flush()
	{
		checkOpen();
		writePending(true);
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
			try
			{
				// Pending text goes out before closing. The finally block closes and forgets the
				// stream even if that write throws, so a second dispose does nothing.
				writePending(true);
			}
			finally
			{
				if (!leaveOpen)
				{
					stream.close();
				}
				stream = null;
			}
		}
	}
}
