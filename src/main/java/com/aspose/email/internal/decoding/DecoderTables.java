package com.aspose.email.internal.decoding;

import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Look-up tables for turning TIFF samples into 8-bit colour values.
 */
public final class DecoderTables
{
	private DecoderTables()
	{
	}

	/**
	 * For a palette frame (photometric 3): one table, the ARGB colour of each index, from the
	 * ColorMap (all reds, then all greens, then all blues, 16 bits each). For other frames: one table
	 * per sample mapping each value of its BitsPerSample bits linearly onto 0..255 (null for samples
	 * wider than 16 bits, which are scaled by shifting).
	 */
	public static int[][] getSampleTables(TiffIfd ifd)
	{
		// At least one sample, so a missing SamplesPerPixel still gives one table.
		int samples = Math.max(ifd.getSamplesPerPixel(), 1);
		int[] bits = ifd.getBitsPerSample();
		if (ifd.getPhotometric() == 3)
		{
			int bitsPerSample = bits != null && bits.length > 0 ? bits[0] : 1;
			int[] colorMap = ifd.getColorMap();
			// e.g. 8 bits gives 256 entries, so the ColorMap needs at least 768 values.
			int size = 1 << Math.min(bitsPerSample, 16);
			if (colorMap == null || colorMap.length < 3 * size)
			{
				throw new InvalidOperationException("TiffImageException: The palette image has no valid ColorMap.");
			}

			int[] palette = new int[size];
			for (int i = 0; i < size; i++)
			{
				// The high byte of each 16-bit value is the 8-bit colour, e.g. 0xFFFF gives 0xFF.
				int red = (colorMap[i] >> 8) & 0xFF;
				int green = (colorMap[size + i] >> 8) & 0xFF;
				int blue = (colorMap[2 * size + i] >> 8) & 0xFF;
				palette[i] = 0xFF000000 | (red << 16) | (green << 8) | blue;
			}

			return new int[][] { palette };
		}

		int[][] tables = new int[samples][];
		for (int s = 0; s < samples; s++)
		{
			// Samples beyond the listed BitsPerSample reuse the last entry; no entry means 1 bit.
			int bitsPerSample = bits == null || bits.length == 0 ? 1 : bits[Math.min(s, bits.length - 1)];
			if (bitsPerSample <= 0 || bitsPerSample > 16)
			{
				// The table for this sample stays null.
				continue;
			}

			int size = 1 << bitsPerSample;
			int[] table = new int[size];
			int max = size - 1;
			for (int v = 0; v < size; v++)
			{
				// Rounded linear scale: with 4 bits, 1 gives 17 and 15 gives 255; with 1 bit, 1
				// gives 255.
				table[v] = (v * 255 + max / 2) / max;
			}

			tables[s] = table;
		}

		return tables;
	}
}
