/*
 * Pairs a long id, returned by getOffset, with a replaceable BlockRef built from the constructor's
 * ref and version.
 */
package com.aspose.email;

class ObjectRef {
	private final long id;
	private BlockRef object;

	public ObjectRef(long ref, long id, int version) {
		this.object = new BlockRef(ref, version);
		this.id = id;
	}

	public BlockRef getObject() {
		return object;
	}

	public void setObject(BlockRef value) {
		object = value;
	}

	public long getOffset() {
		return id;
	}
}
