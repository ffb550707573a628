/*
 * Parses an entry holding a 16-bit priority followed by a name from a byte buffer;
 * PriorityComparator orders such entries by ascending priority.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.DataReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

class PriorityNameField extends BinaryEntry
{
	private String name;

	private int priority;

	public PriorityNameField() {}

	/**
	* The parse constructor.
	*/
	public PriorityNameField(byte[] baseData, int[] index, int[] length)
{
	super(baseData, index, length);

	int _baseIndex = index[0];
	int _outerLength = length[0];

	// The base constructor has already moved index forward and length back by its size, so both
	// are rewound to read the body from the entry start.
	index[0] -= super.getSize();
	length[0] += super.getSize();

	DataReader stream = new DataReader(new MemoryStream(baseData, index[0], length[0]));
	try
	{
		this.priority = DnsWireCodec.readShort(stream);
		// Accounts for the two priority bytes before readName, which moves index and length
		// itself.
		index[0] += 2;
		length[0] -= 2;

		name = DnsWireCodec.DnsNameCodec.readName(baseData, index, length);
	}
	finally
	{
		if (stream != null)
		{
			stream.dispose();
		}
	}

	// Restores the values left by the base constructor, so the caller's position skips the entry
	// as a whole.
	length[0] = _outerLength;
	index[0] = _baseIndex;
}
	public String getName()
	{
		return name;
	}

	public int getPriority()
	{
		return priority;
	}

	static class PriorityComparator implements Comparator
	{
		@Override
		public int compare(Object x, Object y)
		{
			// Subtracts priorities; for 10 and 20 this gives -10, so the entry with 10 sorts
			// first.
			return TypeConverter.toInt(((PriorityNameField) x).getPriority(),8) - TypeConverter.toInt(((PriorityNameField) y).getPriority(),8);
		}
	}

}
