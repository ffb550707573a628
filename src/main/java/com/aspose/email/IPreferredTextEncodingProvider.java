package com.aspose.email;

import java.nio.charset.Charset;

/**
 * An object that tells which text encoding it prefers for its text.
 */
public interface IPreferredTextEncodingProvider
{
	/**
	 * Returned as a Charset object rather than a charset name.
	 */
	Charset getPreferredTextEncoding();

	void setPreferredTextEncoding(Charset value);
}
