/*
 * Header field under KEY_MODE holding an unquoted string value, with three shared instances
 * created in the static initializer.
 */
package com.aspose.email;

class EnumeratedField extends HeaderField {
	public static final EnumeratedField PRIMARY_VALUE;
	public static final EnumeratedField SECONDARY_VALUE;
	public static final EnumeratedField TERTIARY_VALUE;
	private String value;

	public EnumeratedField(String input) {
		super(KEY_MODE);
		// The value is unquoted at construction, and getValue returns that stored form.
		value = StringUtil.unquote(input);
	}

	protected String getValue() {
		return value;
	}

	static {
		PRIMARY_VALUE = new EnumeratedField(StringDecoder.decodeString(new byte[] {  }));
		SECONDARY_VALUE = new EnumeratedField(StringDecoder.decodeString(new byte[] {  }));
		TERTIARY_VALUE = new EnumeratedField(StringDecoder.decodeString(new byte[] {  }));
	}
}
