/*
 * Singleton holding a changeable preferred TextEncoding, which starts as
 * TextEncoding.getPreferredDefault. The getter and setter expose it as a Charset by converting in
 * both directions.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import java.nio.charset.Charset;

class PreferredEncodingProvider extends EncodingProviderBase implements IPreferredTextEncodingProvider {
	private PreferredEncodingProvider() {
	}

	/**
	 * The constructor is private, so every caller reads and changes the encoding of this one
	 * shared instance.
	 */
	public static PreferredEncodingProvider instance = new PreferredEncodingProvider();
	private TextEncoding encoding = TextEncoding.getPreferredDefault();

	public Charset getPreferredTextEncoding() {
		return TextEncoding.toCharset(getEncoding());
	}

	public void setPreferredTextEncoding(Charset value) {
		setEncoding(TextEncoding.fromCharset(value));
	}

	@Override
	TextEncoding getEncoding() {
		return encoding;
	}

	@Override
	void setEncoding(TextEncoding value) {
		encoding = value;
	}
}
