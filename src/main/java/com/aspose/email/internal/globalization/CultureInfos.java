package com.aspose.email.internal.globalization;

/**
 * A culture made from its locale id, with the shared cultures reachable by the names some callers use.
 */
public final class CultureInfos extends CultureInfo
{
	/**
	 * Public constructors build a fresh instance outside the shared cache, though equals still
	 * matches the cached one.
	 */
	public CultureInfos(int culture)
	{
		super(culture);
	}

	public CultureInfos(String name)
	{
		super(name);
	}

	public static CultureInfo getDefaultCulture()
	{
		return getCurrentCulture();
	}
}
