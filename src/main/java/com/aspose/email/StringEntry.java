/*
 * A value type holding a text string and a Measurement. Copies, equality and the hash code cover
 * both fields, and a static block registers a factory so the converter can create default
 * instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
* A string paired with its attributes.
*/

class StringEntry extends Struct
{
	public StringEntry()
	{
	}
	public StringEntry(String text)
	{
		this.text = text;
		// Replaces the Measurement from the field initializer with another fresh one, so each
		// entry owns its own attributes object.
		attributes = new Measurement();
	}
	
	public String text;
	public Measurement attributes = new Measurement();
	
	public void copyTo(StringEntry target)
	{
		target.text = text;
		// The text reference is shared, but the attributes go into the target's existing
		// Measurement instead of sharing the reference, so the two entries keep separate
		// Measurement objects.
		attributes.copyTo(target.attributes);
	}
	public StringEntry copy()
	{
		StringEntry target = new StringEntry();
		this.copyTo(target);
		return target;
	}
	@Override
	public Object clone()
	{
		return copy();
	}
	
	
	private boolean isEqualTo(StringEntry obj)
	{
		return ObjectHelper.areEqual(obj.text, this.text) && ObjectHelper.areEqual(obj.attributes, this.attributes);
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.text == null) ? 0 : this.text.hashCode());
		// Null fields hash as 0, so entries with null text or attributes can still be hashed.
		result = prime * result + ((this.attributes == null) ? 0 : this.attributes.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj)
	{
		assert (obj != null);
		if (ObjectHelper.referenceEquals(null, obj)) { return false; }
		if (ObjectHelper.referenceEquals(this, obj)) { return true; }
		if (!(obj instanceof StringEntry)) { return false; }
	
		return isEqualTo((StringEntry)obj);
	}
	
	static
	{
		// Runs once when the class loads; the factory creates entries with null text and a fresh
		// Measurement.
		com.aspose.email.internal.conversion.TypeConverter.registerFactory(StringEntry.class, new com.aspose.email.internal.types.StructFactory()
		{
			public StringEntry createEntry() { return new StringEntry(); }

			@Override
			public Object create() { return createEntry(); }
		});
	}
	
	@Override
	public Object Clone() { return this.copy(); }
	
	@Override
	public void CloneTo(Object target) { copyTo((StringEntry)target); }
}
