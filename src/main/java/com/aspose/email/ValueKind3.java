/*
 * Header of type VALUE_KIND_TYPE holding one text value, with five shared preset instances built
 * from decoded strings. setValue replaces the text and getValue returns it, so calling setValue on
 * a preset instance changes it for every holder of that constant.
 */
package com.aspose.email;

class ValueKind3 extends Header {
	public static final ValueKind3 FIRST_KIND = new ValueKind3(
			StringDecoder.decodeString(new byte[] {}));

	public static final ValueKind3 SECOND_KIND = new ValueKind3(
			StringDecoder.decodeString(new byte[] {}));

	public static final ValueKind3 THIRD_KIND = new ValueKind3(
			StringDecoder.decodeString(new byte[] {}));

	public static final ValueKind3 FOURTH_KIND = new ValueKind3(
			StringDecoder.decodeString(new byte[] {}));

	public static final ValueKind3 FIFTH_KIND = new ValueKind3(
			StringDecoder.decodeString(new byte[] {}));

	private String text;

	/**
	 * Leaves the text null until setValue is called.
	 */
	public ValueKind3() {
		super(Header.VALUE_KIND_TYPE);
	}

	/// <summary>
	/// Creates an instance of <see cref="ValueKind3"/> object.
	/// </summary>
	public ValueKind3(String text) {
		super(Header.VALUE_KIND_TYPE);
		this.text = text;
	}

	/// <summary>
	/// Creates an instance of <see cref="ValueKind3"/> object.
	/// </summary>
	public ValueKind3(Context context, String text) {
		// Same as the text constructor, but also passes a Context to the Header base.
		super(Header.VALUE_KIND_TYPE, context);
		this.text = text;
	}

	@Override
	protected void setValue(String value) {
		text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}
}
