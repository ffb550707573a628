/*
 * Packs LZW codes most significant bit first into 255-byte blocks and writes each full block to
 * the ByteSink. finish emits the end code, writes any partial block, then writes the leftover bits
 * padded into a final byte.
 */
package com.aspose.email.internal.compression;

public class LzwBlockEncoder extends LzwEncoder
{
	private byte[] block = new byte[0xFF];

	private int bitAccumulator;
	private int bitCount;
	private int blockPos;

	public LzwBlockEncoder(com.aspose.email.internal.codec.ByteSink bufferProcessor, int codeSize)
	{
		super(bufferProcessor, codeSize, 2);
	}

	@Override
	public void finish(int closeFlags)
	{
		super.finish(closeFlags);

		emitCode(getEndCode());

		if (blockPos > 0)
		{
			flushBlock(blockPos);
			block = new byte[0xFF];
		}

		blockPos = 0;

		if (bitCount > 0)
		{
			// Shifts the leftover bits to the top of the byte and zero-fills the low bits.
			block[blockPos++] = com.aspose.email.internal.conversion.TypeConverter.toByte(bitAccumulator << (8 - bitCount), 0x9);
		}

		getProcessor().write(block, blockPos);
		getProcessor().setLevel(closeFlags);
		bitCount = 0;
		blockPos = 0;
		bitAccumulator = 0;
	}

	@Override
	protected int adjustMaxCode(int maxCode)
	{
		// Makes the usable maximum code one less than the base class value.
		return maxCode - 1;
	}

	@Override
	protected void emitCode(int code)
	{
		// With 9-bit codes and no bits pending, one code gives bitCount 9: one byte is taken from
		// the top 8 bits and 1 bit stays pending.
		bitAccumulator = (bitAccumulator << getCodeBits()) | code;
		bitCount += getCodeBits();
		while (bitCount >= 8)
		{
			block[blockPos++] = com.aspose.email.internal.conversion.TypeConverter.toByte(bitAccumulator >> (bitCount - 8), 9);
			if (blockPos == block.length)
			{
				flushBlock(blockPos);
				block = new byte[0xFF];
				blockPos = 0;
			}
			bitCount -= 8;
		}
	}

	private void flushBlock(int length)
	{
		getProcessor().write(block, length);
	}


}
