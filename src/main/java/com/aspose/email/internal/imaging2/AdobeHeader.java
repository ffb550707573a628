package com.aspose.email.internal.imaging2;

/**
 * The Adobe APP14 segment: version, flags and the colour transform (0 none: RGB or CMYK,
 * 1 YCbCr, 2 YCCK).
 */
public class AdobeHeader
{
	private int version;
	private byte transform;

	/**
	 * Reads the segment after its marker; a segment that is not Adobe's gives transform 0.
	 */
	public static AdobeHeader read(JpegSegmentReader reader)
	{
		int[] value = { 0 };
		reader.readUInt16(value);
		// The length counts its own two bytes. A declared length under 2 gives an empty buffer
		// rather than a negative size.
		int remaining = value[0] - 2;
		byte[] data = new byte[Math.max(remaining, 0)];
		int read = reader.read(data, data.length);
		AdobeHeader header = new AdobeHeader();
		// Twelve bytes reach the transform at offset 11: "Adobe" (0-4), version (5-6), then two
		// flag words (7-10).
		if (read >= 12 && data[0] == 'A' && data[1] == 'd' && data[2] == 'o' && data[3] == 'b' && data[4] == 'e')
		{
			header.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
			header.transform = data[11];
		}
		return header;
	}

	public int getVersion()
	{
		return version;
	}

	public byte getTransform()
	{
		return transform;
	}
}
