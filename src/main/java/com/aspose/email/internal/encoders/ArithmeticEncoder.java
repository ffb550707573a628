package com.aspose.email.internal.encoders;

import com.aspose.email.internal.imaging2.CoefficientBlock;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.HuffmanTable;
import com.aspose.email.internal.imaging2.JpegFrame;
import com.aspose.email.internal.imaging2.ScanHeader;
import com.aspose.email.internal.jpeg.ZigzagOrder;

/**
 * The progressive Huffman coder (ITU-T T.81, G.1.2): DC first and refinement scans, AC first and
 * refinement scans with end-of-band runs and correction bits, each scan picked by its spectral
 * selection (Ss, Se) and successive approximation (Ah, Al).
 */
public class ArithmeticEncoder extends EntropyEncoder
{
	/** The most correction bits held back before an end-of-band run is flushed. */
	private static final int MAX_CORRECTION_BITS = 1000;

	/**
	 * Blocks whose remaining band is all zeros, waiting to be sent as one EOBn symbol; it never
	 * exceeds 0x7FFF.
	 */
	private int endOfBandRun;
	/**
	 * AC class bit 0x10 plus the table number; set per block, so a pending run is sent with the
	 * table of the last block coded.
	 */
	private int acKey;
	/**
	 * Correction bits of the blocks folded into the pending run; they can be sent only after its
	 * EOBn symbol.
	 */
	private final byte[] correctionBits = new byte[MAX_CORRECTION_BITS];
	private int correctionCount;

	public ArithmeticEncoder(JpegFrame frame)
	{
		super(frame);
	}

	@Override
	public void startScan()
	{
		super.startScan();
		// A run or correction bits left from the previous scan must not carry over.
		endOfBandRun = 0;
		correctionCount = 0;
	}

	@Override
	public void startCollect()
	{
		super.startCollect();
		// The collecting pass starts empty as well, so it counts the same symbols the output pass
		// sends.
		endOfBandRun = 0;
		correctionCount = 0;
	}

	/**
	 * Emits the pending end-of-band run before the scan is closed.
	 */
	@Override
	public void finishScan()
	{
		// Without this the last blocks of the scan would never be coded.
		emitEndOfBandRun();
		super.finishScan();
	}

	/**
	 * Counts the pending end-of-band run before the tables are built.
	 */
	@Override
	public HuffmanTable[] getTables()
	{
		// The final EOBn symbol must be counted, or its code would be missing from the tables.
		emitEndOfBandRun();
		return super.getTables();
	}

	@Override
	protected void encodeBlock(CoefficientBlock block)
	{
		ScanHeader scan = frame.getCurrentScan();
		FrameComponent component = getComponent(block);
		int al = scan.getApproximationLow();
		// Ss = 0 is a DC scan; Ah != 0 refines it by sending bit Al of each DC value.
		if (scan.getSpectralStart() == 0)
		{
			if (scan.getApproximationHigh() == 0)
			{
				encodeDcFirst(block, component, al);
			}
			else
			{
				emitBits((block.getCoefficients()[0] >> al) & 1, 1);
			}
			return;
		}
		// e.g. table 1 gives key 0x11.
		acKey = 0x10 | (component.getAcTable() & 15);
		if (scan.getApproximationHigh() == 0)
		{
			encodeAcFirst(block, scan.getSpectralStart(), scan.getSpectralEnd(), al);
		}
		else
		{
			encodeAcRefine(block, scan.getSpectralStart(), scan.getSpectralEnd(), al);
		}
	}

	private void encodeDcFirst(CoefficientBlock block, FrameComponent component, int al)
	{
		// Both values are point-transformed first: DC 100 after 90 with Al 1 gives 50 - 45 = 5,
		// size 3, bits 101.
		int diff = (block.getCoefficients()[0] >> al) - (block.getPreviousDc() >> al);
		int magnitude = diff < 0 ? -diff : diff;
		int size = bitLength(magnitude);
		emitSymbol(component.getDcTable() & 15, size);
		// A negative difference sends the low size bits of diff - 1: -5 gives 010, the complement
		// of 101.
		emitBits(diff < 0 ? diff - 1 : diff, size);
	}

