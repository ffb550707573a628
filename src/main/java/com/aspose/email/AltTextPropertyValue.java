/*
 * Header field keyed by KEY_ALT_TEXT_PROPERTY that holds a StringList built from unquoted text;
 * getValue renders the list through its toString.
 */
package com.aspose.email;

class AltTextPropertyValue extends HeaderField {
	private StringList value;

	public StringList getList() {
		return this.value;
	}

	public AltTextPropertyValue(String data) {
		this(new StringList(StringUtil.unquote(data)));
	}

	public AltTextPropertyValue(StringList data) {
		super(KEY_ALT_TEXT_PROPERTY);
		this.value = data;
	}

	@Override
	protected String getValue() {
		return this.getList().toString();
	}
}
