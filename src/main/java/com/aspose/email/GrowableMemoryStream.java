/*
 * In-memory stream that keeps its content as characters in a StringAccumulator rather than in a
 * byte array. write decodes bytes as ASCII text and overwrites from the shared position, read
 * converts each stored char back to a byte and advances that same position, and seek and
 * setPosition move it.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class GrowableMemoryStream extends StreamBase 
{

	public GrowableMemoryStream() 
	{
		this(16);
	}
	public GrowableMemoryStream(int capacity) 
	{
		super();

		if (capacity < 0) 
		{
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));
		}

		buffer = new StringAccumulator(capacity);
	}

	@Override
	public String toString() 
	{
		return buffer.toString();
	}



	private StringAccumulator buffer;
	private TextEncoding encoder = TextEncoding.getAscii();
	private int position;
	@Override
	public boolean canRead() 
	{
		// True only while unread characters remain, so an empty stream or one positioned at its
		// end reports false.
		if (getPosition() >= getLength()) 
		{
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean canSeek() 
	{
		return true;
	}

	@Override
	public boolean canWrite() 
	{
		return true;
	}

	@Override
	public long getLength() 
	{
		return buffer.getLength();
	}

	@Override
	public long getPosition() 
	{
		return position;
	}

	@Override
	public void setPosition(long value) 
	{
		// The upper bound is the accumulator's capacity, not its length, so the position may lie
		// past the end of the content; a later write first lengthens the content to reach it.
		if (value >= 0 && value <= buffer.getCapacity()) 
		{
			position = TypeConverter.toInt(Long.valueOf(value), 11);
		} else {
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));

		}
	}


	@Override
	public int read(byte[] bytes, int offset, int count)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException();
		}
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));
		}
		if (bytes.length - offset < count)
		{
			throw new ArgumentException( StringDecoder.decode( new byte[] {}));
		}

		// Copies at most count chars and returns how many were copied; e.g. with length 5,
		// position 3 and count 4, two bytes are copied and 2 is returned.
		if (position >= this.getLength()) 
		{
			return 0;
		}

		for (int i = 0; i < count; i++) 
		{
			if (position >= this.getLength()) 
			{
				return i;
			}
			bytes[offset + i] = TypeConverter.toByte(Character.valueOf(buffer.charAt(position)), 4);
			setPosition(this.getPosition() + 1);
		}

		return count;
	}


	@Override
	public long seek(long offset, int seekOrigin)
	{
		switch (seekOrigin)
		{
		// Only origin 0 goes through setPosition and its range check; origins 1 and 2 assign the
		// field directly, and any other origin leaves the position as it was.
		case 0  /* SeekOrigin.Begin */:
			this.setPosition(offset);
			break;

		case 1  /* SeekOrigin.Current */:
			position += TypeConverter.toInt(Long.valueOf(offset), 11);
			break;

		case 2 /* SeekOrigin.End */:
			position = buffer.getLength() + TypeConverter.toInt(Long.valueOf(offset), 11);
			break;
		}

		return this.getPosition();
	}

	@Override
	public void setLength(long value) 
	{
		if (value >= 0 && value <= buffer.getCapacity()) {
			buffer.setLength(TypeConverter.toInt(Long.valueOf(value), 11));
		} else {
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));
		}

	}


	@Override
	public void flush() 
	{

	}

	@Override
	public void write(byte[] bytes, int offset, int count)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException();
		}
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] {}));
		}
		if (bytes.length - offset < count)
		{
			throw new ArgumentException( StringDecoder.decode( new byte[] {}));
		}

		// The overlapped chars are removed before the decoded text is inserted, so existing
		// content is overwritten rather than shifted: length 10, position 8 and count 5 remove
		// chars 8 and 9 and leave the position at 13.
		if (position > buffer.getLength())
		{
			buffer.setLength(position);
		}
		buffer.remove(position, Math.min(count, buffer.getLength() - position));
		buffer.insert(position, encoder.getString(bytes, offset, count));
		position += count;
	}


}
