package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class Checkpoint extends Struct
{
	public int		start;
	public int		end;
	public int		line;
	public int		column;
	public int		depth;
	
	public Checkpoint()
	{
	}
	
	public Checkpoint(int start, int end, int line, int column, int depth)
	{
		this.start = start;
		this.end = end;
		this.line = line;
		this.column = column;
		this.depth = depth;
	}
	
	public void copyTo(Checkpoint tmp)
	{
		tmp.start = start;
		tmp.end = end;
		tmp.line = line;
		tmp.column = column;
		tmp.depth = depth;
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
		return other.start == start
			&& other.end == end
			&& other.line == line
			&& other.column == column
			&& other.depth == depth;
	}

	@Override
	public boolean equals(Object obj) 
	{
		assert obj != null;
		
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		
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
