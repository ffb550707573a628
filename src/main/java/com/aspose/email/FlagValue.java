/*
 * A header field under KEY_FLAG holding a boolean. The constructor sets the boolean only when the
 * given text matches one fixed string via sameText, and getValue renders the boolean in lowercase.
 */
package com.aspose.email;

class FlagValue extends HeaderField
{

	/**
	 * Two shared instances built from fixed strings, each flagged or not according to the rule in
	 * the constructor.
	 */
	public static final FlagValue DEFAULT = new FlagValue(StringDecoder.decode(new byte[] {}));
	public static final FlagValue ALTERNATE = new FlagValue(StringDecoder.decode(new byte[] {}));

	private boolean flagged;

	public FlagValue(String value)
	{
		super(KEY_FLAG);

		this.flagged = com.aspose.email.internal.core.StringFormatter.sameText(value, StringDecoder.decode(new byte[] {}));
	}

	private boolean isFlagged()
	{
		return this.flagged;
	}

	@Override
	protected String getValue()
	{
		return com.aspose.email.internal.core.StringFormatter.toLower(com.aspose.email.internal.core.BooleanConverter.toString(this.isFlagged()));
	}
}
