/*
 * Header with an integer value. It parses text on setValue and formats the int back on getValue,
 * so output is the normalized number rather than the original text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;

class IntegerField extends Header {
	private int value;

	public int getIntValue() {
		return value;
	}

	protected void setValue(String headerValue) {
		// Parse errors from IntConverter propagate to the caller, including through the context
		// constructor.
		this.value = IntConverter.parse(headerValue);
	}

	protected String getValue() {
		return IntParser.toText(getIntValue());
	}

	public IntegerField()
	{
		super(INTEGER_FIELD);
	}

	public IntegerField(Context context, String headerValue)
	{
		super(INTEGER_FIELD, context);

		setValue(headerValue);
	}

	/**
	 * Stores the int directly and skips parsing.
	 */
	public IntegerField(int value)
	{
		super(INTEGER_FIELD);

		this.value = value;
	}
}
