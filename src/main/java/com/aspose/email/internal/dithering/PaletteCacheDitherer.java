package com.aspose.email.internal.dithering;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Maps each pixel to its nearest palette color, and remembers the result for every source color
 * already seen, without any error diffusion.
 */
public class PaletteCacheDitherer extends Ditherer {
    
    /**
     * Target writing stream.
     */
    private final RowDecoder sink;
    /**
     * Palette table used to produce RGB values from indices.
     */
    private final int[] paletteTable;
    
    /**
     * Source color mapped to the resulting output color. It grows with every new color seen and is
     * never cleared.
     */
    private final Dictionary<Integer, Integer> colorMap;
    
    /**
     * Creates new instance of dithering with palette cache ability.
     * @param sourceWidth Width of source image in pixels.
     * @param height Height of source image in pixels.
     * @param bounds Area that should be processed.
     * @param sourceBitsPerPixel Bits per pixel of source image. Must be 1 or 4 or 8.
     * @param sink Row decoder. Used to write output data.
     */
    public PaletteCacheDitherer(int sourceWidth, int height, Rect bounds,
        int sourceBitsPerPixel, RowDecoder sink, boolean isTransparent, int transparentProtoColor, int transparentOutputColor) {
        super(sourceWidth, height, sourceBitsPerPixel, bounds.copy(), sink, isTransparent, transparentProtoColor, transparentOutputColor, null);
        this.colorMap = new Dictionary<>();
        this.sink = sink;
        ScanInfo scanInfo = this.palette;

        this.paletteTable = scanInfo.getIndices();
    }

    @Override
    public void decodeRow(Rect rectangle, int[] rgbBuffer, Point destLocation, Point palOffset) {
        // Processes width times height pixels starting at index 0 of rgbBuffer, and changes the
        // buffer in place before passing it on.
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        for (int currentPixel = 0; currentPixel < pixelCount; currentPixel++) {
            //if pixel color is transparent key then not replace the pixel
            int pixel = rgbBuffer[currentPixel]; 

            if (this.enabled) {
                if (pixel == this.transparentKey)
                {
                    // Pixels with the key color are passed through unchanged and never cached.
                    continue;
                }
            }

            if(this.colorMap.containsKey(pixel)){
               rgbBuffer[currentPixel] = this.colorMap.get_Item(pixel);
            }
            else{
    
                int rowType = this.indexer.indexOf(rgbBuffer[currentPixel]);
                // The cached value is the result after transparency mapping, so a cache hit
                // returns exactly what a miss would produce.
                rgbBuffer[currentPixel] = this.mapTransparent(this.paletteTable[rowType]);
                this.colorMap.set_Item(pixel, rgbBuffer[currentPixel]);
            }
        }

        // The sink receives copies of the rectangle and points, but the same pixel array that was
        // modified.
        this.sink.decodeRow(rectangle.copy(), 
            rgbBuffer, destLocation.copy(), palOffset.copy());
    }
}
