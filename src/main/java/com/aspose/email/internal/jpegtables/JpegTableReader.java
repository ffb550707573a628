package com.aspose.email.internal.jpegtables;

import com.aspose.email.internal.imaging2.HuffmanTable;
import com.aspose.email.internal.imaging2.JpegSegmentReader;
import com.aspose.email.internal.imaging2.QuantTable;
import com.aspose.email.system.collections.generic.List;

/**
 * Reads the tables of an abbreviated JPEG table specification (ITU-T T.81, B.5: SOI, DQT and DHT
 * segments, EOI), such as the JPEGTables field of a TIFF.
 */
public final class JpegTableReader
{
	private JpegTableReader()
	{
	}

	/**
	 * The Huffman tables of all DHT segments.
	 */
	public static HuffmanTable[] readHuffmanTables(JpegSegmentReader reader)
	{
		List<HuffmanTable> tables = new List<HuffmanTable>();
		int marker;
		// Reads segments up to EOI, so reading both kinds of table needs the reader repositioned
		// between the two calls.
		while ((marker = nextSegment(reader)) >= 0)
		{
			if (marker == 0xC4)
			{
				for (HuffmanTable table : HuffmanTable.read(reader))
				{
					tables.addItem(table);
				}
			}
			else
			{
				skip(reader);
			}
		}
		return tables.toArray(new HuffmanTable[0]);
	}

	/**
	 * The quantization tables of all DQT segments.
	 */
	public static QuantTable[] readQuantizationTables(JpegSegmentReader reader)
	{
		List<QuantTable> tables = new List<QuantTable>();
		int marker;
		while ((marker = nextSegment(reader)) >= 0)
		{
			if (marker == 0xDB)
			{
				for (QuantTable table : QuantTable.read(reader))
				{
					tables.addItem(table);
				}
			}
			else
			{
				skip(reader);
			}
		}
		return tables.toArray(new QuantTable[0]);
	}

	/**
	 * The code of the next marker that starts a segment, or -1 at EOI or the end of the data.
	 */
	private static int nextSegment(JpegSegmentReader reader)
	{
		while (true)
		{
			int marker = reader.readMarker() & 0xFF;
			if (marker == 0xD9)
			{
				return -1;
			}
			// SOI, TEM (0x01) and RST markers have no length and are passed over.
			if (marker == 0xD8 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7))
			{
				continue;
			}
			// Every marker returned is taken to be followed by a segment length.
			return marker;
		}
	}

	private static void skip(JpegSegmentReader reader)
	{
		int[] value = { 0 };
		reader.readUInt16(value);
		// The length counts its own two bytes.
		reader.skip(value[0] - 2);
	}
}
