package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imageoptions.ImageDescriptor;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * The state of a JPEG being encoded: its frame header, scans, quantization and Huffman tables,
 * the block grid and the writer of the header segment.
 */
public class JpegFrame
{
	/** Index of the scan being encoded. */
	public int currentScan;
	private ImageDescriptor descriptor;
	private FrameHeader frameHeader;
	private List<ScanHeader> scans = new List<ScanHeader>();
	/**
	 * Keyed by quantization table id.
	 */
	private Dictionary<Byte, QuantTable> quantTables = new Dictionary<Byte, QuantTable>();
	/**
	 * Keyed by HuffmanTable.tableId, class << 4 | id.
	 */
	private Dictionary<Byte, HuffmanTable> huffmanTables = new Dictionary<Byte, HuffmanTable>();
	private int blockRows;
	private int blockColumns;
	private int blockCount;
	private int mcuRows;
	private final List<HeaderSegment> segments = new List<HeaderSegment>();

	/**
	 * Adds a segment and writes it.
	 */
	public void addSegment(HeaderSegment segment)
	{
		segments.addItem(segment);
		// Each segment is written as soon as it is added, so the output order is the order of the
		// calls.
		segment.write(this);
	}

	/**
	 * The writer of the first segment, or null before one is added.
	 */
	public JpegWriter getWriter()
	{
		// Later segments are expected to share this writer.
		return segments.size() == 0 ? null : segments.get_Item(0).getWriter();
	}

	public ImageDescriptor getDescriptor()
	{
		return descriptor;
	}

	public void setDescriptor(ImageDescriptor value)
	{
		descriptor = value;
	}

	public FrameHeader getFrameHeader()
	{
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader value)
	{
		frameHeader = value;
	}

	public List<ScanHeader> getScans()
	{
		return scans;
	}

	public void setScans(List<ScanHeader> value)
	{
		// currentScan is not reset, so it must still be a valid index into the new list.
		scans = value;
	}

	public ScanHeader getCurrentScan()
	{
		// Fails unless currentScan is a valid index into scans.
		return scans.get_Item(currentScan);
	}

	public Dictionary<Byte, QuantTable> getQuantTables()
	{
		return quantTables;
	}

	public void setQuantTables(Dictionary<Byte, QuantTable> value)
	{
		quantTables = value;
	}

	public Dictionary<Byte, HuffmanTable> getHuffmanTables()
	{
		return huffmanTables;
	}

	public void setHuffmanTables(Dictionary<Byte, HuffmanTable> value)
	{
		huffmanTables = value;
	}

	/**
	 * Block rows of the padded image.
	 */
	public int getBlockRows()
	{
		return blockRows;
	}

	public void setBlockRows(int value)
	{
		blockRows = value;
	}

	/**
	 * Block columns of the padded image.
	 */
	public int getBlockColumns()
	{
		return blockColumns;
	}

	public void setBlockColumns(int value)
	{
		blockColumns = value;
	}

	/**
	 * Blocks in one MCU of the current scan.
	 */
	public int getBlockCount()
	{
		return blockCount;
	}

	public void setBlockCount(int value)
	{
		blockCount = value;
	}

	public void setMcuRows(int value)
	{
		mcuRows = value;
	}
}
