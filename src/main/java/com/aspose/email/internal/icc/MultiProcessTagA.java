package com.aspose.email.internal.icc;

/**
 * The lutAToBType 'mAB ' (ICC.1, 10.12): A curves, CLUT, M curves, matrix, B curves, in that order.
 */
class MultiProcessTagA extends LutTag
{
	public MultiProcessTagA()
	{
		forward = true;
	}

	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'mAB '
		reader.readUInt32(); // reserved
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		reader.readUInt16(); // padding
		// Offsets count from the start of the tag; 0 means the element is absent.
		long offsetB = reader.readUInt32();
		long offsetMatrix = reader.readUInt32();
		long offsetM = reader.readUInt32();
		long offsetClut = reader.readUInt32();
		long offsetA = reader.readUInt32();
		// A curves on the device side, M and B curves on the PCS side
		int deviceChannels = inputChannels & 0xFF;
		int pcsChannels = outputChannels & 0xFF;
		// Each element is located by its own offset, so the reads need not follow the order of the
		// elements in the file.
		inputCurves = offsetA == 0 ? null : readCurves(reader, offset + offsetA, deviceChannels);
		clutCurves = offsetM == 0 ? null : readCurves(reader, offset + offsetM, pcsChannels);
		outputCurves = offsetB == 0 ? null : readCurves(reader, offset + offsetB, pcsChannels);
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
			// Only the first inputChannels of the 16 grid bytes are used; the rest are ignored.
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
			// Reads the type signature to pick the tag class, then rewinds so the tag reads its
			// own header.
			reader.setPosition(position);
			int type = (int)reader.readUInt32();
			reader.setPosition(position);
			IccTag tag = TagFactory.create(type);
			// Any tag type other than a tone curve stops loading with NotSupportedException.
			if (!(tag instanceof ToneCurve))
			{
				throw new com.aspose.email.system.exceptions.NotSupportedException("Curve type " + IccUtils.formatTagType(type) + " is not supported");
			}
			tag.read(reader);
			curves[index] = (ToneCurve)tag;
			// The next curve starts at the next 4-byte boundary, e.g. a curve ending at 270 is
			// followed by one at 272.
			position = (reader.getPosition() + 3) & ~3L;
		}
		return curves;
	}
}
