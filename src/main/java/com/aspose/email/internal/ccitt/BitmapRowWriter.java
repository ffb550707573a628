package com.aspose.email.internal.ccitt;

import com.aspose.email.internal.imaging.Rect;

/**
 * Receives the runs that CCITT decoders read and paints them as 32-bit ARGB pixels into the target
 * area. Rows begin with a white run (colour 0); the run lengths of the last finished row are kept
 * as the reference line of two-dimensional coding: white, black, white ... lengths, an even count,
 * ending with a 0, 0 pair. With WhiteIsZero data a white run gives white pixels, otherwise black
 * ones (runs stand for 0 bits). A row that has been filled stays the current row (a decoder may
 * still read a closing run of length 0 for it) until the next row is asked for.
 */
public class BitmapRowWriter
{
	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	private final int width;
	private final int zeroColor;
	private final int oneColor;
	private Rect area;
	private int[] target;
	private int row;
	private int column;
	private int color;
	private boolean rowPending = true;
	private boolean rowFull;
	private int[] runs;
	private int runCount;
	private int[] changes;

	public BitmapRowWriter(Rect area, int width, int startRow, boolean whiteIsZero)
	{
		this.area = area.copy();
		this.width = width;
		this.row = startRow;
		this.zeroColor = whiteIsZero ? WHITE : BLACK;
		this.oneColor = whiteIsZero ? BLACK : WHITE;
		this.runs = new int[16];
		// The reference line before the first row: one white run over the whole width, then a
		// black run of 0.
		this.changes = new int[] { width, 0 };
	}

	/**
	 * Sets the array that receives the pixels of the area (row by row).
	 */
	public void setTarget(int[] pixels, Rect area)
	{
		this.target = pixels;
		this.area = area.copy();
	}

	public boolean hasMoreRows()
	{
		// Moves past a row filled by the last run before answering, so that row no longer counts.
		advance();
		return this.row < this.area.getBottom();
	}

	public int getRow()
	{
		advance();
		return this.row;
	}

	/**
	 * 0 for white, 1 for black.
	 */
	public int getColor()
	{
		return this.color;
	}

	public void switchColor()
	{
		this.color ^= 1;
	}

	public boolean isRowStart()
	{
		advance();
		return this.column == 0;
	}

	/**
	 * True when a new row has been reached and its decoding not yet started.
	 */
	public boolean isStripStart()
	{
		advance();
		return this.rowPending;
	}

	public void startStrip()
	{
		advance();
		this.rowPending = false;
	}

	/**
	 * The runs of the last finished row (a white line before the first).
	 */
	public int[] getChanges()
	{
		advance();
		return this.changes;
	}

	/**
	 * Paints a run of the current colour; a run reaching the row end finishes the row.
	 */
	public void writeRun(int runLength)
	{
		// Clamped to the rest of the row and never below 0. For example, width 100, column 90 and
		// run 20 paint only 10 pixels.
		int length = Math.max(Math.min(runLength, this.width - this.column), 0);
		addRun(this.color, length);
		paint(this.column, this.column + length, this.color == 0 ? this.zeroColor : this.oneColor);
		this.column += length;
		// The row is only marked; the move to the next row waits for the next query, so a closing
		// run of 0 still lands on this row.
		if (this.column >= this.width)
		{
			this.rowFull = true;
		}
	}

	/**
	 * Moves on from a filled row, keeping its runs as the reference line.
	 */
	private void advance()
	{
		if (this.rowFull)
		{
			this.rowFull = false;
			this.changes = finishRuns();
			nextRow();
		}
	}

	/**
	 * Fills the rest of the current row and the rows up to endRow with the colour, after a part of
	 * the data could not be decoded.
	 */
	public void fillUntilRow(int endRow, int argb)
	{
		advance();
		int last = Math.min(endRow, this.area.getBottom());
		while (this.row < last)
		{
			paint(this.column, this.width, argb);
			this.column = this.width;
			nextRow();
		}

		// The row jumps to endRow even past the area bottom, so later calls see no more rows.
		this.row = Math.max(this.row, endRow);
		this.changes = new int[] { this.width, 0 };
		this.runCount = 0;
	}

	private void nextRow()
	{
		this.row++;
		this.column = 0;
		this.color = 0;
		this.runCount = 0;
		this.rowPending = true;
	}

	private void addRun(int runColor, int length)
	{
		// Rows begin with white, so a black first run is stored after a white run of 0.
		if (this.runCount == 0 && runColor == 1)
		{
			push(0);
		}

		// An even index holds a white run and an odd index a black one. A run of the same colour
		// as the last stored run is added to it; white 3 then white 5 give one run of 8.
		if (this.runCount > 0 && (this.runCount - 1) % 2 == runColor)
		{
			this.runs[this.runCount - 1] += length;
		}
		else
		{
			push(length);
		}
	}

	private void push(int length)
	{
		if (this.runCount == this.runs.length)
		{
			int[] grown = new int[this.runs.length * 2];
			System.arraycopy(this.runs, 0, grown, 0, this.runCount);
			this.runs = grown;
		}

		this.runs[this.runCount++] = length;
	}

	private int[] finishRuns()
	{
		// Padded to an even count, then two zeros are added for the closing 0, 0 pair. For
		// example, 3 runs become 4 + 2 = 6 entries.
		int count = this.runCount + (this.runCount % 2);
		int[] result = new int[count + 2];
		System.arraycopy(this.runs, 0, result, 0, this.runCount);
		return result;
	}

	private void paint(int from, int to, int argb)
	{
		// Rows outside the area still advance the position; they are only not painted.
		if (this.target == null || this.row < this.area.getTop() || this.row >= this.area.getBottom())
		{
			return;
		}

		int start = Math.max(from, this.area.getLeft());
		int end = Math.min(to, this.area.getRight());
		// Subtracting the left edge lets x be the absolute column. With top 10, left 5 and width
		// 20, row 12 and x 7 give index 2 * 20 - 5 + 7 = 42.
		int offset = (this.row - this.area.getTop()) * this.area.getWidth() - this.area.getLeft();
		for (int x = start; x < end; x++)
		{
			this.target[offset + x] = argb;
		}
	}
}
