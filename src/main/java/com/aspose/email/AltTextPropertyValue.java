package com.aspose.email;

class AltTextPropertyValue extends HeaderField {
	private StringList value;

	public StringList getValue() {
		return this.value;
	}

	public AltTextPropertyValue(String data) {
		this(new StringList(StringUtil.unquote(data)));
	}

	public AltTextPropertyValue(StringList data) {
		super(descriptor);
		this.value = data;
	}

	@Override
	protected String getText() {
		return this.getValue().toString();
	}
}
