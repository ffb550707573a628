/*
 * Decodes TIFF strips through a ZlibDecompressor. initDecompressor builds one over the strip
 * source with the invert flag and resets it. Each decodeStrip then hands it the buffer from offset
 * 0 with the given length, so initDecompressor must run before any decodeStrip.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.imaging.DecodeResult;

public class ArithmeticRowDecoder extends TiffStripDecoder {
	private final boolean invert;
	private com.aspose.email.internal.compression.ZlibDecompressor decoder;

	public ArithmeticRowDecoder(com.aspose.email.internal.ifd.TiffIfd section, int fileWidth, int stripHeight, com.aspose.email.internal.imaging.FillSettings fillSettings, boolean invert) {
		super(section, fileWidth, stripHeight, fillSettings);
		this.invert = invert;
	}

	@Override
	protected void initDecompressor(com.aspose.email.internal.strips.StripSource bitReader)
	{
		decoder = new com.aspose.email.internal.compression.ZlibDecompressor(bitReader, invert);
		decoder.reset();
	}
	
	@Override
	protected DecodeResult decodeStrip(byte[] data, int length)
	{
		return decoder.decompress(data, 0, length);
	}
}
