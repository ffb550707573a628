/*
 * Static pass-throughs to TextEncoding and CultureContext for default encodings, lookups by code
 * page or name, and encodings built with custom fallbacks.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CultureContext;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.TextEncoding;

class EncodingUtils {

	public static CultureContext getDefaultContext() {
		return CultureContext.getDefault();
	}

	public static short getSupportedVersion() {
		// This fixed 3 is passed as the comparison mode to StringFormatter.areEqual in
		// ImapSelectCommand3.onFinish.
		return 3;
	}

	/**
	 * Ignores its argument and does nothing.
	 */
	static void noOp(String value) {
	}

	public static TextEncoding getDefaultEncoding() {
		return TextEncoding.getDefault();
	}

	public static int getCodePage(TextEncoding encoding) {
		return encoding.getCodePage();
	}

	/**
	 * Looks the encoding up again by its code page, so the result is whatever
	 * TextEncoding.getEncoding returns for that page.
	 */
	public static TextEncoding normalizeEncoding(TextEncoding encoding) {
		return getEncodingByCodePage(encoding.getCodePage());
	}

	public static EncodingInfo[] getAllEncodings() {
		return TextEncoding.getEncodings();
	}

	public static TextEncoding getEncodingByCodePage(int codePage) {
		return TextEncoding.getEncoding(codePage);
	}

	public static TextEncoding createEncoding(int codePage, EncoderFallback e, DecoderFallback d) {
		return TextEncoding.getEncoding(codePage, e, d);
	}

	public static TextEncoding getEncodingByName(String name) {
		return TextEncoding.getEncoding(name);
	}

	public static String getEncodingName(TextEncoding encoding) {
		return encoding.getName();
	}
}
