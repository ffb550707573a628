package com.aspose.email;

class TextPropertyValue extends HeaderField {
	private CommaSeparatedList value;

	public CommaSeparatedList getValue() {
		return this.value;
	}

	public TextPropertyValue(String data) {
		this(new CommaSeparatedList(StringUtil.unquote(data)));
	}

	public TextPropertyValue(CommaSeparatedList data) {
		super(textDescriptor);
		this.value = data;
	}

	@Override
	protected String getText() {
		return this.getValue().toString();
	}
}
