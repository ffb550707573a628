package com.aspose.email;

/**
 * A producer of output bytes read in blocks: readPending() hands out the next block (buffer,
 * offset and length through the arrays), consume() reports how much of it was taken.
 */
interface IBlockReader
{
	boolean readPending(byte[][] buffer, int[] offset, int[] length);

	/**
	 * Reports how many bytes of the block from readPending were taken.
	 */
	void consume(int length);
}
