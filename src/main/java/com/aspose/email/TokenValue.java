/*
 * Wraps a single token as a HeaderField keyed by KEY_TOKEN_VALUE. The five static instances are
 * shared, so every user of one sees the same object.
 */
package com.aspose.email;

class TokenValue extends HeaderField
{
    public static final TokenValue constantZ = new TokenValue(StringDecoder.decode(new byte[]{}));
	public static final TokenValue constantA = new TokenValue(StringDecoder.decode(new byte[]{}));
	public static final TokenValue constantB = new TokenValue(StringDecoder.decode(new byte[]{}));
	public static final TokenValue constantC = new TokenValue(StringDecoder.decode(new byte[]{}));
	public static final TokenValue constantD = new TokenValue(StringDecoder.decode(new byte[]{}));

	private String _value;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="TokenValue"/> class.
	/// </summary>
	/// <param name="value">The value.</param>
	public TokenValue(String value)
	{
		super(KEY_TOKEN_VALUE);
		// Quotes are stripped once here by StringUtil.unquote, so getValue returns the unquoted
		// text.
		_value = StringUtil.unquote(value);
	}
	
	@Override
	protected String getValue()
	{
		return _value;
	}
}
