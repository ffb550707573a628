/*
 * Compresses or decompresses bytes that pass between the caller and a base stream. One shared
 * buffer is used by both directions. When decompressing, the first read picks raw or zlib
 * inflating from the opening bytes, and later reads refill the buffer whenever the Inflater runs
 * dry. When compressing, each write is drained through the Deflater into the base stream, and
 * dispose writes the final block. Dispose also releases the native zip state and, unless leaveOpen
 * is set, closes the base stream.
 */
package com.aspose.email.internal.zlib;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A deflate stream over a base stream (java.util.zip). Mode 1 decompresses what is read from the base
 * stream: raw deflate data, or zlib-wrapped data when it starts with a valid zlib header (the checksum is
 * then checked). Mode 0 compresses what is written, as raw deflate data, finishing on close.
 */
public class DeflateStream extends Stream
{
	public static final int COMPRESS = 0;
	public static final int DECOMPRESS = 1;

	private static final int BUFFER_SIZE = 8192;

	private Stream baseStream;
	private final int mode;
	private final boolean leaveOpen;
	/**
	 * When decompressing, the Inflater reads its input straight from this array, so the array is
	 * refilled only after needsInput reports that all of it was consumed.
	 */
	private final byte[] buffer = new byte[BUFFER_SIZE];
	private Inflater inflater;
	private Deflater deflater;
	private boolean headerChecked;
	private boolean baseEnded;
	/**
	 * Makes sure the extra dummy byte is fed at most once per stream.
	 */
	private boolean dummyFed;
	private long totalIn;
	private long totalOut;
	private boolean disposed;

	public DeflateStream(Stream stream, int mode)
	{
		this(stream, mode, false);
	}

	public DeflateStream(Stream stream, int mode, boolean leaveOpen)
	{
		this(stream, mode, Deflater.DEFAULT_COMPRESSION, leaveOpen);
	}

