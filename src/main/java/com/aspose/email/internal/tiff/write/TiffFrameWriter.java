package com.aspose.email.internal.tiff.write;

import com.aspose.email.internal.codec.ByteSink;
import com.aspose.email.internal.imaging.ColorTypes;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging2.EncoderOptions;
import com.aspose.email.internal.imaging2.TiffEncoder;
import com.aspose.email.internal.tiffmodel.TiffEncodeSettings;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.system.io.MemoryStream;

/**
 A simple tiff writer that takes pixels as input. Writes a given number of pixels to a ByteSink instance.
 */
public class TiffFrameWriter
{
    /**
     * Collects pixel rows for one tile and, when the tile is full, encodes it and passes the bytes
     * to the sink.
     */
    private final ByteSink output;
    private final TiffEncoder encoder;
    private final int columns;
    private final int rows;
    private int remainingBytes;

    /**
     Initializes a new instance of the {@link TiffFrameWriter} class.
     @param rows The tile height.
     @param columns The number of columns to write.
     @param output The byte sink the tile data will be written to.
     @param image The image the tile belongs to.
     */
    public TiffFrameWriter(int rows, int columns, ByteSink output, TiffIfd image)
    {
        this.rows = rows;
        this.columns = columns;
        this.output = output;
        // Counts pixels, not bytes: the tile is complete when columns * rows pixels have arrived.
        this.remainingBytes = columns * this.rows;
        TiffEncodeSettings options = new TiffEncodeSettings();
        options.setPixelFormat(ColorTypes.toPixelFormat(image.getColorType()));
        encoder = new TiffEncoder(options, rows, columns);
        encoder.setOptions(new EncoderOptions());
    }

    /**
     Writes rows of the tile.
     @param samples The pixels.
     @param currentRow The row descriptor.
     */
    public void writeRows(int[] samples, Rect currentRow)
    {
        encoder.writePixels(currentRow.copy(), samples);
        // Rows have to add up to exactly columns * rows pixels; a total that overshoots skips zero
        // and never triggers the save.
        this.remainingBytes -= currentRow.getWidth() * currentRow.getHeight();
        if(this.remainingBytes == 0)
        {
            MemoryStream stream = new MemoryStream();

            try
            {
                encoder.save(stream);
                byte[] data = stream.toArray();
                this.output.write(data, data.length);
                // The sink is told the tile's column count after the encoded bytes are written.
                this.output.setLevel(this.columns);
            }
            finally
            {
                // The stream is disposed even if encoding or writing throws.
                if(stream != null)
                {
                    stream.dispose();
                }

            }

        }
    }
}
