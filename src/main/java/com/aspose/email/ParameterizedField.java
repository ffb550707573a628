/*
 * List header that can hold its value as a TextBuffer2 instead of a parsed list, chosen by the
 * value parameter at the time setValue runs.
 */
package com.aspose.email;

class ParameterizedField extends ListField {

	private TextBuffer2 field;
	protected void setValue(String headerValue)
	{
		// The parameter is read at call time, so it must already be set before the value arrives.
		// Otherwise the list parsing of the superclass is used.
		if (NamedToken.KIND_9.matches(getParameter(HeaderField.VALUE_PARAMETER)))
		{
			field = new TextBuffer2(headerValue);
		}
		else
		{
			super.setValue(headerValue);
		}
	}
	protected String getValue()
	{
		// A TextBuffer2 value takes precedence over the list form whenever one was stored.
		if (getFieldValue() != null)
		{
			return StringUtil.toText(getFieldValue());
		}
		return super.getValue();
	}
	public TextBuffer2 getFieldValue() {
		return field;
	}



	public ParameterizedField()
	{
		super(PARAMETERIZED_FIELD);


	}

	public ParameterizedField(Context context, String value)
	{
		super(PARAMETERIZED_FIELD, context);

		setValue(value);
	}
}
