package com.aspose.email.internal.imaging;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The frames of an image, with the active one (the first added, until set otherwise).
 */
public class FrameCollection implements Iterable<ImageFrame>
{
	private final ArrayList<ImageFrame> frames = new ArrayList<ImageFrame>();
	private int activeIndex;

	public void add(ImageFrame frame)
	{
		// Adding never changes which frame is active.
		frames.add(frame);
	}

	public void clear()
	{
		frames.clear();
		// Resetting the index keeps it from pointing past a cleared list.
		activeIndex = 0;
	}

	public int size()
	{
		return frames.size();
	}

	/**
	 * The active frame, or null when there is none.
	 */
	public ImageFrame getActive()
	{
		// An index past the end gives null rather than an exception.
		return activeIndex < frames.size() ? frames.get(activeIndex) : null;
	}

	@Override
	public Iterator<ImageFrame> iterator()
	{
		return frames.iterator();
	}
}
