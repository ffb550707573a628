package com.aspose.email.internal.gif.model;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * GifGraphicsControlBlock (0x21 | 0xF9)
 */
public class GraphicsControlBlock extends GifBlock {
    private int delayTime;
    private byte packedFlags;
    private byte transparentColorIndex;

    public GraphicsControlBlock() {
    }

    /**
     * Creates a new instance of the {@link GraphicsControlBlock} class.
     * 
     * @param packedFlags The packed flags field.
     * @param delayTime The delay time, in hundredths of a second, to wait before continuing with the processing of the Data Stream.
     * @param transparentColorIndex The index in the color table of the transparent color.
     */
    public GraphicsControlBlock(byte packedFlags, int delayTime, byte transparentColorIndex) {
        this.packedFlags = packedFlags;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    /**
     * Creates a new instance of the {@link GraphicsControlBlock} class.
     * 
     * @param delayTime The delay time, in hundredths of a second, to wait before continuing with the processing of the Data Stream.
     * @param transparentColorFlag A value indicating whether the block contains transparent color.
     * @param transparentColorIndex The index in the color table of the transparent color.
     * @param userInputFlag A value indicating whether user input is expected before continuing.
     * @param disponseMethodFlag A value indicating how the graphic is to be treated after being displayed.
     */
    public GraphicsControlBlock(int delayTime, boolean transparentColorFlag, byte transparentColorIndex,
            boolean userInputFlag, int disponseMethodFlag) {
        this.packedFlags = GraphicsControlBlock.packFlags(transparentColorFlag, userInputFlag, disponseMethodFlag);
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    /**
     * Gets the index in the color table of the transparent color.
     */
    public byte getTransparentIndex() {
        return this.transparentColorIndex;
    }

    /**
     * Gets a value indicating whether the <b>transparent</b> color flag is set.
     */
    public boolean isTransparent() {
        // Bit 0 of the packed byte is the transparent color flag, so any value with that bit set
        // reads as transparent.
        return (this.packedFlags & 1) > 0;
    }

    /**
     * Sets or clears the transparent color flag.
     * 
     * @param transparent Whether the transparent color flag should be set.
     */
    public void setTransparent(boolean transparent) {
        byte flags = this.packedFlags;
        byte newFlags;
        if (transparent) {
            newFlags = 0;
            // Sets bit 0 and keeps the user input and disposal bits, e.g. 0x08 becomes 0x09.
            newFlags = (byte) (newFlags | (flags | 1));
        } else {
            newFlags = 0;
            // Mask 254 clears only bit 0 and leaves the other flag bits as they were.
            newFlags = (byte) (newFlags | (flags & 254));
        }
        // The block is enabled only when the flags actually change, so setting the current value
        // again leaves the enabled state alone.
        if (this.packedFlags != newFlags) {
            this.packedFlags = newFlags;
            this.setEnabled(true);
        }
    }

    /**
     * Packs the flags in a single byte.
     * 
     * @param transparentColorFlag A value indicating whether the block contains transparent color information.
     * @param userInputFlag A value indicating whether user input is expected before continuing.
     * @param disponseMethodFlag A value indicating how the graphic is to be treated after being displayed.
     */
    public static byte packFlags(boolean transparentColorFlag, boolean userInputFlag, int disponseMethodFlag) {
        // Layout is bit 0 transparent, bit 1 user input, bits 2 to 4 disposal method; for example
        // true, false, 2 gives 1 | (2 << 2) = 0x09.
        byte flags = 0;

        if (transparentColorFlag)
            flags |= 1;
        if (userInputFlag)
            flags |= 2;
        // Only the low eight bits of the disposal method are kept, so 258 is checked as 2.
        byte disponseMethodBt = (byte) disponseMethodFlag;
        // the byte is compared as an unsigned value
        if (TypeConverter.toInt32(Byte.valueOf(disponseMethodBt), 6) > 0x07)
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");

        // Shifting by two places the disposal method above the two single-bit flags; values up to
        // 7 fit in bits 2 to 4.
        flags |= TypeConverter.toByte(Integer.valueOf(TypeConverter.toInt32(Byte.valueOf(disponseMethodBt), 6) << 2), 9);

        return flags;
    }

    @Override
    public void write(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // extension introducer and graphic control label
        stream.writeByte((byte) 33);
        // -7 is the signed form of the label 0xF9.
        stream.writeByte((byte) -7);

        // write the block size
        stream.writeByte((byte) 4);

        // write the packed fields byte
        stream.writeByte(this.packedFlags);

        // write the delay time
        byte[] delay = BitConverter.getBytesUInt16(delayTime);
        // The delay time is written as two bytes in the order produced by the converter; values
        // above 65535 do not fit in this field.
        stream.write(delay, 0, delay.length);

        // write the transparent color index
        stream.writeByte(this.transparentColorIndex);

        // write the block terminator
        stream.writeByte((byte) 0);
    }

}
