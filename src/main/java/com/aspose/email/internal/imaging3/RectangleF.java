/*
 * Mutable float rectangle value backed by Rectangle2D.Float and used as crop bounds by
 * RasterImage. Equality compares all four floats exactly, and every copy goes through copyTo.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.common.FloatConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

public class RectangleF extends Struct {
    private java.awt.geom.Rectangle2D.Float rectangle = new java.awt.geom.Rectangle2D.Float();
    /**
     * Shared instance with all four values zero.
     */
    public static RectangleF empty = new RectangleF();

    public RectangleF() {

    }

    public RectangleF(float x, float y, float width, float height) {
        rectangle = new java.awt.geom.Rectangle2D.Float(x, y, width, height);
    }

    public float getHeight() {
        return rectangle.height;
    }

    public void setHeight(float height) {
        rectangle.height = height;
    }

    public float getWidth() {
        return rectangle.width;
    }

    public void setWidth(float width) {
        rectangle.width = width;
    }

    public float getX() {
        return rectangle.x;
    }

    public void setX(float x) {
        rectangle.x = x;
    }

    public float getY() {
        return rectangle.y;
    }

    public void setY(float y) {
        rectangle.y = y;
    }

    @Override
    public int hashCode() {
        // Adds the four floats and truncates toward zero; for example (0.5,0.5,1.2,1.0) sums to
        // 3.2 and hashes to 3.
        return (int) ((getX() + getY() + getWidth() + getHeight()));
    }

    /**
     * Leaves number text to FloatConverter, so the output follows that converter rather than
     * Java's default float text.
     */
    private static String formatFloat(float value) {
        return FloatConverter.format(value);
    }

    @Override
    public String toString() {
        // Builds text of the form {X=..,Y=..,Width=..,Height=..} by plain concatenation.
        return "{X=" + formatFloat(getX()) + ",Y=" + formatFloat(getY()) + ",Width=" + formatFloat(getWidth()) + ",Height=" + formatFloat(getHeight()) + "}";
    }


    public void copyTo(RectangleF otherStructure) {
        otherStructure.setX(this.getX());
        otherStructure.setY(this.getY());
        otherStructure.setWidth(this.getWidth());
        otherStructure.setHeight(this.getHeight());
    }

    public RectangleF duplicate() {
        RectangleF s = new RectangleF();
        copyTo(s);
        return s;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Uses != on floats, so a field holding NaN never compares equal, while 0.0 and -0.0 do.
     */
    private boolean sameAs(RectangleF otherStructure) {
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
     * Returns false for null or a non-RectangleF and true for the same reference; otherwise it
     * compares the fields.
     */
    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof RectangleF)) return false;
        return this.sameAs((RectangleF) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object activator) {
        // The target must be a RectangleF, or the cast throws ClassCastException.
        copyTo((RectangleF) activator);
    }
}
