package com.aspose.email.internal.icc;

/**
 * Profile flags of an ICC profile header (ICC.1, 7.2.11): bit 0 embedded, bit 1 not usable
 * independently of the embedded colour data.
 */
public final class ProfileFlags extends com.aspose.email.system.Enum
{
	public static final long None = 0L;
	public static final long Embedded = 1L;
	public static final long Dependent = 2L;

	static
	{
		// Registered as a flagged enum, so a combination such as Embedded | Dependent = 3 is a
		// valid value.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ProfileFlags.class, Long.class)
		{
			{
				addConstant("None", None);
				addConstant("Embedded", Embedded);
				addConstant("Dependent", Dependent);
			}
		});
	}

	private ProfileFlags()
	{
	}
}
