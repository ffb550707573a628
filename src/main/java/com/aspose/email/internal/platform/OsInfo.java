package com.aspose.email.internal.platform;

/**
 * The operating system the program runs on, as the JVM reports it.
 */
public final class OsInfo
{
	private static final OsInfo instance = new OsInfo();

	private final String name;
	private final String version;

	/**
	 * The properties are read once, when the class loads, so later changes are not seen. A missing
	 * property reads as "".
	 */
	private OsInfo()
	{
		this.name = System.getProperty("os.name", "");
		this.version = System.getProperty("os.version", "");
	}

	public static OsInfo getInstance()
	{
		return instance;
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}
}
