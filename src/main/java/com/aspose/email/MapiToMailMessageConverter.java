package com.aspose.email;

/**
 * The converter registered for plain mail message classes: the standard conversion of
 * properties, body, body content and attachments.
 */
class MapiToMailMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createConverter()
	{
		// Gives a new converter of this same type.
		return new MapiToMailMessageConverter();
	}
}
