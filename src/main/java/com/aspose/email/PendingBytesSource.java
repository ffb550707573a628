package com.aspose.email;

/**
 * A writer whose encoded output is taken out in blocks: nextPending() hands out the next block
 * (buffer, offset and length through the arrays), consumePending() reports how much was taken.
 */
interface PendingBytesSource
{
	boolean nextPending(byte[][] data, int[] offset, int[] length);

	void consumePending(int length);
}
