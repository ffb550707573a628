/*
 * Mutable integer rectangle value backed by a java.awt.Rectangle, with exact field equality,
 * copying and a formatted string. Both clone and Clone return a fresh instance filled by copyTo,
 * and CloneTo copies into an existing one.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;

import java.awt.Rectangle;

public class Rectangle2 extends Struct {
    private Rectangle rectangle = new Rectangle();
    /**
     * Shared instance with all four values zero.
     */
    public static Rectangle2 empty = new Rectangle2();

    public Rectangle2() {

    }

    public Rectangle2(int x, int y, int width, int height) {
        rectangle = new Rectangle(x, y, width, height);
    }

    public int getHeight() {
        return rectangle.height;
    }

    public void setHeight(int height) {
        rectangle.height = height;
    }

    public int getWidth() {
        return rectangle.width;
    }

    public void setWidth(int width) {
        rectangle.width = width;
    }

    public int getX() {
        return rectangle.x;
    }

    public void setX(int x) {
        rectangle.x = x;
    }

    public int getY() {
        return rectangle.y;
    }

    public void setY(int y) {
        rectangle.y = y;
    }

    @Override
    public int hashCode() {
        // Sums the size and the position separately and XORs the two sums. For example (1,2,3,4)
        // gives (3+4)^(1+2) = 7^3 = 4, so rectangles that only swap values share a hash.
        return (((getHeight() + getWidth()) ^ (getX() + getY())));
    }

    @Override
    public String toString() {
        return StringFormatter.format("{{X={0},Y={1},Width={2},Height={3}}}", new Object[]{getX(), getY(), getWidth(), getHeight()});
    }

    public void copyTo(Rectangle2 otherStructure) {
        otherStructure.setX(this.getX());
        otherStructure.setY(this.getY());
        otherStructure.setWidth(this.getWidth());
        otherStructure.setHeight(this.getHeight());
    }

    public Rectangle2 duplicate() {
        Rectangle2 s = new Rectangle2();
        copyTo(s);
        return s;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Compares all four fields exactly, position first.
     */
    private boolean sameAs(Rectangle2 otherStructure) {
        if (otherStructure.getX() != this.getX())
            return false;
        if (otherStructure.getY() != this.getY())
            return false;
        if (otherStructure.getWidth() != this.getWidth())
            return false;
        if (otherStructure.getHeight() != this.getHeight())
            return false;
        return true;
    }

    /**
     * Equal only to another Rectangle2 with the same X, Y, width and height; null and other types
     * give false.
     */
    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof Rectangle2))
            return false;
        return this.sameAs((Rectangle2) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object activator) {
        // The target must be a Rectangle2, or the cast throws ClassCastException.
        copyTo((Rectangle2) activator);
    }
}
