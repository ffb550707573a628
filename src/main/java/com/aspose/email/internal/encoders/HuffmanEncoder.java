/*
 * Codes one block of a sequential scan: the DC difference from the block's previous DC as a size
 * symbol plus extra bits, then the 63 AC coefficients as run/size symbols. All output goes through
 * emitSymbol and emitBits, so collect mode counts exactly the symbols that writing would send.
 */
package com.aspose.email.internal.encoders;

import com.aspose.email.internal.imaging2.CoefficientBlock;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.JpegFrame;
import com.aspose.email.internal.jpeg.ZigzagOrder;

/**
 * The sequential (baseline) Huffman coder: each block's DC difference and its AC coefficients as
 * run/size symbols (ITU-T T.81, F.1.2).
 */
public class HuffmanEncoder extends EntropyEncoder
{
	public HuffmanEncoder(JpegFrame frame)
	{
		super(frame);
	}

	@Override
	protected void encodeBlock(CoefficientBlock block)
	{
		FrameComponent component = getComponent(block);
		int dcKey = component.getDcTable() & 15;
		int acKey = 0x10 | (component.getAcTable() & 15);
		short[] coefficients = block.getCoefficients();

		int diff = coefficients[0] - block.getPreviousDc();
		int magnitude = diff < 0 ? -diff : diff;
		int size = bitLength(magnitude);
		emitSymbol(dcKey, size);
		// A negative value is sent as the low size bits of value minus one: diff -3 has size 2 and
		// sends 00, +3 sends 11, and a diff of 0 sends no bits.
		emitBits(diff < 0 ? diff - 1 : diff, size);

		int run = 0;
		for (int k = 1; k < 64; k++)
		{
			int value = coefficients[ZigzagOrder.indices[k]];
			if (value == 0)
			{
				run++;
				continue;
			}
			// Each 16 zeros before a nonzero value become one ZRL (0xF0), so a run of 20 gives ZRL
			// and then symbol 0x4s.
			while (run > 15)
			{
				emitSymbol(acKey, 0xF0);
				run -= 16;
			}
			magnitude = value < 0 ? -value : value;
			size = bitLength(magnitude);
			emitSymbol(acKey, (run << 4) | size);
			emitBits(value < 0 ? value - 1 : value, size);
			run = 0;
		}
		// Trailing zeros end with EOB; when coefficient 63 is nonzero, no EOB is written.
		if (run > 0)
		{
			emitSymbol(acKey, 0x00);
		}
	}
}
