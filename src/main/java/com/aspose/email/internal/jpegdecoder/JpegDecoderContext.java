package com.aspose.email.internal.jpegdecoder;

import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging2.JpegInputStream;

/**
 * What decoding a JPEG needs: its input, where its segments start (after SOI), the colour space
 * of its data (0 gray, 1 RGB, 3 YCbCr, 4 CMYK, 5 YCCK), the raw data settings of the decoded
 * pixels and the decoder.
 */
public class JpegDecoderContext
{
	private JpegInputStream input;
	private long startPosition;
	private int colorSpace;
	private RawDataSettings rawDataSettings;
	/**
	 * One decoder per context; it keeps its decoded coefficients until it is reset.
	 */
	private final JpegDecoder decoder = new JpegDecoder(this);

	public JpegInputStream getInput()
	{
		return input;
	}

	public void setInput(JpegInputStream value)
	{
		input = value;
	}

	public long getStartPosition()
	{
		return startPosition;
	}

	/**
	 * Every decode seeks back to this position before reading markers.
	 */
	public void setStartPosition(long value)
	{
		startPosition = value;
	}

	public int getColorSpace()
	{
		return colorSpace;
	}

	public void setColorSpace(int value)
	{
		colorSpace = value;
	}

	public RawDataSettings getRawDataSettings()
	{
		return rawDataSettings;
	}

	public void setRawDataSettings(RawDataSettings value)
	{
		rawDataSettings = value;
	}

	public JpegDecoder getDecoder()
	{
		return decoder;
	}
}
