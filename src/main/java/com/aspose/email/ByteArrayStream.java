/*
 * Read-only in-memory stream over the bytes of a string encoded once at construction. Reads copy
 * from that byte array and advance one shared int position, which setPosition and seek also move,
 * so reads, seeks and position changes all act on the same cursor. toString returns the string
 * that was passed in, not a decoding of the bytes.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class ByteArrayStream extends StreamBase {
	private byte[] data;
	private String text;
	/**
	 * Always between 0 and data.length inclusive, because setPosition rejects anything outside
	 * that range and read stops at the end.
	 */
	private int position;

	@Override
	public String toString() {
		return this.text;
	}

	public ByteArrayStream() {
		this(com.aspose.email.internal.text.TextEncoding.getDefault(), StringDecoder.decodeString(new byte[] {  }));
	}

	public ByteArrayStream(String value) {
		this(com.aspose.email.internal.text.TextEncoding.getDefault(), value);
	}

	public ByteArrayStream(com.aspose.email.internal.text.TextEncoding encoding, String value) {
		if (value == null) {
			value = StringDecoder.decodeString(new byte[] {  });
		}

		// The text is kept before encoding, so toString gives back exactly what was passed in. A
		// null value has already been replaced by a decoded constant at this point.
		this.text = value;
		if (encoding == null) {
			encoding = com.aspose.email.internal.text.TextEncoding.getDefault();
		}

		if (value == null) {
			value = StringDecoder.decodeString(new byte[] {  });
		}

		this.data = encoding.encode(value);
		this.position = 0;
	}

	@Override
	public boolean canRead() {
		// True only while unread bytes remain; at the end this returns false even though seeking
		// back is allowed.
		return getPosition() < getLength();
	}

	@Override
	public boolean canSeek() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public void flush() {
	}

	@Override
	public long getLength() {
		return data.length;
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void setPosition(long value) {
		// The length itself is accepted, so the cursor may sit just past the last byte; read then
		// returns 0.
		if (value < 0 || value > getLength()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {  }));
		}

		this.position = com.aspose.email.internal.conversion.TypeConverter.toInt(value, 11);
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new AsposeArgumentNullException();
		}

		if (offset < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {  }));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {  }));
		}
		// Rejects a count that would run past the end of the buffer. For example, a buffer of
		// length 10 with offset 8 and count 3 fails here.
		if (buffer.length - offset < count) {
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {  }));
		}

		if (this.position >= this.getLength()) {
			return 0;
		}

		int readCount = 0;
		// Copies min(count, remaining) bytes. For example, with 5 bytes, position 3 and count 4,
		// two bytes are copied, 2 is returned and the position ends at 5.
		while (readCount < count && position < data.length) {
			buffer[offset + readCount] = data[position];
			position++;
			readCount++;
		}
		return readCount;
	}

	@Override
	public long seek(long offset, int origin) {
		// Origin 0 is absolute, 1 is relative and 2 is from the end. Any other origin leaves the
		// position unchanged. The new position passes through setPosition, so out-of-range targets
		// throw.
		switch (origin) {
			case 1: // relative to the current position
				setPosition(getPosition() + offset);
				break;
			case 2: // relative to the end
				setPosition(data.length + offset);
				break;
			case 0: // from the beginning
				setPosition(offset);
				break;
		}

		return getPosition();
	}

	@Override
	public void setLength(long value) {
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
	}
}
