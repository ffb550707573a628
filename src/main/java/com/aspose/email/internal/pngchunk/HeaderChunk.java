/*
 * Builds the 13-byte IHDR data from a PngHeader: width and height as 4-byte big-endian values,
 * then one byte each for bit depth, color type, compression, filter method and interlace mode.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.imaging.BigEndianWriter;
import com.aspose.email.internal.png.PngHeader;

public class HeaderChunk extends Chunk
{
	private byte bitDepth;
	private int colorType;
	private byte compressionMethod;
	private byte filterMethod;
	private long height;
	private byte interlaceMode;
	private long width;
	
	public HeaderChunk(PngHeader header)
	{
		this.bitDepth = header.getBitDepth();
		this.colorType = header.getColorType();
		// Compression and filter method are written as 0, the only values the PNG standard
		// defines, whatever the header holds.
		this.compressionMethod = 0;
		this.filterMethod = 0;
		this.height = header.getHeight();
		this.width = header.getWidth();
		this.interlaceMode = header.getInterlaceMethod();
	}
	
	/**
	 * Leaves every field zero, so an encoded header then has zero width and height.
	 */
	public HeaderChunk()
	{
	}
	
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[17];
		// "IHDR"
		BigEndianWriter.writeUInt32(1229472850L, buffer, 0);

		BigEndianWriter.writeUInt32(width, buffer, 4);
		BigEndianWriter.writeUInt32(height, buffer, 8);

		buffer[12] = bitDepth;
		buffer[13] = (byte) colorType;
		buffer[14] = compressionMethod;
		buffer[15] = filterMethod;
		buffer[16] = interlaceMode;

		return buffer;
	}
}
