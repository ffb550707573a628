/*
 * Holds a GIF as a logical screen descriptor, an optional global palette and an ordered list of
 * blocks, and writes them back out in that order. One frame is the active frame. Pixel reads go
 * through the nested PixelLoader and pixel writes go through writeRows, and both delegate to that
 * frame. Tiling, alpha and frame-count queries also ask the active frame. Blocks that are raster
 * sources get this image as their parent when constructed, inserted or added, which lets a frame
 * reach the global palette and the block placed before it. Palette changes are checked for
 * power-of-two sizes and mirrored into the header flags.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.codec.StreamConfigurer;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.model.ImageFrame;
import com.aspose.email.internal.imaging.DisposableObject;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
* Represents the GIF image and the means for performing elementary operations on it. This class cannot be inherited.
*/
public final class GifImage extends RasterImage {
    /**
     * Written first by writeTo; its global-table flag and table size are kept in step with the
     * palette by onColorModelChanged.
     */
    private final LogicalScreenDescriptor header;
    /**
     * Blocks in file order; a frame treats the block directly before it as its graphics control
     * block, so insertion position matters.
     */
    private final List<GifBlock2> blocks = new List<GifBlock2>();
    /**
     * Frame that every pixel operation is routed to; clear and releaseResources set it to null,
     * after which loading or saving pixels throws EncodingException.
     */
    private ImageFrame activeFrame;
    /**
     * When true, writeTo ends the output with the trailer byte.
     */
    private boolean trailer;

    public GifImage(LogicalScreenDescriptor gifHeader, GifBlock2[] gifBlocks, ScanInfo colorPalette, boolean trailer, ImageFrame frame) {
        super(colorPalette);
        this.header = gifHeader;
        // Parents are assigned before the blocks enter the list, so each frame can reach this
        // image's palette and block list.
        for (int i = 0; i < gifBlocks.length; i++) {
            RasterSource raster = TypeConverter.castOrNull(gifBlocks[i], RasterSource.class);
            if (raster != null) {
                raster.setParent(this);
            }
        }
        blocks.addRange(Array.toGenericList(gifBlocks));
        this.trailer = trailer;
        this.activeFrame = frame;
        // PixelLoader reads activeFrame at call time rather than capturing it, so it always works
        // on whichever frame is current.
        setSource(new PixelLoader(this));
    }

    /**
    * Gets the width of the logical screen in pixels.
    */
    @Override
    public int getWidth() {
        return TypeConverter.toInt32(header.getWidth(), 8);
    }

    /**
    * Gets the height of the logical screen in pixels.
    */
    @Override
    public int getHeight() {
        return TypeConverter.toInt32(header.getHeight(), 8);
    }

    /**
    * Gets a copy of the blocks (extensions and frames) of this GIF image.
    */
    public GifBlock2[] getBlocks() {
        // Returns an array separate from the internal list, so code iterating it, such as a frame
        // looking for its control block, is not disturbed by a later insert.
        return blocks.toArray(new GifBlock2[0]);
    }

    /**
    * Gets the background color of this GIF image.
    */
    @Override
    public int getBackgroundRgb() {
        int backgroundColor = 0;
        // The background index is used only when a palette exists and the index lies within it;
        // with a 4-entry palette and index 5 the result stays 0.
        if (getColorModel() != null && TypeConverter.toInt32(header.getBackgroundIndex(), 6) < getColorModel().getCount()) {
            backgroundColor = getColorModel().lookupValue(TypeConverter.toInt32(header.getBackgroundIndex(), 6));
        }

        return backgroundColor;
    }

    @Override
    public final boolean isValid() {
        // Checks blocks in order and stops at the first DisposableObject that reports invalid;
        // blocks of other types are skipped, and an empty list gives true.
        GifBlock2[] blockArray = getBlocks();
        boolean isValid = true;
        for (int i = 0; i < blockArray.length; i++) {
            if (TypeConverter.isInstance(blockArray[i], DisposableObject.class)) {
                isValid = TypeConverter.castOrNull(blockArray[i], DisposableObject.class).isValid();
                if (!isValid) {
                    break;
                }
            }
        }

        return isValid;
    }

    @Override
    public boolean isTiled() {
        // Delegates to the active frame, which reports the transparent flag of the graphics
        // control block placed before it, or false if there is none.
        return activeFrame.isTiled();
    }

    @Override
    public void setTiled(boolean value) {
        activeFrame.setTiled(value);
    }

    @Override
    public int getFrameCount() {
        // Delegates to the active frame, which returns the palette value at its transparent index,
        // or 0 when there is no control block or the index is out of range.
        return activeFrame.getFrameCount();
    }

    @Override
    public boolean hasAlpha() {
        // Reports alpha from the transparency of the active frame (its isTiled reads the
        // transparent flag of its graphic control block).
        return activeFrame.isTiled();
    }

    /**
    * Resets the state of every block that supports it.
    */
    @Override
    public final void reset() {
        // Iterates a copy of the list, so a block's reset cannot disturb the traversal.
        GifBlock2[] blockArray = getBlocks();
        for (int i = 0; i < blockArray.length; i++) {
            if (TypeConverter.isInstance(blockArray[i], DisposableObject.class)) {
                TypeConverter.castOrNull(blockArray[i], DisposableObject.class).reset();
            }
        }
    }

