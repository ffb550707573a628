package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Base of the header-bearing mail objects: their preferred encoding is the current text encoding.
 */
public abstract class HeaderBase extends MailObject
{
	abstract TextEncoding currentTextEncoding();

	abstract void setCurrentTextEncoding(TextEncoding value);

	/**
	 * The preferred encoding and the current text encoding are one value: setting either sets the
	 * other.
	 */
	@Override
	TextEncoding getPreferredEncoding()
	{
		return currentTextEncoding();
	}

	@Override
	void setPreferredEncoding(TextEncoding value)
	{
		setCurrentTextEncoding(value);
	}
}
