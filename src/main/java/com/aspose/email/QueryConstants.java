package com.aspose.email;

/**
 * Hidden names of the query language that the comparison fields write.
 */
class QueryConstants
{
	/**
	 * Decoded once when the class loads, so every writer shares the same string.
	 */
	static final String EXISTS_OPERATOR = StringDecoder.decode(new byte[] {});
}
