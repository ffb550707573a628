package com.aspose.email.internal.pngencoder;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.png.PngHeader;
import com.aspose.email.internal.pngfilter.FilterEncoder;
import com.aspose.email.system.io.MemoryStream;

/**
 * Packs one-byte-per-sample data into PNG sub-byte samples for bit depths below 8 and hands the
 * packed rows to a FilterEncoder. renderRow resets the bit state, encodeRows scales each sample
 * and appends it high bits first through writeBits, and flushByte pads every row to a whole byte.
 */
class BitWriter implements RowRenderer
{
	private final int paletteMax;
	private final double scale;
	private final FilterEncoder rowEncoder;
	private final PngHeader header;
	private int bitBuffer;
	private int bitCount;
	private MemoryStream output;
	
	public BitWriter(PngHeader header, FilterEncoder rowEncoder)
	{
		this.header = header;
		this.rowEncoder = rowEncoder;
		bitCount = 0;
		bitBuffer = 0;
		scale = (1 << (header.getBitDepth() & 0xff)) - 1;
		// Palette indices are written unscaled; otherwise 255 maps to the top sample value.
		paletteMax = header.getColorType() == 3 ? header.getPalette().getCount() - 1 : 255;
	}
	
	public void writeByte(byte b)
	{
		output.writeByte(b);
	}
	
	@Override
	public void renderRow(Rect region, byte[] sourceData, Point offset, Point extent)
	{
		output = new MemoryStream();
		bitCount = 0;
		bitBuffer = 0;
		rowEncoder.renderRow(new Rect(region.getX(), region.getY(), header.getRowSize(region.getWidth()), region.getHeight())
				, encodeRows(region.copy(), sourceData), offset.copy(), extent.copy());
	}
	
	private int scaleSample(int value)
	{
		if (header.getColorType() == 3)
			return value;
		// Rounds to the nearest level: at depth 1, 200 gives 1 and 100 gives 0; at depth 4, 255
		// gives 15.
		return (int) MathUtils.floor(value * scale / paletteMax + 0.5);
	}
	
	private void writeBits(int value, int width)
	{
		if (width == 0)
			throw new com.aspose.email.system.exceptions.Exception("Attempt to write 0 bits");
		int remainingBits = bitCount;
		int regBuffer = value;
		int mask = (1 << width) - 1;
		int regBits = remainingBits + width;
		int maskedValue = regBuffer & mask;
		// Pending bits sit from bit 23 downwards and the new bits go just below them; bits of
		// value above width are dropped by the mask.
		int newValue = maskedValue << 24 - regBits | bitBuffer;
		int nextBits = regBits - 8;

		// Emits bits 23..16 per full byte; at depth 2, writes of 3, 1, 0, 2 produce the byte
		// 11010010.
		while (regBits >= 8)
		{
			writeByte((byte) (newValue >> 16 & 0xFF));
			newValue <<= 8;
			regBits = nextBits;
			nextBits -= 8;
		}

		bitBuffer = newValue;
		bitCount = regBits;
	}
	
	private void flushByte()
	{
		// Seven zero bits push out any partial byte; a row that already ended on a byte boundary
		// gets nothing extra.
		writeBits(0, 7);
		bitBuffer = 0;
		bitCount = 0;
	}
	
	private byte[] encodeRows(Rect region, byte[] sourceData)
	{
		for (int row = 0; row < region.getHeight(); ++row)
		{
			int rowStart = row * region.getWidth();

			for (int column = 0; column < region.getWidth(); ++column)
			{
				writeBits(scaleSample(sourceData[rowStart + column] & 0xFF), header.getBitDepth() & 0xFF);
			}

			flushByte();
		}

		return output.toArray();
	}
}
