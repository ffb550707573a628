package com.aspose.email.internal.unpacking;

/**
 * Where the strips of a frame begin: strip i holds rows [i * rowsPerStrip, (i + 1) * rowsPerStrip),
 * the last strip ending at the frame height.
 */
public class StripLayout
{
	private final int height;
	private final int stripCount;
	private final int rowsPerStrip;

	public StripLayout(int height, int stripCount, int rowsPerStrip)
	{
		this.height = height;
		this.stripCount = stripCount;
		// A missing RowsPerStrip means one strip for the whole frame. The value is at least 1 to
		// avoid dividing by zero when the height is 0.
		this.rowsPerStrip = rowsPerStrip > 0 ? rowsPerStrip : Math.max(height, 1);
	}

	/**
	 * The strip holding the row; rows past the last strip belong to the last strip.
	 */
	public int getStripIndex(int row)
	{
		int index = row / this.rowsPerStrip;
		// With no strips, every row maps to index 0.
		return Math.min(index, Math.max(this.stripCount - 1, 0));
	}

	/**
	 * The first row of the strip; for the index past the last strip, the frame height.
	 */
	public int getStripStartRow(int stripIndex)
	{
		if (stripIndex >= this.stripCount)
		{
			return this.height;
		}

		// The long product avoids int overflow. Example: height 100 with 32 rows per strip puts
		// the start of strip 3 at row 96.
		return (int)Math.min((long)stripIndex * this.rowsPerStrip, this.height);
	}

	/**
	 * The row after the last row of the strip holding the row.
	 */
	public int getStripEndRow(int row)
	{
		// Example: height 100, 32 rows per strip and 4 strips: row 97 ends at 100.
		return getStripStartRow(getStripIndex(row) + 1);
	}
}
