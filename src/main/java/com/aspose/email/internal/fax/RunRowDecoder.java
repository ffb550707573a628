/*
 * Decodes TIFF strips with an LzwDecoder built over the strip source. The decoder takes bitDepth2
 * when initDecompressor runs, so setBitDepth2 must be called before that. decodeStrip passes the
 * buffer and the row count straight to the decoder.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.imaging.DecodeResult;

public class RunRowDecoder extends TiffStripDecoder {
	private int bitDepth2;
	private com.aspose.email.internal.compression.LzwDecoder decoder;

	public RunRowDecoder(com.aspose.email.internal.ifd.TiffIfd section, int fileWidth, int stripHeight, com.aspose.email.internal.imaging.FillSettings fillSettings) {
		super(section, fileWidth, stripHeight, fillSettings);
	}

	public void setBitDepth2(int value)
	{
		bitDepth2 = value;
	}
	
	@Override
	protected void initDecompressor(com.aspose.email.internal.strips.StripSource bitReader)
	{
		decoder = new com.aspose.email.internal.compression.LzwDecoder(bitReader, bitDepth2);
		decoder.reset();
	}
	
	@Override
	protected DecodeResult decodeStrip(byte[] data, int rows)
	{
		return decoder.decode(data, rows);
	}
}
