/*
 * Reads a 32-bit unsigned key stored getSize() bytes before the position the base constructor
 * leaves in offset, and keeps it as a BigNumber built from its decimal text.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.math.BigNumber;
import com.aspose.email.system.io.MemoryStream;

class KeyBlock extends BinaryEntry {
	private BigNumber key;

	public KeyBlock() {
		super();
	}

	public KeyBlock(byte[] dataBytes, int[] offset, int[] size) {
		super(dataBytes, offset, size);

		int origOffset = offset[0];
		int origSize = size[0];

		offset[0] -= super.getSize();
		size[0] += super.getSize();

		BinaryReader reader = new BinaryReader(new MemoryStream(dataBytes, offset[0], size[0]));
		try {
			key = new BigNumber(TypeConverter.format(Long.valueOf(reader.readUInt32()), 10));
		} finally {
			reader.dispose();
		}

		// offset and size are in-out arrays, so they are restored to what the base constructor
		// set.
		offset[0] = origOffset;
		size[0] = origSize;
	}
}
