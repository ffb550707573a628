package com.aspose.email;

class AltTextPropertyValue extends HeaderField {
	private CommaSeparatedList value;

	public CommaSeparatedList getValue() {
		return this.value;
	}

	public AltTextPropertyValue(String data) {
		this(new CommaSeparatedList(StringUtil.unquote(data)));
	}

	public AltTextPropertyValue(CommaSeparatedList data) {
		super(descriptor);
		this.value = data;
	}

	@Override
	protected String getText() {
		return this.getValue().toString();
	}
}
