/*
 * Holds platform identifiers as int constants and, on class initialisation, registers the same
 * names and values with the Enum registry for name lookup.
 */
package com.aspose.email.internal.core;

/**
 * System.PlatformID values.
 */
public final class PlatformId extends com.aspose.email.system.Enum
{
	public static final int Win32S = 0;
	public static final int Win32Windows = 1;
	public static final int Win32NT = 2;
	public static final int WinCE = 3;
	public static final int Unix = 4;
	public static final int Xbox = 5;
	public static final int MacOSX = 6;

	static
	{
		// Registered values must match the int constants above; a new constant needs its own
		// addConstant entry.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformId.class, Integer.class)
		{
			{
				addConstant("Win32S", 0L);
				addConstant("Win32Windows", 1L);
				addConstant("Win32NT", 2L);
				addConstant("WinCE", 3L);
				addConstant("Unix", 4L);
				addConstant("Xbox", 5L);
				addConstant("MacOSX", 6L);
			}
		});
	}

	private PlatformId()
	{
	}
}
