/*
 * Turns JPEG data into quantized block coefficients and then into ARGB pixels. decodeCoefficients
 * rewinds the context's input to its start position, then walks the markers: table segments fill
 * the four-slot DQT/DHT arrays, a frame header allocates zeroed coefficient arrays, and each scan
 * adds its bits into them. The result is cached through the decoded flag until reset, so
 * inverseBlockRow and decodeImage both need it to have run first. The scan methods share the bit
 * buffer, the end-of-band run and the DC predictors, which are cleared at each scan and at each
 * restart marker. readBit is the bit source handed to the Huffman tables.
 */
package com.aspose.email.internal.jpegdecoder;

import com.aspose.email.internal.dct.QuantizingDct;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.errors.UnsupportedOptionException;
import com.aspose.email.internal.icc.DefaultColorTransform;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.FrameHeader;
import com.aspose.email.internal.imaging2.HuffmanTable;
import com.aspose.email.internal.imaging2.JpegInputStream;
import com.aspose.email.internal.imaging2.JpegSegmentReader;
import com.aspose.email.internal.imaging2.QuantTable;
import com.aspose.email.internal.jpeg.ZigzagOrder;
import com.aspose.email.internal.options.JpegLoadOptions;
import com.aspose.email.system.io.MemoryStream;

/**
 * Decodes baseline and progressive Huffman JPEG data (ITU-T T.81, Annex F and G) into 32-bit ARGB
 * pixels: reads the segments after SOI (tables, frame, restart interval, scans), keeps the
 * quantized coefficients of every block, then applies the inverse DCT, upsamples the components
 * and converts them from the colour space of the data to RGB.
 */
public class JpegDecoder implements HuffmanTable.BitSource
{
	private final JpegDecoderContext context;
	private JpegSegmentReader reader;
	private JpegLoadOptions options;
	private MemoryStream iccProfile;
	private FrameHeader frameHeader;
	private final MemoryStream exifData = new MemoryStream();

	/**
	 * Slots are chosen by table id & 3, so a later table with the same id replaces an earlier one,
	 * and tables in the data override tables loaded from options.
	 */
	private final QuantTable[] quantTables = new QuantTable[4];
	private final HuffmanTable[] dcTables = new HuffmanTable[4];
	private final HuffmanTable[] acTables = new HuffmanTable[4];
	/**
	 * Zero means no restart markers are expected.
	 */
	private int restartInterval;
	/**
	 * Indexed as [component][blockRow * blocksPerLine + column][natural position]; decoding writes
	 * through the zig-zag table, so block[0] is the DC term, and progressive scans keep refining
	 * the same arrays.
	 */
	private int[][][] coefficients;
	private int[] blocksPerLine;
	/**
	 * Counted in whole MCUs, so these include padding blocks beyond the image edge.
	 */
	private int[] blocksPerColumn;
	private int mcusPerLine;
	private int mcusPerColumn;
	/**
	 * Number of further blocks of the current progressive band that carry no new coefficients.
	 */
	private int endOfBandRun;
	/**
	 * bitBuffer holds the current entropy-coded byte and bitCount how many of its bits are still
	 * unread.
	 */
	private int bitBuffer;
	private int bitCount;
	private JpegInputStream input;
	private boolean decoded;

	JpegDecoder(JpegDecoderContext context)
	{
		this.context = context;
	}

	public JpegSegmentReader getReader()
	{
		// A new segment reader is made whenever the context's input has been replaced.
		if (reader == null || reader.getInput() != context.getInput())
		{
			reader = new JpegSegmentReader(context.getInput());
		}
		return reader;
	}

	public void setOptions(JpegLoadOptions value)
	{
		options = value;
	}

	public void setIccProfile(MemoryStream value)
	{
		iccProfile = value;
	}

	public FrameHeader getFrameHeader()
	{
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader value)
	{
		frameHeader = value;
	}

	/**
	 * The Exif (APP1) data met while decoding.
	 */
	public MemoryStream getExifData()
	{
		return exifData;
	}

	/**
	 * Decodes the whole image into ARGB pixels, row by row.
	 */
	public int[] decodeImage()
	{
		return toPixels(decodeCoefficients());
	}

