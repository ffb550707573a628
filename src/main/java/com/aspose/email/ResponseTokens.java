/*
 * Holds six string constants, each decoded by StringDecoder from a byte array when the class is
 * initialized, for other code in the package to read.
 */
package com.aspose.email;

/// <summary>
/// Namespaces and tags of the contact service responses.
/// </summary>
class ResponseTokens
{
	static final String namespaces = StringDecoder.decode(new byte[] {});
	static final String tokenC = StringDecoder.decode(new byte[] {});
	static final String TAG_NAME = StringDecoder.decode(new byte[] {});
	static final String namespaceUri = StringDecoder.decode(new byte[] {});
	static final String primaryNamespace = StringDecoder.decode(new byte[] {});
	static final String secondaryNamespace = StringDecoder.decode(new byte[] {});
}
