package com.aspose.email.internal.text;

/**
 * The encoding a message body falls back to when the configured one fails: UTF-8 without byte order mark.
 */
public class FallbackEncoding extends DefaultTextEncoding
{
	/**
	 * Adds no state; all behaviour comes from DefaultTextEncoding.
	 */
	public FallbackEncoding()
	{
		super();
	}
}
