/*
 * A BinaryEntry subtype that adds nothing beyond its constructors.
 */
package com.aspose.email;

class ByteRunData extends BinaryEntry {

	public ByteRunData() {
		super();
	}

	public ByteRunData(byte[] buf, int[] offsets, int[] lengths) {
		super(buf, offsets, lengths);
	}
}
