/*
 * Decodes one LZW-compressed, palette-indexed GIF frame into ARGB rows for a row decoder.
 * configure wraps the target RowDecoder in a PaletteRenderer and calls decodeImage, which seeks
 * the shared stream to the frame's data and lets RegionProcessor feed chunks of the frame to an
 * LzwPixelDecoder. That sink decompresses each chunk's index bytes, crops them to the requested
 * rectangle and passes them to the PaletteRenderer. The renderer clears the alpha of the
 * transparent palette entry and has a PaletteRowDecoder map indices to colors and call decodeRow.
 * Transparency applies only if the graphic control frame is set before decoding.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.codec.StreamConfigurer;
import com.aspose.email.internal.compression.LzwStreamDecoder;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.model.GraphicsControlBlock;
import com.aspose.email.internal.gif.model.ImageFrame;
import com.aspose.email.internal.imaging.ByteBuffers;
import com.aspose.email.internal.imaging.IndexedPalette;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

public class GifFrame implements StreamConfigurer {
    private final StreamContainer pixelsDataStream;
    private final ScanInfo pixelsPalette;
    private final int width;
    private final int height;
    private final int codeSize;
    private final boolean partialProcessing;
    private final long dataOffset;
    private ImageFrame graphicControl;

    /**
     * The stream and the palette are required, while width, height and codeSize are stored
     * unchecked; dataOffset is where the compressed image data starts in the stream.
     */
    public GifFrame(StreamContainer pixelsDataStream, long dataOffset, boolean partialProcessing, ScanInfo pixelsPalette, int width, int height, int codeSize) {
        if (pixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }
        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }
        this.dataOffset = dataOffset;
        this.pixelsDataStream = pixelsDataStream;
        this.pixelsPalette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.codeSize = codeSize;
        this.partialProcessing = partialProcessing;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public RawDataSettings getBuffer() {
        throw new NotImplementedException();
    }

    @Override
    public void init(Rect rect, RawDataSettings rawDataSettings, RowRenderer rowRenderer) {
        throw new NotImplementedException();
    }

    /**
     * Sets the frame whose graphic control block supplies the transparent color index.
     *
     * @param value the frame holding the graphic control block
     */
    public void setGraphicControl(ImageFrame value) {
        this.graphicControl = value;
    }

    @Override
    public void configure(Rect rect, RowDecoder rowDecoder) {
        // The renderer keeps a copy of the caller's rectangle as the area to color, and decoding
        // gets its own copy because decodeImage overwrites the rectangle it receives.
        PaletteRenderer paletteRenderer = new PaletteRenderer(rect.copy(), this, rowDecoder);
        decodeImage(rect.copy(), paletteRenderer);
    }

    public void decodeImage(Rect rect, RowRenderer rowRenderer) {
        // The stream is shared, so every call moves it back to the start of the compressed data,
        // and decoding always begins at the frame's first pixel.
        this.pixelsDataStream.seek(this.dataOffset, 0);
        LzwStreamDecoder lzwStreamDecoder = new LzwStreamDecoder(this.pixelsDataStream, this.codeSize);
        lzwStreamDecoder.reset();
        // The pixel decoder stores the requested rectangle as its crop bounds before rect is
        // widened below.
        LzwPixelDecoder lzwPixelDecoder = new LzwPixelDecoder(lzwStreamDecoder, rowRenderer, rect.copy());
        // Widens the work area to whole rows from the top down to the requested bottom, because
        // LZW data can only be decoded in order. For a frame 100 wide and a 5×5 request at
        // (10,20), decoding covers (0,0)-(100,25) while output stays cropped to the request.
        Rect.fromLTRB(0, 0, TypeConverter.castToInt32(Integer.valueOf(this.width), 8), rect.getBottom()).copyTo(rect);
        if (this.partialProcessing) {
            RegionProcessor.processPartially(rect.copy(), TypeConverter.castToInt32(Integer.valueOf(this.width), 8), TypeConverter.castToInt32(Integer.valueOf(this.height), 8), lzwPixelDecoder);
        } else {
            RegionProcessor.process(rect.copy(), lzwPixelDecoder);
        }
    }

    /**
     * Receives chunks of the widened area from RegionProcessor, decodes exactly one index byte per
     * pixel of each chunk, and forwards only the part inside the requested bounds to the renderer.
     */
    private static class LzwPixelDecoder implements RowSink {
        private final LzwStreamDecoder decoder;
        private final RowRenderer renderer;
        private final ScanInfo palette = null;
        private final IndexedPalette colorPalette = null;
        private final int[] colors = null;
        private final byte transparentIndex = 0;
        private final int currentRow = 0;
        private final int currentPass = 0;
        private final boolean hasTransparency = false;
        private final Rect bounds = new Rect();

        public LzwPixelDecoder(LzwStreamDecoder lzwStreamDecoder, RowRenderer rowRenderer, Rect rect) {
            rect.copyTo(this.bounds);
            this.decoder = lzwStreamDecoder;
            this.renderer = rowRenderer;
        }

        @Override
        public void emit(Rect rect) {
            int width = rect.getWidth();
            int height = rect.getHeight();
            int pixelCount = width * height;
            // A positive maximum buffer size caps the pixels per chunk; a value of zero or less
            // means there is no cap.
            if (ByteBuffers.getMaxBufferSize() > 0 && pixelCount > ByteBuffers.getMaxBufferSize()) {
                throw new OutOfMemoryException();
            }
            Rect region = Rect.intersect(rect.copy(), this.bounds.copy()).copy();
            byte[] regionBuffer = null;
            byte[] pixels = new byte[pixelCount];
            // A separate buffer for the cropped pixels is allocated only when the chunk is not
            // entirely inside the bounds.
            if (region.getWidth() > 0 && region.getHeight() > 0 && !region.equals(TypeConverter.box(rect))) {
                regionBuffer = new byte[(region.getWidth() * region.getHeight())];
            }
            // Chunks that lie outside the bounds are still decoded, so the LZW stream advances to
            // the following rows.
            DecodeResult result = this.decoder.decode(pixels, pixels.length).copy();
            int bytesRead = result.value;
            // Getting fewer bytes than pixels, or a cleared flag in the result, stops decoding
            // with an encoding error.
            if (pixels.length != bytesRead || !result.signedFlag) {
                throw new EncodingException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }
            if (region.getWidth() > 0 && region.getHeight() > 0) {
                // target is the crop relative to the chunk, shifted back to image coordinates
                // after extraction. For a 100×8 chunk at (0,16) and 5×5 bounds at (10,20), the
                // region is 5×4 at (10,20), relative (10,4), and it is rendered at (10,20).
                Rect target = new Rect(region.getX() - rect.getX(), region.getY() - rect.getY(), region.getWidth(), region.getHeight());
                byte[] regionPixels = ByteBuffers.extractRegion(pixels, width, height, regionBuffer, target.copy(), false);
                target.offset(rect.getLocation().copy());
                this.renderer.renderRow(target.copy(), regionPixels, target.getLocation().copy(), new Point(target.getRight(), target.getBottom()));
            }
        }
    }

    /**
     * Turns decoded index rows into ARGB output: it applies the frame's transparency to the
     * palette array, then drives a PaletteRowDecoder over the area saved in configure.
     */
    private static class PaletteRenderer implements RowRenderer {
        private final Rect bounds = new Rect();
        private final RowDecoder decoder;
        private final GifFrame frame;

        public PaletteRenderer(Rect rect, GifFrame gifFrame, RowDecoder rowDecoder) {
            rect.copyTo(this.bounds);
            this.frame = gifFrame;
            this.decoder = rowDecoder;
        }

        @Override
        public void renderRow(Rect rect, byte[] pixels, Point location, Point bottomRight) {
            int[] indices = this.frame.pixelsPalette.getIndices();
            // Transparency applies only when a graphic control frame is set and its block is
            // marked transparent; a transparent index beyond the palette is ignored.
            if (this.frame.graphicControl != null) {
                GraphicsControlBlock control = this.frame.graphicControl.findGraphicControl();
                if (control != null && control.isTransparent()) {
                    int transparentIndex = TypeConverter.castToInt32(Byte.valueOf(control.getTransparentIndex()), 6);
                    if (transparentIndex >= 0 && transparentIndex < indices.length) {
                        // Clear the alpha channel of the transparent palette entry.
                        indices[transparentIndex] = indices[transparentIndex] & 16777215;
                    }
                }
            }
            PaletteRowDecoder paletteRowDecoder = new PaletteRowDecoder(pixels, rect.copy(), indices, this.decoder);
            RegionProcessor.process(this.bounds.copy(), paletteRowDecoder);
        }
    }

    /**
     * Converts one rendered block of palette indices into ARGB values and hands them to the row
     * decoder, one chunk at a time.
     */
    private static class PaletteRowDecoder implements RowSink {
        private final byte[] pixels;
        private final RowDecoder decoder;
        private final int[] colors;
        private Rect bounds = new Rect();

        public PaletteRowDecoder(byte[] pixels, Rect rect, int[] colors, RowDecoder rowDecoder) {
            this.colors = colors;
            this.pixels = pixels;
            rect.copyTo(this.bounds);
            this.decoder = rowDecoder;
        }

        @Override
        public void emit(Rect rect) {
            Rect region = Rect.intersect(this.bounds.copy(), rect.copy()).copy();
            if (!region.isEmpty()) {
                int[] argb = new int[(region.getWidth() * region.getHeight())];
                for (int y = region.getY(); y < region.getBottom(); y++) {
                    // Source rows are strided by the block width, and target rows by the region
                    // width.
                    int sourceOffset = (y - this.bounds.getY()) * this.bounds.getWidth();
                    int targetOffset = (y - region.getY()) * region.getWidth();
                    for (int x = 0; x < region.getWidth(); x++) {
                        int colorIndex = TypeConverter.castToInt32(Byte.valueOf(this.pixels[x + sourceOffset]), 6);
                        // An index past the end of the palette, such as 20 in a 16-entry palette,
                        // stops decoding with an encoding error.
                        if (colorIndex < 0 || colorIndex >= this.colors.length) {
                            throw new EncodingException("Found inconsistency in image data. The pixel color index is outside of the palette.");
                        }
                        argb[x + targetOffset] = this.colors[colorIndex];
                    }
                }
                this.decoder.decodeRow(region.copy(), argb, region.getLocation().copy(), new Point(region.getRight(), region.getBottom()));
            }
        }
    }
}
