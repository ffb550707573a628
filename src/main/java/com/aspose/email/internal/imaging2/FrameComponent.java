package com.aspose.email.internal.imaging2;

/**
 * A component of a JPEG frame (ITU-T T.81, B.2.2): its identifier, sampling factors and the
 * quantization and Huffman table selectors, plus the block layout of the current scan.
 */
public class FrameComponent
{
	private byte id;
	private int horizontalSampling;
	private int verticalSampling;
	private byte quantTable;
	private byte dcTable;
	private byte acTable;
	private int columnIndex;
	private int rowIndex;
	private int blockCounter;
	private int blocksDown;
	/** Blocks across the image at this component's sampling. */
	public int blocksAcross;

	/**
	 * @param id The component identifier.
	 * @param horizontalSampling The horizontal sampling factor.
	 * @param verticalSampling The vertical sampling factor.
	 * @param quantTable The quantization table selector.
	 * @param dcTable The DC Huffman table selector.
	 * @param acTable The AC Huffman table selector.
	 */
	public FrameComponent(byte id, byte horizontalSampling, byte verticalSampling, byte quantTable, byte dcTable, byte acTable)
	{
		this.id = id;
		// Masked so a byte read as negative becomes 0 to 255 rather than a negative factor.
		this.horizontalSampling = horizontalSampling & 0xFF;
		this.verticalSampling = verticalSampling & 0xFF;
		this.quantTable = quantTable;
		this.dcTable = dcTable;
		this.acTable = acTable;
		// Blocks per MCU is h * v, so 2x2 sampling gives 4. The sampling setters do not update
		// this count afterwards.
		this.blockCounter = this.horizontalSampling * this.verticalSampling;
	}

	public byte getId()
	{
		return id;
	}

	public int getHorizontalSampling()
	{
		return horizontalSampling;
	}

	public void setHorizontalSampling(int value)
	{
		horizontalSampling = value;
	}

	public int getVerticalSampling()
	{
		return verticalSampling;
	}

	public void setVerticalSampling(int value)
	{
		verticalSampling = value;
	}

	public byte getQuantTable()
	{
		return quantTable;
	}

	public byte getDcTable()
	{
		return dcTable;
	}

	public void setDcTable(byte value)
	{
		dcTable = value;
	}

	public byte getAcTable()
	{
		return acTable;
	}

	public void setAcTable(byte value)
	{
		acTable = value;
	}

	/**
	 * Blocks across one MCU: the horizontal sampling factor.
	 */
	public int getBlockColumns()
	{
		return horizontalSampling;
	}

	/**
	 * Blocks down one MCU: the vertical sampling factor.
	 */
	public int getBlockRows()
	{
		return verticalSampling;
	}

	/**
	 * Blocks of this component in one MCU.
	 */
	public int getRepeatCount()
	{
		// Same value as getBlockCounter. It follows setBlockCounter, not the sampling setters.
		return blockCounter;
	}

	public int getBlockCounter()
	{
		return blockCounter;
	}

	public void setBlockCounter(int value)
	{
		blockCounter = value;
	}

	public void setBlocksDown(int value)
	{
		blocksDown = value;
	}

	public void setColumnIndex(int value)
	{
		columnIndex = value;
	}

	public void setRowIndex(int value)
	{
		rowIndex = value;
	}
}
