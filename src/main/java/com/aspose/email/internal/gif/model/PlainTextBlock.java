package com.aspose.email.internal.gif.model;

import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * GifPlainTextBlock (0x21 | 0x01)
 */
public class PlainTextBlock extends GifBlock {
    /**
     * Introducer, label and size byte (3) plus the 12 bytes of fields give the 15-byte header that
     * the reader reads in one call.
     */
    public final static byte BLOCK_SIZE = (byte) (0x0C + 3);

    private int left;
    private int top;
    private int width;
    private int height;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundColorIndex;
    private byte backgroundColorIndex;
    /**
     * A block made with the default constructor writes a single space as its text.
     */
    private byte[] text = new byte[] { 0x20 };

    public PlainTextBlock() {
    }

    /**
     * Creates a new instance of the {@link PlainTextBlock} class.
     * 
     * @param left The text grid's left position within the image.
     * @param top The text grid's top position within the image.
     * @param width The width of the text grid, in pixels.
     * @param height The height of the text grid, in pixels.
     * @param cellWidth The width, in pixels, of each cell in the grid.
     * @param cellHeight The height, in pixels, of each cell in the grid.
     * @param foregroundColorIndex The index in the global color table to use for the foreground color.
     * @param backgroundColorIndex The index in the global color table to use for the background color.
     * @param text The string of text to display.
     */
    public PlainTextBlock(int left, int top, int width, int height, byte cellWidth, byte cellHeight,
            byte foregroundColorIndex, byte backgroundColorIndex, byte[] text) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColorIndex = foregroundColorIndex;
        this.backgroundColorIndex = backgroundColorIndex;
        this.text = text;
    }

    @Override
    public void write(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // extension introducer and plain text label
        stream.writeByte((byte) 33);
        stream.writeByte((byte) 1);

        // The block size counts only the fields after it: four 16-bit values and four single
        // bytes, 12 in all.
        stream.writeByte((byte) 12);

        // The buffer is used only for its length, so exactly two bytes of each converted value are
        // written.
        byte[] bufferUi16 = new byte[2];
        // Left, top, width and height are written in the same order that the plain text reader
        // reads them back.
        stream.write(BitConverter.getBytesUInt16(this.left), 0, bufferUi16.length);
        stream.write(BitConverter.getBytesUInt16(this.top), 0, bufferUi16.length);
        stream.write(BitConverter.getBytesUInt16(this.width), 0, bufferUi16.length);
        stream.write(BitConverter.getBytesUInt16(this.height), 0, bufferUi16.length);

        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundColorIndex);
        stream.writeByte(this.backgroundColorIndex);

        // The text follows the fixed fields as data sub-blocks; the sub-block helper writes it.
        GifIoHelper.writeSubBlocks(this.text, stream);
    }

}
