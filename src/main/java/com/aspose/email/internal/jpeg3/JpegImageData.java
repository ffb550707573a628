/*
 * Mutable holder for what JpegReader.readMarkers collects from a JPEG stream: dimensions, the
 * chosen color space, scan data, Exif and thumbnail streams, the JFIF header, metadata,
 * colorProfileName and the frame header. readMarkers fills it while walking the markers, and
 * readImage then copies the values into a JpegImage. The setters store the references they are
 * given, with no checks.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.imaging2.JfifHeader;
import com.aspose.email.internal.imaging2.FrameHeader;
import com.aspose.email.internal.imaging2.JpegScanData;

public class JpegImageData
{
    /**
     * Width and height come from the frame header masked to unsigned 16 bits, so they range from 0
     * to 65535.
     */
    private int width;
    private int height;
    /**
     * readMarkers stores only 0, 1, 3, 4 or 5 here, because it folds 2 into 1 before saving.
     */
    private int colorSpace;

    /**
     * Built from the decoder context when a frame header is read; readImage links it back to the
     * created image.
     */
    private JpegScanData scanData;

    /**
     * Set only when the decoder already holds Exif bytes at a frame header; thumbnailStream is set
     * at the same moment.
     */
    private com.aspose.email.internal.imaging.StreamContainer exifStream;
    private com.aspose.email.internal.imaging.StreamContainer thumbnailStream;
    private JfifHeader jfifHeader;
    private com.aspose.email.internal.metadata.ImageMetadata metadata;
    private String colorProfileName;
    private FrameHeader frameHeader;

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getColorSpace()
    {
        return colorSpace;
    }

    public void setColorSpace(int colorSpace)
    {
        this.colorSpace = colorSpace;
    }

    public JpegScanData getScanData()
    {
        return scanData;
    }

    public void setScanData(JpegScanData scanData)
    {
        this.scanData = scanData;
    }

    public com.aspose.email.internal.imaging.StreamContainer getExifStream()
    {
        return exifStream;
    }

    public void setExifStream(com.aspose.email.internal.imaging.StreamContainer exifStream)
    {
        this.exifStream = exifStream;
    }

    public com.aspose.email.internal.imaging.StreamContainer getThumbnailStream()
    {
        return thumbnailStream;
    }

    public void setThumbnailStream(com.aspose.email.internal.imaging.StreamContainer thumbnailStream)
    {
        this.thumbnailStream = thumbnailStream;
    }

    public JfifHeader getJfifHeader()
    {
        return jfifHeader;
    }

    public void setJfifHeader(JfifHeader jfifHeader)
    {
        this.jfifHeader = jfifHeader;
    }

    public com.aspose.email.internal.metadata.ImageMetadata getMetadata()
    {
        return metadata;
    }

    public void setMetadata(com.aspose.email.internal.metadata.ImageMetadata metadata)
    {
        this.metadata = metadata;
    }

    public String getColorProfileName()
    {
        return colorProfileName;
    }

    public void setColorProfileName(String colorProfileName)
    {
        this.colorProfileName = colorProfileName;
    }

    public void setFrameHeader(FrameHeader frameHeader)
    {
        this.frameHeader = frameHeader;
    }
}
