/*
 * Supplies the platform line separator and a description of the running operating system. The four
 * alias methods all return getNewLine, which reads System.lineSeparator. The OperatingSystem
 * instance is built once when the class initialises and is shared by every caller of
 * getOperatingSystem.
 */
package com.aspose.email.internal.core;

import java.util.Locale;

/**
 * System.Environment values: NewLine and OSVersion.
 */
public class ValueProvider
{
	private static final OperatingSystem operatingSystem = new OperatingSystem();

	protected ValueProvider()
	{
	}

	/** Environment.NewLine. */
	public static String getNewLine()
	{
		return System.lineSeparator();
	}

	public static String newLine()
	{
		return getNewLine();
	}

	public static String getValue()
	{
		return getNewLine();
	}

	public static String getDefault()
	{
		return getNewLine();
	}

	public static String defaultValue()
	{
		return getNewLine();
	}

	/** Environment.OSVersion. */
	public static OperatingSystem getOperatingSystem()
	{
		return operatingSystem;
	}

	/** System.OperatingSystem: the platform (a PlatformId value) and version of the running system. */
	public static final class OperatingSystem
	{
		private final int platform;
		private final String version;

		OperatingSystem()
		{
			// Lower-casing with Locale.ROOT keeps the prefix tests independent of the default
			// locale. For example, "Mac OS X" becomes "mac os x" and matches the second test.
			// "Linux" matches neither test and falls to Unix, as does a missing property, read as
			// "".
			String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
			if (name.startsWith("windows"))
				platform = PlatformId.Win32NT;
			else if (name.startsWith("mac"))
				platform = PlatformId.MacOSX;
			else
				platform = PlatformId.Unix;
			version = System.getProperty("os.version", "");
		}

		public int getPlatform()
		{
			return platform;
		}

		public String getVersion()
		{
			return version;
		}

		/** OperatingSystem.VersionString: the platform name and version. */
		public String getVersionString()
		{
			return System.getProperty("os.name", "") + " " + version;
		}

		@Override
		public String toString()
		{
			return getVersionString();
		}
	}
}
