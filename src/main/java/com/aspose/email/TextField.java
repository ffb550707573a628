/*
 * Header holding text under textFieldDescriptor. setValue stores the text with one decoded string
 * replaced by another through StringFormatter.replace, and keeps null as null. getValue returns
 * the stored text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class TextField extends Header implements ResultCallback {
	private String text;

	public TextField() {
		super(textFieldDescriptor);
	}

	public TextField(String text) {
		super(textFieldDescriptor);
		this.setValue(text);
	}

	public TextField(Context context, String text) {
		super(textFieldDescriptor, context);
		this.setValue(text);
	}

	@Override
	protected void setValue(String text) {
		this.text = (text != null)
				? StringFormatter.replace(text, StringDecoder.decode(new byte[] { -41, 67 }),
						StringDecoder.decode(new byte[] { -122, 39 }))
				: null;
	}

	@Override
	protected String getValue() {
		return this.text;
	}

	/**
	 * Set by onResult from the callback's result; it starts as true.
	 */
	private boolean enabled = true;

	@Override
	public void onResult(boolean result) {
		this.enabled = result;
	}

}
