package com.aspose.email.internal.dithering;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.imaging.BufferAllocator;
import com.aspose.email.internal.imaging.PixelBuffer;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.runtime.Buffer;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.system.Array;

/**
 * The class for dithering with Floyd-Steinberg algorithm. Allows to add continuum
 * to two-tone (black-and-white) images just like in newspapers and magazines printed images. This is done by
 * transferring the error of color approximation to the image's pixels located lower edge.
 *
 */
public class ErrorDiffusionDitherer extends Ditherer {

    /**
     * Receives the dithered rows. Rows are either batched in paletteTable or written right away in
     * chunks.
     */
    private final RowDecoder sink;
    private final int[] paletteTable;
    /**
     * Both error rows are sourceWidth + 2 long. The extra cell at each end is a guard, so column -
     * 1 and column + 1 stay in range; image column x is stored at index x + 1.
     */
    private final int[] errorRowCurrent;
    private final int[] errorRowNext;
    private final int[] paletteColors;
    
    /**
     * Number of rows held in paletteTable that have not yet been written to the sink.
     */
    private int pendingCount;
    private Rect rowBuffer = new Rect();
    /**
     * Rows received so far. Diffusion starts at the second row because each row needs the row
     * below it.
     */
    private int rowsProcessed;
    
    /**
     * Creates instance of Floyd-Steinberg dithering mechanism.
     * @param sourceWidth Width of source image in pixels.
     * @param height Height of source image in pixels.
     * @param bounds Area that should be processed.
     * @param sourceBitsPerPixel Bits per pixel of source image. Must be 1 or 4 or 8 when no palette is given.
     * @param palette Palette. Defines colors that should be used for quantization.
     * @param sink Row decoder. Used to write output data.
     */
    public ErrorDiffusionDitherer(int sourceWidth, int height, Rect bounds, int sourceBitsPerPixel,
            ScanInfo palette, RowDecoder sink, boolean isTransparent, int transparentProtoColor, int transparentOutputColor) {
        super(sourceWidth, height, sourceBitsPerPixel, bounds.copy(), sink, isTransparent, transparentProtoColor, transparentOutputColor, palette);
        this.sink = sink;
        this.errorRowCurrent = new int[sourceWidth + 2];
        this.errorRowNext = new int[sourceWidth + 2];

        PixelBuffer internalBuffer = BufferAllocator.allocate(bounds.copy());
        if (internalBuffer.getBounds().getHeight() < 1 || internalBuffer.getBounds().getWidth() < 1) {
            throw new ImageException("Cannot allocate buffer. Fatal exception.");
        }

        paletteTable = internalBuffer.getData();

        // row buffer has same width as internal buffer
        internalBuffer.getBounds().copyTo(this.rowBuffer);

        // get palette colors
        this.paletteColors = new int[this.palette.getCount()];

        // The byte count is palette entries times 4 (shift by 2). For example, 16 entries copy 64
        // bytes.
        Buffer.blockCopy(Array.boxing(this.palette.getIndices()), 0, Array.boxing(this.paletteColors), 0, this.palette.getCount() << 2);
    }

