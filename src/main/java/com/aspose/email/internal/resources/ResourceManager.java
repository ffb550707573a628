package com.aspose.email.internal.resources;

import com.aspose.email.internal.reflection.ResourceLoader;
import com.aspose.email.internal.runtime.Type;
import com.aspose.email.system.io.Stream;

/**
 * Reads resources bundled with a class (see {@link ResourceLoader}).
 */
public final class ResourceManager
{
	/**
	 * Created eagerly as the single instance; it holds no state.
	 */
	private static final ResourceManager instance = new ResourceManager();

	private ResourceManager()
	{
	}

	public static ResourceManager getInstance()
	{
		return instance;
	}

	/** The named resource next to the class, or null when it cannot be read. */
	public Stream getResourceStream(Class<?> callingType, String resourceName)
	{
		// The class is first wrapped in its Type, one per class, and then passed to
		// ResourceLoader.
		return ResourceLoader.getInstance().getStream(Type.of(callingType), resourceName);
	}
}
