package com.aspose.email;

/**
 * The default formatter: each entry's message framed by the standard header and footer lines.
 */
public class StandardFormatter extends Formatter
{
	/**
	 * Keeps the formatter's default log header.
	 */
	public StandardFormatter()
	{
		super();
	}

	/**
	 * The header is passed to Formatter as given.
	 */
	public StandardFormatter(String logHeader)
	{
		super(logHeader);
	}
}
