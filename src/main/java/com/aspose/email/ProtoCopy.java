package com.aspose.email;

/**
 * The default converter: turns any message class without a converter of its own into a
 * MailMessage the standard way (properties, body, body content, attachments).
 */
class ProtoCopy extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createConverter()
	{
		// Each call yields a new converter, so no two conversions share one.
		return new ProtoCopy();
	}
}
