package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class TableHeader2 {
	private final IGenericList<SizedRecord2> entries = new List<SizedRecord2>();
	private final byte flag;
	private final AllocationMap meta;
	private final int version;
	private ObjectRef root;

	public TableHeader2(int key, byte clientSig, int version) {
		this.version = version;
		this.flag = clientSig;
		this.meta = new AllocationMap();
		getMeta().setKey(key);
	}

	public AllocationMap getMeta() {
		return meta;
	}

	public byte getFlag() {
		return flag;
	}

	public byte getHeaderSize() {
		// Size depends on the version and on whether the mode is 128 or the flag is nonzero;
		// version 0 gives 32 or 24, other versions give 16 or 12.
		return (byte) (version == 0 ? ((meta.getMode() != 128) && (flag == 0)) ? 32 : 24
				: ((meta.getMode() != 128) && (flag == 0)) ? 16 : 12);
	}

	public byte getFooterSize() {
		// Footer sizes follow the same two tests as the header: 15 or 20 for version 0, 31 or 41
		// otherwise.
		return (byte) (version == 0 ? ((meta.getMode() != 128) && (flag == 0)) ? 15 : 20
				: ((meta.getMode() != 128) && (flag == 0)) ? 31 : 41);
	}

	public byte getEntryCount() {
		// Narrowed to a byte, so a count above 127 reads back negative.
		return (byte) getEntries().size();
	}

	public IGenericList<SizedRecord2> getEntries() {
		return entries;
	}

	public ObjectRef getRoot() {
		return root;
	}

	public void setRoot(ObjectRef value) {
		root = value;
	}
}
