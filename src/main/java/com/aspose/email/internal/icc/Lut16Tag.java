package com.aspose.email.internal.icc;

/**
 * The lut16Type 'mft2' (ICC.1, 10.11): matrix, input tables, a 16-bit CLUT and output tables, the
 * table sizes given in the tag.
 */
class Lut16Tag extends LutTag
{
	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'mft2'
		reader.readUInt32(); // reserved
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		byte gridPoints = reader.readByte();
		reader.readByte(); // padding
		float[] matrix = reader.readFixed32Array(9);
		if (!isIdentityMatrix(matrix))
		{
			getMatrix(matrix);
		}
		// The lengths come from the tag. Every input table shares the first length, and every
		// output table the second.
		int inputEntries = reader.readUInt16();
		int outputEntries = reader.readUInt16();
		inputCurves = new ToneCurve[inputChannels & 0xFF];
		for (int index = 0; index < inputCurves.length; index++)
		{
			inputCurves[index] = new CurveTag(reader.readUnitShorts(inputEntries));
		}
		// The CLUT lies between the input and output tables in the stream, so these reads must
		// keep this order.
		getClut(gridPoints, (byte)2).read(reader);
		outputCurves = new ToneCurve[outputChannels & 0xFF];
		for (int index = 0; index < outputCurves.length; index++)
		{
			outputCurves[index] = new CurveTag(reader.readUnitShorts(outputEntries));
		}
		size = (int)(reader.getPosition() - offset);
		postLoad();
	}

	@Override
	protected void postLoad()
	{
		checkChannels();
	}
}
