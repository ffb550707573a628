package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class MemoryStreamView extends StreamBase implements Duplicable 
{
	private long position;
	private StreamDataSource source;

	/// <summary>Creates a view sharing the source of the given view.</summary>
	private MemoryStreamView(MemoryStreamView mv)
	{
		mv.source.retain();
		this.source = mv.source;
		this.position = mv.position;
	}

	public MemoryStreamView(Stream baseStream, boolean netStream)
	{
		this.source = new StreamSource(baseStream, netStream);
		this.position = baseStream.getPosition();
	}

	@Override
	public Stream duplicate()
	{
		return new MemoryStreamView(this);
	}

	@Override
	public void close() 
	{
		if (source != null)
		{
			source.release();
			source = null;
		}

		super.close();
	}

	@Override
	protected void dispose(boolean disposing) 
	{
		super.dispose(disposing);
	}

	@Override
	public void flush() 
	{
		throw new NotSupportedException();
	}

	/// <summary>
	/// Reads a sequence of bytes from the source at the current position
	/// and advances the position by the number of bytes read.
	/// </summary>
	/// <returns>The total number of bytes read into the buffer.</returns>
	@Override
	public int read(byte[] buffer, int offset, int count) 
	{
		int read = source.readAt(this.position, buffer, offset, count);

		position += read;
		return read;
	}

	/// <summary>
	/// Sets the position within the current stream.
	/// </summary>
	/// <exception cref="ArgumentOutOfRangeException">
	/// The new position is negative.
	/// </exception>
	/// <returns>The new position within the current stream.</returns>
	@Override
	public long seek(long offset, int origin) 
	{
		long off = offset;

		switch (origin)
		{
		case 0: // SeekOrigin.Begin:
			break;
		case 1: // SeekOrigin.Current:
			off += position;
			break;
		case 2: // SeekOrigin.End:
			off += getLength();
			break;
		default:
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));
		}

		if (0 > off)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));

		position = off;
		return position;
	}

	/// <exception cref="NotSupportedException">Always.</exception>
	@Override
	public void setLength(long value) 
	{
		throw new NotSupportedException();
	}

	/// <exception cref="NotSupportedException">Always.</exception>
	@Override
	public void write(byte[] buffer, int offset, int count) 
	{
		throw new NotSupportedException();
	}

	@Override
	public boolean canRead() 
	{
		return source != null;
	}

	@Override
	public boolean canSeek() 
	{
		return source != null;
	}

	@Override
	public boolean canWrite() 
	{
		return false;
	}

	@Override
	public long getLength() 
	{
		return source.length();
	}

	@Override
	public long getPosition() 
	{
		return position;
	}

	@Override
	public void setPosition(long value) 
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));
		}
		position = value;
	}
}
