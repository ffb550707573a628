/*
 * Property of type STRUCTURED_TYPE that holds either text parsed by the base class, an IsoDuration
 * or a date value. Setting the duration clears the date, and setting text or a date clears the
 * duration. Text that the base parser rejects with FormatException is kept as an IsoDuration
 * instead, and getValue prefers that duration's string when one is set.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class StructuredHeaderValue extends PropertyBase
{
	static final String STRUCTURED_TYPE = STRUCTURED_HEADER_VALUE_NAME;
	private IsoDuration parsedValue;

	public IsoDuration getParsedValue()
	{
		return parsedValue;
	}

	public void setParsedValue(IsoDuration value)
	{
		parsedValue = value;
		super.setDateValue((DateValue)null);
		// The PARSED_VALUE_SET token is added only when the PARAMETER_KEY parameter is present.
		if (getParameter(HeaderField.PARAMETER_KEY) != null)
		{
			getParameters().add(NamedToken.PARSED_VALUE_SET);
		}
	}

	public StructuredHeaderValue()
	{
		super(StructuredHeaderValue.STRUCTURED_TYPE);
	}

	public StructuredHeaderValue(Context context, String value)
	{
		super(StructuredHeaderValue.STRUCTURED_TYPE, context);
		setValue(value);
	}

	public StructuredHeaderValue(String value)
	{
		this();
		setValue(value);
	}

	public StructuredHeaderValue(IsoDuration parsedValue)
	{
		super(StructuredHeaderValue.STRUCTURED_TYPE);
		setParsedValue(parsedValue);
	}

	public StructuredHeaderValue(DateValue source)
	{
		super(StructuredHeaderValue.STRUCTURED_TYPE);
		setDateValue(source);
	}

	@Override
	protected void setValue(String value)
	{
		try
		{
			super.setValue(value);
			// The duration is cleared only after the base class accepts the text, so getValue
			// falls back to super.getValue.
			parsedValue = null;
		}
		catch (FormatException ex)
		{
			// values that fail to parse are kept as they are
			parsedValue = new IsoDuration(value);
			super.setDateValue((DateValue)null);
		}
	}

	@Override
	protected String getValue()
	{
		if (parsedValue != null)
		{
			return parsedValue.toString();
		}
		return super.getValue();
	}

	@Override
	public void setDateValue(RecurrenceEndDate value)
	{
		super.setDateValue(value);
		parsedValue = null;

		// Unlike setParsedValue, this adds its token without checking for a parameter.
		getParameters().add(NamedToken.SOURCE_SET);
	}
}
