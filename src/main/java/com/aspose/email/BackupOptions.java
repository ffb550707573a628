/*
 * Two integer backup option constants, registered with a FlaggedEnum so the enum helpers can map
 * values to names.
 */
package com.aspose.email;

public final class BackupOptions extends com.aspose.email.system.Enum 
{
	private BackupOptions()
	{
	};

	static
	{
		// The fields are compile-time constants, so they already hold 0 and 1 when this block runs
		// above their declarations.
		register(new FlaggedEnum(BackupOptions.class, Integer.class) {
		{
				addConstant(StringDecoder.decode(new byte[] {  }), None);
				addConstant(StringDecoder.decode(new byte[] {  }), Recursive);
			};});
	};

	public static final int None = 0;
	public static final int Recursive = 1;
}
