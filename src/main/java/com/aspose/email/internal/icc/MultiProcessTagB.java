package com.aspose.email.internal.icc;

/**
 * The lutBToAType 'mBA ' (ICC.1, 10.13): B curves, matrix, M curves, CLUT, A curves, in that order.
 */
class MultiProcessTagB extends LutTag
{
	public MultiProcessTagB()
	{
		forward = false;
	}

	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'mBA '
		reader.readUInt32(); // reserved
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		reader.readUInt16(); // padding
		long offsetB = reader.readUInt32();
		long offsetMatrix = reader.readUInt32();
		long offsetM = reader.readUInt32();
		long offsetClut = reader.readUInt32();
		long offsetA = reader.readUInt32();
		// B and M curves on the PCS side, A curves on the device side
		int pcsChannels = inputChannels & 0xFF;
		int deviceChannels = outputChannels & 0xFF;
		inputCurves = offsetB == 0 ? null : readCurves(reader, offset + offsetB, pcsChannels);
		clutCurves = offsetM == 0 ? null : readCurves(reader, offset + offsetM, pcsChannels);
		outputCurves = offsetA == 0 ? null : readCurves(reader, offset + offsetA, deviceChannels);
		if (offsetMatrix != 0)
		{
			reader.setPosition(offset + offsetMatrix);
			getMatrix(reader.readFixed32Array(12));
		}
		if (offsetClut != 0)
		{
			reader.setPosition(offset + offsetClut);
			byte[] grid = reader.readBytes(16);
			byte precision = reader.readByte();
			reader.readBytes(3); // padding
			// The grid has one dimension per input channel, which here means the PCS side.
			int[] gridPoints = new int[inputChannels & 0xFF];
			for (int index = 0; index < gridPoints.length; index++)
			{
				gridPoints[index] = grid[index] & 0xFF;
			}
			Clut clut = getClut((byte)gridPoints[0], precision);
			clut.setGridPoints(gridPoints);
			clut.read(reader);
		}
		postLoad();
	}

	@Override
	protected void postLoad()
	{
		checkChannels();
	}

	/**
	 * Reads count curves ('curv' or 'para') stored one after another, each padded to 4 bytes.
	 */
	private static ToneCurve[] readCurves(IccReader reader, long position, int count)
	{
		ToneCurve[] curves = new ToneCurve[count];
		for (int index = 0; index < count; index++)
		{
			// Reads the signature only to choose the tag class, then rewinds so the tag reads its
			// full header itself.
			reader.setPosition(position);
			int type = (int)reader.readUInt32();
			reader.setPosition(position);
			IccTag tag = TagFactory.create(type);
			if (!(tag instanceof ToneCurve))
			{
				throw new com.aspose.email.system.exceptions.NotSupportedException("Curve type " + IccUtils.formatTagType(type) + " is not supported");
			}
			tag.read(reader);
			curves[index] = (ToneCurve)tag;
			// Rounds up to a multiple of 4, e.g. a curve ending at 270 leaves the next one at 272.
			position = (reader.getPosition() + 3) & ~3L;
		}
		return curves;
	}
}
