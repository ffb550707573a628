/*
 * Quantizes decoded pixel rows to a palette before they reach a delegate RowDecoder, and is the
 * base that the palette-cache and error-diffusion ditherers build on. The constructors copy the
 * processing rectangle, choose a palette and build a ColorIndexer over it. The static factory
 * picks the subclass by method number. Subclasses share the transparency fields, which only the
 * transparency constructor sets, and mapTransparent, which swaps the key color for the output
 * color.
 */
package com.aspose.email.internal.dithering;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.ColorIndexer;
import com.aspose.email.internal.imaging.Palettes;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * 
 * Basic class for dithering algorithms. Contains common fields and methods for all dithering methods.
 * 
 */
public abstract class Ditherer implements RowDecoder {

    /**
     * Flag that indicates if ditherer is enabled.
     */
    protected boolean enabled = false;
    /**
     * Processing rectangle
     */
    protected final Rect bounds = new Rect();
    /**
     * Target row decoder.
     */
    protected final RowDecoder delegate;
    /**
     * Color index generator.
     */
    protected final ColorIndexer indexer;
    /**
     * Defines the target palette to which decoder should quantize colors to.
     */
    protected final ScanInfo palette;
    /**
     * Transparent source color.
     */
    protected int cursor = 0;
    /**
     * Color that should be replaced with transparent value
     */
    protected int transparentKey = 0;
    /**
     * Transparent value that should be used 
     */
    protected int transparentValue = 0;
    
    private final int height;

    private final int width;
    
    /**
     * The caller's rectangle is copied into this.bounds.
     */
    protected Ditherer(int width, int height, int bitsPerPixel, Rect bounds, RowDecoder delegate, ScanInfo palette) {
        this.delegate = delegate;
        this.width = width;
        this.height = height;

        bounds.copyTo(this.bounds);
        // A default palette is built only when none is passed, and then bitsPerPixel must be 1, 4
        // or 8, or ArgumentOutOfRangeException is thrown; with a given palette bitsPerPixel is not
        // checked here.
        if (palette == null) {
            switch (bitsPerPixel) {
                case 1:
                    this.palette = Palettes.create1Bit();
                    break;
                case 4:
                    this.palette = Palettes.create4Bit(false);
                    break;
                case 8:
                    this.palette = Palettes.create8Bit(false);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("bits");
            }
        } else {
            this.palette = palette;
        }
        // The indexer is created after the palette is settled, so it looks up colors in the final
        // palette, whether default or given.
        indexer = new ColorIndexer(this.palette);
    }
    
    /**
     * The base constructor runs first, then transparency is set: cursor and transparentKey both
     * take transparentProtoColor, while cursorStart and transparentValue both take
     * transparentOutputColor.
     */
    protected Ditherer(int width, int height, int bitsPerPixel, Rect bounds, RowDecoder delegate, boolean isTransparent, int transparentProtoColor, int transparentOutputColor, ScanInfo palette) {
        this(width, height, bitsPerPixel, bounds.copy(), delegate, palette);

        this.enabled = isTransparent;
        this.cursor = transparentProtoColor;
        this.transparentKey = transparentProtoColor;
        this.cursorStart = transparentOutputColor;
        this.transparentValue = transparentOutputColor;
    }
    
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the height of source image.
     * @return Height of source image.
     */

    public int getHeight()
    {
        return this.height;
    }

    /**
     * Method 0 builds a PaletteCacheDitherer, which ignores the palette argument and uses the
     * default palette for sourceBitsPerPixel; method 1 passes the palette on to
     * ErrorDiffusionDitherer; any other value throws.
     */
    public static Ditherer createDitherer(int ditheringMethod, int sourceBitsPerPixel, ScanInfo palette, int width,
            int height, Rect bounds, RowDecoder decoder, boolean isTransparent, int transparentProtoColor,
            int transparentOutputColor) {
        Ditherer ditherer;
        switch (ditheringMethod) {
            case 0:
                // palette cache
                ditherer = new PaletteCacheDitherer(width, height, bounds.copy(), sourceBitsPerPixel, decoder, isTransparent, transparentProtoColor, transparentOutputColor);
                break;
            case 1:
                // Floyd-Steinberg error diffusion
                ditherer = new ErrorDiffusionDitherer(width, height, bounds.copy(), sourceBitsPerPixel, palette, decoder, isTransparent, transparentProtoColor, transparentOutputColor);
                break;
            default:
                throw new ArgumentOutOfRangeException("ditheringMethod");
        }
        return ditherer;
    }

    public static Ditherer createDitherer(int ditheringMethod, int sourceBitsPerPixel, ScanInfo palette, int width,
            int height, Rect bounds, RowDecoder decoder) {
        // Transparency is disabled, with key and output color both 0.
        return createDitherer(ditheringMethod, sourceBitsPerPixel, palette, width, height, bounds.copy(), decoder, false, 0, 0);
    }

    protected int cursorStart;
    /**
     * Only an exact match changes the value: with enabled set, key 5 and value 9, an input of 5
     * returns 9 and an input of 6 returns 6; with enabled off every input is returned unchanged.
     */
    protected int mapTransparent(int rgb) {
        int result = rgb;
        if (this.enabled) {
            if (rgb == this.transparentKey) {
                result = this.transparentValue;
            }
        }
        return result;
    }
}
