package com.aspose.email.internal.imaging;

/**
 * A block of ARGB pixels covering the given bounds, row after row.
 */
public class PixelBuffer
{
	private final Rect bounds = new Rect();
	private final int[] data;

	public PixelBuffer(Rect bounds)
	{
		// The bounds are copied, so later changes to the caller's rectangle do not reach this
		// buffer.
		bounds.copyTo(this.bounds);
		// Widened to long so width * height cannot overflow before the size check.
		this.data = IntBuffers.allocate((long)bounds.getWidth() * bounds.getHeight());
	}

	public Rect getBounds()
	{
		return this.bounds.copy();
	}

	public int[] getData()
	{
		return this.data;
	}
}
