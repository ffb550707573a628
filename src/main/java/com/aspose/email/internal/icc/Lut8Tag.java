package com.aspose.email.internal.icc;

/**
 * The lut8Type 'mft1' (ICC.1, 10.10): matrix, 256-entry input tables, an 8-bit CLUT and 256-entry
 * output tables.
 */
class Lut8Tag extends LutTag
{
	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'mft1'
		reader.readUInt32(); // reserved
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		byte gridPoints = reader.readByte();
		reader.readByte(); // padding
		float[] matrix = reader.readFixed32Array(9);
		if (!isIdentityMatrix(matrix))
		{
			// The matrix is only used with XYZ input, where it is not the identity.
			getMatrix(matrix);
		}
		inputCurves = new ToneCurve[inputChannels & 0xFF];
		for (int index = 0; index < inputCurves.length; index++)
		{
			// lut8 tables always have 256 entries, so unlike lut16 no lengths are read.
			inputCurves[index] = new CurveTag(reader.readUnitBytes(256));
		}
		// The CLUT sits between the input and output tables in the stream; the reads must stay in
		// this order.
		getClut(gridPoints, (byte)1).read(reader);
		outputCurves = new ToneCurve[outputChannels & 0xFF];
		for (int index = 0; index < outputCurves.length; index++)
		{
			outputCurves[index] = new CurveTag(reader.readUnitBytes(256));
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
