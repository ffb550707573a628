package com.aspose.email.internal.pngfilter;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Applies the PNG row filters to packed rows and passes each filtered row, led by its filter-type
 * byte, to the next renderer. Filter types 0 to 4 are None, Sub, Up, Average and Paeth; any other
 * value picks, for each row, the filter whose output has the smallest sum of absolute values (the
 * heuristic the PNG specification recommends). The previous row is kept across calls, so one
 * encoder serves one image (or one interlace pass).
 */
public class FilterEncoder implements RowRenderer
{
	private final RowRenderer next;
	private final int rowSize;
	private final int height;
	private final int bytesPerPixel;
	private final int filterType;
	private byte[] previousRow;
	private int rowsWritten;

	/**
	 * rowSize is a packed row without the filter byte, as PngHeader.getRowSize gives it. height
	 * caps the rows accepted over all calls.
	 */
	public FilterEncoder(RowRenderer next, int rowSize, int height, int bytesPerPixel, int filterType)
	{
		if (next == null)
		{
			throw new ArgumentNullException("next");
		}
		this.next = next;
		this.rowSize = rowSize;
		this.height = height;
		this.bytesPerPixel = Math.max(1, bytesPerPixel);
		this.filterType = filterType;
		// The row above the first row starts as all zeros, as the PNG filters require.
		this.previousRow = new byte[rowSize];
	}

	@Override
	public void renderRow(Rect region, byte[] data, Point offset, Point extent)
	{
		// data may hold several rows. A trailing partial row and rows beyond height are dropped.
		int rows = this.rowSize == 0 ? 0 : data.length / this.rowSize;
		rows = Math.min(rows, this.height - this.rowsWritten);
		if (rows <= 0)
		{
			return;
		}
		// Each output row is one filter-type byte followed by rowSize filtered bytes.
		byte[] output = new byte[rows * (this.rowSize + 1)];
		byte[] row = new byte[this.rowSize];
		for (int r = 0; r < rows; r++)
		{
			System.arraycopy(data, r * this.rowSize, row, 0, this.rowSize);
			int target = r * (this.rowSize + 1);
			int type = this.filterType;
			if (type < 0 || type > 4)
			{
				type = chooseFilter(row);
			}
			output[target] = (byte)type;
			filterRow(type, row, output, target + 1);
			// The buffers are swapped, not copied. The unfiltered row becomes the prior row,
			// because the filters predict from raw bytes, and the old buffer is overwritten by the
			// next arraycopy.
			byte[] swap = this.previousRow;
			this.previousRow = row;
			row = swap;
		}
		this.rowsWritten += rows;
		// The region is rowSize + 1 bytes wide. offset and extent are copied so the next renderer
		// cannot change the caller's points.
		this.next.renderRow(new Rect(region.getX(), region.getY(), this.rowSize + 1, rows), output, offset.copy(), extent.copy());
	}

	private int chooseFilter(byte[] row)
	{
		byte[] scratch = new byte[this.rowSize];
		int best = 0;
		long bestSum = Long.MAX_VALUE;
		for (int type = 0; type <= 4; type++)
		{
			filterRow(type, row, scratch, 0);
			long sum = 0;
			for (byte b : scratch)
			{
				// The filtered bytes are summed as signed values, so 0xFF counts as 1, not 255.
				sum += Math.abs((int)b);
			}
			// Only a strictly smaller sum replaces the best, so ties go to the lower type and None
			// wins a tie.
			if (sum < bestSum)
			{
				bestSum = sum;
				best = type;
			}
		}
		return best;
	}

	private void filterRow(int type, byte[] row, byte[] output, int offset)
	{
		byte[] prior = this.previousRow;
		for (int i = 0; i < this.rowSize; i++)
		{
			int x = row[i] & 0xFF;
			// a and c are 0 for the bytes of the first pixel in the row.
			int a = i >= this.bytesPerPixel ? row[i - this.bytesPerPixel] & 0xFF : 0;
			int b = prior[i] & 0xFF;
			int c = i >= this.bytesPerPixel ? prior[i - this.bytesPerPixel] & 0xFF : 0;
			int predictor;
			switch (type)
			{
				case 1:
					predictor = a;
					break;
				case 2:
					predictor = b;
					break;
				case 3:
					// This is the floor of the unsigned average; a + b is at most 510.
					predictor = (a + b) / 2;
					break;
				case 4:
					predictor = paeth(a, b, c);
					break;
				default:
					predictor = 0;
					break;
			}
			// The byte cast keeps the difference modulo 256: x = 3 with a predictor of 5 stores
			// 0xFE.
			output[offset + i] = (byte)(x - predictor);
		}
	}

	private static int paeth(int a, int b, int c)
	{
		int p = a + b - c;
		int pa = Math.abs(p - a);
		int pb = Math.abs(p - b);
		int pc = Math.abs(p - c);
		// The tie order a, then b, then c must stay as it is, or the decoder's prediction differs.
		if (pa <= pb && pa <= pc)
		{
			return a;
		}
		return pb <= pc ? b : c;
	}
}
