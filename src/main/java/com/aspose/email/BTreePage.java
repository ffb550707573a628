package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BTreePage {
	private final IGenericList<BTreeEntry> entries = new List<BTreeEntry>();
	private final byte flag;
	private final AllocationMap meta;
	private final int version;
	private ObjectRef root;

	public BTreePage(int key, byte clientSig, int version) {
		this.version = version;
		this.flag = clientSig;
		this.meta = new AllocationMap();
		getTrailer().setPageType(key);
	}

	public AllocationMap getTrailer() {
		return meta;
	}

	public byte getLevel() {
		return flag;
	}

	public byte getEntrySize() {
		// Size depends on the version and on whether the mode is 128 or the flag is nonzero;
		// version 0 gives 32 or 24, other versions give 16 or 12.
		return (byte) (version == 0 ? ((meta.getPageType() != 128) && (flag == 0)) ? 32 : 24
				: ((meta.getPageType() != 128) && (flag == 0)) ? 16 : 12);
	}

	public byte getMaxEntries() {
		// Footer sizes follow the same two tests as the header: 15 or 20 for version 0, 31 or 41
		// otherwise.
		return (byte) (version == 0 ? ((meta.getPageType() != 128) && (flag == 0)) ? 15 : 20
				: ((meta.getPageType() != 128) && (flag == 0)) ? 31 : 41);
	}

	public byte getEntryCount() {
		// Narrowed to a byte, so a count above 127 reads back negative.
		return (byte) getEntries().size();
	}

	public IGenericList<BTreeEntry> getEntries() {
		return entries;
	}

	public ObjectRef getRef() {
		return root;
	}

	public void setRef(ObjectRef value) {
		root = value;
	}
}
