/*
 * Holds a decoded bitmap image as one or more frames and supplies the parts ImageBase needs.
 * Loading picks an ImageCodec, either by sniffing the stream or from a given format. It reads the
 * frames into the base collection and records the first frame's stored pixel-format code; for a
 * detected icon only the last frame is kept. Writing hands frames to the codec that ImageBase.save
 * chose, and cropping or cloning builds a new RasterImage frame by frame. detectPixelFormat
 * derives a code from the active frame's ColorModel, its palette data and the code saved at load
 * time.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.palette.PaletteData;
import com.aspose.email.internal.codecs.ImageCodec;
import com.aspose.email.internal.codecs.ImageCropper;
import com.aspose.email.internal.bitmaps.ImageFactory;
import com.aspose.email.internal.colorspaces.CustomColorSpace;
import com.aspose.email.internal.handles.ImageHandle;
import com.aspose.email.internal.imaging.EncoderParameters;
import com.aspose.email.internal.imaging.ImageFormat;
import com.aspose.email.internal.imaging.ImageFrame;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class RasterImage extends ImageBase {
    /**
     * Code read from the loaded frame's "pixelFormat" property, or 0 when it had none;
     * detectPixelFormat returns it in preference to the mapped type for a few values.
     */
    protected int pixelFormat = 0;
    private java.awt.image.ColorModel colorModel = null;
    private ImageHandle handle = new ImageHandle(this);

    /**
     * Used by cropping to wrap an already built frame as the only frame.
     */
    RasterImage(ImageFrame frame) {
        addFrame(frame, false);
    }
    public RasterImage(Stream stream) {
        this(validateStream(stream), false, null);
    }
    /**
     * Rewinds to the start so decoding sees the whole stream even if it was read earlier.
     */
    private static Stream validateStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }

        stream.setPosition(0);
        return stream;
    }
    /**
     * A null imageFormat means the codec is detected from the stream content.
     */
    RasterImage(Stream stream, boolean useEmbeddedColorManagement, ImageFormat imageFormat) {
        InputStream javaStream = stream.toInputStream();
        MemoryCacheImageInputStream javaIS = new MemoryCacheImageInputStream(javaStream);

        loadImage(javaIS, imageFormat);
    }
    /**
     * Throws ArgumentException when detection finds no codec and ArgumentNullException when an
     * explicit format has none. Once a codec exists, the finally block disposes it in every
     * outcome, after the frames have been read.
     */
    private void loadImage(MemoryCacheImageInputStream javaIS, ImageFormat imageFormat) {
        ImageCodec imageCodec = null;

        if (imageFormat == null) {
            // Gets the best available codec for the specified stream.
            imageCodec = ImageCodec.create(javaIS);
        } else {
            imageCodec = ImageCodec.create(imageFormat);
        }

        if ((imageCodec == null) && (imageFormat == null)) {
            throw new ArgumentException("Error loading file: Unsupported file format", "input");
        }

        if (imageCodec == null) {
            throw new ArgumentNullException("ImageCodec was not found for format: " + imageFormat.toString());
        }

        try {
            imageCodec.setStream((Object) javaIS);

            // For a detected icon, frames are read until the codec returns null and only the last
            // is kept, so an icon with entries A, B and C ends up with C as its single frame.
            if (imageCodec.getFormat().equals(ImageFormat.getIcon()) && (imageFormat == null)) {
                ImageFrame firstFrame = imageCodec.readFirstFrame();
                ImageFrame lastFrame = firstFrame;

                ImageFrame current = lastFrame;
                while (current != null) {
                    lastFrame = current;
                    current = imageCodec.readNextFrame();
                }

                readPixelFormat(lastFrame);
                super.addFrame(lastFrame, false);
            } else {
                // Other formats keep every frame: the first replaces any existing frames and later
                // ones are appended in file order, while the pixel format comes from the first
                // frame only.
                ImageFrame frame = imageCodec.readFirstFrame();
                readPixelFormat(frame);
                super.addFrame(frame, false);
                frame = imageCodec.readNextFrame();
                while (frame != null) {
                    super.addFrame(frame, true);
                    frame = imageCodec.readNextFrame();
                }
            }

            imageFlags |= 0x12000;
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            if (imageCodec != null) {
                imageCodec.dispose();
            }
        }
    }
    /**
     * A null frame or a missing property leaves the previous value, which starts at 0.
     */
    private void readPixelFormat(ImageFrame frame) {
        if (frame != null && frame.getProperty("pixelFormat") != null) {
            pixelFormat = (Integer) frame.getProperty("pixelFormat");
        }
    }
    @Override
    protected void writeImage(ImageOutputStream javaOS, ImageCodec codec, EncoderParameters encoderParams,
                              Stream stream) {
        // Only the active frame gets metadata and is used for single-frame TIFF and for
        // multi-frame starts; flushing its image releases its reconstructable resources before
        // encoding.
        ImageFrame frame = getActiveFrame();
        frame.getImage().flush();

        storeMetadata(encoderParams, frame);

        // GIF, TIFF, BMP and PNG codecs receive the library Stream itself; other formats write
        // through the memory-cached javax stream that save prepared.
        if (codec.getFormat().equals(ImageFormat.getGif())
                || codec.getFormat().equals(ImageFormat.getTiff())
                || codec.getFormat().equals(ImageFormat.getBmp())
                || codec.getFormat().equals(ImageFormat.getPng())) {
            codec.setStream(stream);
        } else {
            codec.setStream((Object) javaOS);
        }

        // With the multi-frame flag, TIFF and GIF start a frame sequence with the active frame.
        // Otherwise TIFF writes only the active frame, while GIF and every other format write the
        // whole collection.
        if (codec.getFormat().equals(ImageFormat.getTiff())) {
            if (encodingFlag) // For multiframes
            {
                codec.beginFrame();
                codec.addFrame(frame);
            } else {
                codec.writeFrame(frame);
            }
        } else if (codec.getFormat().equals(ImageFormat.getGif())) {
            if (encodingFlag) // For multiframes
            {
                codec.beginFrame();
                codec.addFrame(frame);
            } else {
                codec.writeFrames(this.getFrames());
            }
        } else {
            codec.writeFrames(this.getFrames());
        }
    }

    @Override
    public Object deepClone() {
        // Copies by cropping to the active frame's full size in the current pixel format, so each
        // frame is cropped or redrawn into a new RasterImage.
        return crop(new Rectangle2(0, 0, getWidth3(), getHeight2()));
    }

    public RasterImage crop(Rectangle2 rect) {
        return cropWithFormat(rect, this.getPixelFormat());
    }

    public RasterImage cropWithFormat(Rectangle2 rect, int format) {
        return cropWithFormat(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), format);
    }

    /**
     * Every frame is cropped with the same rectangle and format; the first result starts the new
     * image and later ones are appended. Returns null when there are no frames.
     */
    public RasterImage cropWithFormat(RectangleF rect, int format) {
        RasterImage result = null;

        for (ImageFrame frame : this.getFrames()) {
            frame = this.cropFrame(rect, format, frame);
            if (result == null) {
                result = new RasterImage(frame);
            } else {
                result.addFrame(frame, true);
            }
        }

        return result;
    }

    /**
     * When the format matches, ImageCropper cuts out the region. Otherwise a new image of the
     * target format is made at the rectangle's size, and the source is drawn shifted by the
     * rectangle's origin, so for a rectangle at (10,20) source pixel (10,20) lands at (0,0).
     * Coordinates are truncated to int, and the format test uses the active frame's format for
     * every frame.
     */
    private ImageFrame cropFrame(RectangleF rect, int format, ImageFrame frame) {
        BufferedImage img = (BufferedImage) frame.getImage();
        BufferedImage out = null;
        if (this.getPixelFormat() == format) {
            out = ImageCropper.crop(img, (int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(),
                    (int) rect.getHeight());
        } else {
            out = ImageFactory.createImage((int) rect.getWidth(), (int) rect.getHeight(), format);
            Graphics2D g = out.createGraphics();
            try {
                g.drawImage(img, -(int) rect.getX(), -(int) rect.getY(), null);
            } finally {
                g.dispose();
            }
        }

        // The cropped image is set on a copy rather than on the source frame.
        ImageFrame croppedFrame = frame.copy(false);
        croppedFrame.setImage(out);
        return croppedFrame;
    }
    public BufferedImage getImage() {
        return (BufferedImage) this.getFrames().getActive().getImage();
    }

    /**
     * Applies ordered checks to the active frame and returns at the first that fits. For indexed
     * models, GIF below 8 bits counts as 8 bits, PNG uses a palette depth of 1, 4 or 8 from the
     * frame tag, and other 8-bit images return 198659 at once. A 4-bit GIF of TYPE_BYTE_BINARY
     * therefore maps to 198659, not 197634. A CustomColorSpace returns its own code. Otherwise the
     * mapped type is used, but the load-time code wins when its bits 8 to 15 exceed 32 or it
     * equals one of two listed values.
     */
    @Override
    protected int detectPixelFormat() {
        ColorModel cm = ((BufferedImage) this.getActiveFrame().getImage()).getColorModel();
        int pixelBits = cm.getPixelSize();

        int rawPixelFormat = 0;

        if (cm instanceof IndexColorModel) {
            if (this.getRawFormat().equals(ImageFormat.getGif()) && pixelBits < 8) {
                pixelBits = 8;
            } else if (this.getRawFormat().equals(ImageFormat.getPng())) {
                ImageFrame frame = this.getActiveFrame();
                if (frame.getTag() instanceof PaletteData) {
                    PaletteData palette = (PaletteData) frame.getTag();
                    int palletBpp = palette.getInfo().getBitDepth();
                    if (palletBpp == 1) {
                        return 196865;
                    } else if (palletBpp == 4) {
                        return 197634;
                    } else if (palletBpp == 8) {
                        return 198659;
                    }
                }
            } else if (pixelBits == 8) {
                return 198659;
            }
        }

        if (cm.getColorSpace() instanceof CustomColorSpace) {
            return 8207;
        }

        rawPixelFormat = mapTypeToPixelFormat(this.getImage().getType(), pixelBits);

        if (extractHighByte(this.pixelFormat) > 32) {
            return this.pixelFormat;
        }

        if (this.pixelFormat == 397319) {
            return this.pixelFormat;
        }

        if (this.pixelFormat == 139273) {
            return this.pixelFormat;
        }

        // When the type has no mapping, PNG defaults to 2498570, and sRGB models are classified by
        // component count and first component size. For example, 3 components of 8 bits give
        // 137224, and 4 components of 16 bits with premultiplied alpha give 1851406; anything else
        // stays 0.
        if (rawPixelFormat == 0) {
            if (this.getRawFormat().equals(ImageFormat.getPng())) {
                return 2498570;
            }
            if (cm.getColorSpace().isCS_sRGB()) {
                int[] componentSize = cm.getComponentSize();
                if (cm.getNumComponents() == 3) {
                    return componentSize[0] == 16 ? 1060876 : 137224;
                }
                if (cm.getNumComponents() == 4) {
                    if (componentSize[0] == 16) {
                        return cm.isAlphaPremultiplied() ? 1851406 : 3424269;
                    }
                    return cm.isAlphaPremultiplied() ? 925707 : 2498570;
                }
                return rawPixelFormat;
            } else {
                return rawPixelFormat;
            }
        }
        return rawPixelFormat;
    }
}
