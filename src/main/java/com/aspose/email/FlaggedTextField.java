/*
 * Text header that stores its value unchanged and also records the boolean passed to its
 * ResultCallback.
 */
package com.aspose.email;

class FlaggedTextField extends Header implements ResultCallback {
	private String value;

	protected void setValue(String headerValue) {
		this.value = headerValue;
	}

	protected String getValue() {
		return value;
	}

	public FlaggedTextField() {
		super(FLAGGED_TEXT_FIELD);

	}

	public FlaggedTextField(String value) {
		super(FLAGGED_TEXT_FIELD);

		setValue(value);
	}

	public FlaggedTextField(Context context, String value) {
		super(FLAGGED_TEXT_FIELD, context);

		setValue(value);
	}

	/**
	 * Starts true and holds whatever onResult last reported; the shown methods do not read it.
	 */
	private boolean flag = true;

	public void onResult(boolean value) {
		flag = value;
	}
}
