/*
 * Header of kind TEXT_RESULT_KIND whose text is stored through the setValue/getValue overrides. As
 * a ResultCallback, it records the reported outcome in a flag that starts true.
 */
package com.aspose.email;

class TextResultHeader extends Header implements ResultCallback {
	/**
	 * 
	 *
	 *constructor
	 */
	public TextResultHeader() {
		super(TEXT_RESULT_KIND);
	}

	/**
	 * 
	 *
	 *constructor
	 * @param context <p>Context context(Context)</p>
	 * @param text <p>String text(String)</p>
	 */
	public TextResultHeader(Context context, String text) {
		super(TEXT_RESULT_KIND, context);
		// Goes through setValue, so any override of it also sees the constructor's text.
		setValue(text);
	}

	@Override
	protected void setValue(String value) {
		this.text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}

	private String text;

	@Override
	public void onResult(boolean result) {
		// The latest reported result replaces the flag.
		enabled = result;
	}
	
	private boolean enabled = true;
}
