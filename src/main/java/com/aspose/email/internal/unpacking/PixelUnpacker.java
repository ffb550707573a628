package com.aspose.email.internal.unpacking;

import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Turns the decoded (uncompressed) bytes of a TIFF frame into 32-bit ARGB pixels of an area.
 * Rows of the data are padded to whole bytes (TIFF 6.0); samples narrower than a byte are packed
 * most significant bit first, 16- and 32-bit samples in the file's byte order. Pixels are
 * written in row order to the caller's array; those that do not fit are kept as pending and handed
 * out by the next {@link #flushPending} or {@link #unpack}.
 * Horizontal differencing (Predictor 2) is undone for data given in whole rows ({@link #beginRow}).
 * YCbCr data must not be subsampled (YCbCrSubSampling 1, 1).
 */
public class PixelUnpacker
{
	private final int width;
	private final Rect area;
	private final int photometric;
	private final int samplesPerPixel;
	private final int[] sampleBits;
	private final int bitsPerPixel;
	private final int[][] sampleTables;
	private final boolean hasAlpha;
	private final boolean predictor;
	private final boolean bigEndian;
	private final int[] samples;
	private final int[] previous;

	private int x;
	private int y;
	private int rowStartX;
	private int rowEndX;
	private boolean wholeRows;
	private int skipBits;
	private int sampleIndex;
	private int accumulator;
	private int accumulatedBits;
	private int bytesProcessed;
	private int[] pending = new int[0];
	private int pendingStart;
	private int pendingEnd;

	public PixelUnpacker(TiffIfd frame, int width, int[][] sampleTables, Rect area)
	{
		this.width = width;
		this.area = area.copy();
		this.photometric = frame.getPhotometric();
		// A zero or missing SamplesPerPixel is taken as 1.
		this.samplesPerPixel = Math.max(frame.getSamplesPerPixel(), 1);
		// Planar and chunky data are the same with one sample, so only several samples are
		// rejected.
		if (this.samplesPerPixel > 1 && frame.getPlanarConfiguration() == 2)
		{
			throw new NotSupportedException("TiffImageException: Planar sample organisation is not supported.");
		}

		switch (this.photometric)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				break;
			default:
				throw new NotSupportedException("TiffImageException: The photometric interpretation " + this.photometric + " is not supported.");
		}

		if (this.photometric == 6)
		{
			// YCbCrSubSampling (tag 530) defaults to 2, 2; only unsubsampled data is unpacked here
			long[] subSampling = frame.getLongValues(530);
			if (subSampling == null || subSampling.length < 2 || subSampling[0] != 1 || subSampling[1] != 1)
			{
				throw new NotSupportedException("TiffImageException: Subsampled YCbCr data is not supported.");
			}
		}

		int[] bits = frame.getBitsPerSample();
		this.sampleBits = new int[this.samplesPerPixel];
		int total = 0;
		for (int s = 0; s < this.samplesPerPixel; s++)
		{
			// Missing BitsPerSample means 1 bit. With fewer values than samples, the last value
			// repeats: [8] with 3 samples gives 8, 8, 8.
			this.sampleBits[s] = bits == null || bits.length == 0 ? 1 : bits[Math.min(s, bits.length - 1)];
			// Each sample must fit in the int accumulator, so widths above 32 bits are rejected.
			if (this.sampleBits[s] <= 0 || this.sampleBits[s] > 32)
			{
				throw new NotSupportedException("TiffImageException: " + this.sampleBits[s] + " bits per sample are not supported.");
			}

			total += this.sampleBits[s];
		}

		this.bitsPerPixel = total;
		this.sampleTables = sampleTables;
		int colorSamples;
		switch (this.photometric)
		{
			case 2:
			case 6:
				colorSamples = 3;
				break;
			case 5:
				colorSamples = 4;
				break;
			default:
				colorSamples = 1;
				break;
		}

		// Alpha is read only when there are more samples than colour components and ExtraSamples
		// is present, e.g. 4 samples for RGB.
		this.hasAlpha = this.samplesPerPixel > colorSamples && frame.getExtraSamples() != null;
		this.predictor = frame.getPredictor() == 2;
		this.bigEndian = frame.isBigEndian();
		this.samples = new int[this.samplesPerPixel];
		this.previous = new int[this.samplesPerPixel];
		// Starts as whole rows from the area's top. beginRow and seek reposition it later.
		beginRow(area.getTop());
	}

	public int getBytesProcessed()
	{
		return this.bytesProcessed;
	}

	public boolean hasPending()
	{
		return this.pendingEnd > this.pendingStart;
	}

	/**
	 * Starts data that holds whole rows from the row on (a strip): the byte count starts again.
	 */
	public void beginRow(int row)
	{
		this.wholeRows = true;
		this.rowStartX = 0;
		this.rowEndX = this.width;
		this.x = 0;
		this.y = row;
		this.bytesProcessed = 0;
		this.skipBits = 0;
		resetSample();
	}

	/**
	 * Starts data that holds, for each row from the row on, the bytes of the columns from x to the
	 * area's right edge (the first byte also holds the bits of the pixels before x).
	 */
	public void seek(int x, int row)
	{
		this.wholeRows = false;
		this.rowStartX = x;
		this.rowEndX = this.area.getRight();
		this.x = x;
		this.y = row;
		// Example: 4 bits per pixel and x = 3 put 12 bits before x. The low 4 bits of the first
		// byte's high part belong to earlier pixels, so 4 bits are skipped.
		this.skipBits = (int)(((long)this.bitsPerPixel * x) % 8);
		resetSample();
	}

	/**
	 * Moves pending pixels into the array from positionRef[0] on, as far as they fit.
	 */
	public void flushPending(int[] pixels, int[] positionRef)
	{
		// Copies no more than the free room left in the array.
		int count = Math.min(this.pendingEnd - this.pendingStart, pixels.length - positionRef[0]);
		if (count > 0)
		{
			System.arraycopy(this.pending, this.pendingStart, pixels, positionRef[0], count);
			this.pendingStart += count;
			positionRef[0] += count;
		}

		// Indexes go back to zero once the pending pixels are drained, so the buffer is reused
		// from its start.
		if (this.pendingStart == this.pendingEnd)
		{
			this.pendingStart = 0;
			this.pendingEnd = 0;
		}
	}

	/**
	 * Unpacks count bytes of the data: pixels inside the area go to the array from positionRef[0]
	 * on, or to pending once the array is full.
	 */
	public void unpack(byte[] data, int count, int[] pixels, int[] positionRef)
	{
		// Pending pixels are handed out before new ones to keep row order.
		flushPending(pixels, positionRef);
		for (int i = 0; i < count; i++)
		{
			this.bytesProcessed++;
			int value = data[i] & 0xFF;
			int bitsLeft = 8;
			if (this.skipBits > 0)
			{
				bitsLeft -= this.skipBits;
				this.skipBits = 0;
			}

			while (bitsLeft > 0)
			{
				int bits = this.sampleBits[this.sampleIndex];
				// Whole bytes are gathered only when the sample is byte-aligned. Otherwise bits
				// are taken most significant first.
				if (bits % 8 == 0 && this.accumulatedBits % 8 == 0 && bitsLeft == 8)
				{
					// whole bytes of a 8, 16 or 32-bit sample, in the file's byte order
					if (this.bigEndian)
					{
						// Big-endian: earlier bytes are more significant.
						this.accumulator = (this.accumulator << 8) | value;
					}
					else
					{
						// Little-endian: each later byte goes above the ones held. Bytes 0x34,
						// 0x12 give 0x1234.
						this.accumulator |= value << this.accumulatedBits;
					}

					this.accumulatedBits += 8;
					bitsLeft = 0;
				}
				else
				{
					// Example: 4-bit samples take the high nibble of each byte, then the low
					// nibble.
					int take = Math.min(bitsLeft, bits - this.accumulatedBits);
					int part = (value >> (bitsLeft - take)) & ((1 << take) - 1);
					this.accumulator = (this.accumulator << take) | part;
					this.accumulatedBits += take;
					bitsLeft -= take;
				}

				if (this.accumulatedBits == bits)
				{
					// A 32-bit sample may be negative in the int. scale reads it as unsigned.
					this.samples[this.sampleIndex++] = this.accumulator;
					this.accumulator = 0;
					this.accumulatedBits = 0;
					if (this.sampleIndex == this.samplesPerPixel)
					{
						this.sampleIndex = 0;
						if (emitPixel(pixels, positionRef))
						{
							// the rest of the byte pads the row
							bitsLeft = 0;
						}
					}
				}
			}
		}
	}

	private void resetSample()
	{
		this.sampleIndex = 0;
		this.accumulator = 0;
		this.accumulatedBits = 0;
		// The predictor's running sums restart from zero with each row.
		for (int s = 0; s < this.previous.length; s++)
		{
			this.previous[s] = 0;
		}
	}

	/**
	 * Places the pixel just read; returns true when it ended a row.
	 */
	private boolean emitPixel(int[] pixels, int[] positionRef)
	{
		// Seek data starts mid-row, so the running sums for it are not available. Differencing is
		// therefore undone only for whole rows.
		if (this.predictor && this.wholeRows)
		{
			for (int s = 0; s < this.samplesPerPixel; s++)
			{
				int bits = this.sampleBits[s];
				long mask = (1L << bits) - 1;
				// The sum is taken modulo 2^bits: for 8 bits, 250 + 10 gives 4.
				this.samples[s] = (int)((this.samples[s] + this.previous[s]) & mask);
				this.previous[s] = this.samples[s];
			}
		}

		// Pixels outside the area are still decoded and counted, which keeps the position in the
		// data right, but they are not stored.
		if (this.y >= this.area.getTop() && this.y < this.area.getBottom() && this.x >= this.area.getLeft() && this.x < this.area.getRight())
		{
			int argb = toArgb();
			if (positionRef[0] < pixels.length)
			{
				pixels[positionRef[0]++] = argb;
			}
			else
			{
				addPending(argb);
			}
		}

		this.x++;
		// rowEndX is the frame width for whole rows, or the area's right edge after seek.
		if (this.x >= this.rowEndX)
		{
			this.x = this.rowStartX;
			this.y++;
			// After seek, every row starts mid-byte again at rowStartX.
			this.skipBits = this.wholeRows ? 0 : (int)(((long)this.bitsPerPixel * this.rowStartX) % 8);
			resetSample();
			return true;
		}

		return false;
	}

	private void addPending(int argb)
	{
		if (this.pendingEnd == this.pending.length)
		{
			// The buffer grows to at least 16 and then doubles. The live pixels move to its front.
			int[] grown = new int[Math.max(16, this.pending.length * 2)];
			System.arraycopy(this.pending, this.pendingStart, grown, 0, this.pendingEnd - this.pendingStart);
			this.pendingEnd -= this.pendingStart;
			this.pendingStart = 0;
			this.pending = grown;
		}

		this.pending[this.pendingEnd++] = argb;
	}

	private int scale(int sample)
	{
		int bits = this.sampleBits[sample];
		int value = this.samples[sample];
		int[] table = this.sampleTables != null && sample < this.sampleTables.length ? this.sampleTables[sample] : null;
		// A table entry for the sample value, when present, replaces the plain scaling.
		if (table != null && value >= 0 && value < table.length)
		{
			return table[value];
		}

		if (bits >= 8)
		{
			// Keeps the top 8 bits, read unsigned: 16-bit 0xABCD gives 0xAB.
			return (int)((value & 0xFFFFFFFFL) >>> (bits - 8)) & 0xFF;
		}

		int max = (1 << bits) - 1;
		// Rounds to 0..255: a 4-bit 7 gives (1785 + 7) / 15 = 119.
		return (value * 255 + max / 2) / max;
	}

	private static int clamp(double value)
	{
		if (value < 0)
		{
			return 0;
		}

		if (value > 255)
		{
			return 255;
		}

		return (int)Math.round(value);
	}

	private int toArgb()
	{
		int alpha = 0xFF;
		int red;
		int green;
		int blue;
		switch (this.photometric)
		{
			case 0:
				// Photometric 0 is WhiteIsZero, so the grey value is inverted.
				red = green = blue = 255 - scale(0);
				if (this.hasAlpha)
				{
					alpha = scale(1);
				}
				break;
			case 1:
			case 4:
				red = green = blue = scale(0);
				if (this.hasAlpha)
				{
					alpha = scale(1);
				}
				break;
			case 3:
			{
				// Palette data needs sampleTables[0] to hold ARGB colours by index. An index
				// outside it gives opaque black.
				int[] palette = this.sampleTables[0];
				int index = this.samples[0];
				return index >= 0 && index < palette.length ? palette[index] : 0xFF000000;
			}
			case 5:
			{
				int cyan = scale(0);
				int magenta = scale(1);
				int yellow = scale(2);
				int black = this.samplesPerPixel > 3 ? scale(3) : 0;
				// Example: C = 0, M = 255, Y = 255, K = 0 gives red 255, green 0, blue 0.
				red = (255 - cyan) * (255 - black) / 255;
				green = (255 - magenta) * (255 - black) / 255;
				blue = (255 - yellow) * (255 - black) / 255;
				if (this.hasAlpha && this.samplesPerPixel > 4)
				{
					alpha = scale(4);
				}
				break;
			}
			case 6:
			{
				int luma = scale(0);
				int cb = scale(1) - 128;
				int cr = scale(2) - 128;
				// YCbCr to RGB with the BT.601 coefficients used by JPEG, with the chroma centred
				// at 128.
				red = clamp(luma + 1.402 * cr);
				green = clamp(luma - 0.344136 * cb - 0.714136 * cr);
				blue = clamp(luma + 1.772 * cb);
				if (this.hasAlpha)
				{
					alpha = scale(3);
				}
				break;
			}
			default:
				// Only RGB (2) reaches this case, since the constructor rejects other values.
				red = scale(0);
				green = this.samplesPerPixel > 1 ? scale(1) : red;
				blue = this.samplesPerPixel > 2 ? scale(2) : red;
				if (this.hasAlpha)
				{
					alpha = scale(3);
				}
				break;
		}

		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}
}
