package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.jpeg.JpegConstants;

/**
 * One 8x8 block: samples or DCT coefficients in natural (row-major) order, with the frame index
 * of its component and the DC value of the component's previous block in the scan.
 */
public class CoefficientBlock
{
	private short[] coefficients = new short[JpegConstants.blockArea];
	private int component;
	/**
	 * Zero until set.
	 */
	private int previousDc;

	public short[] getCoefficients()
	{
		return coefficients;
	}

	public void setCoefficients(short[] value)
	{
		// Stores the array itself, not a copy, so later writes by the caller change this block.
		coefficients = value;
	}

	public int getComponent()
	{
		return component;
	}

	public void setComponent(int value)
	{
		component = value;
	}

	public int getPreviousDc()
	{
		return previousDc;
	}

	public void setPreviousDc(int value)
	{
		previousDc = value;
	}
}
