package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Base of the mail objects that carry a preferred text encoding for their text.
 */
public abstract class MailObject
{
	abstract TextEncoding getPreferredEncoding();

	abstract void setPreferredEncoding(TextEncoding value);

	/**
	 * These accessors only pass through to the preferred encoding that the subclass keeps.
	 */
	TextEncoding getEncoding()
	{
		return getPreferredEncoding();
	}

	void setEncoding(TextEncoding value)
	{
		setPreferredEncoding(value);
	}
}
