package com.aspose.email.internal.fax;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.decoding.DecoderTables;
import com.aspose.email.internal.tiff.TiffDecoderBase;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging.IntBuffers;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.ReadResult;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.StreamChunkReader;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.unpacking.PixelUnpacker;
import com.aspose.email.internal.unpacking.StripLayout;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

import java.awt.Color;

/**
 * Decodes uncompressed strip TIFF frames by reading raw bytes straight from the stream at each
 * strip offset.
 */
public class TiffBitmapDecoder extends TiffDecoderBase
{
    private final FillSettings stripOffsets;
    private static int maxPixels;

    public TiffBitmapDecoder(TiffIfd source, int width, int height, FillSettings fillSettings)
    {
        super(source, width, height);
        this.stripOffsets = fillSettings;
    }

    @Override
    public void decode(StreamContainer input, Rect screen, RowDecoder consumer)
    {
        TiffBitmapDecoder.BitmapStripReader reader = new TiffBitmapDecoder.BitmapStripReader(this, input, consumer, screen.copy());
        RegionProcessor.process(screen.copy(), reader);
    }

    /**
     * Keeps lastRow and runEnd between emit calls, so regions are expected to arrive in the order
     * RegionProcessor gives them.
     */
    static class BitmapStripReader implements RowSink
    {
        private final StreamContainer source;
        private final long[] stripOffsets;
        private final RowDecoder sink;
        private final StripLayout runIndex;
        private final int bytesPerRow;
        private final PixelUnpacker unpacker;
        private final FillSettings predictor;
        private int background;
        private final int bitsPerSample;
        private final int imageHeight;
        private final int stripTop;
        private final int lastByte;
        private int lastRow;
        private int runEnd;

        public BitmapStripReader(TiffBitmapDecoder owner, StreamContainer input, RowDecoder consumer, Rect stripRegion)
        {
            // White is the background unless the fill settings set a transparent index, in which
            // case their background colour is used.
            background = Color.WHITE.getRGB();
            this.stripTop = stripRegion.getLeft();
            this.imageHeight = stripRegion.getRight();
            this.sink = consumer;
            this.source = input;
            this.stripOffsets = owner.getOptions().getStripOffsets();
            this.runIndex = new StripLayout(owner.getHeight(), this.stripOffsets.length, owner.getRowsPerStrip());
            int[][] tileOffsets = DecoderTables.getSampleTables(owner.getOptions());
            this.unpacker = owner.createUnpacker(owner.getOptions(), tileOffsets, stripRegion.copy());
            this.bitsPerSample = owner.getOptions().getBitsPerPixel();
            this.bytesPerRow = (this.bitsPerSample * owner.getWidth() + 7) / 8;
            this.predictor = owner.stripOffsets;
            // Index of the last byte of a full row, e.g. 10 pixels at 1 bit gives (10 - 1) / 8 =
            // 1.
            this.lastByte = (this.bitsPerSample * owner.getWidth() - 1) / 8;
            if(predictor != null && predictor.getTransparentIndex() != 0) {
                this.background = predictor.getBackgroundRgb();
            }
        }

