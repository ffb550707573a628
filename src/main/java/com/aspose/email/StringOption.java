package com.aspose.email;

/// Represents a header with a plain string value.
class StringOption extends Header implements ResultCallback
{
	private String value;

	/// Initializes a new instance of the class.
	public StringOption(){super(stringOptionName);}

	/// Initializes a new instance of the class with specified context and value.
	public StringOption(Context context,String value)
	{
		super(stringOptionName, context);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	/// Gets value.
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
}
