/*
 * Collects bytes in a growable array: each write method first calls ensureCapacity and then
 * appends at count. size() tells how much of the array returned by getBuffer() is filled.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;

class ByteBuffer {
	private byte[] data;
	private int count;

	ByteBuffer() {
		this(256);
	}

	ByteBuffer(int size) {
		this.data = new byte[size];
	}

	/**
	 * Grows only when the free tail is too small, to the larger of double the length or the length
	 * plus the bytes asked. With length 256, count 250 and 10 bytes asked, the new array holds
	 * 512.
	 */
	private void ensureCapacity(int bytes) {
		if (bytes > this.data.length - this.count) {
			byte[] newBytes = new byte[((this.data.length * 2) > (this.data.length + bytes)) ? (this.data.length * 2)
					: (this.data.length + bytes)];
			ArrayHelper.copy(Array.boxing(this.data), 0, Array.boxing(newBytes), 0, this.count);
			this.data = newBytes;
		}
	}

	void write(byte[] src) {
		write(src, 0, src.length);
	}

	void write(byte[] src, int index, int size) {
		ensureCapacity(size);
		ArrayHelper.copy(Array.boxing(src), index, Array.boxing(this.data), this.count, size);
		this.count += size;
	}

	void writeString(String value) {
		writeChars(value, 0, value.length());
	}

	/**
	 * Keeps only the low 8 bits of each char, so a char of value 0x20AC is stored as 0xAC.
	 */
	void writeChars(String buffer, int index, int count) {
		ensureCapacity(count);
		for (int j = 0; j < count; j++) {
			int b = (int) buffer.charAt(index + j);
			this.data[this.count + j] = (byte) b;
		}
		this.count += count;
	}

	void writeEncoded(String buffer, int index, TextEncoding encoding) {
		byte[] byteValue = encoding.getBytes(buffer);
		ensureCapacity(byteValue.length);
		for (int i = 0; i < byteValue.length; i++) {
			this.data[this.count + i] = byteValue[i];
		}
		this.count += byteValue.length;
	}

	int size() {
		return this.count;
	}

	byte[] getBuffer() {
		return this.data;
	}

	void reset() {
		this.count = 0;
		this.data = (this.data == null) ? new byte[0] : new byte[this.data.length];
	}
}
