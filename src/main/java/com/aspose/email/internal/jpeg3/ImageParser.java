/*
 * Reads a GIF stream into a GifImage. It first reads the logical screen descriptor and, when that
 * flags one, the global palette, then walks the remaining bytes block by block. At each step
 * GifFormatDetector may supply a reader for the next block; otherwise the parser tries a two-byte
 * extension header followed by sub-blocks. The final byte is checked separately as the trailer,
 * and the first image frame met is kept for the result.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifBlockReader;
import com.aspose.email.internal.gif.GifFormatDetector;
import com.aspose.email.internal.gif.GifImage;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.gif.LogicalScreenDescriptor;
import com.aspose.email.internal.gif.model.ExtensionBlock;
import com.aspose.email.internal.gif.model.ImageFrame;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging.ImageStream;
import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.system.collections.generic.List;

/**
 Parser for a GIF image.
*/
public class ImageParser
{
    /**
	 Parses the stream as a GIF image.
	 <paramref name="stream"></paramref>GIF input stream.
	 Returns GIF image.
	*/
    public RasterSource parseStream(ImageStream stream, FillSettings settings)
    {
        LogicalScreenDescriptor logicalScreenDescriptor = LogicalScreenDescriptor.read(stream, false);
        // Stays null when the descriptor has no global table, and block readers then receive null.
        ScanInfo globalColorTable = null;
        if (logicalScreenDescriptor.hasGlobalColorTable())
        {
            globalColorTable = GifIoHelper.readPalette(stream, logicalScreenDescriptor.getColorTableSize());
        }

        List<GifBlock2> blocks = new List<GifBlock2>();
        boolean isTrailerFound = false;
        ImageFrame firstFrame = null;
        while (stream.getPosition() < stream.getLength())
        {
            // At the final byte, read it as the trailer; the position then equals the length, so
            // continue ends the loop.
            if (stream.getPosition() == (stream.getLength() - 1))
            {
                // the trailer (0x3B) is expected as the last byte
                isTrailerFound = stream.readByte() == 0x3B;
                continue;
            }

            GifBlockReader reader = GifFormatDetector.detect(stream.getStream());
            if (reader != null)
            {
                GifBlock2 block = reader.readBlock(stream, globalColorTable);
                // Only the first ImageFrame is kept aside; later frames still go into the block
                // list.
                if (TypeConverter.isInstance(block, ImageFrame.class) && firstFrame == null)
                {
                    firstFrame = TypeConverter.cast(block, ImageFrame.class);
                }

                blocks.addItem(block);
            }
            else
            {
                byte[] extensionHeader = new byte[2];
                // Both header bytes must be read and the first must equal 33; the second is passed
                // to the ExtensionBlock constructor with the sub-block data.
                if (stream.read(extensionHeader) == extensionHeader.length &&
                    TypeConverter.convert(Byte.valueOf(extensionHeader[0]), 6) == TypeConverter.convert(Byte.valueOf((byte) 33), 6))
                {
                    byte[] parts = GifIoHelper.readBlocks(stream);
                    blocks.addItem(new ExtensionBlock(extensionHeader[1], parts));
                }
                else
                {
                    // Any other byte sequence stops parsing; blocks read so far are kept and the
                    // trailer flag stays false.
                    break;
                }
            }
        }

        return new GifImage(logicalScreenDescriptor, blocks.toArray(new GifBlock2[0]), globalColorTable, isTrailerFound, firstFrame);
    }
}
