package com.aspose.email;

/**
 * The delimiters of the field names in a LogPatternLayout pattern.
 */
final class LogPatternParts
{
	private LogPatternParts()
	{
	}

	static final String startToken = "%{";

	/**
	 * A field name cannot contain '}' because the first '}' after the start token ends it.
	 */
	static final String endToken = "}";
}
