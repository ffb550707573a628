/*
 * Holds the eight-byte header of a property tree: byte 1 is the key size, byte 2 the value size,
 * byte 3 the level, and bytes 4 to 7 the unsigned 32-bit offset of the top page.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class PageHeader {
	private final byte kind;
	private final byte depth;
	private byte level;
	private long offset;

	public PageHeader(long offset, byte level, byte depth, byte kind) {
		this.offset = offset;
		this.level = level;
		this.depth = depth;
		this.kind = kind;
	}

	public PageHeader(byte[] buffer) {
		this(BitConverter.toUInt32(buffer, 4), buffer[3], buffer[2], buffer[1]);
	}

	public long getNextPage() {
		return this.offset;
	}

	public byte getLevel() {
		return this.level;
	}

	public byte getValueSize() {
		return this.depth;
	}

	public byte getKeySize() {
		return kind;
	}

	public void setNextPage(long value) {
		this.offset = value;
	}

	public void incrementLevel() {
		this.level++;
	}

	/**
	 * Byte 0 is written as 0xB5 but is not read back by the byte[] constructor.
	 */
	public byte[] toBytes() {
		byte[] value = new byte[8];
		value[0] = (byte) 0xB5;
		value[1] = kind;
		value[2] = depth;
		value[3] = level;
		ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(this.offset)), 0, Array.boxing(value), 4, 4);
		return value;
	}
}
