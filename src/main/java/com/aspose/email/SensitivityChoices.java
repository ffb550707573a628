package com.aspose.email;

import com.aspose.email.system.Enum;

/** Specifies values for the sensitivity in the message header. */
public final class SensitivityChoices extends Enum
{
	/**  Sensitivity is not set. */
	public final static int Undefined = -1;
	/**  Sets the sensitivity to normal. */
	public final static int Normal = 0;
	/**  Sets sensitivity to personal. */
	public final static int Personal = 1;
	/**  Sets the sensitivity to private. */
	public final static int Private = 2;
	/**  Sets the sensitivity to confidential. */
	public final static int Confidential = 3;

	static
	{
		register(new SimpleEnum(SensitivityChoices.class, Integer.class)
		{{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x2L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x3L);
		}});
	}

	/**  DO NOT USE THIS CONSTRUCTOR! It is provided only for internal usage. */
	
	private SensitivityChoices()
	{
		super();
	}
}
