package com.aspose.email.internal.metadata;

/**
 * The EXIF (and GPS) entries of a frame, read from the sub IFDs its IFD points to.
 */
public class ExifData extends TiffMetadata
{
}
