/*
 * Two integer constants, 0 and 1, registered as a simple enum so that each value is paired with a
 * name in the system Enum registry.
 */
package com.aspose.email;

/**
 * @hide
 *
 */
public final class TokenType extends com.aspose.email.system.Enum
{
	/// Access token
	public static final int AccessToken  = 0;
	/// Refresh token
	public static final int RefreshToken = 1;
	
	private TokenType() {}
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(TokenType.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1);
			}
		});
	}
}