	/**
	 * Reads the segments and decodes every scan into the quantized coefficients of the blocks,
	 * once; returns the frame header.
	 */
	public FrameHeader decodeCoefficients()
	{
		if (decoded)
		{
			return frameHeader;
		}
		input = context.getInput();
		// Every decode starts from the stored position, so a decode after reset reads the same
		// segments again.
		input.setPosition(context.getStartPosition());
		JpegSegmentReader segments = getReader();
		// Done before the segments are read, so DQT and DHT segments in the data take precedence
		// over the option tables.
		loadOptionTables();
		FrameHeader frame = null;
		boolean end = false;
		while (!end)
		{
			int marker = segments.readMarker() & 0xFF;
			switch (marker)
			{
				case 0xD8: // SOI
				case 0xD0: case 0xD1: case 0xD2: case 0xD3: case 0xD4: case 0xD5: case 0xD6: case 0xD7:
					break;
				case 0xD9: // EOI
					end = true;
					break;
				case 0xDB: // DQT
					for (QuantTable table : QuantTable.read(segments))
					{
						quantTables[table.getIndex() & 3] = table;
					}
					break;
				case 0xC4: // DHT
					for (HuffmanTable table : HuffmanTable.read(segments))
					{
						(table.getTableClass() == 0 ? dcTables : acTables)[table.getId() & 3] = table;
					}
					break;
				case 0xDD: // DRI
				{
					// The first read gets the segment length and the second overwrites it with the
					// interval; for length 4 and interval 8, restartInterval becomes 8.
					int[] value = { 0 };
					segments.readUInt16(value);
					segments.readUInt16(value);
					restartInterval = value[0];
					break;
				}
				// Baseline, extended and progressive Huffman frames; prepareFrame allocates fresh
				// zeroed arrays, so a second frame header discards coefficients decoded before it.
				case 0xC0:
				case 0xC1:
				case 0xC2:
					frame = FrameHeader.read(segments, (byte)marker);
					frameHeader = frame;
					prepareFrame(frame);
					break;
				case 0xDA: // SOS
					if (frame == null)
					{
						throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Scan before frame header."));
					}
					decodeScan(segments, frame);
					break;
				case 0xE1: // APP1
					readApp1(segments);
					break;
				default:
					// Rejects the other SOF processes (C3, C5-C7, C9-CB, CD-CF); C4, C8 and CC
					// fall through to be skipped by length like every other segment.
					if ((marker >= 0xC3 && marker <= 0xCF) && marker != 0xC4 && marker != 0xC8 && marker != 0xCC)
					{
						throw new com.aspose.email.system.exceptions.NotSupportedException("Jpeg process " + Integer.toHexString(marker) + " is not supported");
					}
					skip(segments);
					break;
			}
		}
		if (frame == null)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("No frame in jpeg data."));
		}
		// Only set after EOI, so an exception leaves the next call to decode from the start again.
		decoded = true;
		return frame;
	}

	/**
	 * Drops the decoded coefficients, so that the next request decodes the data again.
	 */
	public void reset()
	{
		decoded = false;
		coefficients = null;
	}

	/**
	 * Writes the samples of one row of blocks of a component (inverse DCT of its dequantized
	 * coefficients) into plane, at the component's own resolution, stride bytes a row.
	 */
	public void inverseBlockRow(int component, int blockRow, byte[] plane, int stride)
	{
		// Relies on decodeCoefficients having set frameHeader, the block counts and the
		// coefficients.
		FrameComponent frameComponent = frameHeader.getComponents()[component];
		QuantTable table = quantTables[frameComponent.getQuantTable() & 3];
		if (table == null)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Quantization table missing."));
		}
		// Rows beyond the component's padded block rows are ignored, so callers may request rows
		// past the end.
		if (blockRow >= blocksPerColumn[component])
		{
			return;
		}
		int[] dequantized = new int[64];
		short[] samples = new short[64];
		// Only as many blocks as fit in the stride are written; with stride 48 that is 6 blocks
		// even when the component has 8 per line.
		int columns = Math.min(blocksPerLine[component], stride / 8);
		for (int col = 0; col < columns; col++)
		{
			int[] block = coefficients[component][blockRow * blocksPerLine[component] + col];
			for (int k = 0; k < 64; k++)
			{
				dequantized[k] = block[k] * table.values[k];
			}
			// Produces the 64 samples of the block row by row, 8 to a row.
			QuantizingDct.inverse(dequantized, samples, 0, 8);
			for (int y = 0; y < 8; y++)
			{
				int offset = (blockRow * 8 + y) * stride + col * 8;
				// A plane too short for this block row ends the whole call, so later columns of
				// the row are not written either.
				if (offset + 8 > plane.length)
				{
					return;
				}
				for (int x = 0; x < 8; x++)
				{
					plane[offset + x] = (byte)samples[y * 8 + x];
				}
			}
		}
	}

	private static void skip(JpegSegmentReader segments)
	{
		int[] value = { 0 };
		segments.readUInt16(value);
		// The length field counts its own two bytes.
		segments.skip(value[0] - 2);
	}

	private void loadOptionTables()
	{
		if (options == null)
		{
			return;
		}
		if (options.getQuantizationTables() != null)
		{
			for (QuantTable table : options.getQuantizationTables())
			{
				quantTables[table.getIndex() & 3] = table;
			}
		}
		if (options.getHuffmanTables() != null)
		{
			for (HuffmanTable table : options.getHuffmanTables())
			{
				(table.getTableClass() == 0 ? dcTables : acTables)[table.getId() & 3] = table;
			}
		}
	}

	private void readApp1(JpegSegmentReader segments)
	{
		int[] value = { 0 };
		segments.readUInt16(value);
		// Math.max keeps a length below 2 from making a negative array size.
		byte[] data = new byte[Math.max(0, value[0] - 2)];
		int read = segments.read(data, data.length);
		// Only the first APP1 that starts with "Exif" and a zero byte is kept, without its first
		// six bytes.
		if (exifData.getLength() == 0 && read > 6 && data[0] == 'E' && data[1] == 'x' && data[2] == 'i' && data[3] == 'f' && data[4] == 0)
		{
			exifData.write(data, 6, read - 6);
		}
	}

	private void prepareFrame(FrameHeader frame)
	{
		int maxH = frame.getMaxHorizontalSampling();
		int maxV = frame.getMaxVerticalSampling();
		// Ceiling division: width 100 with maxH 2 gives (100 + 15) / 16 = 7 MCUs per line.
		mcusPerLine = (frame.getWidth() + 8 * maxH - 1) / (8 * maxH);
		mcusPerColumn = (frame.getHeight() + 8 * maxV - 1) / (8 * maxV);
		FrameComponent[] components = frame.getComponents();
		coefficients = new int[components.length][][];
		blocksPerLine = new int[components.length];
		blocksPerColumn = new int[components.length];
		for (int c = 0; c < components.length; c++)
		{
			// With 7 MCUs per line, a component with H = 2 gets 14 blocks per line and one with H
			// = 1 gets 7.
			blocksPerLine[c] = mcusPerLine * components[c].getHorizontalSampling();
			blocksPerColumn[c] = mcusPerColumn * components[c].getVerticalSampling();
			// Arrays start zeroed, which progressive decoding depends on when it ORs and adds bits
			// into them.
			coefficients[c] = new int[blocksPerLine[c] * blocksPerColumn[c]][64];
		}
	}

	private void decodeScan(JpegSegmentReader segments, FrameHeader frame)
	{
		int[] value = { 0 };
		// The segment length is read and not used; the next read overwrites it with the component
		// count.
		segments.readUInt16(value);
		segments.readByte(value);
		int count = value[0];
		int[] scanComponents = new int[count];
		for (int i = 0; i < count; i++)
		{
			segments.readByte(value);
			int id = value[0];
			segments.readByte(value);
			int tables = value[0];
			int index = -1;
			// With duplicate ids the last matching frame component wins.
			for (int c = 0; c < frame.getComponents().length; c++)
			{
				if ((frame.getComponents()[c].getId() & 0xFF) == id)
				{
					index = c;
				}
			}
			if (index < 0)
			{
				throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Unknown scan component."));
			}
			// The high nibble selects the DC table and the low nibble the AC table; they are
			// stored on the frame component and last until another scan sets them.
			frame.getComponents()[index].setDcTable((byte)(tables >> 4));
			frame.getComponents()[index].setAcTable((byte)(tables & 15));
			scanComponents[i] = index;
		}
		segments.readByte(value);
		int ss = value[0];
		segments.readByte(value);
		int se = value[0];
		segments.readByte(value);
		int ah = value[0] >> 4;
		int al = value[0] & 15;
		boolean progressive = frame.isProgressive();
		// Baseline and extended scans always cover the whole block at full precision, whatever the
		// header says.
		if (!progressive)
		{
			ss = 0;
			se = 63;
			ah = 0;
			al = 0;
		}

		bitBuffer = 0;
		bitCount = 0;
		endOfBandRun = 0;
		// Indexed by frame component, and fresh for every scan.
		int[] predictors = new int[frame.getComponents().length];
		int restarts = 0;
		// A single-component scan is not interleaved: it codes only the blocks covering the
		// component's own size, not the MCU padding. Width 100 with H = 2, maxH = 2 gives (100 +
		// 7) / 8 = 13 blocks across, while blocksPerLine is 14.
		if (count == 1)
		{
			int c = scanComponents[0];
			FrameComponent component = frame.getComponents()[c];
			int across = (((frame.getWidth() * component.getHorizontalSampling() + frame.getMaxHorizontalSampling() - 1) / frame.getMaxHorizontalSampling()) + 7) / 8;
			int down = (((frame.getHeight() * component.getVerticalSampling() + frame.getMaxVerticalSampling() - 1) / frame.getMaxVerticalSampling()) + 7) / 8;
			int total = across * down;
			for (int n = 0; n < total; n++)
			{
				// Here the interval counts blocks, in the interleaved branch it counts MCUs; n > 0
				// keeps a marker from being expected before the first unit.
				if (restartInterval > 0 && n > 0 && n % restartInterval == 0)
				{
					restart(segments, predictors);
					restarts++;
				}
				int row = n / across;
				int col = n % across;
				decodeBlock(coefficients[c][row * blocksPerLine[c] + col], component, c, predictors, ss, se, ah, al, progressive);
			}
		}
		else
		{
			// Each interleaved MCU holds H x V blocks of every scan component, in scan order.
			int total = mcusPerLine * mcusPerColumn;
			for (int n = 0; n < total; n++)
			{
				if (restartInterval > 0 && n > 0 && n % restartInterval == 0)
				{
					restart(segments, predictors);
					restarts++;
				}
				int mcuRow = n / mcusPerLine;
				int mcuCol = n % mcusPerLine;
				for (int c : scanComponents)
				{
					FrameComponent component = frame.getComponents()[c];
					for (int v = 0; v < component.getVerticalSampling(); v++)
					{
						for (int h = 0; h < component.getHorizontalSampling(); h++)
						{
							int row = mcuRow * component.getVerticalSampling() + v;
							int col = mcuCol * component.getHorizontalSampling() + h;
							decodeBlock(coefficients[c][row * blocksPerLine[c] + col], component, c, predictors, ss, se, ah, al, progressive);
						}
					}
				}
			}
		}
	}

	/**
	 * Bits left in the current byte are dropped, and the DC predictors and end-of-band run start
	 * over as the restart marker requires.
	 */
	private void restart(JpegSegmentReader segments, int[] predictors)
	{
		bitBuffer = 0;
		bitCount = 0;
		endOfBandRun = 0;
		java.util.Arrays.fill(predictors, 0);
		int marker = segments.readMarker() & 0xFF;
		if (marker < 0xD0 || marker > 0xD7)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Restart marker expected."));
		}
	}

	private void decodeBlock(int[] block, FrameComponent component, int c, int[] predictors, int ss, int se, int ah, int al, boolean progressive)
	{
		if (!progressive)
		{
			decodeBaseline(block, component, c, predictors);
		}
		else if (ss == 0)
		{
			if (ah == 0)
			{
				int size = decodeSymbol(dcTables[component.getDcTable() & 3]);
				int diff = size == 0 ? 0 : extend(receive(size), size);
				predictors[c] += diff;
				// The predictor stays unshifted, while the stored DC value is scaled to the scan's
				// bit position al.
				block[0] = predictors[c] << al;
			}
			else if (readBit() != 0)
			{
				// DC refinement adds one bit at position al; with al = 0 and bit 1, bit 0 is set.
				block[0] |= 1 << al;
			}
		}
		else if (ah == 0)
		{
			decodeAcFirst(block, component, ss, se, al);
		}
		else
		{
			decodeAcRefine(block, component, ss, se, al);
		}
	}

	private void decodeBaseline(int[] block, FrameComponent component, int c, int[] predictors)
	{
		int size = decodeSymbol(dcTables[component.getDcTable() & 3]);
		int diff = size == 0 ? 0 : extend(receive(size), size);
		predictors[c] += diff;
		block[0] = predictors[c];
		HuffmanTable ac = acTables[component.getAcTable() & 3];
		int k = 1;
		while (k < 64)
		{
			// The high nibble is the run of zeros before the coefficient and the low nibble its
			// size; size 0 with run 15 skips 16 zeros and size 0 otherwise ends the block.
			int rs = decodeSymbol(ac);
			int r = rs >> 4;
			int s = rs & 15;
			if (s == 0)
			{
				if (r == 15)
				{
					k += 16;
					continue;
				}
				break;
			}
			k += r;
			if (k > 63)
			{
				break;
			}
			// Written in natural order: k = 2 goes to index 8, row 1 column 0.
			block[ZigzagOrder.indices[k]] = extend(receive(s), s);
			k++;
		}
	}

	private void decodeAcFirst(int[] block, FrameComponent component, int ss, int se, int al)
	{
		// A block inside an end-of-band run gets no coefficients from this scan.
		if (endOfBandRun > 0)
		{
			endOfBandRun--;
			return;
		}
		HuffmanTable ac = acTables[component.getAcTable() & 3];
		int k = ss;
		while (k <= se)
		{
			int rs = decodeSymbol(ac);
			int r = rs >> 4;
			int s = rs & 15;
			if (s == 0)
			{
				if (r < 15)
				{
					// The run covers 2^r - 1 blocks plus r extra bits; r = 2 with bits 01 gives 3
					// + 1 = 4 blocks skipped after this one.
					endOfBandRun = (1 << r) - 1;
					if (r > 0)
					{
						endOfBandRun += receive(r);
					}
					break;
				}
				k += 16;
				continue;
			}
			k += r;
			if (k > 63)
			{
				break;
			}
			// The value is scaled by 2^al, the bit position this scan codes.
			block[ZigzagOrder.indices[k]] = extend(receive(s), s) * (1 << al);
			k++;
		}
	}

	private void decodeAcRefine(int[] block, FrameComponent component, int ss, int se, int al)
	{
		// With al = 1, p1 is 2 and m1 is -2: the magnitude a new coefficient or a correction
		// contributes at this bit position.
		int p1 = 1 << al;
		int m1 = -1 << al;
		HuffmanTable ac = acTables[component.getAcTable() & 3];
		int k = ss;
		if (endOfBandRun <= 0)
		{
			for (; k <= se; k++)
			{
				int rs = decodeSymbol(ac);
				int r = rs >> 4;
				int s = rs & 15;
				if (s != 0)
				{
					// A new coefficient always has magnitude one at this bit position; the next
					// bit gives its sign.
					s = readBit() != 0 ? p1 : m1;
				}
				else if (r != 15)
				{
					// Unlike the first pass, this run counts the current block too; it is
					// decremented after the rest of this block is refined.
					endOfBandRun = 1 << r;
					if (r > 0)
					{
						endOfBandRun += receive(r);
					}
					break;
				}
				// Walks the band: every nonzero coefficient takes a correction bit, zero positions
				// count down the run, and the walk stops at the zero position where the run goes
				// negative.
				do
				{
					int z = ZigzagOrder.indices[k];
					if (block[z] != 0)
					{
						// The correction moves the value away from zero unless that bit is already
						// set; with al = 1, -4 becomes -6.
						if (readBit() != 0 && (block[z] & p1) == 0)
						{
							block[z] += block[z] >= 0 ? p1 : m1;
						}
					}
					else
					{
						if (--r < 0)
						{
							break;
						}
					}
					k++;
				}
				while (k <= se);
				// The new coefficient goes into the zero position the walk stopped on.
				if (s != 0 && k <= se)
				{
					block[ZigzagOrder.indices[k]] = s;
				}
			}
		}
		if (endOfBandRun > 0)
		{
			// Inside an end-of-band run only the existing nonzero coefficients take correction
			// bits.
			for (; k <= se; k++)
			{
				int z = ZigzagOrder.indices[k];
				if (block[z] != 0 && readBit() != 0 && (block[z] & p1) == 0)
				{
					block[z] += block[z] >= 0 ? p1 : m1;
				}
			}
			endOfBandRun--;
		}
	}

	private int decodeSymbol(HuffmanTable table)
	{
		if (table == null)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Huffman table missing."));
		}
		// Passes this decoder as the bit source; a negative result is treated as an invalid code.
		int symbol = table.decode(this);
		if (symbol < 0)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Invalid Huffman code."));
		}
		return symbol;
	}

	private int receive(int count)
	{
		int value = 0;
		for (int i = 0; i < count; i++)
		{
			// Most significant bit first: bits 1, 0, 1 give 5.
			value = (value << 1) | readBit();
		}
		return value;
	}

	/**
	 * The signed value of count received bits (F.2.2.1, EXTEND).
	 */
	private static int extend(int value, int count)
	{
		// With count 3, value 2 is below 4 and becomes 2 - 8 + 1 = -5, while 5 stays 5.
		return value < (1 << (count - 1)) ? value - (1 << count) + 1 : value;
	}

	/**
	 * The next bit of the entropy-coded data; stuffed zero bytes are dropped, and at a marker the
	 * data ends and zero bits follow (the marker is left for the segment reader).
	 */
	@Override
	public int readBit()
	{
		if (bitCount == 0)
		{
			int b = input.read();
			// Past the end of the stream, zero bits are returned.
			if (b < 0)
			{
				b = 0;
			}
			else if (b == 0xFF)
			{
				int next = input.read();
				// FF 00 is a stuffed FF data byte; any other second byte is a marker, and
				// rewinding two bytes leaves it for the segment reader.
				if (next != 0)
				{
					if (next >= 0)
					{
						input.setPosition(input.getPosition() - 2);
					}
					b = 0;
				}
			}
			bitBuffer = b;
			bitCount = 8;
		}
		bitCount--;
		// Bits are taken from the most significant end of the byte.
		return (bitBuffer >> bitCount) & 1;
	}

	private int[] toPixels(FrameHeader frame)
	{
		FrameComponent[] components = frame.getComponents();
		int width = frame.getWidth();
		int height = frame.getHeight();
		short[][] planes = new short[components.length][];
		int[] strides = new int[components.length];
		int[] dequantized = new int[64];
		for (int c = 0; c < components.length; c++)
		{
			QuantTable table = quantTables[components[c].getQuantTable() & 3];
			if (table == null)
			{
				throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Quantization table missing."));
			}
			// Planes hold every block, padding included, so strides are whole blocks wide.
			strides[c] = blocksPerLine[c] * 8;
			planes[c] = new short[strides[c] * blocksPerColumn[c] * 8];
			for (int row = 0; row < blocksPerColumn[c]; row++)
			{
				for (int col = 0; col < blocksPerLine[c]; col++)
				{
					int[] block = coefficients[c][row * blocksPerLine[c] + col];
					for (int k = 0; k < 64; k++)
					{
						dequantized[k] = block[k] * table.values[k];
					}
					// Each block is written straight into the plane at its top-left corner, using
					// the plane's stride.
					QuantizingDct.inverse(dequantized, planes[c], row * 8 * strides[c] + col * 8, strides[c]);
				}
			}
		}

		int colorSpace = context.getColorSpace();
		int maxH = frame.getMaxHorizontalSampling();
		int maxV = frame.getMaxVerticalSampling();
		int[] pixels = new int[width * height];
		int[] samples = new int[components.length];
		// One converter per image, so its CMYK cache is shared by all pixels.
		ColorConverter converter = new ColorConverter(colorSpace, iccProfile);
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				for (int c = 0; c < components.length; c++)
				{
					// Nearest sample: with H = 1 and maxH = 2, pixel x = 5 reads sample 2.
					int sx = x * components[c].getHorizontalSampling() / maxH;
					int sy = y * components[c].getVerticalSampling() / maxV;
					samples[c] = planes[c][sy * strides[c] + sx];
				}
				pixels[y * width + x] = converter.toArgb(samples);
			}
		}
		return pixels;
	}

	/**
	 * Converts the samples of one pixel to ARGB.
	 */
	private static final class ColorConverter
	{
		private final int colorSpace;
		private final byte[] profile;
		private DefaultColorTransform transform;
		private final java.util.HashMap<Integer, Integer> cache = new java.util.HashMap<Integer, Integer>();

		ColorConverter(int colorSpace, MemoryStream iccProfile)
		{
			this.colorSpace = colorSpace;
			this.profile = iccProfile == null ? new byte[0] : iccProfile.toArray();
		}

		int toArgb(int[] s)
		{
			int r;
			int g;
			int b;
			// Data with one component is always treated as gray, whatever the colour space.
			switch (s.length == 1 ? 0 : colorSpace)
			{
				case 0:
					r = g = b = s[0];
					break;
				case 1:
				case 2:
					r = s[0];
					g = s[1];
					b = s[2];
					break;
				case 4:
				case 5:
				{
					// Three-component data in colour space 4 or 5 is converted as YCbCr.
					if (s.length < 4)
					{
						int[] rgb = ycc(s[0], s[1], s[2]);
						r = rgb[0];
						g = rgb[1];
						b = rgb[2];
						break;
					}
					int c;
					int m;
					int yy;
					int k;
					if (colorSpace == 5)
					{
						// For YCCK the first three components go through the YCbCr conversion and
						// its outputs are used as the C, M and Y values.
						int[] rgb = ycc(s[0], s[1], s[2]);
						c = rgb[0];
						m = rgb[1];
						yy = rgb[2];
					}
					else
					{
						// Adobe CMYK data is stored inverted: 255 is no ink.
						c = 255 - s[0];
						m = 255 - s[1];
						yy = 255 - s[2];
					}
					k = 255 - s[3];
					return cmyk(c, m, yy, k);
				}
				default:
				{
					int[] rgb = ycc(s[0], s[1], s[2]);
					r = rgb[0];
					g = rgb[1];
					b = rgb[2];
					break;
				}
			}
			// Packed with opaque alpha.
			return 0xFF000000 | (r << 16) | (g << 8) | b;
		}

		/**
		 * YCbCr to RGB (JFIF 1.02).
		 */
		private static int[] ycc(int y, int cb, int cr)
		{
			// Rounded and clamped: y = 128, cb = 128, cr = 200 gives red 128 + 1.402 * 72, about
			// 228.9, so 229.
			return new int[]
			{
				clamp(Math.round(y + 1.402f * (cr - 128))),
				clamp(Math.round(y - 0.344136f * (cb - 128) - 0.714136f * (cr - 128))),
				clamp(Math.round(y + 1.772f * (cb - 128))),
			};
		}

		/**
		 * Ink amounts to ARGB through the embedded profile, or the standard CMYK conversion
		 * when there is none (see icc.DefaultColorTransform).
		 */
		private int cmyk(int c, int m, int y, int k)
		{
			// The four ink values share one int key, one byte each.
			Integer key = Integer.valueOf((c << 24) | (m << 16) | (y << 8) | k);
			Integer known = cache.get(key);
			if (known != null)
			{
				return known.intValue();
			}
			if (transform == null)
			{
				// Built only when the first CMYK pixel needs it, from the profile bytes (empty
				// when there is none) followed by an empty profile.
				transform = new DefaultColorTransform();
				transform.addProfile(profile);
				transform.addProfile(new byte[0]);
			}
			// Inks are scaled to 0..1; the three outputs are scaled back to 0..255 and clamped.
			double[] in = { c / 255d, m / 255d, y / 255d, k / 255d };
			double[] out = new double[3];
			transform.transform(in, out);
			int argb = 0xFF000000 | (clamp((int)Math.round(out[0] * 255)) << 16) | (clamp((int)Math.round(out[1] * 255)) << 8) | clamp((int)Math.round(out[2] * 255));
			cache.put(key, Integer.valueOf(argb));
			return argb;
		}

		private static int clamp(int v)
		{
			return v < 0 ? 0 : (v > 255 ? 255 : v);
		}
	}
}