	private void encodeAcFirst(CoefficientBlock block, int ss, int se, int al)
	{
		short[] coefficients = block.getCoefficients();
		int run = 0;
		for (int k = ss; k <= se; k++)
		{
			int value = coefficients[ZigzagOrder.indices[k]];
			int magnitude;
			int bits;
			if (value < 0)
			{
				// The magnitude is shifted, not the signed value, so negatives round toward zero
				// like positives.
				magnitude = (-value) >> al;
				// The low size bits of ~magnitude are the complement, e.g. -3 gives size 2, bits
				// 00.
				bits = ~magnitude;
			}
			else
			{
				magnitude = value >> al;
				bits = magnitude;
			}
			if (magnitude == 0)
			{
				run++;
				continue;
			}
			// The pending run comes before any coefficient of this block.
			emitEndOfBandRun();
			while (run > 15)
			{
				// ZRL: 16 zeros at a time, so the run left for the symbol fits in 4 bits.
				emitSymbol(acKey, 0xF0);
				run -= 16;
			}
			int size = bitLength(magnitude);
			emitSymbol(acKey, (run << 4) | size);
			emitBits(bits, size);
			run = 0;
		}
		// Trailing zeros are not coded here; the block joins the end-of-band run.
		if (run > 0)
		{
			endOfBandRun++;
			// 0x7FFF is the largest run an EOBn symbol can hold (EOB14).
			if (endOfBandRun == 0x7FFF)
			{
				emitEndOfBandRun();
			}
		}
	}

	private void encodeAcRefine(CoefficientBlock block, int ss, int se, int al)
	{
		short[] coefficients = block.getCoefficients();
		int[] absolute = new int[64];
		int lastNewlyNonzero = 0;
		for (int k = ss; k <= se; k++)
		{
			int value = coefficients[ZigzagOrder.indices[k]];
			// After the point transform, 1 means the coefficient becomes nonzero in this scan and
			// more than 1 means it already was.
			absolute[k] = (value < 0 ? -value : value) >> al;
			if (absolute[k] == 1)
			{
				// ZRLs are only needed before the last newly nonzero coefficient; zeros after it
				// fold into the end-of-band run.
				lastNewlyNonzero = k;
			}
		}
		int run = 0;
		// This block's correction bits go after those already held for the pending run.
		int blockStart = correctionCount;
		int blockBits = 0;
		for (int k = ss; k <= se; k++)
		{
			int magnitude = absolute[k];
			if (magnitude == 0)
			{
				run++;
				continue;
			}
			while (run > 15 && k <= lastNewlyNonzero)
			{
				emitEndOfBandRun();
				emitSymbol(acKey, 0xF0);
				run -= 16;
				// Bits gathered before the ZRL follow it; the buffer was emptied by the flush, so
				// the next ones start at 0.
				emitCorrectionBits(blockStart, blockBits);
				blockStart = 0;
				blockBits = 0;
			}
			if (magnitude > 1)
			{
				// A coefficient already nonzero: its next bit is sent as a correction bit.
				correctionBits[blockStart + blockBits] = (byte)(magnitude & 1);
				blockBits++;
				continue;
			}
			emitEndOfBandRun();
			emitSymbol(acKey, (run << 4) | 1);
			// Sign of the new coefficient: 1 for positive, 0 for negative.
			emitBits(coefficients[ZigzagOrder.indices[k]] < 0 ? 0 : 1, 1);
			// Correction bits of earlier coefficients follow the new one's symbol and sign.
			emitCorrectionBits(blockStart, blockBits);
			blockStart = 0;
			blockBits = 0;
			run = 0;
		}
		if (run > 0 || blockBits > 0)
		{
			endOfBandRun++;
			// The block's correction bits stay buffered with the run.
			correctionCount = blockStart + blockBits;
			// A block adds at most 63 bits (Ss is at least 1), so flushing above 937 keeps the
			// next block within the 1000.
			if (endOfBandRun == 0x7FFF || correctionCount > MAX_CORRECTION_BITS - 64 + 1)
			{
				emitEndOfBandRun();
			}
		}
		else
		{
			// Nothing of this block is pending, so the buffer holds only the run's bits again.
			correctionCount = blockStart;
		}
	}

	/**
	 * Emits a pending end-of-band run (EOBn symbol and its extra bits) and the correction bits held
	 * back with it.
	 */
	private void emitEndOfBandRun()
	{
		if (endOfBandRun > 0)
		{
			// EOBn carries the run's bit length minus one: a run of 5 gives size 2, symbol 0x20,
			// then the low bits 01.
			int size = bitLength(endOfBandRun) - 1;
			emitSymbol(acKey, size << 4);
			if (size > 0)
			{
				emitBits(endOfBandRun, size);
			}
			endOfBandRun = 0;
			// The correction bits held with the run come right after its symbol.
			emitCorrectionBits(0, correctionCount);
			correctionCount = 0;
		}
	}

	private void emitCorrectionBits(int start, int count)
	{
		for (int index = 0; index < count; index++)
		{
			emitBits(correctionBits[start + index], 1);
		}
	}
}
