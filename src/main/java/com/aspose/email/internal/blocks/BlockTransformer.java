package com.aspose.email.internal.blocks;

import com.aspose.email.internal.dct.QuantizingDct;
import com.aspose.email.internal.imaging2.CoefficientBlock;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.JpegFrame;
import com.aspose.email.internal.imaging2.McuBlocks;
import com.aspose.email.internal.imaging2.QuantTable;
import com.aspose.email.internal.imaging2.ScanHeader;
import com.aspose.email.internal.jpeg.JpegConstants;

/**
 * Turns the blocks of an MCU into quantized coefficient blocks: blocks of single-component scans
 * arrive as samples and are transformed here, those of interleaved scans arrive transformed. Each
 * block gets its component and the DC value of the component's previous block (the DC predictor,
 * ITU-T T.81, F.1.1.5.1).
 */
public class BlockTransformer
{
	private final JpegFrame frame;
	private int[] lastDc = new int[JpegConstants.componentLimit];

	public BlockTransformer(JpegFrame frame)
	{
		this.frame = frame;
	}

	/**
	 * Clears the DC predictors at the start of a scan.
	 */
	public void reset()
	{
		// A fresh array is allocated, so blocks returned earlier are unaffected by the reset.
		lastDc = new int[JpegConstants.componentLimit];
	}

	public CoefficientBlock[] transform(McuBlocks mcu)
	{
		ScanHeader scan = frame.getCurrentScan();
		boolean samples = scan.mvEntries.length == 1;
		CoefficientBlock[] result = new CoefficientBlock[mcu.getBlocks().length];
		for (int index = 0; index < result.length; index++)
		{
			// The slot map gives the frame component index for each block position within the MCU.
			int componentIndex = scan.getSlotMap()[index];
			FrameComponent component = frame.getFrameHeader().getComponents()[componentIndex];
			short[] coefficients = mcu.getBlocks()[index].getCoefficients();
			if (samples)
			{
				coefficients = QuantizingDct.forward(coefficients);
			}
			QuantTable table = frame.getQuantTables().get_Item(Byte.valueOf(component.getQuantTable()));
			short[] quantized = new short[JpegConstants.blockArea];
			for (int k = 0; k < JpegConstants.blockArea; k++)
			{
				int divisor = table.values[k];
				int value = coefficients[k];
				// Rounds to the nearest integer, with halves away from zero, symmetrically for
				// both signs. With divisor 4: 13 gives 3, 14 gives 4, and -14 gives -4.
				quantized[k] = (short)(value >= 0 ? (value + divisor / 2) / divisor : -((-value + divisor / 2) / divisor));
			}
			CoefficientBlock block = new CoefficientBlock();
			block.setCoefficients(quantized);
			block.setComponent(componentIndex);
			// Each block carries the previous DC of its own component; its quantized DC then
			// becomes the predictor for that component's next block.
			block.setPreviousDc(lastDc[componentIndex]);
			lastDc[componentIndex] = quantized[0];
			result[index] = block;
		}
		return result;
	}
}
