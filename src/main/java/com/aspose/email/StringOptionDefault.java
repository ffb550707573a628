package com.aspose.email;

/// Represents a plain text header with default name.
class StringOptionDefault extends Header implements ResultCallback
{
	private String value;

	/// Initializes a new instance of the class with empty values.
	public StringOptionDefault(){super(defaultOptionName);}


	/// Initializes a new instance of the class with specified value.
	public StringOptionDefault(String value){
		super(defaultOptionName);
		setValue(value);
	}

	/// Initializes a new instance of the class with specified value and context.
	public StringOptionDefault(Context context,String value)
	{
		super(defaultOptionName, context);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	/// Gets value of the field.
	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean enabled = true;
	@Override
	public void onResult(boolean enabled)
	{
		this.enabled = enabled;
	}

	/// Gets the text of the property (the name the calendar readers use).
	public String getText()
	{
		return value;
	}
}
