/*
 * Header field keyed by KEY_TEXT_PROPERTY that holds a StringList built from unquoted text;
 * getValue renders the list through its toString.
 */
package com.aspose.email;

class TextPropertyValue extends HeaderField {
	private StringList value;

	public StringList getList() {
		return this.value;
	}

	public TextPropertyValue(String data) {
		this(new StringList(StringUtil.unquote(data)));
	}

	public TextPropertyValue(StringList data) {
		super(KEY_TEXT_PROPERTY);
		this.value = data;
	}

	@Override
	protected String getValue() {
		return this.getList().toString();
	}
}
