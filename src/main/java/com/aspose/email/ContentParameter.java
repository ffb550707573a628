/*
 * Header field whose value is passed through StringUtil.unquote once, when constructed, and
 * stored.
 */
package com.aspose.email;

class ContentParameter extends HeaderField {
	private String decodedText;

	public ContentParameter(String name, String value) {
		super(name);
		decodedText = StringUtil.unquote(value);
	}

	@Override
	protected String getValue() {
		return decodedText;
	}
}
