/*
 * Keeps stream data in a byte array, either its own growable one or a caller's fixed slice.
 * Position, length and capacity are stored as absolute indexes into that array, and origin is
 * subtracted whenever they are reported, so a slice starting at index 5 still shows position 0.
 * When expandable, writes and setLength grow the array through ensureCapacity and setCapacity, and
 * any gap they open is zeroed. dispose only clears the open and writable flags; the array stays in
 * place.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.UnauthorizedAccessException;

/**
 * A stream held in memory (.NET MemoryStream). One made over a given array is of fixed size and
 * may be read-only; one made empty grows as it is written. Writing past the end extends the length
 * (filling a gap with zeros); positions past the end are allowed.
 */
public class MemoryStream extends Stream
{
	/**
	 * Owned and replaced on growth when the stream was made empty; otherwise the caller's array,
	 * written in place.
	 */
	private byte[] buffer;
	/**
	 * Array index of the stream's byte 0: index for the slice constructors, 0 for the others.
	 */
	private final int origin;
	private int position;
	/**
	 * Absolute end of the data, kept at or below capacity; bytes between it and capacity are not
	 * part of the stream.
	 */
	private int length;
	private int capacity;
	/**
	 * True only for streams made empty; a wrapped array is never reallocated.
	 */
	private final boolean expandable;
	private boolean writable;
	/**
	 * Whether getBuffer may hand out the array: the empty constructors allow it, the array ones
	 * only when publiclyVisible is true.
	 */
	private final boolean exposable;
	private boolean open;

	public MemoryStream()
	{
		this(0);
	}

