package com.aspose.email.internal.gif.reader;

import com.aspose.email.internal.gif.GifBlockReader;

/**
 * Gif block reader.
 */
public abstract class BlockReader implements GifBlockReader {
}
