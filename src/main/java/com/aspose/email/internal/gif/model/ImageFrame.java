/*
 * Represents one GIF image frame: its position, size, packed descriptor flags, LZW minimum code
 * size and optional local palette. It serializes the frame as an image descriptor followed by
 * LZW-compressed palette indices. The frame uses its parent GifImage to find the global palette
 * when it has none of its own, and to find the graphics control block placed directly before it,
 * which carries transparency. Writing builds an LzwFrameEncoder that turns pixels into palette
 * indices and feeds them to LzwStreamEncoder. The pixels come either from ARGB rows or, when the
 * frame's source is a GifFrame, through that source.
 */
package com.aspose.email.internal.gif.model;

import com.aspose.email.internal.codec.ByteSink;
import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.compression.LzwStreamEncoder;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifFrame;
import com.aspose.email.internal.gif.GifImage;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.imaging.ByteBuffers;
import com.aspose.email.internal.imaging.DisposableBase;
import com.aspose.email.internal.imaging.ColorIndexer;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RasterBase;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
* Represents the GIF frame.
*/
public final class ImageFrame extends RasterBase implements GifBlock2 {
    private byte codeSize;
    private int width;
    private int height;
    private int left;
    private int top;
    /**
     * Descriptor flags: 0x80 marks a local palette with its size in the low bits, 0x40 interlacing
     * and 0x20 a sorted palette.
     */
    private byte packedFlags;

    public ImageFrame(int width, int height) {
        this(0, 0, width, height);
    }
    public ImageFrame(int left, int top, int width, int height) {
        // Defaults to no local palette, unsorted, non-interlaced and code size 8.
        this(null, left, top, width, height, null, false, false, (byte)8);
    }
    public ImageFrame(int left, int top, int width, int height, ScanInfo colorPalette, boolean sortedPalette, boolean interlaced, byte codeSize) {
        this(null, left, top, width, height, colorPalette, sortedPalette, interlaced, codeSize);
    }
    public ImageFrame(GifFrame frame, int left, int top, int width, int height, ScanInfo colorPalette, boolean sortedPalette, boolean interlaced, byte codeSize) {
        super(colorPalette);

        this.initialize(colorPalette, left, top, TypeConverter.toInt32(width, 8), TypeConverter.toInt32(height, 8), sortedPalette, interlaced, codeSize);

        if (frame != null) {
            // When a GifFrame is given, it becomes the pixel source and is handed this frame
            // through setGraphicControl.
            setSource(frame);

            frame.setGraphicControl(this);
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    public boolean isInterlaced() {
        verifyNotDisposed();

        // Reads the interlace bit of the packed flags.
        return (TypeConverter.toInt32(packedFlags, 6) & 0x40) != 0;
    }

    public int getLeft() {
        verifyNotDisposed();

        return this.left;
    }

    public int getTop() {
        verifyNotDisposed();

        return this.top;
    }

    /**
     * Decodes the frame's pixels from the stream into the frame's own buffer, so the frame no
     * longer needs the stream; the stream position is kept, for the blocks that follow.
     */
    public void readData(StreamContainer stream) {
        long position = stream.getPosition();
        try {
            // Restoring the position in finally keeps the stream where it was even if rendering
            // throws.
            renderEmpty();
        } finally {
            stream.setPosition(position);
        }
    }

    public GraphicsControlBlock findGraphicControl() {
        GraphicsControlBlock graphicControl = null;

        // Only a frame whose parent is a GifImage can have a control block; otherwise the result
        // is null.
        if (TypeConverter.isInstance(getParent(), GifImage.class)) {
            GifBlock2[] blocks = (TypeConverter.castOrNull(getParent(), GifImage.class)).getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    // Only the block immediately before this frame counts; a control block further
                    // back is ignored, and a frame at index 0 has none.
                    if (i > 0) {
                        GifBlock2 previousBlock = blocks[i - 1];

                        if (TypeConverter.isInstance(previousBlock, GraphicsControlBlock.class)) {
                            return (GraphicsControlBlock)previousBlock;
                        }
                    }
                    break;
                }
            }
        }

        return graphicControl;
    }

