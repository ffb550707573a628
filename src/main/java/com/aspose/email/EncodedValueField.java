/*
 * Header field whose value is the unquoted form of its input, registered under KEY_OPTION, with
 * two shared instances built once at class load.
 */
package com.aspose.email;

class EncodedValueField extends HeaderField {
	public static final EncodedValueField PRIMARY_VALUE;
	public static final EncodedValueField SECONDARY_VALUE;

	private String value;

	public EncodedValueField(String input) {
		super(KEY_OPTION);
		// Quotes are stripped once here, so getValue returns the unquoted text.
		value = StringUtil.unquote(input);
	}

	protected String getValue() {
		return value;
	}

	static {
		PRIMARY_VALUE = new EncodedValueField(StringDecoder.decodeString(new byte[] {  }));
		SECONDARY_VALUE = new EncodedValueField(StringDecoder.decodeString(new byte[] {  }));
	}
}
