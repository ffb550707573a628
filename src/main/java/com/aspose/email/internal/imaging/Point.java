/*
 * Mutable integer 2-D point with field-wise equality. offset and offsetBy shift it in place, while
 * copy, clone and Clone return separate instances.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Struct;

public class Point extends Struct {
    /**
     * Shared instance handed out by getZero, not a copy. It is mutable, so callers that might
     * change it should copy it first, as getBounds in RasterSource does.
     */
    private static final Point ZERO = new Point();
    private int x;
    private int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Point getZero() {
        return ZERO;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int value) {
        this.y = value;
    }

    public void offsetBy(Point point) {
        // Adds the other point's coordinates to this one and leaves the argument unchanged.
        offset(point.getX(), point.getY());
    }

    public void offset(int dx, int dy) {
        // Plain int addition, so coordinates wrap around on overflow.
        setX((getX() + dx));
        setY((getY() + dy));
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Point)) {
            return false;
        }
        Point value = ((Point) obj).copy();
        return value.getX() == getX() && value.getY() == getY();
    }

    public int hashCode() {
        // XOR of the coordinates, so equal points hash alike. Swapped points such as (1,2) and
        // (2,1) also share a hash.
        return (this.x ^ this.y);
    }


    public String toString() {
        return StringFormatter.format(CultureInfo.getInvariantCulture(), "{{X={0}, Y={1}}}", new Object[]{Integer.valueOf(this.x), Integer.valueOf(this.y)});
    }

    public void copyTo(Point target) {
        target.x = this.x;
        target.y = this.y;
    }

    public Point copy() {
        Point temp = new Point();
        copyTo(temp);
        return temp;
    }

    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException if target is not a Point.
        copyTo((Point) target);
    }
}