	public MemoryStream(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Capacity must be positive.");
		}
		this.buffer = new byte[capacity];
		this.capacity = capacity;
		this.origin = 0;
		this.expandable = true;
		this.writable = true;
		this.exposable = true;
		this.open = true;
	}

	public MemoryStream(byte[] buffer)
	{
		this(buffer, true);
	}

	public MemoryStream(byte[] buffer, boolean writable)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer", "Buffer cannot be null.");
		}
		this.buffer = buffer;
		this.length = buffer.length;
		this.capacity = buffer.length;
		this.origin = 0;
		this.expandable = false;
		this.writable = writable;
		this.exposable = false;
		this.open = true;
	}

	public MemoryStream(byte[] buffer, int index, int count)
	{
		this(buffer, index, count, true, false);
	}

	public MemoryStream(byte[] buffer, int index, int count, boolean writable)
	{
		this(buffer, index, count, writable, false);
	}

	public MemoryStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer", "Buffer cannot be null.");
		}
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		}
		if (buffer.length - index < count)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
		this.buffer = buffer;
		this.origin = index;
		this.position = index;
		// e.g. index 5 and count 10 give origin 5, position 5 and length 15, so getLength returns
		// 10 and the first byte read is buffer[5].
		this.length = index + count;
		this.capacity = index + count;
		this.expandable = false;
		this.writable = writable;
		this.exposable = publiclyVisible;
		this.open = true;
	}

	/** A memory stream holding all the bytes of a Java input stream (read to its end, not closed), at position 0; null gives null. */
	public static MemoryStream fromInputStream(java.io.InputStream stream) throws java.io.IOException
	{
		if (stream == null)
		{
			return null;
		}
		MemoryStream result = new MemoryStream();
		byte[] chunk = new byte[8192];
		int read;
		// Stops at the first non-positive read, then rewinds so the caller reads from the start.
		while ((read = stream.read(chunk, 0, chunk.length)) > 0)
		{
			result.write(chunk, 0, read);
		}
		result.setPosition(0);
		return result;
	}

	private void checkOpen()
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
		}
	}

	private void checkWritable()
	{
		if (!writable)
		{
			throw new NotSupportedException("Stream does not support writing.");
		}
	}

	@Override
	public boolean canRead()
	{
		return open;
	}

	@Override
	public boolean canSeek()
	{
		return open;
	}

	@Override
	public boolean canWrite()
	{
		// Also false after dispose, which clears writable.
		return writable;
	}

	@Override
	public long getLength()
	{
		checkOpen();
		return length - origin;
	}

	@Override
	public long getPosition()
	{
		checkOpen();
		return position - origin;
	}

	@Override
	public void setPosition(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		}
		checkOpen();
		if (value > Integer.MAX_VALUE - origin)
		{
			throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		}
		// Positions past the end are accepted; reads there return nothing, and a write fills the
		// gap with zeros.
		position = origin + (int) value;
	}

	public int getCapacity()
	{
		checkOpen();
		return capacity - origin;
	}

	public void setCapacity(int value)
	{
		// Compared against the length callers see; e.g. length 10 rejects setCapacity(9).
		if (value < getLength())
		{
			throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
		}
		checkOpen();
		// A fixed stream accepts only its current capacity, which makes the call a no-op.
		if (!expandable && value != getCapacity())
		{
			throw new NotSupportedException("Memory stream is not expandable.");
		}
		// The new array receives the first length bytes, so everything beyond the data starts as
		// zeros; write and setLength rely on that to skip their own zeroing.
		if (expandable && value != capacity)
		{
			byte[] grown = new byte[value];
			System.arraycopy(buffer, 0, grown, 0, length);
			buffer = grown;
			capacity = value;
		}
	}

	/** Grows the buffer (at least doubling) to hold the given length; returns whether it was reallocated. */
	private boolean ensureCapacity(int value)
	{
		if (value < 0)
		{
			throw new IOException("Stream was too long.");
		}
		if (value > capacity)
		{
			// Growth goes to at least 256 bytes and at least double: capacity 0 asked for 10 gets
			// 256, capacity 300 asked for 301 gets 600.
			int newCapacity = Math.max(value, 256);
			if (newCapacity < capacity * 2)
			{
				newCapacity = capacity * 2;
			}
			// When doubling overflows int, the target falls back to the larger of the request and
			// Integer.MAX_VALUE - 8.
			if (capacity * 2 < 0)
			{
				newCapacity = Math.max(value, Integer.MAX_VALUE - 8);
			}
			setCapacity(newCapacity);
			return true;
		}
		return false;
	}

	@Override
	public long seek(long offset, int origin)
	{
		checkOpen();
		// The offset is capped before it is added, and the long sum is checked again below.
		if (offset > Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		}
		long target;
		switch (origin)
		{
			case SEEK_BEGIN:
				target = this.origin + offset;
				break;
			case SEEK_CURRENT:
				target = position + offset;
				break;
			case SEEK_END:
				target = length + offset;
				break;
			default:
				throw new ArgumentException("Invalid seek origin.");
		}
		// For a slice the floor is origin, so seeking to -1 from the start of a stream at index 5
		// throws.
		if (target < this.origin)
		{
			throw new IOException("An attempt was made to move the position before the beginning of the stream.");
		}
		if (target > Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		}
		position = (int) target;
		return position - this.origin;
	}

	@Override
	public void setLength(long value)
	{
		if (value < 0 || value > Integer.MAX_VALUE - origin)
		{
			throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		}
		checkOpen();
		checkWritable();
		int newLength = origin + (int) value;
		// A reallocated array already has a zero tail; otherwise old bytes may remain past the
		// length and are cleared. e.g. length 10 cut to 4 and then set to 8 zeros bytes 4 to 7.
		if (!ensureCapacity(newLength) && newLength > length)
		{
			java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
		}
		length = newLength;
		if (position > newLength)
		{
			position = newLength;
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		checkOpen();
		// Negative when the position lies past the end; that case, like an exhausted stream,
		// returns 0.
		int n = length - position;
		if (n > count)
		{
			n = count;
		}
		if (n <= 0)
		{
			return 0;
		}
		System.arraycopy(this.buffer, position, buffer, offset, n);
		position += n;
		return n;
	}

	@Override
	public int readByte()
	{
		checkOpen();
		if (position >= length)
		{
			return -1;
		}
		return buffer[position++] & 0xFF;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		checkOpen();
		checkWritable();
		int end = position + count;
		// A sum past Integer.MAX_VALUE wraps negative and is refused.
		if (end < 0)
		{
			throw new IOException("Stream was too long.");
		}
		if (end > length)
		{
			// e.g. length 4, position 10, writing 2 bytes: end is 12, and bytes 4 to 9 are zeroed
			// unless the array was just reallocated, which leaves them zero already.
			boolean zeroGap = position > length;
			if (end > capacity)
			{
				// A fixed stream may still write anywhere inside its capacity, only not beyond it.
				if (!expandable)
				{
					throw new NotSupportedException("Memory stream is not expandable.");
				}
				if (ensureCapacity(end))
				{
					zeroGap = false;
				}
			}
			if (zeroGap)
			{
				java.util.Arrays.fill(this.buffer, length, position, (byte) 0);
			}
			length = end;
		}
		System.arraycopy(buffer, offset, this.buffer, position, count);
		position = end;
	}

	@Override
	public void writeByte(byte value)
	{
		write(new byte[] { value }, 0, 1);
	}

	@Override
	public void flush()
	{
	}

	/** A copy of the contents, from the start whatever the position. */
	public byte[] toArray()
	{
		// Checks neither the open state nor the position, so it works after dispose and always
		// copies from origin to length.
		byte[] copy = new byte[length - origin];
		System.arraycopy(buffer, origin, copy, 0, copy.length);
		return copy;
	}

	/** The array that holds the contents (may be longer than the length). */
	public byte[] getBuffer()
	{
		// Hands out the live array: writes through it change the stream, and it may be longer than
		// the data.
		if (!exposable)
		{
			throw new UnauthorizedAccessException("MemoryStream's internal buffer cannot be accessed.");
		}
		return buffer;
	}

	/** Writes the whole contents into another stream. */
	public void writeTo(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream", "Stream cannot be null.");
		}
		checkOpen();
		// Writes all the data regardless of position and leaves this stream's position unchanged.
		stream.write(buffer, origin, length - origin);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// The array is kept, so toArray still returns the data after closing.
		open = false;
		writable = false;
	}
}
