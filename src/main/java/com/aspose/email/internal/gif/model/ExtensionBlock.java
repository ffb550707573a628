package com.aspose.email.internal.gif.model;

import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * GifUnknownBlock (0x21 | *)
 */
public class ExtensionBlock extends GifBlock {
    private byte label;
    private byte[] data;

    public ExtensionBlock() {
    }

    /**
     * Creates a new instance of the {@link ExtensionBlock} class.
     * 
     * @param label The block label.
     * @param data The block data.
     */
    public ExtensionBlock(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    @Override
    public void write(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // extension introducer
        stream.writeByte((byte) 33);
        stream.writeByte(this.label);

        // With no data only a zero terminator is written, so the block is still well formed.
        if (this.data != null)
            GifIoHelper.writeSubBlocks(this.data, stream);
        else
            stream.writeByte((byte) 0);

    }

}
