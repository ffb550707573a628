package com.aspose.email.internal.b;

import java.nio.charset.Charset;

/**
 * Makes the legacy code-page encodings available before they are looked up (the counterpart of
 * registering the code-pages encoding provider): loads the runtime's charset providers once.
 */
public final class Initializer
{
	private static volatile boolean initialized;

	private Initializer()
	{
	}

	public static void ensureInitialized()
	{
		if (initialized)
			return;
		synchronized (Initializer.class)
		{
			if (!initialized)
			{
				// Called only for its side effect of loading the charset providers; the returned
				// map is discarded.
				Charset.availableCharsets();
				initialized = true;
			}
		}
	}
}
