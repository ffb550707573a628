package com.aspose.email;

/**
 * Versions of the vCard format a contact is written in.
 */
public final class VCardVersion extends com.aspose.email.system.Enum
{
	/** vCard 3.0 (RFC 2426). */
	public static final int VCard30 = 0;

	static
	{
		// Registers the constant names with the library's Enum. VCard30 is the only version
		// defined.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class)
		{{
				addConstant("VCard30", VCard30);
		}});
	}

	private VCardVersion()
	{
	}
}
