package com.aspose.email.internal.icc;

/**
 * The XYZType 'XYZ ' (ICC.1, 10.31): one or more XYZ numbers, s15Fixed16 each.
 */
class XyzTag extends IccTag
{
	private float[] values = new float[3];

	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'XYZ '
		reader.readUInt32(); // reserved
		values = reader.readFixed32Array(3);
		// Bytes consumed: 4 signature, 4 reserved and 3 * 4 for the numbers, 20 in all.
		size = (int)(reader.getPosition() - offset);
		postLoad();
	}

	/**
	 * Rejects a tag too short for one XYZ number.
	 */
	@Override
	protected void postLoad()
	{
		// 20 bytes is the smallest tag holding one full XYZ number.
		if (size < 20)
		{
			throw new ProfileException();
		}
	}

	public float getX()
	{
		return values[0];
	}

	public float getY()
	{
		return values[1];
	}

	public float[] getValues()
	{
		return values;
	}
}
