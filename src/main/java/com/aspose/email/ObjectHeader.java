package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ObjectHeader implements SizedRecord2 {
	private ObjectRef ref;
	private long id;

	public ObjectHeader(byte[] rawData, int version) {
		if (version == 0) {
			// Version 0 records use 64-bit fields at offsets 0, 8 and 16 (24 bytes); other
			// versions use 32-bit fields at 0, 4 and 8 (12 bytes).
			this.id = BitConverter.toUInt64(rawData, 0);
			this.ref = new ObjectRef(BitConverter.toUInt64(rawData, 8), BitConverter.toInt64(rawData, 16), version);
		} else {
			// Masking with 0xFFFFFFFF keeps a 32-bit value unsigned once widened to long.
			this.id = BitConverter.toUInt32(rawData, 0) & 0xFFFFFFFFL;
			this.ref = new ObjectRef(BitConverter.toUInt32(rawData, 4), BitConverter.toUInt32(rawData, 8) & 0xFFFFFFFFL,
					version);
		}
	}

	public ObjectHeader(long id, ObjectRef ref) {
		this.id = id;
		this.ref = ref;
	}

	public ObjectRef getRef() {
		return ref;
	}

	public void setRef(ObjectRef value) {
		ref = value;
	}

	public long getId() {
		return id;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public long getKey() {
		return id;
	}

	@Override
	public void setKey(long id) {
		this.id = id;
	}
}
