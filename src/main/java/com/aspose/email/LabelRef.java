package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * <p>Reference to a label stored in a {@link SegmentedTextBuffer}.</p>
 * 
 */
class LabelRef extends Struct {
	public LabelRef() {
	}

	/**
	 * 
	 *
	 *constructor
	 * @param segmentedTextBuffer
	 * @param index
	 */
	LabelRef(SegmentedTextBuffer segmentedTextBuffer, int index) {
		this.owner = segmentedTextBuffer;
		this.index = index;
	}

	Measurement toKey() {
		return new Measurement((byte) 3, index);
	}

	/**
	 * <p>Index of label inside the owner</p>
	 * @return  <p>int  int</p>
	 */
	int getIndex() {
		return this.index;
	}

	/**
	 * <p>Name of label</p>
	 * @return  <p>String  String</p>
	 */
	String getName() {
		return (owner.labels[index].name);
	}

	/**
	 * <p>Increments the reference count unless it is saturated.</p>
	 */
	void addRef() {
		if (owner.labels[this.index].weight != Integer.MAX_VALUE) {
			owner.labels[this.index].weight++;
		}
	}

	/**
	 * <p>Decrements the reference count, frees the label when it reaches zero
	 * and invalidates this reference.</p>
	 */
	void release() {
		if (owner.labels[this.index].weight != Integer.MAX_VALUE) {
			if (--owner.labels[this.index].weight == 0) {
				LabelRef prev = copy();
				owner.freeLabelRef(prev);
			}
		}

		index = -1;
	}

	/**
	 * 
	 *
	 *copyTo
	 * @param to <p>LabelRef to(LabelRef)</p>
	 */
	public void copyTo(LabelRef to) {
		to.owner = owner;
		to.index = index;
	}

	/**
	 * 
	 *
	 *copy
	 * @return  <p>LabelRef  LabelRef</p>
	 */
	public LabelRef copy() {
		LabelRef result = new LabelRef();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameAs(LabelRef other) {
		return ObjectHelper.objectEquals(other.owner, this.owner) && other.index == this.index;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		result = prime * result + index;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof LabelRef))
			return false;

		LabelRef lr = (LabelRef) obj;
		return sameAs(lr);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	SegmentedTextBuffer owner;
	int index;

	@Override
	public void CloneTo(Object labelRef) {
		this.copyTo((LabelRef) labelRef);
	}
}
