/*
 * A value-type handle over a TextScanner that reads the control code and auxiliary value of the
 * scanner's current span on every call. It therefore follows later changes of the span index
 * rather than holding a snapshot. Copies, equality and the hash code use only the scanner
 * reference.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class Operator extends Struct
{
	public Operator()
	{
	}
	
	Operator(TextScanner source)
	{
		this.source = source;
	}
	
	private TextScanner source;
	
	short getCode()
	{
		return source.getSpans()[source.getSpanIndex()].getControlCode();
	}
	
	int getValue()
	{
		return source.getSpans()[source.getSpanIndex()].getAuxValue();
	}
	
	/**
	 * The scanner is shared, not duplicated, so a copy and its source always read the same span;
	 * an instance made with the no-argument constructor has no scanner until this fills it.
	 */
	public void copyTo(Operator target)
	{
		target.source = source;
	}
	public Operator copy()
	{
		Operator target = new Operator();
		this.copyTo(target);
		return target;
	}
	@Override
	public Object clone()
	{
		return copy();
	}
	
	
	private boolean isEqualTo(Operator obj)
	{
		return ObjectHelper.areEqual(obj.source , this.source);
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.source == null) ? 0 : this.source.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj)
	{
		assert (obj != null);
		if (ObjectHelper.referenceEquals(null, obj)) { return false; }
		if (ObjectHelper.referenceEquals(this, obj)) { return true; }
		if (!(obj instanceof Operator)) { return false; }
	
		return isEqualTo((Operator)obj);
	}
	
	@Override
	public Object Clone() { return this.copy(); }
	
	@Override
	public void CloneTo(Object target) { copyTo((Operator)target); }
}
