package com.aspose.email.internal.encoders;

import com.aspose.email.internal.imaging2.CoefficientBlock;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.HuffmanTable;
import com.aspose.email.internal.imaging2.JpegFrame;
import com.aspose.email.internal.imaging2.JpegWriter;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

/**
 * Base of the Huffman entropy coders (ITU-T T.81, Annex F and G): writes the bits of a scan with
 * byte stuffing, or, in collect mode, only counts the symbols of each table so that optimal tables
 * can be built for the scan (Annex K.2).
 */
public abstract class EntropyEncoder
{
	protected final JpegFrame frame;
	private boolean collecting;
	/**
	 * Symbol counts per table key, 256 slots each because a symbol is one byte. The map is sorted,
	 * so getTables returns tables in key order, with DC keys (class 0) before AC keys.
	 */
	private final TreeMap<Integer, long[]> frequencies = new TreeMap<Integer, long[]>();
	private int bitBuffer;
	/**
	 * Holds the pending bits; bitCount stays below 8 between calls because a full byte is written
	 * as soon as it forms.
	 */
	private int bitCount;

	protected EntropyEncoder(JpegFrame frame)
	{
		this.frame = frame;
	}

	/**
	 * Starts writing a scan.
	 */
	public void startScan()
	{
		// Collected frequencies are kept, so getTables still works after the scan is written.
		collecting = false;
		bitBuffer = 0;
		bitCount = 0;
	}

	/**
	 * Starts counting the symbols of a scan instead of writing it.
	 */
	public void startCollect()
	{
		collecting = true;
		frequencies.clear();
	}

	public void encodeBlocks(CoefficientBlock[] blocks)
	{
		for (CoefficientBlock block : blocks)
		{
			encodeBlock(block);
		}
	}

	public void collectBlocks(CoefficientBlock[] blocks)
	{
		for (CoefficientBlock block : blocks)
		{
			encodeBlock(block);
		}
	}

	/**
	 * Ends the scan: flushes pending symbols, then pads the last byte with 1 bits.
	 */
	public void finishScan()
	{
		if (!collecting && bitCount > 0)
		{
			// Seven 1 bits complete any partial byte. Bits left over past that byte are dropped by
			// the reset below.
			emitBits(0x7F, 7);
			bitCount = 0;
			bitBuffer = 0;
		}
	}

	/**
	 * The optimal tables of the symbols counted since startCollect, one per table used.
	 */
	public HuffmanTable[] getTables()
	{
		List<HuffmanTable> tables = new List<HuffmanTable>();
		for (java.util.Map.Entry<Integer, long[]> entry : frequencies.entrySet())
		{
			int key = entry.getKey().intValue();
			// The low nibble of the key is the table id and the high nibble is the class (0 DC, 1
			// AC).
			tables.addItem(HuffmanTable.fromFrequencies((byte)(key & 15), (byte)(key >> 4), entry.getValue()));
		}
		return tables.toArray(new HuffmanTable[0]);
	}

	protected abstract void encodeBlock(CoefficientBlock block);

	protected FrameComponent getComponent(CoefficientBlock block)
	{
		return frame.getFrameHeader().getComponents()[block.getComponent()];
	}

	/**
	 * Emits the code of a symbol of the table with the given key (class in the high nibble).
	 */
	protected void emitSymbol(int tableKey, int symbol)
	{
		if (collecting)
		{
			long[] counts = frequencies.get(Integer.valueOf(tableKey));
			if (counts == null)
			{
				counts = new long[256];
				frequencies.put(Integer.valueOf(tableKey), counts);
			}
			// symbol must be 0 to 255.
			counts[symbol]++;
			return;
		}
		// The frame's tables use the same class/id byte as key, e.g. 0x11 for AC table 1.
		HuffmanTable table = frame.getHuffmanTables().get_Item(Byte.valueOf((byte)tableKey));
		int length = table.getCodeLength(symbol);
		// A length of 0 means the table has no code for the symbol, and writing zero bits would
		// drop it from the stream.
		if (length == 0)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException("Huffman table has no code for symbol " + symbol);
		}
		emitBits(table.getCode(symbol), length);
	}

	/**
	 * Emits the low count bits of value, most significant first.
	 */
	protected void emitBits(int value, int count)
	{
		if (collecting || count == 0)
		{
			return;
		}
		JpegWriter writer = frame.getWriter();
		for (int index = count - 1; index >= 0; index--)
		{
			bitBuffer = (bitBuffer << 1) | ((value >> index) & 1);
			bitCount++;
			if (bitCount == 8)
			{
				writer.writeByte((byte)bitBuffer);
				// Byte stuffing: a 0x00 follows every 0xFF data byte so that decoders do not read
				// it as a marker.
				if ((bitBuffer & 0xFF) == 0xFF)
				{
					writer.writeByte((byte)0);
				}
				bitBuffer = 0;
				bitCount = 0;
			}
		}
	}

	/**
	 * The number of bits of a magnitude (the SSSS category, F.1.2.1.1).
	 */
	protected static int bitLength(int magnitude)
	{
		// 0 gives 0, 1 gives 1, 255 gives 8 and 256 gives 9.
		return 32 - Integer.numberOfLeadingZeros(magnitude);
	}
}
