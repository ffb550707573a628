/*
 * Value type pairing a kind, an index and a Processor key. Equality and hashCode use all three
 * fields, with the key compared through ObjectHelper.areEqual. copyTo copies the key reference
 * rather than the Processor itself, so a duplicate shares it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class RecordKey extends Struct
{
	private short kind;
	private int index;
	private Processor key;

	RecordKey(short kind, int index, Processor key)
	{
		this.kind = kind;
		this.index = index;
		this.key = key;
	}

	short getKind()
	{
		return kind;
	}

	int getIndex()
	{
		return index;
	}

	Processor getKey()
	{
		return key;
	}

	public RecordKey()
	{

	}

	public void copyTo(RecordKey e)
	{
		e.kind = this.kind;
		e.index = this.index;
		e.key = key;
	}

	public RecordKey Duplicate()
	{
		RecordKey res = new RecordKey();
		copyTo(res);
		return res;
	}

	@Override
	public Object Clone()
	{
		return Duplicate();
	}

	@Override
	public Object clone()
	{
		return Duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((RecordKey)target);
	}

	/**
	 * Example with kind 1, index 2 and a null key: 31 * (31 * 32 + 0) + 2 = 30754.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + kind;
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result + index;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof RecordKey))
			return false;

		return sameAs(((RecordKey)obj));
	}

	private boolean sameAs(RecordKey e)
	{
		return e.kind == this.kind && e.index == index && ObjectHelper.areEqual(e.key, this.key);
	}
}
