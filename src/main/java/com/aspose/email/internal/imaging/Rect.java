package com.aspose.email.internal.imaging;

import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;

/**
 * Stores a set of four integers that represent the location and size of a rectangle
 */
public class Rect extends Struct {
    /**
     * A shared instance returned by getEmpty and by intersect; code that calls its setters changes
     * it for every holder.
     */
    private static final Rect empty = new Rect();

    
        // <summary>
        // Gets a <see cref="Rect"/> value that specifies a rectangle with no location and size.
        // </summary>
        public static Rect getEmpty() {
            // This is the shared instance, not a new one. Callers that will change the result
            // should take copy() of it first.
            return empty;
        }

    /**
     * These are plain ints with no range check, so width and height may be negative.
     */
    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * All fields start at zero, so a new Rect is empty in the isEmpty sense.
     */
    public Rect() {
    }

    // <summary>
    // Initializes a new instance of the <see cref="Rect"/> class with the specified location and size.
    // </summary>
    // <param name="x">
    // The x-coordinate of the upper-left corner of the rectangle.
    // </param><param name="y">
    // The y-coordinate of the upper-left corner of the rectangle.
    // </param><param name="width">
    // The width of the rectangle.
    // </param><param name="height">
    // The height of the rectangle.
    // </param>
    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // <summary>
    // Initializes a new instance of the <see cref="Rect"/> class with the specified location and size.
    // </summary>
    // <param name="location">
    // A <see cref="Point"/> that represents the upper-left corner of the rectangular region.
    // </param><param name="size">
    // A <see cref="Size"/> that represents the width and height of the rectangular region.
    // </param>
    public Rect(Point location, Size size) {
        // A null location or size throws NullPointerException.
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    // <summary>
    // Gets a <see cref="Point"/> value that represents the upper-left corner of the rectangular region.
    // </summary>
    // <value>
    // A <see cref="Point"/> value that represents the upper-left corner of the rectangular region.
    // </value>
    public Point getLocation() {
        // Returns a new Point each time, so changing it does not move the rectangle.
        return new Point(getX(), getY());
    }

    // <summary>
    // Gets or sets the x-coordinate of the top-left corner of the <see cref="Rect"/> structure.
    // </summary>
    // <value>
    // The x-coordinate of the top-left corner of the <see cref="Rect"/> structure. The default is 0.
    // </value>
    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    // <summary>
    // Gets or sets the y-coordinate of the top-left corner of the <see cref="Rect"/> structure.
    // </summary>
    // <value>
    // The y-coordinate of the top-left corner of the <see cref="Rect"/> structure. The default is 0.
    // </value>
    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        // Any value is stored as given. A negative width is kept until normalized() is used.
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        // This is an exclusive edge: for (2,3,8,5) getRight is 10, the first column outside. The
        // int sum wraps for very large x + width.
        return getX() + getWidth();
    }

    public int getBottom() {
        // Also exclusive: this is the first row below the rectangle.
        return getY() + getHeight();
    }

    // <summary>
    // Tests whether all numeric properties of this <see cref="Rect"/> have values of zero.
    // </summary>
    // <value>
    // This property returns <see langword="true"/> if the <see cref="Width"/>, <see cref="Height"/>, <see cref="X"/>,
    // and <see cref="Y"/> properties of this <see cref="Rect"/> all have values of zero; otherwise, <see
    // langword="false"/>.
    // </value>
    public boolean isEmpty() {
        // Empty means all four fields are zero; a zero-size rectangle at a non-zero position is
        // not empty.
        return height == 0 && width == 0 && x == 0 && y == 0;
    }