	public DeflateStream(Stream stream, int mode, int level, boolean leaveOpen)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (mode != COMPRESS && mode != DECOMPRESS)
			throw new ArgumentException("Enum value was out of legal range.", "mode");
		if (mode == DECOMPRESS && !stream.canRead())
			throw new ArgumentException("The base stream is not readable.", "stream");
		if (mode == COMPRESS && !stream.canWrite())
			throw new ArgumentException("The base stream is not writeable.", "stream");
		this.baseStream = stream;
		this.mode = mode;
		this.leaveOpen = leaveOpen;
		// The nowrap flag set to true makes the compressed output raw deflate, with no zlib header
		// or checksum.
		if (mode == COMPRESS)
			deflater = new Deflater(level, true);
	}

	public Stream getBaseStream()
	{
		return baseStream;
	}

	private void checkOpen()
	{
		if (disposed)
			throw new ObjectDisposedException("DeflateStream");
	}

	/** Fills the buffer from the base stream, up to its size; returns the count, 0 at the end. */
	private int fill(int offset)
	{
		// Keeps reading until the buffer is full or the base stream returns 0 or less; after that,
		// baseEnded stops any further reads.
		int count = offset;
		while (count < buffer.length)
		{
			int n = baseStream.read(buffer, count, buffer.length - count);
			if (n <= 0)
			{
				baseEnded = true;
				break;
			}
			count += n;
		}
		return count;
	}

	private void startInflater()
	{
		headerChecked = true;
		int count = fill(0);
		// Checks for a zlib header. The low nibble of byte 0 must be 8 (deflate), the high nibble
		// at most 7, the two bytes read as a big-endian number must be a multiple of 31, and the
		// preset-dictionary bit must be clear. For example, 0x78 0x9C gives 0x789C = 30876 = 31 ×
		// 996, so it is read as zlib.
		boolean zlib = count >= 2 && (buffer[0] & 0x0F) == 8 && ((buffer[0] & 0xFF) >> 4) <= 7
				&& (((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF)) % 31 == 0 && (buffer[1] & 0x20) == 0;
		// With the zlib wrapper kept, the Inflater checks the Adler-32 trailer, and a mismatch
		// surfaces as a DataFormatException.
		inflater = new Inflater(!zlib);
		inflater.setInput(buffer, 0, count);
		totalIn += count;
	}

	@Override
	public int read(byte[] output, int offset, int count)
	{
		checkOpen();
		if (mode != DECOMPRESS)
			throw new NotSupportedException("The stream does not support reading.");
		if (output == null)
			throw new ArgumentNullException("buffer");
		if (offset < 0 || count < 0 || offset + count > output.length)
			throw new ArgumentException("Offset and count were out of bounds for the array.");
		// Returning here comes before the header check, so a zero-length read never touches the
		// base stream.
		if (count == 0)
			return 0;
		if (!headerChecked)
			startInflater();
		int total = 0;
		try
		{
			// fills the request as far as the data goes, so one read returns a whole block
			while (total < count)
			{
				int n = inflater.inflate(output, offset + total, count - total);
				total += n;
				// Once the stream has finished, every later read ends here and returns 0, which
				// signals the end. Any bytes after the end of the compressed data are ignored.
				if (inflater.finished())
					break;
				if (n > 0)
					continue;
				if (inflater.needsDictionary())
					throw new ZlibException("A preset dictionary is needed and none was given.");
				// The fallbacks run in order: new base data first, then the single dummy byte,
				// then a short result if some bytes were produced, and otherwise an error for
				// truncated input.
				if (inflater.needsInput())
				{
					int read = baseEnded ? 0 : fill(0);
					if (read > 0)
					{
						inflater.setInput(buffer, 0, read);
						totalIn += read;
					}
					else if (!dummyFed)
					{
						// raw inflating may need one byte past the data to finish
						dummyFed = true;
						inflater.setInput(new byte[1], 0, 1);
					}
					else if (total > 0)
						break;
					else
						throw new ZlibException("Bad state (unexpected end of compressed data)");
				}
			}
			totalOut += total;
			return total;
		}
		catch (DataFormatException ex)
		{
			throw new ZlibException("Bad state (" + ex.getMessage() + ")", ex);
		}
	}

	@Override
	public void write(byte[] input, int offset, int count)
	{
		checkOpen();
		if (mode != COMPRESS)
			throw new NotSupportedException("The stream does not support writing.");
		if (input == null)
			throw new ArgumentNullException("buffer");
		if (count == 0)
			return;
		// The Deflater keeps a reference to the caller's array, so the loop below drains all of it
		// before returning, while the caller still owns the array.
		deflater.setInput(input, offset, count);
		totalIn += count;
		while (!deflater.needsInput())
			drain(Deflater.NO_FLUSH);
	}

	private void drain(int flush)
	{
		int n = deflater.deflate(buffer, 0, buffer.length, flush);
		if (n > 0)
		{
			baseStream.write(buffer, 0, n);
			totalOut += n;
		}
	}

	@Override
	public void flush()
	{
		checkOpen();
		if (mode == COMPRESS)
		{
			int n;
			do
			{
				// A completely filled buffer means more output may still be waiting, so the loop
				// runs again. A shorter result means the sync flush is complete.
				n = deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH);
				if (n > 0)
				{
					baseStream.write(buffer, 0, n);
					totalOut += n;
				}
			}
			while (n == buffer.length);
			baseStream.flush();
		}
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposed)
			return;
		try
		{
			// The final block is written only on an explicit dispose, and only when compressing.
			if (disposing && mode == COMPRESS && baseStream != null)
			{
				deflater.finish();
				while (!deflater.finished())
					drain(Deflater.NO_FLUSH);
				baseStream.flush();
			}
		}
		finally
		{
			// These steps sit in finally, so the stream is marked disposed and the native state is
			// released even if writing the last block throws.
			disposed = true;
			if (inflater != null)
				inflater.end();
			if (deflater != null)
				deflater.end();
			if (disposing && !leaveOpen && baseStream != null)
				baseStream.close();
			baseStream = null;
		}
	}

	@Override
	public boolean canRead()
	{
		// When disposed is true, the check stops before baseStream is used, since it is null by
		// then.
		return !disposed && mode == DECOMPRESS && baseStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return !disposed && mode == COMPRESS && baseStream.canWrite();
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	/** The bytes written (compressing) or produced (decompressing) so far. */
	@Override
	public long getPosition()
	{
		// Counts uncompressed bytes either way. For example, writing 100 bytes while compressing
		// reports 100, however many compressed bytes reached the base stream.
		return mode == COMPRESS ? totalIn : totalOut;
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}
}
