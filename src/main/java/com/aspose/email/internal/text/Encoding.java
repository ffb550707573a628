package com.aspose.email.internal.text;

/**
 * The name some callers use for {@link TextEncoding}: its static getters (getUnicode, getUtf8, getAnsi, ...)
 * are reached through this class.
 */
public class Encoding extends TextEncoding
{
	/**
	 * Takes TextEncoding's code page rules unchanged, including 0 meaning 1252.
	 */
	protected Encoding(int codePage)
	{
		super(codePage);
	}
}
