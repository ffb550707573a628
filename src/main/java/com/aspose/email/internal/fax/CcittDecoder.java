/*
 * Decodes CCITT-coded TIFF data (compression codes 2, 3 and 4) into one int array per region and
 * passes it to a row sink. decode builds a StripDecoder, which opens the strip source at the
 * region's top, wraps a BitmapRowWriter and picks a line decoder by compression code. The
 * RegionProcessor then calls its emit for each region. emit checks the region size, has the line
 * decoder fill a new array through the shared row writer, and hands the result on through a
 * ReferenceRowCopier. Every decoding error goes through RowDecoderBase.reportError.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.OutOfMemoryException;

public class CcittDecoder extends com.aspose.email.internal.tiff.TiffDecoderBase {
    // Pixel limit for a decoded region; zero or less disables the check.
    private static int maxAllocation;

    public static int getMaxAllocation() {
        return maxAllocation;
    }

	private final com.aspose.email.internal.imaging.FillSettings params;

	public CcittDecoder(com.aspose.email.internal.ifd.TiffIfd section, int fileWidth, int stripHeight, com.aspose.email.internal.imaging.FillSettings fillSettings) {
		super(section, fileWidth, stripHeight);
		this.params = fillSettings;
	}
	
	@Override
	public void decode(com.aspose.email.internal.imaging.StreamContainer reader, com.aspose.email.internal.imaging.Rect imageArea, com.aspose.email.internal.codec.RowDecoder dec)
	{
		StripDecoder rs = new StripDecoder(this, reader, dec, imageArea.copy());
		com.aspose.email.internal.imaging.RegionProcessor.process(imageArea.copy(), rs);
	}

	private static class StripDecoder implements com.aspose.email.internal.codec.RowSink {
		private final com.aspose.email.internal.codec.RowDecoder sink;
		private final LineCodecBase decoder;

		public StripDecoder(CcittDecoder ahost, com.aspose.email.internal.imaging.StreamContainer reader, com.aspose.email.internal.codec.RowDecoder rowSink, com.aspose.email.internal.imaging.Rect imageArea)
		{
			this.sink = rowSink;
			long[] stripOffsets = ahost.getOptions().getStripOffsets();
			int stripRows = ahost.getRowsPerStrip();
			com.aspose.email.internal.strips.StripSource bitReader = new com.aspose.email.internal.strips.StripSource(reader.getStream(), ahost.getOptions(), ahost.getHeight(), stripOffsets.length, stripRows);
			// The strip source is opened at the region's top row, and the value it returns is
			// given to the row writer as its column count, next to the full image width.
			int columns = bitReader.openStrip(imageArea.getY());

			com.aspose.email.internal.ccitt.BitmapRowWriter builder = new com.aspose.email.internal.ccitt.BitmapRowWriter(imageArea.copy(), ahost.getWidth(), columns, ahost.getOptions().getPhotometric() == 0);

			com.aspose.email.internal.imaging.FillSettings err = ahost.params;
			switch (ahost.getCompression())
			{
			// Compression 2 decodes each row as plain run codes with no EOL codes, and resets the
			// bit reader at every strip start.
			case 2:
				decoder = new Group4Decoder(ahost.getWidth(), bitReader, builder, err, imageArea.copy());
				break;
			case 3:
				// Bit 1 (value 2) of the T4 options marks uncompressed mode, which is rejected.
				// Bit 0 (value 1) picks the decoder that reads a mode bit after each EOL and can
				// decode rows two-dimensionally. For example, options 5 has bit 0 set and bit 1
				// clear, so Group3TwoDimDecoder is used.
				long options = ahost.getOptions().getT4Options();
				if ((options & 0x2) == 0x2)
				{
					throw new com.aspose.email.internal.faults.FormatException2("Uncompressed mode is not supported for CcittFax3.");
				}

				if ((options & 0x1) == 0x1)
				{
					decoder = new Group3TwoDimDecoder(ahost.getWidth(), bitReader, builder, err, imageArea.copy());
				}
				else
				{
					decoder = new Group3OneDimDecoder(ahost.getWidth(), bitReader, builder, err, imageArea.copy());
				}

				break;
			// Compression 4 decodes every row two-dimensionally against a reference row and reads
			// no EOL codes.
			case 4:
				decoder = new RowReferenceDecoder(ahost.getWidth(), bitReader, builder, err, imageArea.copy());
				break;
			// Any other code throws, naming the compression through the TiffCompressions enum.
			default:
				throw new com.aspose.email.internal.faults.FormatException2(StringFormatter.concat(new String[] {"The compression ", com.aspose.email.system.Enum.getName(com.aspose.email.internal.enums.TiffCompressions.class, ahost.getCompression()), " is not supported"}));
			}
		}
		
		@Override
		public void emit(com.aspose.email.internal.imaging.Rect imageArea)
		{
			// Width times height is computed as a long so the product cannot wrap. For example,
			// 50000 by 50000 gives 2,500,000,000, which is above Integer.MAX_VALUE and throws
			// before decode allocates its array. A positive maxAllocation adds a lower limit.
			long pixelCount = (long) imageArea.getWidth() * imageArea.getHeight();
			if (pixelCount > Integer.MAX_VALUE || (CcittDecoder.getMaxAllocation() > 0 && pixelCount > CcittDecoder.getMaxAllocation()))
			{
				throw new OutOfMemoryException();
			}

			// The decoded array covers the whole region, and the copier then serves every sub-area
			// the RegionProcessor asks for from that one array.
			int[] realArea = decoder.decode(imageArea.copy());
			ReferenceRowCopier copier = new ReferenceRowCopier(realArea, sink, imageArea.copy());
			com.aspose.email.internal.imaging.RegionProcessor.process(imageArea.copy(), copier);
		}
		
		/**
		 * Decodes a row with mode codes relative to a reference row held in changes as alternating
		 * run lengths. currentCol is the reference column reached after changeIndex entries, and
		 * decodedCols counts the columns already written in the current row.
		 */
		private static class TwoDimensionalDecoder extends RowDecoderBase {
			private final int columns;
			private int[] changes;
			private int changeIndex;
			private int currentCol;
			private int decodedCols;

			public TwoDimensionalDecoder(com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, int columns, com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.imaging.FillSettings contextParameters) {
				super(bitReader, rowWriter, contextParameters);
				this.columns = columns;
			}

			/**
			 * Resets the reference cursor and the row progress to column 0. A null array makes the
			 * next decodeRow report an error.
			 */
			public void setChanges(int[] referenceChanges)
			{
				changes = referenceChanges;
				changeIndex = 0;
				currentCol = 0;
				decodedCols = 0;
			}
			
			public void decodeRow()
			{
				com.aspose.email.internal.ccitt.CcittCode[] codes = new com.aspose.email.internal.ccitt.CcittCode[columns * 2];
				int codeIndex = 0;
				// Without a reference row the error is reported and the row is marked complete, so
				// the caller's loop can move on.
				if (changes == null)
				{
					reportError("Cannot perform 2d decoding. Missing changes from previous row.");
					decodedCols = columns;
					return;
				}

				while (decodedCols < columns)
				{
					// Mode codes are looked up with table index 7. Their bits are consumed
					// afterwards by skipBits, using the length of the matched mode.
					com.aspose.email.internal.ccitt.CodeLookupResult lookupResult = bitReader.readCode(7, true).copy();
					if (lookupResult.status != 0)
					{
						reportError(lookupResult.message);
						decodedCols = columns;
						return;
					}

					int code = lookupResult.code;
					com.aspose.email.internal.ccitt.CcittCode mode = com.aspose.email.internal.ccitt.CcittCode.find(com.aspose.email.internal.ccitttables.CcittCodeTables.getModeCodes(), code);
					bitReader.skipBits(mode.getLength() & 0xFF);
					codes[codeIndex++] = mode;
					switch (mode.getType())
					{
					case 1:
						// pass mode: skip two changes of the reference row
						if (changeIndex + 1 < changes.length)
						{
							// Pass mode writes the run up to the end of the second reference
							// change without switching color. For example, currentCol 0,
							// decodedCols 0 and changes {10, 5} write one run of 15.
							currentCol += changes[changeIndex++];
							currentCol += changes[changeIndex++];
							int runLength = currentCol - decodedCols;
							rowWriter.writeRun(runLength);
							decodedCols += runLength;
						}
						else
						{
							reportError("Cannot do pass. There is no more changes exist.");
							decodedCols = columns;
						}
						break;
					case 2: {
						// horizontal mode: two run lengths follow
						int firstCodeLength = 13;
						int secondCodeLength = 12;
						// The table order follows the current color because each run switches
						// color after it is written: white (0) reads table 12 and then 13, black
						// reads 13 and then 12.
						if (rowWriter.getColor() == 0)
						{
							firstCodeLength = 12;
							secondCodeLength = 13;
						}

						if (readRunLength(firstCodeLength) && readRunLength(secondCodeLength))
						{

							// After both runs the reference cursor moves forward two entries at a
							// time, which keeps it on a change of the same color, until it lies
							// past the decoded position.
							while (changeIndex < changes.length - 1 && currentCol + changes[changeIndex] <= decodedCols)
							{
								currentCol += changes[changeIndex++];
								currentCol += changes[changeIndex++];
							}
						}

						break;
					}
					case 3:
						decodeVertical(0);
						break;
					case 4:
						decodeVertical(mode.getRunLength());
						break;
					case 5:
						decodeVertical(-mode.getRunLength());
						break;
					// Type 12 ends the row by filling any columns still left with the current
					// color.
					case 12: {
						int runLength = columns - decodedCols;
						if (runLength > 0)
						{
							rowWriter.writeRun(runLength);
							decodedCols += runLength;
						}
						break;
					}
					}
				}
			}
			
			/**
			 * Adds up codes of type 9 to 11 until a type 7 or 8 code adds its own length, writes
			 * the total as one run and switches color. For example, 64 followed by 5 writes a
			 * single run of 69. The code table is chosen on each call from the current color, so
			 * the second call already sees the switched color. An EOL (type 0 or 12), a
			 * non-positive code or a failed lookup reports an error, marks the row done and
			 * returns false, which skips the second run.
			 */
			private boolean readRunLength(int table)
			{
				int runLength = 0;
				int[] codeTable = com.aspose.email.internal.ccitttables.CcittCodeTables.getWhiteCodes();
				if (rowWriter.getColor() == 1)
				{
					codeTable = com.aspose.email.internal.ccitttables.CcittCodeTables.getBlackCodes();
				}

				boolean done = false;
				boolean success = true;
				while (!done)
				{
					com.aspose.email.internal.ccitt.CodeLookupResult lookupResult = bitReader.readCode(table, true).copy();
					int code = lookupResult.code;
					int flag = lookupResult.status;
					if (code <= 0 || flag != 0)
					{
						reportError(lookupResult.message);
						success = false;
						done = true;
						decodedCols = columns;
						break;
					}

					com.aspose.email.internal.ccitt.CcittCode mode = com.aspose.email.internal.ccitt.CcittCode.find(codeTable, code);
					bitReader.skipBits(mode.getLength() & 0xFF);

					switch (mode.getType())
					{
					case 9:
					case 10:
					case 11:
						runLength += mode.getRunLength();
						break;
					case 0:
					case 12:
						reportError("EOL has been found");
						decodedCols = columns;
						done = true;
						success = false;
						break;
					case 7:
					case 8:
						runLength += mode.getRunLength();
						rowWriter.writeRun(runLength);
						rowWriter.switchColor();
						decodedCols += runLength;
						done = true;
						break;
					}
				}

				return success;
			}
			
			/**
			 * Places the next color change at offset columns from the reference change refPos,
			 * writes the run up to it, switches color and then moves the reference cursor. For
			 * example, currentCol 0, changes {10, 5}, decodedCols 0 and offset -1 give refPos 10
			 * and a run of 9. That sets decodedCols to 9 and advances currentCol to 10.
			 */
			private void decodeVertical(int offset)
			{
				int refPos = currentCol;
				if (changeIndex < changes.length)
				{
					refPos += changes[changeIndex];
				}

				int changeIdx = 1;
				// At the row start the first reference change is used as it is, unless the offset
				// would put the new change before column 0. Otherwise reference pairs are skipped
				// until the change lies past the decoded position.
				if (decodedCols > 0 || refPos + offset < 0)
				{
					while (changeIndex + changeIdx + 1 < changes.length && (refPos <= decodedCols || refPos + offset <= decodedCols))
					{
						refPos += changes[changeIndex + changeIdx++];
						refPos += changes[changeIndex + changeIdx++];
					}
				}

				int position = refPos + offset;
				int delta = position - decodedCols;
				// A run of zero or less is accepted only before any reference change is consumed.
				// This lets a row that starts with black begin with an empty run, for example
				// changes {0, ...} with offset 0.
				if (delta <= 0 && changeIndex > 0)
				{
					reportError("Vertical code is incorrect.");
					decodedCols = columns;
				}
				else
				{
					rowWriter.writeRun(delta);
					rowWriter.switchColor();
					decodedCols = position;
					// If the cursor is already past the new position it steps back one change.
					// Otherwise it steps past the change just used and then moves in pairs past
					// decodedCols.
					if (currentCol > decodedCols)
					{
						if (changeIndex == 0)
						{
							reportError("Cannot adjust reference position backwards. No more changes exist.");
							decodedCols = columns;
						}
						else
						{
							currentCol -= changes[--changeIndex];
						}
					}
					else
					{
						if (changeIndex < changes.length)
						{
							currentCol += changes[changeIndex++];
							while (currentCol < columns && changeIndex < changes.length - 1 && currentCol + changes[changeIndex] <= decodedCols)
							{
								currentCol += changes[changeIndex++];
								currentCol += changes[changeIndex++];
							}
						}
					}
				}
			}
		}
		
		/**
		 * Decodes a row as alternating white and black run codes. position and pendingRun are
		 * fields, so a call that stops mid-row keeps its column and any pending total for the next
		 * call. position resets only at a row start.
		 */
		private abstract static class LineDecoderBase extends LineCodecBase {

			private final int columns;
			private int pendingRun;
			private int position;

			protected LineDecoderBase(int columns, com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings, com.aspose.email.internal.imaging.Rect imageArea) {
				super(bitReader, rowWriter, fillSettings, imageArea.copy());
				this.columns = columns;
			}

			protected void decodeRuns()
			{
				boolean inProgress = true;
				boolean success = true;
				if (rowWriter.isRowStart())
				{
					position = 0;
				}

				int color = rowWriter.getColor();
				while (position < columns && inProgress)
				{
					// Black uses table index 13 and the black code table, white uses index 12 and
					// the white table.
					int codeTableIndex = 13;
					int[] codeTable = com.aspose.email.internal.ccitttables.CcittCodeTables.getBlackCodes();
					if (color == 0)
					{
						codeTable = com.aspose.email.internal.ccitttables.CcittCodeTables.getWhiteCodes();
						codeTableIndex = 12;
					}

					com.aspose.email.internal.ccitt.CodeLookupResult lookupResult = bitReader.readCode(codeTableIndex, true).copy();
					// Status 2 abandons the row. Any other nonzero status uses
					// CcittCode.createUnknown in place of a table lookup, and that code's length
					// is still skipped.
					if (lookupResult.status == 2)
					{
						reportError(lookupResult.message);
						success = false;
						position = columns;
						break;
					}

					com.aspose.email.internal.ccitt.CcittCode code;
					if (lookupResult.status == 0)
					{
						code = com.aspose.email.internal.ccitt.CcittCode.find(codeTable, lookupResult.code);
					}
					else
					{
						code = com.aspose.email.internal.ccitt.CcittCode.createUnknown();
					}

					bitReader.skipBits(code.getLength() & 0xFF);
					switch (code.getType())
					{
					case 7:
					case 8:
						// A type 7 or 8 code adds any pending total. For example, a pending 128
						// plus 3 writes one run of 131 and moves position by 131.
						int runLength = pendingRun;
						runLength += code.getRunLength();
						position += runLength;
						pendingRun = 0;
						rowWriter.writeRun(runLength);
					
						rowWriter.switchColor();
						color = rowWriter.getColor();
						break;
					case 9:
					case 10:
					case 11:
						pendingRun += code.getRunLength();
						break;
					case 12:
						inProgress = false;
						break;
					}
				}

				// When the row stops early, on code 12 or at the column limit, the remaining
				// columns are filled with the current color. This fill is skipped after a reported
				// error.
				if (success)
				{
					int rest = columns - position;
					if (rest > 0)
					{
						rowWriter.writeRun(rest);
					}
				}
			}
		}
		
		private static class Group4Decoder extends LineDecoderBase {
			public Group4Decoder(int columns, com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings, com.aspose.email.internal.imaging.Rect imageArea) {
				super(columns, bitReader, rowWriter, fillSettings, imageArea.copy());
			}
			
			@Override
			protected void decodeRows()
			{
				while (rowWriter.hasMoreRows())
				{
					// At each strip start the writer begins the strip, a matching strip may be
					// re-opened at the writer's row, and the bit reader is reset before the first
					// row.
					if (rowWriter.isStripStart())
					{
						rowWriter.startStrip();
						trySkipStrip();
						bitReader.reset();
					}

					decodeRuns();
				}
			}
		}
		
		private static class Group3OneDimDecoder extends LineDecoderBase {

			public Group3OneDimDecoder(int columns, com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings, com.aspose.email.internal.imaging.Rect imageArea) {
				super(columns, bitReader, rowWriter, fillSettings, imageArea.copy());
			}
			
			@Override
			protected void decodeRows()
			{
				while (rowWriter.hasMoreRows())
				{
					if (rowWriter.isStripStart())
					{
						rowWriter.startStrip();
						trySkipStrip();
					}

					// Each row must begin with an EOL. If none is found, the error goes to
					// reportError, which throws or fills rows, and the row is not decoded.
					if (rowWriter.isRowStart())
					{
						com.aspose.email.internal.imaging.Flagged eolResult = readEndOfLine(bitReader).copy();
						if (!eolResult.selected)
						{
							reportError(eolResult.name);
							continue;
						}
					}

					decodeRuns();
				}
			}
		}
		
		private static class Group3TwoDimDecoder extends LineDecoderBase  {
			private final TwoDimensionalDecoder twoDimDecoder;
			private boolean twoDim;
			private int[] refLine;

			public Group3TwoDimDecoder(int columns, com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings, com.aspose.email.internal.imaging.Rect imageArea) {
				super(columns, bitReader, rowWriter, fillSettings, imageArea.copy());
				this.twoDimDecoder = new TwoDimensionalDecoder(rowWriter, columns, bitReader, fillSettings);
			}
			
			@Override
			protected final void decodeRows()
			{
				while (rowWriter.hasMoreRows())
				{
					if (rowWriter.isStripStart())
					{
						// The writer's changes are taken before startStrip to serve as the
						// reference row. If trySkipStrip re-opens the strip, the reference is
						// dropped, and a row decoded two-dimensionally will report that it is
						// missing.
						refLine = rowWriter.getChanges();
						rowWriter.startStrip();
						if (trySkipStrip())
						{
							refLine = null;
						}
					}

					if (rowWriter.isRowStart())
					{
						com.aspose.email.internal.imaging.Flagged eolResult = readEndOfLine(bitReader).copy();
						if (eolResult.selected)
						{
							// the bit after EOL selects the coding of the next row
							twoDim = bitReader.peekBits(1) != 0;
							bitReader.skipBits(1);

							// A bit of 0 hands the saved reference to the two-dimensional decoder,
							// while a bit of 1 decodes the row as plain runs.
							if (!twoDim)
							{
								twoDimDecoder.setChanges(refLine);
							}
						}
						else
						{
							reportError(eolResult.name);
							continue;
						}
					}

					if (twoDim)
					{
						decodeRuns();
					}
					else
					{
						twoDimDecoder.decodeRow();
					}
				}
			}
		}
		
		private static class RowReferenceDecoder extends LineCodecBase {
			private final TwoDimensionalDecoder rowDecoder;
			private final int width;

			public RowReferenceDecoder(int rowWidth, com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings, com.aspose.email.internal.imaging.Rect imageRect) {
				super(bitReader, rowWriter, fillSettings, imageRect.copy());
				this.rowDecoder = new TwoDimensionalDecoder(rowWriter, rowWidth, bitReader, fillSettings);
				// The starting reference is one run covering the whole width followed by an empty
				// run, which is a row with no color change.
				this.rowDecoder.setChanges(new int[] { rowWidth, 0 });
				this.width = rowWidth;
			}

			@Override
			protected void decodeRows()
			{
				while (rowWriter.hasMoreRows())
				{
					if (rowWriter.isStripStart())
					{
						int[] changes = rowWriter.getChanges();

						rowWriter.startStrip();
						// A strip re-opened at this row starts again from the same no-change
						// reference instead of the writer's changes.
						if (trySkipStrip())
						{
							changes = new int[] { width, 0 };
						}

						rowDecoder.setChanges(changes);
					}

					rowDecoder.decodeRow();
				}
			}
		}
		
		/**
		 * Keeps the left edge of the area it was built for. decode compares each later region
		 * against it to decide whether trySkipStrip may re-open strips.
		 */
		private abstract static class LineCodecBase extends RowDecoderBase {
			private final int stripId;
			private boolean sameStrip;

			protected LineCodecBase(com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings, com.aspose.email.internal.imaging.Rect imageArea) {
				super(bitReader, rowWriter, fillSettings);
				this.stripId = imageArea.getLeft();
			}
			
			public int[] decode(com.aspose.email.internal.imaging.Rect imageArea)
			{
				// The array holds one int per pixel of the region, and the writer is pointed at it
				// before decodeRows fills it.
				int[] realArea = new int[imageArea.getWidth() * imageArea.getHeight()];
				sameStrip = stripId == imageArea.getLeft();
				rowWriter.setTarget(realArea, imageArea.copy());
				decodeRows();

				return realArea;
			}

			protected abstract void decodeRows();
			
			protected boolean trySkipStrip()
			{
				boolean result = false;
				// The strip is re-opened only when the region has the same left edge as at
				// construction and the writer is exactly on the reader's strip start row. The
				// return value tells whether it was re-opened.
				if (sameStrip && bitReader.getStripStartRow() == rowWriter.getRow())
				{
					int length = rowWriter.getRow();
					bitReader.openStrip(length);

					result = true;
				}

				return result;
			}
			
			/**
			 * Finds an EOL in three steps: it slides one bit at a time until the next 11 bits are
			 * zero, skips whole zero bytes, then skips single zero bits and the 1 that ends the
			 * code. For example, a 1 followed by eleven zeros and a 1 skips one bit, then 8 zero
			 * bits, then 3 zero bits and the final 1, 13 bits in all. Status 2 fails the result
			 * with its message. Any other nonzero status stops the scan but leaves selected true.
			 */
			protected static com.aspose.email.internal.imaging.Flagged readEndOfLine(com.aspose.email.internal.strips.StripSource bitReader)
			{
				boolean success = true;
				com.aspose.email.internal.imaging.Flagged result = new com.aspose.email.internal.imaging.Flagged();
				result.selected = true;
				boolean done = false;
				while (!done)
				{
					com.aspose.email.internal.ccitt.CodeLookupResult lookupResult = bitReader.readCode(11, false).copy();
					if (lookupResult.status == 2)
					{
						result.name = lookupResult.message;
						result.selected = false;
						success = false;
						done = true;
					}
					else if (lookupResult.status != 0)
					{
						success = false;
						done = true;
					}
					else if (bitReader.peekBits(11) == 0)
					{
						done = true;
					}
					else
					{
						bitReader.skipBits(1);
					}
				}

				if (success)
				{
					done = false;
					while (!done)
					{
						com.aspose.email.internal.ccitt.CodeLookupResult lookupResult = bitReader.readCode(8, false).copy();
						if (lookupResult.status == 2)
						{
							result.name = lookupResult.message;
							result.selected = false;
							success = false;
							done = true;
						}
						else if (lookupResult.status != 0)
						{
							success = false;
							done = true;
						}
						else if (bitReader.peekBits(8) != 0)
						{
							done = true;
						}
						else
						{
							bitReader.skipBits(8);
						}
					}

					if (success)
					{
						while (bitReader.peekBits(1) == 0)
						{
							bitReader.skipBits(1);
						}

						bitReader.skipBits(1);
					}
				}

				return result;
			}
		}
		
		/**
		 * errorMode and errorParam come from the fill settings and stay 0 without them, so
		 * reportError then throws. Mode 2 fills up to the row after the current one with
		 * errorParam, and mode 1 fills to the end of the current strip.
		 */
		private abstract static class RowDecoderBase {
			protected final com.aspose.email.internal.strips.StripSource bitReader;
			protected final com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter;
			private int errorMode;
			private int errorParam;

			protected RowDecoderBase(com.aspose.email.internal.strips.StripSource bitReader, com.aspose.email.internal.ccitt.BitmapRowWriter rowWriter, com.aspose.email.internal.imaging.FillSettings fillSettings)
			{
				this.bitReader = bitReader;
				this.rowWriter = rowWriter;
				if (fillSettings != null)
				{
					errorMode = fillSettings.getTransparentIndex();
					errorParam = fillSettings.getBackgroundRgb();
				}
			}
			
			protected void reportError(String details)
			{
				if (errorMode == 2)
				{
					rowWriter.fillUntilRow(rowWriter.getRow() + 1, errorParam);
				}
				else if (errorMode == 1)
				{
					int length = bitReader.getStripEndRow(rowWriter.getRow());
					rowWriter.fillUntilRow(length, errorParam);
				}
				else
				{
					throw new com.aspose.email.internal.faults.FormatException2(StringFormatter.concat(new String[] {"Cannot decode strip ", com.aspose.email.internal.core.IntConverter.toString(bitReader.getStripIndex()), ". Details: ", details}));
				}
			}
		}
		
		/**
		 * Serves sub-areas of a region from the single array decoded for it, which is stored row
		 * by row at the region's width.
		 */
		private static class ReferenceRowCopier implements com.aspose.email.internal.codec.RowSink {
			private final com.aspose.email.internal.codec.RowDecoder sink;
			private final int[] refRow;
			private final com.aspose.email.internal.imaging.Rect refRegion = new com.aspose.email.internal.imaging.Rect();

			public ReferenceRowCopier(int[] row, com.aspose.email.internal.codec.RowDecoder sink, com.aspose.email.internal.imaging.Rect rectangle)
			{
				this.sink = sink;
				this.refRow = row;
				rectangle.copyTo(refRegion);
			}
			
			@Override
			public void emit(com.aspose.email.internal.imaging.Rect imageArea)
			{
				// A request for the whole region passes the decoded array through directly.
				if (com.aspose.email.internal.imaging.Rect.areEqual(imageArea, refRegion))
				{
					sink.decodeRow(imageArea.copy(), refRow, imageArea.getLocation().copy(), new com.aspose.email.internal.imaging.Point(imageArea.getRight(), imageArea.getBottom()));
				}
				else
				{
					int realArea = imageArea.getWidth();
					int realAreaSize = realArea * imageArea.getHeight();
					int[] realAreaArray = new int[realAreaSize];

					int rowIndex = imageArea.getTop() - refRegion.getTop();
					int refRowWidth = refRegion.getWidth();
					// A full-width sub-area is one contiguous slice that starts at its first row.
					if (imageArea.getLeft() == refRegion.getLeft() && imageArea.getRight() == refRegion.getRight())
					{
						Array.copy(Array.boxing(refRow), rowIndex * refRowWidth, Array.boxing(realAreaArray), 0, realAreaSize);
					}
					else
					{
						// Otherwise each row is taken separately. For example, a region with left
						// 0, width 100 and top 0, and a sub-area with left 20, width 30, top 5 and
						// height 2, takes 30 values from index 520 and from index 620 into offsets
						// 0 and 30.
						int tileCol = imageArea.getLeft() - refRegion.getLeft();
						int tileRows = imageArea.getHeight();
						for (int ty = 0; ty < tileRows; ty++)
						{
							int sourceOffset = rowIndex++ * refRowWidth + tileCol;
							Array.copy(Array.boxing(refRow), sourceOffset, Array.boxing(realAreaArray), ty * realArea, realArea);
						}
					}

					sink.decodeRow(imageArea.copy(), realAreaArray, imageArea.getLocation().copy(), new com.aspose.email.internal.imaging.Point(imageArea.getRight(), imageArea.getBottom()));
				}
			}
		}
	}
}
