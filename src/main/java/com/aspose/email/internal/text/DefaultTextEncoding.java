package com.aspose.email.internal.text;

/**
 * UTF-8 without byte order mark (.NET new UTF8Encoding()), used where no other encoding could be had.
 */
public class DefaultTextEncoding extends TextEncoding
{
	public DefaultTextEncoding()
	{
		super(65001);
		// This encoding writes no byte order mark.
		setEmitsPreamble(false);
	}
}
