package com.aspose.email;

/**
 * Hidden tokens of the storage queries that the personal storage query builder writes.
 */
class QueryTokens
{
	/**
	 * Decoded once when the class loads, so every query written uses the same tokens.
	 */
	static final String topicSuffix = StringDecoder.decode(new byte[] {});
	static final String conjunction = StringDecoder.decode(new byte[] {});
	static final String flagSuffix = StringDecoder.decode(new byte[] {});
}
