package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader implements SizedRecord2
{
	protected ObjectRef position;
	protected int sequence;
	protected int index;

	public RecordHeader(byte[] data, int format)
	{
		if (format == 0)
		{
			position = new ObjectRef(BitConverter.toUInt64(data, 0), 
                BitConverter.toInt64(data, 8), format);
			sequence = BitConverter.toUInt16(data, 16);
			index = BitConverter.toUInt16(data, 18);
		}
		else
		{
			position = new ObjectRef(BitConverter.toUInt32(data, 0), 
                BitConverter.toInt32(data, 4), format);
			sequence = BitConverter.toUInt16(data, 8);
			index = BitConverter.toUInt16(data, 10);
		}
	}

	public RecordHeader(ObjectRef position, int sequence, int index)
	{
		this.position = position;
		this.sequence = sequence;
		this.index = index;
	}

	protected RecordHeader()
	{
	}

	public int getIndex()
	{
		return index;
	}

    public void setIndex(int value)
	{
		index = value;
	}

    public int getSequence()
	{
		return sequence;
	}

	public ObjectRef getPosition()
	{
		return position;
	}

	@Override
	public int getFormatId()
	{
		return 2;
	}

	@Override
	public long getLength()
	{
		return position.getObject().getAlignedValue();
	}

	@Override
	public void setLength(long value)
	{
		position.setObject(new BlockRef(value, 0));
	}
}
