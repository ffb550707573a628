package com.aspose.email.internal.icc;

/**
 * Thrown when a profile's input colour space does not connect to the output of the previous one.
 */
public class ColorSpaceMismatchException extends TransformException
{
}
