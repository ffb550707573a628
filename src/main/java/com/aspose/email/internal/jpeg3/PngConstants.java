/*
 * Holds the PNG signature; the getter returns one shared array, which callers must not modify.
 */
package com.aspose.email.internal.jpeg3;

public class PngConstants
{
    // PNG file signature
    private static final byte[] pngSignature = new byte[] { -119, 80, 78, 71, 13, 10, 26, 10 };

    public static byte[] getPngSignature()
    {
        return pngSignature;
    }
}
