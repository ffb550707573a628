package com.aspose.email.internal.imaging2;

/**
 * The JFIF APP0 segment: version, density unit and the horizontal and vertical densities.
 */
public class JfifHeader
{
	/**
	 * Stays 0 when the segment is not JFIF.
	 */
	private int version;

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
		// Requires "JFIF\0" plus version, unit and the two 16-bit densities, which makes 12 bytes.
		if (read >= 12 && data[0] == 'J' && data[1] == 'F' && data[2] == 'I' && data[3] == 'F' && data[4] == 0)
		{
			// Major version in the high byte: 1.02 gives 0x0102 = 258.
			header.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
		}
		return header;
	}

	public int getVersion()
	{
		return version;
	}
}
