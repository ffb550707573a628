/*
 * Header holding up to three parts split from its text, rejoined with ';' when read back.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

class SplitHeaderField extends Header {
	public String getSecondary() {
		return secondary;
	}

	public String getTertiary() {
		return tertiary;
	}

	public String getPrimary1() {
		return primary;
	}

	private String primary;
	private String secondary;
	private String tertiary;

	protected void setValue(String headerValue) {
		// Reads at most three tokens; anything after the third token is ignored, and parts with no
		// token stay null.
		Tokenizer reader = new Tokenizer(headerValue, StringDecoder.decodeString(new byte[] { -31 }));
		if (reader.canRead()) {
			primary = reader.readToken();
		}
		if (reader.canRead()) {
			secondary = reader.readToken();
		}
		if (reader.canRead()) {
			tertiary = reader.readToken();
		}
	}

	protected String getValue() {
		StringAccumulator buf = new StringAccumulator();
		// Null parts are skipped, but the separators of later parts remain. A null primary with
		// secondary b gives ";b", while parts a and b give "a;b".
		if (getPrimary1() != null)
		{
			buf.append(getPrimary1());
		}
		if (getSecondary() != null) {
			buf.append(';');
			buf.append(getSecondary());
		}
		if (getTertiary() != null) {
			buf.append(';');
			buf.append(getTertiary());
		}
		return buf.toString();
	}

	public SplitHeaderField()
	{
		super(SPLIT_FIELD);
	}

	public SplitHeaderField(Context context, String headerValue)
	{
		super(SPLIT_FIELD, context);
		// The value is split here, after the superclass constructor has run.
		setValue(headerValue);
	}
}
