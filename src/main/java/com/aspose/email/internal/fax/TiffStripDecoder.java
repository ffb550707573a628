/*
 * Base for strip-based TIFF decoding. decode wraps the screen rectangle in a StripDecodeTask and
 * passes it to RegionProcessor.process. The task's emit walks a region's pixels row by row and
 * opens the strip holding the current row. For each strip it calls the subclass's
 * initDecompressor, then repeatedly calls decodeStrip into a strip-sized byte buffer, and a
 * PixelUnpacker turns the bytes into int pixels. The finished pixel array goes to the RowDecoder.
 * Subclasses must keep initDecompressor before decodeStrip for each strip.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.decoding.DecoderTables;
import com.aspose.email.internal.tiff.TiffDecoderBase;
import com.aspose.email.internal.imaging.ByteBuffers;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging.IntBuffers;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.strips.StripSource;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.unpacking.PixelUnpacker;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

abstract class TiffStripDecoder extends TiffDecoderBase
{
    /**
     * Only a positive value limits region size; at 0 the check in emit is skipped.
     */
    private static int maxPixels;
    /**
     * Supplies the background colour for unreadable strips, and its transparent index decides
     * whether a bad strip is filled or raises an error.
     */
    private final FillSettings predictor;
    private int bitDepth;
    private int sampleCount;
    private int tileWidth;
    private int rowBytes;

    public TiffStripDecoder(TiffIfd source, int width, int height, FillSettings predictor)
    {
        super(source, width, height);
        this.predictor = predictor;
    }

    public void setBitDepth(int value)
    {
        bitDepth = value;
    }

    public void setSampleCount(int value)
    {
        sampleCount = value;
    }

    public void setTileWidth(int value)
    {
        tileWidth = value;
    }

    public void setRowBytes(int value)
    {
        rowBytes = value;
    }

    @Override
    public void decode(StreamContainer dest, Rect screen, RowDecoder consumer)
    {
        // A fresh task per call means the strip-tracking state (lastStripRow, unpacker) starts
        // empty for every decode.
        StripDecodeTask task = new StripDecodeTask(this, dest, consumer, screen.copy());
        RegionProcessor.process(screen.copy(), task);
    }

    /**
     Instantiates a strip decompressor for the given strip source.
     @param frame The strip source.
     */
    protected abstract void initDecompressor(StripSource frame);

    /**
     Decompresses strip data into a buffer.
     @param buffer The buffer that receives the decompressed bytes.
     @param byteCount The number of bytes requested.
     */
    protected abstract DecodeResult decodeStrip(byte[] buffer, int byteCount);

    private static class StripDecodeTask implements RowSink
    {
        private final TiffStripDecoder owner;
        private final RowDecoder consumer;
        private final StripSource frame;
        /**
         * Rows per strip, used both to size the decode buffer and to cap the bytes expected from
         * one strip.
         */
        private final int stripSize;
        private final Rect decodeState = new Rect();
        private final int rowBytes;
        private final int[][] tileOffsets;
        private final FillSettings predictor;
        /**
         * End row of the last strip that failed to decode; rows below it are filled with
         * background. It starts at 0, so no row counts as failed until a failure happens.
         */
        private int lastStripRow;
        private PixelUnpacker unpacker;
        /**
         * Decoded bytes the current strip should yield; equalling it with nothing pending means
         * the strip is exhausted.
         */
        private int unpackLimit;
        /**
         * Set after a fill or a failure so the next decoded row reopens a strip instead of
         * continuing the old unpacker.
         */
        private boolean unpackInit;

        public StripDecodeTask(TiffStripDecoder owner, StreamContainer dest, RowDecoder consumer, Rect stripRect)
        {
            stripRect.copyTo(decodeState);
            this.consumer = consumer;
            this.owner = owner;
            long[] stripOffsets = owner.getOptions().getStripOffsets();
            this.stripSize = owner.getRowsPerStrip();
            int bitsPerPixel = this.owner.getOptions().getBitsPerPixel();
            // Rounds bits up to whole bytes; width 10 at 1 bit per pixel gives (10+7)/8 = 2.
            this.rowBytes = (this.owner.getWidth() * bitsPerPixel + 7) / 8;
            this.frame = new StripSource(dest.getStream(), owner.getOptions(), owner.getHeight(), stripOffsets.length, this.stripSize);
            this.tileOffsets = DecoderTables.getSampleTables(owner.getOptions());
            this.predictor = owner.predictor;
        }

        @Override
        public void emit(Rect region)
        {
            int pixelCount = region.getWidth() * region.getHeight();
            if(TiffStripDecoder.maxPixels > 0 && pixelCount > TiffStripDecoder.maxPixels)
            {
                throw new OutOfMemoryException();
            }
            int[] pixels = IntBuffers.allocate(pixelCount);
            int position = 0;
            // Holds one full strip of bytes, e.g. 2 row bytes × 8 rows = 16.
            byte[] buffer = ByteBuffers.allocate(this.rowBytes * this.stripSize);

            try
            {
                while(position < pixelCount) {
                    int processed = 0;
                    // Width 100, top 20, position 250 gives row 22.
                    int row = position / region.getWidth() + region.getTop();
                    if(row < this.lastStripRow) {
                        // rows of a strip that failed to decode are filled with the background colour
                        if(this.unpacker != null) {
                            // A one-element array acts as an out parameter so flushPending can
                            // advance the position.
                            int[] positionRef = new int[]{position};
                            this.unpacker.flushPending(pixels, positionRef);
                            position = positionRef[0];
                            if(position == pixelCount) {
                                continue;
                            }
                        }

                        int background = this.predictor.getBackgroundRgb();
                        // Fills up to the end of the failed strip or the region, whichever is
                        // first; strip end 24, top 20, width 100, position 250 gives 400 − 250 =
                        // 150.
                        int fillCount = MathUtils.min((frame.getStripEndRow(row) - region.getTop()) * region.getWidth() - position, pixelCount - position);
                        for(int i = 0; i < fillCount; i++) {
                            pixels[position++] = background;
                        }

                        unpackInit = true;
                        continue;
                    } else {
                        boolean pending = false;
                        if(this.unpacker != null) {
                            processed = this.unpacker.getBytesProcessed();
                            pending = this.unpacker.hasPending();
                        }

                        // On the first pass the unpacker is null, so processed 0 equals
                        // unpackLimit 0 with nothing pending, and the first strip is opened.
                        if(this.unpackInit || processed == this.unpackLimit && !pending) {
                            int startRow = this.frame.openStrip(row);
                            this.owner.initDecompressor(this.frame);
                            this.unpacker = this.owner.createUnpacker(this.owner.getOptions(), this.tileOffsets, this.decodeState.copy());
                            // The last strip may be short; height 100, 8 rows per strip, start row
                            // 96 gives 4 rows of bytes.
                            this.unpackLimit = MathUtils.min(this.owner.getHeight() - startRow, this.stripSize) * this.rowBytes;
                            this.unpacker.beginRow(startRow);
                            this.unpackInit = false;
                        }

                        int[] positionRef = new int[] {position};
                        // Pixels left over from the previous chunk are written before more bytes
                        // are decoded.
                        this.unpacker.flushPending(pixels, positionRef);
                        position = positionRef[0];

                        if(position < pixelCount) {
                            // Clamps the request to what remains of the strip; processed 10,
                            // buffer 16, limit 20 gives min(26, 20) − 10 = 10.
                            int byteCount = MathUtils.min(this.unpacker.getBytesProcessed() + buffer.length, this.unpackLimit) - this.unpacker.getBytesProcessed();
                            DecodeResult result = this.owner.decodeStrip(buffer, byteCount).copy();
                            int decodedCount = result.value;
                            positionRef[0] = position;
                            this.unpacker.unpack(buffer, decodedCount, pixels, positionRef);
                            position = positionRef[0];
                            // On failure, a nonzero transparent index marks the rest of the strip
                            // as failed so the next pass fills it with background; otherwise
                            // decoding stops with an exception naming the strip.
                            if(!result.signedFlag) {
                                if(predictor != null && predictor.getTransparentIndex() != 0) {
                                    this.lastStripRow = frame.getStripEndRow(row);
                                    unpackInit = true;
                                    continue;
                                }

                                throw new InvalidOperationException(StringFormatter.concat(new String[] {
                                        "TiffImageException: The strip ", IntConverter.toString(frame.getStripIndex()),
                                        " has corrupt data and cannot be decoded. Error: ", result.error
                                }));
                            }
                        }
                    }
                }

                // Hands over the whole region at once, with its top-left and bottom-right corners.
                consumer.decodeRow(region.copy(), pixels, region.getLocation().copy(), new Point(region.getRight(), region.getBottom()));
            } catch (OutOfMemoryError error) {
                // Running out of memory while allocating or filling is reported as the library's
                // OutOfMemoryException, keeping the original error as its cause.
                throw new OutOfMemoryException("FrameworkException: Fatal error", error);
            }
        }
    }
}
