/*
 * Provides the shared frame storage and the save path for images. Frames live in one
 * FrameCollection: loading adds them, and the size, resolution and format getters all read the
 * active frame. Saving builds an ImageCodec from the encoder's format id and passes it, with a
 * memory-cached output stream, to the subclass's writeImage. Afterwards it either flushes and
 * disposes the codec, or, when the encoder parameters carry the save flag with value 18, keeps the
 * codec, stream and target in fields. Pixel-format codes are mapped to and from BufferedImage
 * types, and format, resolution and encoder parameters are stored on a frame before writing.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.resolution.DefaultResolution;
import com.aspose.email.internal.codecs.ImageCodec;
import com.aspose.email.internal.common.ImageResource;
import com.aspose.email.internal.imaging.EncoderIds;
import com.aspose.email.internal.imaging.EncoderParameter;
import com.aspose.email.internal.imaging.EncoderParameters;
import com.aspose.email.internal.imaging.FrameCollection;
import com.aspose.email.internal.imaging.ImageEncoder;
import com.aspose.email.internal.imaging.ImageFormat;
import com.aspose.email.internal.imaging.ImageFrame;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public abstract class ImageBase implements ImageResource, IDisposable {
    /**
     * Holds every frame of the image; dispose clears it, and the active frame drives the size,
     * format and resolution getters.
     */
    private final FrameCollection frames = new FrameCollection();
    protected int imageFlags = 0;
    /**
     * Set by save from the encoder parameters; writeImage in a subclass reads it to choose between
     * writing all frames and starting a multi-frame sequence.
     */
    protected boolean encodingFlag = false;
    /**
     * These three stay null after a single-frame save; only a save with the multi-frame flag fills
     * them, so the codec and streams stay alive after save returns.
     */
    private ImageCodec codec = null;
    private ImageOutputStream outputStream = null;
    private Stream sourceStream = null;

    @Override
    public void dispose() {
        frames.clear();
    }

    protected ImageBase() {
    }

    /**
     * With forceCollection false the existing frames are dropped first, so the given frame becomes
     * the only one; true appends it, as done for later frames of a file.
     */
    protected void addFrame(ImageFrame frame, boolean forceCollection) {
        if (forceCollection == false) {
            this.getFrames().clear();
        }
        this.getFrames().add(frame);
    }

    public FrameCollection getFrames() {
        return this.frames;
    }

    protected ImageFrame getActiveFrame() {
        return this.getFrames().getActive();
    }

    /**
     * Always decodes into a RasterImage, which rewinds the stream to position 0 before reading.
     */
    public static ImageBase load(Stream input) {
        RasterImage image = new RasterImage(input);
        return image;
    }

    /**
     * Returns bits 8 to 15 of x, or 0 when those bits are all zero. For example 0x1234 shifts to
     * 0x12 and masks to 0x12, while 0x00FF gives 0. It fills the "bitspPixel" frame property and
     * feeds RasterImage's checks on the stored format.
     */
    public static int extractHighByte(int x) {
        int result = 0;
        if ((x & 0x0000ff00) > 0) {
            result = x >> 8;
            result = result & 0x000000ff;
        }
        return result;
    }

    protected abstract void writeImage(ImageOutputStream javaOS, ImageCodec codec,
                                                                        EncoderParameters encoderParams, Stream stream);

    /**
     * Rejects a null encoder, then creates a fresh ImageCodec from the encoder's format key and
     * marks it multi-frame when the save flag is present. Without the flag, the cached stream and
     * output are flushed and the codec is disposed; with it, they are kept in fields rather than
     * released. Java I/O failures are rethrown as the library's IOException with the cause
     * attached.
     */
    public void save(Stream output, ImageEncoder codec, EncoderParameters encoderParams) {
        if (codec == null) throw new ArgumentNullException("encoder", "Value cannot be null.");

        //Check if more than one frame.
        this.encodingFlag = hasEncoderFlag(encoderParams);

        ImageCodec exportCodec = ImageCodec.create(codec.getFormatId().getKey());
        exportCodec.setMultiFrame(this.encodingFlag);

        try {
            OutputStream javaOS = output.toOutputStream();
            MemoryCacheImageOutputStream imageOS = new MemoryCacheImageOutputStream(javaOS);
            writeImage(imageOS, exportCodec, encoderParams, output);
            if (this.encodingFlag == false) {
                imageOS.flush();
                output.flush();
            } else {
                this.outputStream = imageOS;
            }
        } catch (java.io.IOException ioe) {
            throw new com.aspose.email.system.exceptions.IOException(ioe.getMessage(), ioe);
        } finally {
            // Runs even when writing fails, so a single-frame save always disposes its codec.
            if (!this.encodingFlag) {
                exportCodec.dispose();
            } else {
                this.codec = exportCodec;
                this.sourceStream = output;
            }
        }
    }

    /**
     * Saves with the codec registered for the format and checks that the looked-up encoder matches
     * it.
     */
    public void save(Stream stream, ImageFormat format) {
        saveWithCodec(stream, format, true);
    }
    /**
     * An Icon target is swapped for PNG unless the image was itself loaded as an icon, so only
     * icon sources are written as icons. Encoder parameters are passed as null, so this path never
     * sets the multi-frame flag.
     */
    private void saveWithCodec(Stream stream, ImageFormat format, boolean isCheckCodecAfterRequested) {
        if (!this.getRawFormat().getId().equals(ImageFormat.getIcon().getId())
                && ImageFormat.getIcon().getId().equals(format.getId())) {
            format = ImageFormat.getPng();
        }

        ImageEncoder encoder = ImageCodec.lookup(ImageCodec.lookup(format).getFormatId());
        // Throws when the encoder found by id reports a different format id than the format's
        // codec; a null encoder skips this check and reaches save, which rejects it.
        if (isCheckCodecAfterRequested && encoder != null && !encoder.getFormatId()
                .equals(ImageCodec.lookup(format).getFormatId())) {
            throw new ArgumentNullException(
                    "codec not found (" + format.getId().toString() + ") codec=" + encoder.getName() + ":"
                            + encoder.getDescription());
        }
        save(stream, encoder, null);
    }

    /**
     * True when any encoder parameter is SAVE_FLAG with the value 18.
     */
    private boolean hasEncoderFlag(EncoderParameters encoderParams) {
        return hasEncoderParam(encoderParams, 18);
    }
    /**
     * Scans every parameter without stopping at the first match; a null entry throws, while a null
     * collection or a null array gives false.
     */
    private boolean hasEncoderParam(EncoderParameters encoderParams, int value) {
        boolean hasParam = false;

        if (encoderParams != null && encoderParams.getParams() != null) {
            EncoderParameter[] paramArr = encoderParams.getParams();
            for (EncoderParameter param : paramArr) {
                if (param == null) throw new ArgumentNullException("param can't be null");

                if (param.getEncoder().equals(EncoderIds.SAVE_FLAG) && param.getValue() == value) {
                    hasParam = true;
                }
            }
        }

        return hasParam;
    }
    /**
     * Copies image-wide details onto the frame as named properties before encoding: the
     * pixel-format code, its bits 8 to 15, and both resolutions. Each encoder parameter becomes a
     * four-element array of id, value, value count and value type, kept in the given order.
     */
    protected void storeMetadata(EncoderParameters encoderParams, ImageFrame frame) {
        int pixelFormat = this.getPixelFormat();

        frame.setProperty("pixelFormat", pixelFormat);
        frame.setProperty("bitspPixel", extractHighByte(pixelFormat));

        frame.setProperty("dpiX", this.getHorizontalResolution());
        frame.setProperty("dpiY", this.getVerticalResolution());

        if (encoderParams != null) {
            EncoderParameter[] params1 = encoderParams.getParams();
            Object[] objs = new Object[params1.length];
            int count = 0;
            for (EncoderParameter param : params1) {
                Object[] paramEntry = new Object[4];
                paramEntry[0] = param.getEncoder().getId();
                paramEntry[1] = param.getValue();
                paramEntry[2] = param.getNumberOfValues();
                paramEntry[3] = param.getValueType();
                objs[count++] = paramEntry;
            }

            frame.setProperty("encoderParameters", objs);
        }
    }

    /**
     * Reads only the active frame, so other frames may have a different height.
     */
    public int getHeight2() {
        return this.getActiveFrame().getImage().getHeight(null);
    }

    /**
     * A stored DPI of 1 or less counts as unset and is replaced by DefaultResolution's value; for
     * example 0 gives the default, while 96.0 is returned as is.
     */
    public float getHorizontalResolution() {
        if (this.getActiveFrame().getDpiX() <= 1.0f) {
            return DefaultResolution.getDpi();
        }

        return this.getActiveFrame().getDpiX();
    }

    /**
     * Subclasses compute the code from the active frame; getPixelFormat calls this on every
     * request, with no caching.
     */
    protected abstract int detectPixelFormat();

    /**
     * Turns a BufferedImage type into a pixel-format code. Only TYPE_BYTE_BINARY uses pixelBits,
     * choosing separate codes for 1, for 8 and for any other depth. Types with no case, such as
     * TYPE_CUSTOM, return 0, which RasterImage treats as no mapping.
     */
    protected static int mapTypeToPixelFormat(int imageType, int pixelBits) {
        switch (imageType) {
            case BufferedImage.TYPE_INT_RGB:
                return 139273;

            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR:
                return 2498570;

            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                return 925707;

            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224;

            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174;

            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173;

            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659;

            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676;

            case BufferedImage.TYPE_BYTE_BINARY:
                int bpp = pixelBits;
                if (bpp == 1) {
                    return 196865;
                }
                if (bpp == 8) {
                    return 198659;
                }
                return 197634;
        }

        return 0;
    }

    /**
     * Codes with no case fall back to TYPE_INT_ARGB. The mapping does not undo
     * mapTypeToPixelFormat exactly: both binary codes return TYPE_BYTE_BINARY, the code shared by
     * TYPE_BYTE_GRAY and TYPE_BYTE_INDEXED returns TYPE_BYTE_INDEXED, and 2498570 returns
     * TYPE_4BYTE_ABGR.
     */
    public static int mapPixelFormatToType(int pixelFormat) {
        switch (pixelFormat) {
            case 135173:
                return BufferedImage.TYPE_USHORT_555_RGB;

            case 135174:
                return BufferedImage.TYPE_USHORT_565_RGB;

            case 137224:
                return BufferedImage.TYPE_3BYTE_BGR;

            case 139273:
                return BufferedImage.TYPE_INT_RGB;

            case 196865:
            case 197634:
                return BufferedImage.TYPE_BYTE_BINARY;

            case 198659:
                return BufferedImage.TYPE_BYTE_INDEXED;

            case 925707:
                return BufferedImage.TYPE_4BYTE_ABGR_PRE;

            case 1052676:
                return BufferedImage.TYPE_USHORT_GRAY;

            case 2498570:
                return BufferedImage.TYPE_4BYTE_ABGR;

            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    public int getPixelFormat() {
        int pixelFormat = 0;

        pixelFormat = this.detectPixelFormat();

        return pixelFormat;
    }
    /**
     * Format of the active frame as loaded, which can differ from the format requested for saving.
     */
    public ImageFormat getRawFormat() {
        return this.getActiveFrame().getFormat();
    }
    public float getVerticalResolution() {
        if (this.getActiveFrame().getDpiY() <= 1.0f) {
            return DefaultResolution.getDpi();
        }

        return this.getActiveFrame().getDpiY();
    }
    public int getWidth3() {
        return this.getActiveFrame().getImage().getWidth(null);
    }
}
