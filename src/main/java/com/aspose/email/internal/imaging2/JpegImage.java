package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.imaging.StreamContainer;

/**
 * A JPEG image read from a stream: its size, colour space (0 gray, 1 RGB, 3 YCbCr, 4 CMYK,
 * 5 YCCK), scan data and the metadata found with it.
 */
public class JpegImage extends RasterSource
{
	private final int width;
	private final int height;
	private final int colorSpace;
	private final JpegScanData scanData;
	private StreamContainer exifStream;
	private StreamContainer thumbnailStream;
	private JfifHeader jfifHeader;
	private com.aspose.email.internal.metadata.ImageMetadata metadata;
	private String colorProfileName;

	/**
	 * The scan data is not linked back to this image here.
	 */
	public JpegImage(int width, int height, int colorSpace, JpegScanData scanData)
	{
		this.width = width;
		this.height = height;
		this.colorSpace = colorSpace;
		this.scanData = scanData;
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	public int getColorSpace()
	{
		return colorSpace;
	}

	public JpegScanData getScanData()
	{
		return scanData;
	}

	/**
	 * The ARGB pixels of an area of the image, row by row; the area is clipped to the image.
	 */
	public int[] getPixels(com.aspose.email.internal.imaging.Rect area)
	{
		// The sink runs inside decodeRegion. An area wholly outside the image never calls it, and
		// an empty array is returned.
		final int[][] result = { new int[0] };
		scanData.decodeRegion(area, (rect, values, location, size) -> result[0] = values);
		return result[0];
	}

	/**
	 * The decoder that holds the decoded blocks of the image.
	 */
	public com.aspose.email.internal.jpegdecoder.JpegDecoder getScanBuffer()
	{
		// Pixels are decoded only when first requested through the scan data.
		return scanData.getContext().getDecoder();
	}

	/**
	 * The frame header of the image.
	 */
	public FrameHeader getFrame()
	{
		return scanData.getContext().getDecoder().getFrameHeader();
	}

	public StreamContainer getExifStream()
	{
		return exifStream;
	}

	public void setExifStream(StreamContainer value)
	{
		exifStream = value;
	}

	public StreamContainer getThumbnailStream()
	{
		return thumbnailStream;
	}

	public void setThumbnailStream(StreamContainer value)
	{
		thumbnailStream = value;
	}

	public JfifHeader getJfifHeader()
	{
		return jfifHeader;
	}

	public void setJfifHeader(JfifHeader value)
	{
		jfifHeader = value;
	}

	public com.aspose.email.internal.metadata.ImageMetadata getMetadata()
	{
		return metadata;
	}

	public void setMetadata(com.aspose.email.internal.metadata.ImageMetadata value)
	{
		metadata = value;
	}

	public String getColorProfileName()
	{
		return colorProfileName;
	}

	public void setColorProfileName(String value)
	{
		colorProfileName = value;
	}
}
