package com.aspose.email.internal.imaging2;

/**
 * The blocks of one minimum coded unit, in the order of the scan's slot map.
 */
public class McuBlocks
{
	private final CoefficientBlock[] blocks;

	public McuBlocks(int count)
	{
		// Entries are null until blocks are assigned. count is the number of blocks per MCU.
		blocks = new CoefficientBlock[count];
	}

	public CoefficientBlock[] getBlocks()
	{
		return blocks;
	}
}
