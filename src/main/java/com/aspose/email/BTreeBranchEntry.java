package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BTreeBranchEntry implements BTreeEntry {
	private ObjectRef ref;
	private long id;

	public BTreeBranchEntry(byte[] rawData, int version) {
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

	public BTreeBranchEntry(long id, ObjectRef ref) {
		this.id = id;
		this.ref = ref;
	}

	public ObjectRef getChildRef() {
		return ref;
	}

	public void setChildRef(ObjectRef value) {
		ref = value;
	}

	public long getBranchKey() {
		return id;
	}

	@Override
	public int getEntryType() {
		return 0;
	}

	@Override
	public long getSortKey() {
		return id;
	}

	@Override
	public void setSortKey(long id) {
		this.id = id;
	}
}
