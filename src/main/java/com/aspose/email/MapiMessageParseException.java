package com.aspose.email;

/**
 * Thrown when a MAPI property stream ends before the data it announces.
 */
class MapiMessageParseException extends RuntimeException
{
	MapiMessageParseException()
	{
		// Carries no message text. The only cause is a stream that ends too early.
		super();
	}
}
