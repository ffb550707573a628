package com.aspose.email.internal.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

/**
 * The 14-byte BITMAPFILEHEADER at the start of a BMP file: the 'BM' signature, the file size, two
 * reserved words and the offset of the pixel data. Read little-endian.
 */
class BitmapFileHeader
{
	/** The signature, 0x4D42 ('BM'). */
	public int type;
	/** The size of the whole file in bytes. (Unsigned integer [4 bytes]) */
	public long fileSize;
	public int reserved1;
	public int reserved2;
	/** The offset from the file start to the pixel data. (Unsigned integer [4 bytes]) */
	public long offBits;

	public BitmapFileHeader(ImageInputStream binaryReader) throws IOException
	{
		// Sets the order on the caller's stream, so any later reads from that stream are
		// little-endian too.
		binaryReader.setByteOrder(java.nio.ByteOrder.LITTLE_ENDIAN);
		// 0x4D42 is the bytes 'B' then 'M' read as a little-endian short.
		type = binaryReader.readUnsignedShort();
		if (type != 0x4D42)
		{
			throw new IOException("Not a BMP file.");
		}
		fileSize = binaryReader.readUnsignedInt();
		reserved1 = binaryReader.readUnsignedShort();
		reserved2 = binaryReader.readUnsignedShort();
		offBits = binaryReader.readUnsignedInt();
	}
}