    /**
    * Clears all GIF blocks (frames, control extensions, application extensions, comment extensions) from this GIF image. Image header and palette are preserved.
    */
    public void clear() {
        // Only the block list and the active frame are dropped; writeTo still writes the header
        // and palette, but pixel access fails until a frame is set.
        verifyNotDisposed();

        blocks.clear();
        activeFrame = null;
    }

    /**
    * Inserts the specified block into GIF image.
    * 
    * @param index The zero-based index at which block should be inserted.
    * @param block The GIF block to insert. The block should not belong to other image.
    */
    public void insertBlock(int index, GifBlock2 block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        RasterSource raster = TypeConverter.castOrNull(block, RasterSource.class);
        // A raster block with no parent, or one already parented to this image, is accepted; one
        // owned by another image is rejected before the list changes.
        if (raster != null && raster.getParent() != null && raster.getParent() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }

        blocks.insertItem(index, block);
        if (raster != null) {
            // Parent is assigned only after insertItem returns, so if the insert throws, the block
            // is left without this image as parent.
            raster.setParent(this);
        }
    }

    public void addBlock(GifBlock2 block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        RasterSource raster = TypeConverter.castOrNull(block, RasterSource.class);
        // Same ownership rule as insertBlock, but the block is appended at the end.
        if (raster != null && raster.getParent() != null && raster.getParent() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
        }

        blocks.addItem(block);
        if (raster != null) {
            raster.setParent(this);
        }
    }

    protected void writeTo(Stream stream) {
        verifyNotDisposed();

        StreamContainer writer = new StreamContainer(stream);
        try {
            // Output order: logical screen descriptor, then the global palette when present, then
            // every block in list order, then the optional trailer.
            header.write(writer);
            if (getColorModel() != null) {
                GifIoHelper.writePalette(writer, getColorModel());
            }

            Iterator<GifBlock2> iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    // Each block writes to the underlying stream rather than through this wrapper.
                    iterator.next().write(writer.getStream());
                }
            }
            finally {
                if (TypeConverter.isInstance(iterator, IDisposable.class)) {
                    (TypeConverter.castOrNull(iterator, IDisposable.class)).dispose();
                }
            }

            if (trailer) {
                // GIF trailer
                writer.writeByte((byte)0x3B);
            }

            // Truncating at the current position drops any bytes left over from earlier, longer
            // content in the same stream.
            writer.setLength(writer.getPosition());
        }
        finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    @Override
    protected void writeRows(Rect area, int[] rows) {
        // Saving pixels needs an active frame; clear or releaseResources leave none.
        if (activeFrame == null) {
            throw new EncodingException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        activeFrame.writePixels(area.toRectangle(), rows);
    }

    @Override
    protected void onColorModelChanging(ScanInfo oldPalette, ScanInfo newPalette) {
        // A null palette is allowed and removes the global table; otherwise the count must be 2,
        // 4, 8, 16, 32, 64, 128 or 256, so a 6- or 300-entry palette throws before anything
        // changes.
        if (newPalette != null && newPalette.getCount() != 2 && newPalette.getCount() != 4 && newPalette.getCount() != 8 && newPalette.getCount() != 16 && newPalette.getCount() != 32 && newPalette.getCount() != 64 && newPalette.getCount() != 128 && newPalette.getCount() != 256) {
            throw new EncodingException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        super.onColorModelChanging(oldPalette, newPalette);
    }

    @Override
    protected void onColorModelChanged(ScanInfo oldPalette, ScanInfo newPalette) {
        // The header's global-table flag follows whether a palette exists; the table size is
        // updated only for a non-null palette.
        header.setGlobalColorTable(newPalette != null);
        if (newPalette != null) {
            header.setColorTableSize(newPalette.getCount());
        }

        super.onColorModelChanged(oldPalette, newPalette);
    }

    @Override
    protected void releaseResources() {
        // Disposes every block that is IDisposable, then empties the list and drops the active
        // frame before the base class releases its own resources.
        Iterator<GifBlock2> iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                IDisposable disposable = TypeConverter.castOrNull(iterator.next(), IDisposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        finally {
            if (TypeConverter.isInstance(iterator, IDisposable.class)) {
                (TypeConverter.castOrNull(iterator, IDisposable.class)).dispose();
            }
        }

        blocks.clear();
        activeFrame = null;

        super.releaseResources();
    }

    /**
    * Gets the GIF logical screen descriptor. 
    * <p>Logical screen descriptor contains parameters necessary to define the area of the display device within which the images will be rendered.
    */
    public LogicalScreenDescriptor getHeader() {
        return header;
    }

    // #region Nested Types

    private static class PixelLoader implements StreamConfigurer {
        private final GifImage image;

        public PixelLoader(GifImage image) {
            this.image = image;
        }

        @Override
        public boolean isFinished() {
            // isFinished, getBuffer and init read activeFrame directly; only configure checks it
            // for null and turns a missing frame into an EncodingException.
            return image.activeFrame.isFinished();
        }

        @Override
        public RawDataSettings getBuffer() {
            return image.activeFrame.getBuffer();
        }

        @Override
        public void configure(Rect area, RowDecoder decoder) {
            if (image.activeFrame == null) {
                throw new EncodingException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }

            // The area is converted to the frame's rectangle type and decoding is handed to the
            // active frame.
            image.activeFrame.configure(area.toRectangle(), decoder);
        }

        @Override
        public void init(Rect area, RawDataSettings rawDataSettings, RowRenderer renderer) {
            image.activeFrame.init(area.toRectangle(), rawDataSettings, renderer);
        }
    }

}