    @Override
    public void decodeRow(Rect rectangle, int[] rgbBuffer, Point destLocation, Point palOffset) {
        // Rows are read one width at a time. Diffusion runs one row behind the input, so a row is
        // emitted only after its successor has arrived.
        int currentWritePos = 0;
        int rectangleWidth = rectangle.getWidth();
        int bufferOffset = rectangleWidth * rectangle.getHeight();
        int offsetY = rectangle.getTop();
        int offsetX = rectangle.getLeft();
        boolean readWholeLines = rectangle.getRight() == this.getWidth();
        // set when all the pixels are fetched and only the pending rows are left
        boolean fetchedAll = false;

        while ((currentWritePos < bufferOffset) || fetchedAll) {

            int writtenPixels = MathUtils.min(this.getWidth(), rectangleWidth);

            // calculate source and destination region
            // synch fetched rows with the row from previous call of the method
            // if there are pending pixels in buffer and there are no pixels to fetch src
            // restrict the region to the pended pixels

            // select current or future error row
            int[] nextErrorRow = this.errorRowNext;
            // The very first row goes straight into errorRowCurrent, so there is a current row
            // before any next row exists.
            if (this.rowsProcessed == 0) {
                nextErrorRow = errorRowCurrent;
            }

            // Once all input is fetched, the lookahead row is filled with transparentValue, so the
            // last real row can diffuse into a blank row below it.
            if (fetchedAll)
            {
                for (int nextErrorRowIter = 0; nextErrorRowIter < nextErrorRow.length; nextErrorRowIter++)
                {
                    nextErrorRow[nextErrorRowIter] = this.transparentValue;
                }
            }
            else
            {
                // Guard cells are reset on every row so that error diffused past the edges does
                // not carry over.
                nextErrorRow[0] = this.transparentValue;
                nextErrorRow[this.getWidth() + 1] = this.transparentValue;

                Buffer.blockCopy(Array.boxing(rgbBuffer), currentWritePos << 2, Array.boxing(nextErrorRow), 
                (offsetX + 1) << 2, writtenPixels << 2);
            }

            currentWritePos += writtenPixels;

            if (readWholeLines)
            {
                //Diffuse coordinates should be only one line lesser than the last processed row
                this.rowsProcessed += 1;
                
                //We need to process the first line of pixels
                if (this.rowsProcessed >= 2)
                {
                    this.diffuseErrors(this.errorRowCurrent, this.errorRowNext);

                    // this is source row which is incremental version of dest row
                    int destY = currentWritePos / rectangleWidth - 2 + offsetY;
                    this.processRow(destY);
                    // Returning here skips the outer flushBuffer call, so this block flushes
                    // itself.
                    if (destY == this.bounds.getBottom() - 1 || destY == this.getHeight() - 1)
                    {
                        //Rows go sequentially, so when the last row for this block is processed - flush the buffer and exit
                        this.flushBuffer();
                        return;
                    }
    
                    //Copy the next error row into current error row for further processing
                    Array.copy(Array.boxing(this.errorRowNext), Array.boxing(this.errorRowCurrent), this.errorRowCurrent.length);
    
                    //We have fetched all the pixels - exit from the cycle, but only the pending pixels are processed
                    fetchedAll = destY == this.getHeight() - 2;
                }
            }
        }

        this.flushBuffer();
    }

    /**
     * Writes one finished row. It is clipped to bounds and skipped when it falls outside them.
     */
    private void processRow(int destY) {
        Rect destRectangle = new Rect(0, destY, this.getWidth(), 1);
        Rect pasteArea = Rect.intersect(this.bounds.copy(), destRectangle.copy());
        pasteArea = pasteArea.copy();

        if (pasteArea.getWidth() <= 0 || pasteArea.getHeight() <= 0) {
            // nothing to paste - empty area
            return;
        }

        // buffering the value
        if (this.rowBuffer.getWidth() == this.bounds.getWidth()) {
            // the row spans the whole buffer width - flush if full, then append it to the buffer
            this.flushBuffer();
            int dstPos = this.pendingCount * this.rowBuffer.getWidth();
            // The +1 skips the left guard cell.
            int srcPos = this.bounds.getLeft() + 1;
            int length = this.rowBuffer.getWidth();
            Buffer.blockCopy(Array.boxing(this.errorRowCurrent), srcPos << 2, Array.boxing(this.paletteTable), dstPos << 2, length << 2); 
            this.pendingCount += 1;
        } else {
            // the row is written right away, in chunks of the buffer width
            int currentWritePos = this.bounds.getLeft();
            int endReadPos = this.bounds.getRight();
            int currentWidth = this.rowBuffer.getWidth();
            int writePixels = MathUtils.min(endReadPos - currentWritePos, currentWidth);
            while (writePixels > 0) {
                Buffer.blockCopy(Array.boxing(this.errorRowCurrent), (currentWritePos + 1) << 2, Array.boxing(this.paletteTable), 0, writePixels << 2);  
                Rect writePasteArea = new Rect(currentWritePos, this.rowBuffer.getTop(), writePixels, 1);

                this.sink.decodeRow(writePasteArea.copy(), 
                    this.paletteTable, writePasteArea.getLocation().copy(), new Point(writePasteArea.getRight(), writePasteArea.getBottom()));

                currentWritePos += writePixels;
                writePixels = MathUtils.min(endReadPos - currentWritePos, currentWidth);
            }

            // move the row buffer to the next row
            this.rowBuffer.offset(0, 1);
        }
    }

