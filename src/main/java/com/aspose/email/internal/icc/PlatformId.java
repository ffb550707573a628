/*
 * Registers the primary platform signatures of a profile header as named long constants with the
 * library's Enum registry. None, with value 0, stands for no platform. The private constructor
 * keeps the class a holder of constants only.
 */
package com.aspose.email.internal.icc;

/**
 * Primary platform signatures of an ICC profile header (ICC.1, 7.2.10).
 */
public final class PlatformId extends com.aspose.email.system.Enum
{
	public static final long None = 0L;
	public static final long Apple = 1095782476L;
	public static final long Microsoft = 1297303124L;
	public static final long SiliconGraphics = 1397180704L;
	public static final long SunMicrosystems = 1398099543L;
	public static final long Taligent = 1413959252L;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformId.class, Long.class)
		{
			{
				addConstant("None", None);
				addConstant("Apple", Apple);
				addConstant("Microsoft", Microsoft);
				addConstant("SiliconGraphics", SiliconGraphics);
				addConstant("SunMicrosystems", SunMicrosystems);
				addConstant("Taligent", Taligent);
			}
		});
	}

	private PlatformId()
	{
	}
}
