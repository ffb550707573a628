/*
 * Picks the block reader that recognizes the data at the stream's current position. Readers are
 * registered once in a static list. detect wraps the stream in a container, offers it to each
 * candidate's matches check, and returns the first reader that accepts it, or null when none does.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.gif.reader.ApplicationExtensionReader;
import com.aspose.email.internal.gif.reader.CommentReader;
import com.aspose.email.internal.gif.reader.GraphicsControlReader;
import com.aspose.email.internal.gif.reader.ImageDescriptorReader;
import com.aspose.email.internal.gif.reader.PlainTextReader;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

public class GifFormatDetector {
    /**
     * Registration order sets the detection priority, because detect walks this list backwards:
     * the plain-text reader is asked first and the image-descriptor reader last.
     */
    private static final List<GifBlockReader> readers = new List<GifBlockReader>();

    static {
        readers.addItem(new ImageDescriptorReader());
        readers.addItem(new ApplicationExtensionReader());
        readers.addItem(new CommentReader());
        readers.addItem(new GraphicsControlReader());
        readers.addItem(new PlainTextReader());
    }

    public static GifBlockReader detect(Stream stream) {
        GifBlockReader gifBlockReader = null;
        StreamContainer streamContainer = new StreamContainer(stream);
        try {
            // Readers are tried from the last registered to the first.
            int i = readers.size() - 1;
            while (true) {
                int index = i;
                if (index < 0) {
                    break;
                }
                GifBlockReader candidate = readers.get_Item(index);
                // Resetting before each candidate makes every matches call start from the same
                // position, however far the previous candidate read.
                streamContainer.reset();
                if (candidate.matches(streamContainer)) {
                    gifBlockReader = candidate;
                    break;
                }
                i = index + -1;
            }
            streamContainer.reset();
            return gifBlockReader;
        } finally {
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }
}
