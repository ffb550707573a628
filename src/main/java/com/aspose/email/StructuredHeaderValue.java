package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class StructuredHeaderValue extends PropertyBase
{
	private ParsedValue parsedValue;

	public ParsedValue getParsedValue()
	{
		return parsedValue;
	}

	public void setParsedValue(ParsedValue value)
	{
		parsedValue = value;
		super.setSource((DateValue)null);
		if (getProperty(HeaderField.PARAMETER_KEY) != null)
		{
			getTokens().addToken(NamedToken.PARSED_VALUE_SET);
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

	public StructuredHeaderValue(ParsedValue parsedValue)
	{
		super(StructuredHeaderValue.STRUCTURED_TYPE);
		setParsedValue(parsedValue);
	}

	public StructuredHeaderValue(DateValue source)
	{
		super(StructuredHeaderValue.STRUCTURED_TYPE);
		setSource(source);
	}

	@Override
	protected void setValue(String value)
	{
		try
		{
			super.setValue(value);
			parsedValue = null;
		}
		catch (FormatException ex)
		{
			// values that fail to parse are kept as they are
			parsedValue = new ParsedValue(value);
			super.setSource((DateValue)null);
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
	protected void setSource(DateValue value)
	{
		super.setSource(value);
		parsedValue = null;

		getTokens().addToken(NamedToken.SOURCE_SET);
	}
}
