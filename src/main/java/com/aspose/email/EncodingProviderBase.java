package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Base of the objects that only provide an encoding: their preferred encoding is that encoding.
 */
abstract class EncodingProviderBase extends MailObject
{
	@Override
	abstract TextEncoding getEncoding();

	@Override
	abstract void setEncoding(TextEncoding value);

	@Override
	TextEncoding getPreferredEncoding()
	{
		// Here the preferred encoding and the encoding are one value, so setting either one
		// changes both.
		return getEncoding();
	}

	@Override
	void setPreferredEncoding(TextEncoding value)
	{
		setEncoding(value);
	}
}
