package com.aspose.email.internal.handles;

import java.lang.ref.WeakReference;

/**
 * A handle to an image that does not keep it alive: it tells whether the image still exists and gives
 * it back while it does.
 */
public final class ImageHandle
{
	private final WeakReference<Object> target;

	public ImageHandle(Object image)
	{
		this.target = new WeakReference<Object>(image);
	}

	public Object getTarget()
	{
		// Returns null once the image has been collected; keep the returned reference while using
		// it.
		return target.get();
	}
}
