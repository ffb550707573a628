package com.aspose.email;

/** Class for range of message size. */
public class SizeRange
{
	/** Min message size. */
	private int minimumSize;
	/** Max message size. */
	private int maximumSize;

    /**
     *  Gets minimum message size.
     */
	public int getMinimumSize()
	{
		return minimumSize;
	}

    /**
     *  Sets minimum message size.
     */
	public void setMinimumSize(int value)
	{
		minimumSize = value;
	}

    /**
     *  Gets maximum message size.
     */
	public int getMaximumSize()
	{
		return maximumSize;
	}

    /**
     *  Sets maximum message size.
     */
	public void setMaximumSize(int value)
	{
		maximumSize = value;
	}
}
