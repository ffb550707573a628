/*
 * Models a GIF comment extension and writes it as the extension introducer, the comment label, and
 * the text's default-encoding bytes framed as sub-blocks.
 */
package com.aspose.email.internal.gif.model;

import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
* Represents the comment extension.
*/
public class CommentExtension extends GifBlock {
    /**
     * Defaults to a single space; the text constructor stores its argument as given.
     */
    private String text = " ";

    public CommentExtension() {
    }
    public CommentExtension(String text) {
        this.text = text;
    }

    @Override
    public void write(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte)(0x21));
        stream.writeByte((byte)(0xFE));
        GifIoHelper.writeSubBlocks(TextEncoding.getDefault()
                                               .getBytes(text), stream);
    }

}