    // <summary>
    // Gets the intersection of two <see cref="Rect"/> structures.
    // </summary>
    // <param name="a">
    // A rectangle to intersect.
    // </param><param name="b">
    // another rectangle to intersect.
    // </param><returns>
    // A third <see cref="Rect"/> structure the size of which represents the overlapped area of the two
    // specified rectangles.
    // </returns>
    public static Rect intersect(Rect a, Rect b) {
        // The overlap spans the larger of the left edges to the smaller of the right edges, and
        // the same for top and bottom. For example, (0,0,10,10) and (5,5,10,10) give (5,5,5,5).
        int n1 = MathUtils.max(a.getX(), b.getX());
        // Extents are not normalized first, so a rectangle with a negative width or height usually
        // produces the empty result.
        int n2 = MathUtils.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        int n3 = MathUtils.max(a.getY(), b.getY());
        int n4 = MathUtils.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());
        // Rectangles that only touch give a zero-width or zero-height result rather than the empty
        // instance, because the comparison uses >=.
        if ((n2 >= n1) && (n4 >= n3)) {
            // A new instance, so callers may change it freely.
            return new Rect(n1, n3, n2 - n1, n4 - n3);
        }
        // Disjoint rectangles give the shared empty instance at (0,0), not a zero-size rectangle
        // at the gap.
        return empty;
    }

    // <summary>
    // Tests whether two <see cref="Rect"/> structures are equal.
    // </summary>
    // <param name="a">
    // A <see cref="Rect"/> to test.
    // </param><param name="b">
    // A <see cref="Rect"/> to test.
    // </param><returns>
    // This operator returns <see langword="true"/> if <paramref name="a"/> and <paramref name="b"/> have
    // equal <see cref="X"/>, <see cref="Y"/>, <see cref="Width"/>, and <see cref="Height"/>  properties; otherwise,
    // <see langword="false"/>.
    // </returns>
    public static boolean areEqual(Rect a, Rect b) {
        // A null argument throws NullPointerException. The same four fields are compared as in
        // equals.
        return (a.getX() == b.getX()) && (a.getY() == b.getY()) && (a.getWidth() == b.getWidth()) && (a.getHeight() == b.getHeight());
    }

    // <summary>
    // Creates a new <see cref="Rect"/> structure from the specified corner coordinates.
    // </summary>
    // <param name="left">
    // The x-coordinate of the upper-left corner of the new <see cref="Rect"/> structure.
    // </param><param name="top">
    // The y-coordinate of the upper-left corner of the new <see cref="Rect"/> structure.
    // </param><param name="right">
    // The x-coordinate of the lower-right corner of the new <see cref="Rect"/> structure.
    // </param><param name="bottom">
    // The y-coordinate of the lower-right corner of the new <see cref="Rect"/> structure.
    // </param><returns>
    // A Rect that this method creates.
    // </returns>
    public static Rect fromLTRB(int left, int top, int right, int bottom) {
        // Right and bottom are exclusive edges, so fromLTRB(2,3,10,8) gives (2,3,8,5). If right <
        // left the width is negative.
        return new Rect(left, top, right - left, bottom - top);
    }

    // <summary>
    // Indicates whether this <see cref="Rect"/> structure contains a specified point.
    // </summary>
    // <param name="x">
    // The x-coordinate of the test.
    // </param><param name="y">
    // The y-coordinate of the test.
    // </param><returns>
    // This method returns <see langword="true"/> if the point represented by <paramref name="x"/> and <paramref name="y"/> is
    // contained within this <see cref="Rect"/> structure; otherwise <see langword="false"/>.
    // </returns>
    public boolean contains(int x, int y) {
        // The right and bottom edges are excluded, so (0,0,10,10) contains (9,9) but not (10,10).
        return (getX() <= x) && (x < getX() + getWidth()) && (getY() <= y) && (y < getY() + getHeight());
    }

    // <summary>
    // Indicates whether this <see cref="Rect"/> structure intersects with <paramref name="rect"/>.
    // </summary>
    // <param name="rect">
    // The rectangle to test.
    // </param><returns>
    // This method returns <see langword="true"/> if there is any intersection, otherwise <see langword="false"/>.
    // </returns>
    public boolean intersectsWith(Rect rect) {
        // The comparisons are strict, so rectangles that only share an edge do not intersect.
        return (rect.getX() < getX() + getWidth()) && (getX() < rect.getX() + rect.getWidth()) && (rect.getY() < getY() + getHeight()) && (getY() < rect.getY() + rect.getHeight());
    }

    // <summary>
    // Moves the rectangle a specified distance.
    // </summary>
    // <param name="pos">
    // The distance to move the rectangle. 
    // </param>
    public void offset(Point pos) {
        offset(pos.getX(), pos.getY());
    }

    // <summary>
    // Moves the rectangle a specified distance.
    // </summary>
    // <param name="dx">
    // The horizontal distance to move the rectangle. 
    // </param><param name="dy">
    // The vertical distance to move the rectangle. 
    // </param>
    public void offset(int dx, int dy) {
        // Moves in place and keeps width and height.
        setX(getX() + dx);
        setY(getY() + dy);
    }

    // <summary>
    // Tests whether <paramref name="obj"/> is a <see cref="Rect"/>  with the same location and size of this
    // <see cref="Rect"/>.
    // </summary>
    // <param name="obj">
    // The <see cref="Object"/> to test.
    // </param><returns>
    // This method returns <see langword="true"/> if <paramref name="obj"/> is a <see cref="Rect"/> and has the same
    // location and size of this <see cref="Rect"/>; otherwise, <see langword="false"/>.
    // </returns>
    @Override
    public boolean equals(Object obj) {
        // A null obj fails instanceof and returns false.
        if (!(obj instanceof Rect)) {
            return false;
        }
        // Fields are read from a copy of obj, and obj itself is left unchanged.
        Rect comp = ((Rect) obj).copy();
        return (comp.getX() == getX()) && (comp.getY() == getY()) && (comp.getWidth() == getWidth()) && (comp.getHeight() == getHeight());
    }

    // <summary>
    // Returns a hash code for this <see cref="Rect"/> structure.
    // </summary>
    // <returns>
    // An integer value that specifies a hash value for this <see cref="Rect"/> structure.
    // </returns>
    @Override
    public int hashCode() {
        // Rotates y, width and height by different amounts before the XOR, so that swapping the
        // fields usually changes the hash.
        return getX() ^ (getY() << 13 | getY() >> 19) ^ (getWidth() << 26 | getWidth() >> 6) ^ (getHeight() << 7 | getHeight() >> 25);
    }

    // <summary>
    // Converts the attributes of this <see cref="Rect"/> to a human-readable string.
    // </summary>
    // <returns>
    // A string that contains the position, width, and height of this 
    // <see cref="Rect"/> structure, for example, <c>{X=20, Y=20, Width=100</c>, <c>Height=50}</c>.
    // </returns>
    @Override
    public String toString() {
        // Doubled braces print as literal braces around the field list.
        return StringFormatter.format(com.aspose.email.internal.globalization.CultureInfo.getDefault(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", new Object[] {
                x, y, width, height });
    }

    /**
     * Copies all four fields into dst, overwriting its values.
     */
    public void copyTo(Rect dst) {
        dst.height = this.height;
        dst.width = this.width;
        dst.x = this.x;
        dst.y = this.y;
    }

    /**
     * Returns an independent Rect, so changing it leaves this one alone.
     */
    public Rect copy() {
        Rect dst = new Rect();
        copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        // Returns a Rect made by copy() rather than by Object.clone.
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a Rect throws ClassCastException.
        copyTo((Rect) target);
    }

    /**
     * Returns a copy of this rectangle.
     */
    public Rect toRectangle() {
        return copy();
    }

    /**
     * Returns the same area with a non-negative width and height: a negative extent moves the
     * corner to the other side.
     */
    public Rect normalized() {
        // With a negative extent the far edge becomes the corner: x=10 and width=-4 give left 6
        // and width 4.
        int left = Math.min(this.x, this.x + this.width);
        int top = Math.min(this.y, this.y + this.height);
        return new Rect(left, top, Math.abs(this.width), Math.abs(this.height));
    }
}