        @Override
        public void emit(Rect region)
        {
            int width = region.getWidth();
            int left = region.getLeft();
            int height = region.getHeight();
            int right = region.getRight();
            int top = region.getTop();
            int bottom = region.getBottom();
            int pixelCount = width * height;
            if(TiffBitmapDecoder.maxPixels > 0 && pixelCount > TiffBitmapDecoder.maxPixels)
            {
                throw new OutOfMemoryException();
            }
            int position = 0;
            int[] pixels = IntBuffers.allocate(pixelCount);
            int[] positionRef;
            // A region starting on the same row as the last one can use pixels the unpacker
            // already holds for it.
            if(this.lastRow == top) {
                positionRef = new int[]{position};
                this.unpacker.flushPending(pixels, positionRef);
                position = positionRef[0];
            }

            if(position < pixelCount)
            {
                // Byte range covering the region's columns, e.g. 1 bit per pixel over pixels 8 to
                // 15 covers bytes 1 to 1.
                int firstByte = this.bitsPerSample * (left + position) / 8;
                int endByte = (this.bitsPerSample * right - 1) / 8;
                int bytesPerLine = endByte - firstByte + 1;
                int stripIndex = 0;
                if(top > 0) {
                    stripIndex = this.runIndex.getStripIndex(top);
                }

                int row = top;
                while(position < pixelCount && row < bottom) {
                    // Moves to the next strip only when the region ends at the right edge of the
                    // frame.
                    if(row == this.runIndex.getStripStartRow(stripIndex + 1) && this.imageHeight == right) {
                        ++stripIndex;
                    }

                    // Rows before runEnd belong to a strip that could not be read and get the
                    // background colour.
                    if(row < this.runEnd)
                    {
                        positionRef = new int[]{position};
                        this.fillBackground(pixels, top, width, positionRef);
                        position = positionRef[0];
                        row = position / width + top;
                    } else {
                        // The unpacker is placed at the new row only when the region starts at the
                        // frame's left column.
                        if(left == this.stripTop)
                        {
                            this.unpacker.seek(left, row);
                        }

                        // The offset is masked so it is read as an unsigned 32-bit value.
                        long offset = (this.stripOffsets[stripIndex] & 0xffffffffL) + (row - this.runIndex.getStripStartRow(stripIndex)) * this.bytesPerRow + firstByte;
                        // whole rows can be read up to the end of the strip at once
                        int rowCount = 1;
                        // Only rows spanning every byte lie back to back in the file, so only they
                        // can be read as one block up to the strip's end.
                        if(firstByte == 0 && endByte == this.lastByte) {
                            rowCount = MathUtils.min(this.runIndex.getStripStartRow(stripIndex + 1) - row, height);
                        }

                        long endPosition = (row + rowCount - top) * width;
                        StreamChunkReader reader = new StreamChunkReader(this.source.getStream(), offset, rowCount * bytesPerLine);

                        while(true) {
                            ReadResult chunk = reader.readChunk().copy();
                            int[] chunkPositionRef;
                            if(chunk.status != 0)
                            {
                                // Without a transparent index a failed read aborts the whole
                                // decode; with one, the rest of the strip becomes background.
                                if(this.predictor == null || this.predictor.getTransparentIndex() == 0)
                                {
                                    throw new InvalidOperationException(
                                            StringFormatter.concat(new String[] {"TiffImageException: Failed to decode the image strip ", IntConverter.toString(stripIndex), ". Details: ", chunk.error})
                                    );
                                }

                                this.runEnd = this.runIndex.getStripStartRow(stripIndex + 1);
                                chunkPositionRef = new int[] {position};
                                this.fillBackground(pixels, top, width, chunkPositionRef);
                                position = chunkPositionRef[0];
                            }
                            else
                            {
                                chunkPositionRef = new int[]{position};
                                this.unpacker.unpack(chunk.data, chunk.length, pixels, chunkPositionRef);
                                position = chunkPositionRef[0];
                                // Keeps reading chunks until the pixels for all requested rows are
                                // produced.
                                if(position < endPosition) {
                                    continue;
                                }
                            }

                            row += rowCount;
                            break;
                        }
                    }
                }
            }

            this.lastRow = top;
            this.sink.decodeRow(region.copy(), pixels, region.getLocation().copy(), new Point(region.getRight(), region.getBottom()));
        }

        private void fillBackground(int[] pixels, int top, int width, int[] positionRef)
        {
            // Fills up to runEnd, clipped to the pixel array, and moves positionRef on by the
            // count written.
            int fillEnd = width * (this.runEnd - top);
            int fillCount = MathUtils.min(pixels.length - positionRef[0], fillEnd - positionRef[0]);

            for(int i = 0; i < fillCount; ++i)
            {
                pixels[positionRef[0]++] = this.background;
            }

        }
    }
}
