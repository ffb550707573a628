package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;

/**
 * Stores the ordered pair that defines the width and height of a rectangular region
 */
public class Size extends Struct {
    /**
     * The default instance, with width and height both zero.
     */
    private static final Size empty = new Size();

    private int width;
    private int height;

    public Size() {
    }

    // <summary>
    // Initializes a new instance of the <see cref="Size"/> class from the specified dimensions.
    // </summary>
    // <param name="width">
    // The width component of the new <see cref="Size"/>.
    // </param><param name="height">
    // The height component of the new <see cref="Size"/>.
    // </param>
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // <summary>
    // Gets the horizontal component of this <see cref="Size"/>.
    // </summary>
    // <value>
    // The horizontal component of this <see cref="Size"/>, typically measured in pixels.
    // </value>
    public int getWidth() {
        return width;
    }

    // <summary>
    // Gets the vertical component of this <see cref="Size"/>.
    // </summary>
    // <value>
    // The vertical component of this <see cref="Size"/>, typically measured in pixels.
    // </value>
    public int getHeight() {
        return height;
    }

    // <summary>
    // Tests whether <paramref name="obj"/> is a <see cref="Size"/> with the same width and height of this <see cref="Size"/>.
    // </summary>
    // <param name="obj">
    // The <see cref="Object"/> to test.
    // </param><returns>
    // This method returns <see langword="true"/> if <paramref name="obj"/> is a <see cref="Size"/> and has the same width and
    // height of this <see cref="Size"/>; otherwise, <see langword="false"/>.
    // </returns>
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Size)) {
            return false;
        }
        // The argument is compared by width and height only.
        Size comp = ((Size) obj).copy();
        return (comp.width == this.width) && (comp.height == this.height);
    }

    // <summary>
    // Returns a hash code for this <see cref="Size"/> structure.
    // </summary>
    // <returns>
    // An integer value that specifies a hash value for this <see cref="Size"/> structure.
    // </returns>
    @Override
    public int hashCode() {
        // Sizes with swapped width and height, such as 3x5 and 5x3, get the same hash.
        return width ^ height;
    }

    // <summary>
    // Converts the attributes of this <see cref="Size"/> to a human-readable string.
    // </summary>
    // <returns>
    // A string that contains the width and height of this <see cref="Size"/>,
    // for example, <c>{Width=13, Height=45}</c>.
    // </returns>
    @Override
    public String toString() {
        return StringFormatter.format(com.aspose.email.internal.globalization.CultureInfo.getDefault(), "{{Width={0}, Height={1}}}", new Object[] {
                width, height });
    }

    /**
     * Copies both fields into dest, overwriting its values.
     */
    public void copyTo(Size dest) {
        dest.width = this.width;
        dest.height = this.height;
    }

    public Size copy() {
        Size dst = new Size();
        copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Size) target);
    }
}
