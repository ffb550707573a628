package com.aspose.email.internal.imaging2;

/**
 * The JFIF APP0 segment: version, density unit and the horizontal and vertical densities.
 */
public class JfifHeader
{
	private int version;
	private int units;
	private int xDensity;
	private int yDensity;

	/**
	 * Reads the segment after its marker; a segment that is not JFIF gives a header with zero
	 * densities.
	 */
	public static JfifHeader read(JpegSegmentReader reader)
	{
		int[] value = { 0 };
		reader.readUInt16(value);
		int remaining = value[0] - 2;
		byte[] data = new byte[Math.max(remaining, 0)];
		int read = reader.read(data, data.length);
		JfifHeader header = new JfifHeader();
		if (read >= 12 && data[0] == 'J' && data[1] == 'F' && data[2] == 'I' && data[3] == 'F' && data[4] == 0)
		{
			header.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
			header.units = data[7] & 0xFF;
			header.xDensity = ((data[8] & 0xFF) << 8) | (data[9] & 0xFF);
			header.yDensity = ((data[10] & 0xFF) << 8) | (data[11] & 0xFF);
		}
		return header;
	}

	public int getVersion()
	{
		return version;
	}

	/**
	 * 0 no unit (aspect ratio), 1 dots per inch, 2 dots per centimetre.
	 */
	public int getUnits()
	{
		return units;
	}

	public int getXDensity()
	{
		return xDensity;
	}

	public int getYDensity()
	{
		return yDensity;
	}
}
