/*
 * Mutable integer width-and-height value backed by java.awt.Dimension, with exact field equality,
 * XOR hashing and copy methods.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;

import java.awt.Dimension;

public class Size extends Struct {
    private Dimension dimension = new Dimension(0, 0);
    /**
     * Shared instance with zero width and height.
     */
    public static Size empty = new Size();

    public Size() {

    }

    public Size(int width, int height) {
        dimension = new Dimension(width, height);
    }

    public int getWidth() {
        return dimension.width;
    }

    public void setWidth(int width) {
        this.dimension.width = width;
    }

    public int getHeight() {
        return dimension.height;
    }

    public void setHeight(int height) {
        this.dimension.height = height;
    }

    @Override
    public int hashCode() {
        // XOR of width and height; for example 3x5 gives 6, any square gives 0, and a swapped size
        // gives the same hash.
        return (getWidth() ^ getHeight());
    }

    @Override
    public String toString() {
        return StringFormatter.format("{{Width={0}, Height={1}}}", new Object[]{getWidth(), getHeight()});
    }

    public void copyTo(Size otherStructure) {
        otherStructure.setWidth(this.getWidth());
        otherStructure.setHeight(this.getHeight());
    }

    /**
     * Returns a new Size holding the same values; clone and Clone both use it.
     */
    public Size duplicate() {
        Size s = new Size();
        copyTo(s);
        return s;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean sameAs(Size otherStructure) {
        if (otherStructure.getWidth() != this.getWidth())
            return false;
        if (otherStructure.getHeight() != this.getHeight())
            return false;
        return true;
    }

    /**
     * Equal only to another Size with the same width and height.
     */
    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof Size)) return false;
        return this.sameAs((Size) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object activator) {
        // The target must be a Size, or the cast throws ClassCastException.
        copyTo((Size) activator);
    }
}
