/*
 * Holds a mutable snapshot of a scanner position as five ints and behaves as a value struct.
 * Copies are made field by field, so a saved checkpoint can later be restored without sharing
 * state with the live one. Equality compares all five fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class Checkpoint extends Struct
{
	public int		line;
	public int		column;
	public int		position;
	public int		depth;
	public int		mode;
	
	public Checkpoint()
	{
	}
	
	public Checkpoint(int line, int column, int position, int depth, int mode)
	{
		this.line = line;
		this.column = column;
		this.position = position;
		this.depth = depth;
		this.mode = mode;
	}
	
	/**
	 * Overwrites every field of the given target, which must be non-null; copy, clone and CloneTo
	 * all route through here.
	 */
	public void copyTo(Checkpoint tmp)
	{
		tmp.line = line;
		tmp.column = column;
		tmp.position = position;
		tmp.depth = depth;
		tmp.mode = mode;
	}
	
	public Checkpoint copy() 
	{
		Checkpoint tmp = new Checkpoint();
		copyTo(tmp);
		return tmp;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean isSameAs(Checkpoint other)
	{
		return other.line == line
			&& other.column == column
			&& other.position == position
			&& other.depth == depth
			&& other.mode == mode;
	}

	@Override
	public boolean equals(Object obj) 
	{
		assert obj != null;
		
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		
		// Any object that is not a Checkpoint is unequal; otherwise all five fields must match.
		if (!(obj instanceof Checkpoint))
			return false;
		
		return isSameAs((Checkpoint)obj);
	}
	
	@Override
	public Object Clone()
	{
	    return copy();
	}
	
	@Override
	public void CloneTo(Object t) 
	{
		copyTo((Checkpoint)t);
	}
}