    /**
     * Writes only when the batch is full. It then moves the buffer down by the rows written and
     * trims its height so it does not extend past the bottom of bounds.
     */
    private void flushBuffer() {
        if (this.pendingCount >= this.rowBuffer.getHeight()) {
            Rect writePasteArea = new Rect(this.bounds.getLeft(), this.rowBuffer.getTop(), 
                    this.rowBuffer.getWidth(), this.rowBuffer.getHeight());
            this.sink.decodeRow(writePasteArea.copy(), 
                    this.paletteTable, writePasteArea.getLocation().copy(), new Point(this.rowBuffer.getRight(), this.rowBuffer.getBottom()));

            this.rowBuffer.offset(0, this.pendingCount);
            if (this.rowBuffer.getBottom() > this.bounds.getBottom()) {
                Rect.fromLTRB(this.rowBuffer.getLeft(), this.rowBuffer.getTop(), 
                        this.rowBuffer.getRight(), this.bounds.getBottom()).copyTo(this.rowBuffer);
            }

            this.pendingCount = 0;
        }
    }

    /**
     * Floyd-Steinberg weights, in sixteenths: 7 to the right, 3 below-left, 5 below, 1
     * below-right. For example, red 200 snapped to 255 gives diffR = -3.4375, and a right
     * neighbour with red 100 becomes 100 - 24 = 76.
     */
    private void diffuseErrors(int[] current, int[] next) {
        for (int column = 1; column < (this.getWidth() + 1); column++) {
            int pixel = current[column];
            int r = (pixel >> 16) & 255;
            int g = (pixel >> 8) & 255;
            int b = pixel & 255;

            int pixelRight = current[column + 1];
            int pixelBottomLeft = next[column - 1];
            int pixelBottom = next[column];
            int pixelBottomRight = next[column + 1];

            // A pixel is left undiffused if it or any of its neighbours carries the transparent
            // key, so the key color is never altered.
            if (this.enabled) {
                if (pixel == this.transparentKey ||
                    pixelRight == this.transparentKey ||
                    pixelBottomLeft == this.transparentKey ||
                    pixelBottom == this.transparentKey ||
                    pixelBottomRight == this.transparentKey) {
                    continue;
                }
            }

            int paletteIndex = indexer.indexOf(pixel);
            int newPixel = this.paletteColors[paletteIndex];
            newPixel = this.mapTransparent(newPixel);
            int snappedR = (newPixel >> 16) & 255;
            int snappedG = (newPixel >> 8) & 255;
            int snappedB = newPixel & 255;

            // Dividing by 16.0 keeps fractional error until each neighbour rounds it separately.
            double diffR = (r - snappedR) / 16.0;
            double diffG = (g - snappedG) / 16.0;
            double diffB = (b - snappedB) / 16.0;

            current[column] = newPixel;
            current[column + 1] = this.mapTransparent(
                    255 << 24 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelRight >> 16) & 255) + 7 * diffR), 14)) << 16 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelRight >> 8) & 255) + 7 * diffG), 14)) << 8 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelRight) & 255) + 7 * diffB), 14)));

            next[column - 1] = this.mapTransparent(
                255 << 24 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottomLeft >> 16) & 255) + 3 * diffR), 14)) << 16 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottomLeft >> 8) & 255) + 3 * diffG), 14)) << 8 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottomLeft) & 255) + 3 * diffB), 14)));

            next[column] = this.mapTransparent(
                255 << 24 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottom >> 16) & 255) + 5 * diffR), 14)) << 16 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottom >> 8) & 255) + 5 * diffG), 14)) << 8 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottom) & 255) + 5 * diffB), 14)));

            next[column + 1] = this.mapTransparent(
                255 << 24 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottomRight >> 16) & 255) + 1 * diffR), 14)) << 16 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottomRight >> 8) & 255) + 1 * diffG), 14)) << 8 |
                    this.clampChannel(TypeConverter.castToInt32((((pixelBottomRight) & 255) + 1 * diffB), 14)));
        }        
    }

    /**
     * Keeps a channel in the range 0 to 255 so it cannot spill into the next channel's bits.
     */
    private int clampChannel(int value)
    {
        return MathUtils.max(0, MathUtils.min(255, value));
    }
}
