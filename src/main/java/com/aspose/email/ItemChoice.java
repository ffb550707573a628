/*
 * Int constants 0 to 3 for an enum-style type, registered with the enum runtime at class load so
 * each value has a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ItemChoice extends Enum {

	private ItemChoice() {

	}

	public final static int PrimarySmtpAddress = 0;
	public final static int PrincipalName = 1;
	public final static int SID = 2;
	public final static int SmtpAddress = 3;

	static {
		// Each value added here must match one of the int fields above.
		register(new SimpleEnum(ItemChoice.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(0));
				addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(1));
				addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(2));
				addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(3));
			}
		});
	}
}