    @Override
    public boolean isTiled() {
        GraphicsControlBlock graphicControl = findGraphicControl();

        // A frame without a preceding control block reports false.
        if (graphicControl == null) {
            return false;
        }

        return graphicControl.isTransparent();
    }

    @Override
    public void setTiled(boolean value) {
        // If a control block already precedes the frame, only its transparent flag changes.
        if (findGraphicControl() != null) {
            findGraphicControl().setTransparent(value);
        } else if (TypeConverter.isInstance(getParent(), GifImage.class)) {
            GifBlock2[] blocks = (TypeConverter.castOrNull(getParent(), GifImage.class)).getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    // Otherwise a new control block is inserted at this frame's index, which
                    // pushes the frame back by one so findGraphicControl finds the new block next
                    // time.
                    GraphicsControlBlock graphicControl = new GraphicsControlBlock();
                    graphicControl.setTransparent(value);
                    (TypeConverter.castOrNull(getParent(), GifImage.class))
                            .insertBlock(i, graphicControl);
                }
            }
        }
        else {
            // A frame with no GifImage parent has nowhere to put a control block.
            throw new ImageException("The block does not belong to any image and transparent color could not be set.");
        }
    }

    @Override
    public int getFrameCount() {
        GraphicsControlBlock graphicControl = findGraphicControl();
        if (graphicControl == null) {
            return 0;
        }

        // Can throw EncodingException when neither the frame nor its parent has a palette.
        ScanInfo p = getEffectivePalette();
        // Returns the palette value at the transparent index; an index at or beyond the palette
        // size, or a missing control block, gives 0.
        if (p != null && TypeConverter.toInt32(graphicControl.getTransparentIndex(), 6) < p.getCount()) {
            return p.lookupValue(TypeConverter.toInt32(graphicControl.getTransparentIndex(), 6));
        }

        return 0;
    }

    // #region Static Methods

    /**
    * Selects the color palette for later use.
    * @param framePalette The frame's own palette.
    * @param defaultPalette The default GIF image palette.
    * @return Returns the resulting palette.
    */
    public static ScanInfo selectPalette(ScanInfo framePalette, ScanInfo defaultPalette) {
        ScanInfo palette = null;

        // A local palette takes precedence over the image's global one; with neither, pixels
        // cannot be mapped, so this throws.
        if (framePalette != null) {
            palette = framePalette;
        } else if (defaultPalette != null) {
            palette = defaultPalette;
        }

        if (palette == null) {
            throw new EncodingException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }

        return palette;
    }

    public static byte packFlags(ScanInfo colorPalette, boolean sortedPalette, boolean interlace) {
        byte packedFlags = 0;

        if (colorPalette != null) {
            // A count of 1 is rejected here because the loop below would accept it.
            if (colorPalette.getCount() == 1) {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            // local color table
            byte cs = 0;
            int cc = colorPalette.getCount();
            // Halves the count until it reaches 2, counting the halvings; for 8 entries cs ends at
            // 2 and the flags become 0x82, and for 256 entries cs is 7. An odd count above 2
            // throws, so 6 halves to 3 and fails.
            while (cc > 2) {
                if ((cc & 0x00000001) == 1) {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }

                cc >>= 1;
                cs += 1;
            }
            packedFlags |= ((byte)(TypeConverter.toInt32(cs, 6) | TypeConverter.toInt32(packedFlags, 6))) | 0x80;
        }
        // The sort and interlace bits are set on top of any palette bits.
        if (sortedPalette) {
            packedFlags |= 0x20;
        }
        if (interlace) {
            packedFlags |= 0x40;
        }

        return packedFlags;
    }

    static void writeHeader(StreamContainer writer, Rect bounds, byte packedFlags) {
        // Writes the image separator, then left, top, width and height as unsigned 16-bit values,
        // then the packed flags.
        writer.writeByte(((byte)(0x2C)));
        writer.write(BitConverter.getBytesUInt16(TypeConverter.toUInt16(bounds.getLeft(), 9)));
        writer.write(BitConverter.getBytesUInt16(TypeConverter.toUInt16(bounds.getTop(), 9)));
        writer.write(BitConverter.getBytesUInt16(TypeConverter.toUInt16(bounds.getWidth(), 9)));
        writer.write(BitConverter.getBytesUInt16(TypeConverter.toUInt16(bounds.getHeight(), 9)));
        writer.writeByte(packedFlags);
    }

    static void writeFrame(RasterImage source, StreamContainer writer, ScanInfo palette, byte codeSize, boolean interlaced) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        // The LZW minimum code size byte comes first, followed by the encoded pixel data.
        writer.writeByte(codeSize);
        encodePixels(source, writer, palette, codeSize, interlaced);
    }

    // #endregion

    @Override
    public void write(Stream stream) {
        verifyNotDisposed();

        StreamContainer writer = new StreamContainer(stream);
        try {
            // Uses the stored packed flags, which onColorModelChanged keeps in line with the local
            // palette.
            writeHeader(writer, new Rect(TypeConverter.toInt32(this.left, 8), TypeConverter.toInt32(this.top, 8), this.width, this.height), this.packedFlags);

            ScanInfo palette = getColorModel();
            // Only a local palette is written here; the global one is written by the parent image.
            if (palette != null) {
                GifIoHelper.writePalette(writer, palette);
            }

            // Pixels are indexed against the local palette if present, otherwise the parent's
            // global palette.
            writeFrame(this, writer, getEffectivePalette(), this.codeSize, isInterlaced());
        }
        finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    @Override
    protected void fillPixel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onColorModelChanged(ScanInfo oldPalette, ScanInfo newPalette) {
        // Recomputes the palette bits for the new palette while keeping the existing sort and
        // interlace bits; a null palette clears the local-palette bit.
        packedFlags = packFlags(newPalette, (TypeConverter.toInt32(packedFlags, 6) & 0x20) > 0, (TypeConverter.toInt32(packedFlags, 6) & 0x40) > 0);

        super.onColorModelChanged(oldPalette, newPalette);
    }

    private static void encodePixels(RasterImage source, StreamContainer writer, ScanInfo palette, byte codeSize, boolean interlaced) {
        LzwFrameEncoder encoder = new LzwFrameEncoder(source, writer, palette, TypeConverter.toInt32(codeSize, 6),
                source.getWidth(), source.getHeight());
        try {
            // Interlaced frames are processed through processPartially with the frame's width and
            // height; other frames are processed over their whole bounds.
            if (interlaced) {
                RegionProcessor.processPartially(source.getBounds().toRectangle(), source.getWidth(), source.getHeight(), encoder);
            }
            else {
                RegionProcessor.process(source.getBounds().toRectangle(), encoder);
            }
        }
        finally {
            if (encoder != null) {
                // Disposing the encoder also disposes the stream wrapper it created.
                encoder.dispose();
            }
        }
    }

    private ScanInfo getEffectivePalette() {
        ScanInfo globalPalette = null;
        // A frame with no parent has only its own palette to use.
        if (getParent() != null) {
            globalPalette = getParent().getColorModel();
        }

        return selectPalette(getColorModel(), globalPalette);
    }

    private void initialize(ScanInfo colorPalette, int left, int top, int width, int height, boolean sortedPalette, boolean interlace, byte minCodeSize) {
        packedFlags = packFlags(colorPalette, sortedPalette, interlace);
        this.left = left;
        this.top = top;
        // Code size is clamped to the range 2 to 8, so 1 becomes 2 and 12 becomes 8.
        if (TypeConverter.toInt32(minCodeSize, 6) > 8) {
            codeSize = 8;
        } else if (TypeConverter.toInt32(minCodeSize, 6) < 2) {
            codeSize = 2;
        } else {
            codeSize = minCodeSize;
        }
        this.width = width;
        this.height = height;
    }

    // #region Nested Types

    private static class LzwFrameEncoder extends DisposableBase implements ByteSink, RowDecoder, RowSink, RowRenderer {
        private final StreamContainer out;
        private final ScanInfo palette;
        private final ColorIndexer encoder;
        private final LzwStreamEncoder bitWriter;
        private final int minCodeSize;
        private byte[] buffer = null;
        private final RasterImage frame;
        private int bufferPos;
        /**
         * Pixels still expected; encoding is finished once this reaches 0.
         */
        private int remaining;

        public LzwFrameEncoder(RasterImage frame, StreamContainer out, ScanInfo palette, int codeSize, int width, int minCodeSize) {
            super();

            this.frame = frame;
            this.palette = palette;
            this.encoder = new ColorIndexer(palette);
            // Writes through its own wrapper over the same underlying stream, so disposing it does
            // not dispose the caller's writer.
            this.out = new StreamContainer(out.getStream());
            this.out.reset();
            this.bitWriter = new LzwStreamEncoder(this, codeSize);
            // The LZW encoder is started before any pixels arrive, and it writes its output back
            // through this object's write method.
            this.bitWriter.startEncoding();
            this.minCodeSize = minCodeSize;
            // Starts as width times the last constructor argument, which encodePixels passes as
            // the height, so a 4x3 frame expects 12 pixels.
            this.remaining = width * minCodeSize;

            // A whole-frame index buffer is needed only when ARGB rows must be converted; a
            // GifFrame source supplies rows through renderRow instead.
            if (!usesCustomWriter()) {
                buffer = ByteBuffers.allocate(remaining);
            }
        }

        @Override
        public void decodeRow(Rect roi, int[] rgb, Point start, Point end) {
            // Converts each ARGB value to its palette index and fills the buffer, passing it to
            // the LZW encoder whenever it is full. For a 4x3 frame the buffer holds 12 bytes; each
            // 4-pixel row adds 4 indices, and after the third row the full buffer is encoded and
            // bufferPos returns to 0.
            int count = MathUtils.min(buffer.length - bufferPos, rgb.length), i = 0;
            do {
                {
                    for (int j = 0; j < count; j++) {
                        int argb = rgb[i++];
                        buffer[bufferPos++] = TypeConverter.toByte(encoder.indexOf(argb), 9);
                    }

                    if (buffer.length - bufferPos == 0) {
                        bitWriter.encode(buffer, bufferPos);
                        bufferPos = 0;
                    }

                    count = MathUtils.min(buffer.length - bufferPos, rgb.length - i);
                }
            }
            while (count > 0);

            // When the last row arrives, any partly filled buffer is flushed (0 bytes in the 4x3
            // example) and the LZW stream is finished.
            remaining -= rgb.length;
            if (remaining == 0) {
                bitWriter.encode(buffer, bufferPos);
                bitWriter.finish(minCodeSize);
            }
        }

        @Override
        public void renderRow(Rect roi, byte[] rgb, Point start, Point end) {
            // These rows are already index bytes, so they go straight to the LZW encoder without
            // buffering.
            bitWriter.encode(rgb, rgb.length);

            remaining -= rgb.length;
            if (remaining == 0) {
                bitWriter.finish(minCodeSize);
            }
        }

        @Override
        public void write(byte[] buffer, int chunk) {
            out.write(buffer, 0, chunk);
        }

        @Override
        public void reset() {
        }

        @Override
        public void setLevel(int level) {
        }

        @Override
        public void emit(Rect region) {
            // For a GifFrame source, the region is decoded by that source with this object as
            // receiver; otherwise the frame's configure feeds rows to this object.
            if (usesCustomWriter()) {
                ((GifFrame)(TypeConverter.castOrNull(frame, ImageFrame.class)).getSource()).decodeImage(region.toRectangle(), this);
            }
            else {
                frame.configure(region.toRectangle(), this);
            }
        }

        @Override
        protected void releaseResources() {
            this.out.dispose();

            super.releaseResources();
        }

        private boolean usesCustomWriter() {
            // True only when the frame is an ImageFrame whose source is a GifFrame.
            return TypeConverter.isInstance(frame, ImageFrame.class) && TypeConverter.isInstance((TypeConverter.castOrNull(frame, ImageFrame.class)).getSource(), GifFrame.class);
        }
    }

    // #endregion

}
