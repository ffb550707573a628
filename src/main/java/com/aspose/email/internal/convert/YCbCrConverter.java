/*
 * Converts rows of CMYK-style source pixels to three-byte Y, Cb, Cr output. Each pixel's four
 * bytes are first turned into RGB, stepping by the source format's channel count. The RGB values
 * are then mapped with the JPEG (JFIF) coefficients, held as 16.16 fixed-point products in a table
 * built once in the constructor. Source rows start at startX plus sourceLineSize per row, and
 * destination rows at startX2 plus stride per row.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.helpers.MathUtils;

public class YCbCrConverter extends BitPackedConverter
{
	/**
	 * Eight 256-entry segments, one per coefficient; a lookup index is the segment start plus the
	 * channel value.
	 */
	private final int[] lookupTable = new int[2048];

	private static int toFixedPoint(double value)
	{
		// Rounds to 16.16 fixed point; for example, 0.299 becomes 19595.
		return (int)(((value) * 65536 + 0.5));
	}

	public YCbCrConverter(int startBit, int srcBitCount, int destBitCount, com.aspose.email.internal.imaging.PixelFormat sourcePalette, com.aspose.email.internal.imaging.Rect area, com.aspose.email.internal.imaging.PixelFormat destPalette, int stride)
	{
		super(startBit, srcBitCount, destBitCount, sourcePalette, area.copy(), destPalette, stride);

		for (int i = 0; i <= 255; i++)
		{
			this.lookupTable[i + 0 ] = toFixedPoint(0.299) * i;
			this.lookupTable[i + 256] = toFixedPoint(0.587) * i;
			// The 32768 added to Y is one half in 16.16, so the later shift by 16 rounds; white
			// gives 65536 * 255 + 32768, which shifts to 255.
			this.lookupTable[i + 512] = toFixedPoint(0.114) * i + 32768;

			this.lookupTable[i + 768 ] = -toFixedPoint(0.16874) * i;
			this.lookupTable[i + 1024] = -toFixedPoint(0.33126) * i;
			// 8388608 is 128 in 16.16, which centres Cb; this segment is also reused for the red
			// term of Cr.
			this.lookupTable[i + 1280] = toFixedPoint(0.5) * i + 8388608 + 32768 - 1;

			this.lookupTable[i + 1536] = -toFixedPoint(0.41869) * i;
			this.lookupTable[i + 1792] = -toFixedPoint(0.08131) * i;
		}
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int startX, int sourceBit, int width, int height, byte[] destinationBuffer, int startX2, int stride)
	{
		for (int row = 0; row < height; row++)
		{
			int sourceIndex = startX + this.sourceLineSize * row;
			int destinationIndex = startX2 + (row * stride);

			for (int pixel = 0; pixel < width; pixel++)
			{
				// CMYK source pixel to RGB, then RGB to YCbCr through the lookup table.
				int currentSourceIndex = sourceIndex + pixel * this.sourceFormat.getChannelCount();
				// Each stored byte is inverted here and inverted again below, so red works out to
				// C * K / 255 of the raw bytes; an all-255 input gives white.
				double c = 1.0 - ((sourceBuffer[currentSourceIndex++] & 0xff) / 255.0);
				double m = 1.0 - ((sourceBuffer[currentSourceIndex++] & 0xff) / 255.0);
				double y = 1.0 - ((sourceBuffer[currentSourceIndex++] & 0xff) / 255.0);
				double k = 1.0 - ((sourceBuffer[currentSourceIndex++] & 0xff) / 255.0);

				byte r = (byte) (int) MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
				byte g = (byte) (int) MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
				byte b = (byte) (int) MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));

				int lookupBase = 0;
				destinationBuffer[destinationIndex++] = (byte)((this.lookupTable[lookupBase + (r & 0xFF)] + this.lookupTable[256 + lookupBase + (g & 0xFF)] + this.lookupTable[512 + lookupBase + (b & 0xFF)]) >> 16);
				destinationBuffer[destinationIndex++] = (byte)((this.lookupTable[768 + lookupBase + (r & 0xFF)] + this.lookupTable[1024 + lookupBase + (g & 0xFF)] + this.lookupTable[1280 + lookupBase + (b & 0xFF)]) >> 16);
				destinationBuffer[destinationIndex++] = (byte)((this.lookupTable[1280 + lookupBase + (r & 0xFF)] + this.lookupTable[1536 + lookupBase + (g & 0xFF)] + this.lookupTable[1792 + lookupBase + (b & 0xFF)]) >> 16);
			}
		}
	}
}
