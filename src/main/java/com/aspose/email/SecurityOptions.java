package com.aspose.email;

import com.aspose.email.system.Enum;

/**   
 * Specifies connection mode over SSL for client connections to mail server.
*/
public final class SecurityOptions extends Enum
{
	/**  No connection over SSL.*/
	public final static short None = 0;
	/**  SSL in explicit mode.*/
	public final static short SSLExplicit = 1;
	/**  SSL in implicit mode.*/
	public final static short SSLImplicit = 2;
	/**  SSL detection is automatic. Use this option if destination server supports both SSL modes.
	 * Client will try to establish connection over any supported mode.*/
	public final static short SSLAuto = 4;
	/**  Auto authentication.*/
	public final static short Auto = 256;

	static
	{
		register(new SimpleEnum(SecurityOptions.class, Short.class)
		{{
				addConstant(StringDecoder.decode(new byte[]{}), 0x0L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x2L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x4L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x100L);
		}});
	}

	/**  DO NOT USE THIS CONSTRUCTOR! It is provided only for internal usage. */
	private SecurityOptions()
	{
		super();
	}
}
