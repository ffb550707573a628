package com.aspose.email;

class TextPropertyValue extends HeaderField {
	private StringList value;

	public StringList getValue() {
		return this.value;
	}

	public TextPropertyValue(String data) {
		this(new StringList(StringUtil.unquote(data)));
	}

	public TextPropertyValue(StringList data) {
		super(textDescriptor);
		this.value = data;
	}

	@Override
	protected String getText() {
		return this.getValue().toString();
	}
}
