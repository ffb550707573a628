/*
 * Text header that stores its value unchanged and records the last boolean passed to onResult,
 * which starts as true.
 */
package com.aspose.email;

class TextField3 extends com.aspose.email.Header implements com.aspose.email.ResultCallback
{
	private String value;

	protected void setValue(String headerValue)
	{
		value = headerValue;
	}

	protected String getValue()
	{
		return value;
	}

	public TextField3()
	{
		super(TEXT_FIELD);
	}

	public TextField3(com.aspose.email.Context context, String value)
	{
		super(TEXT_FIELD, context);
		// The value is stored after the superclass constructor runs, and getValue returns it
		// unchanged.
		setValue(value);
	}
	private boolean flag = true;

	public void onResult(boolean value)
	{
		flag = value;
	}
}
