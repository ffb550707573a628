package com.aspose.email;

/**
 * Description of an event in another format (MS-OXCICAL 2.1.3.1.1.20.3, X-ALT-DESC), with the format in the FMTTYPE parameter.
 */
class ExtraField extends Header
{

	/**
	 * Holds the value exactly as set; null is kept as null.
	 */
	private String text;

	public ExtraField(String value)
	{
		super(Header.EXTRA_TEXT);
		this.setValue(value);
	}

	public ExtraField(Context context, String value)
	{
		super(Header.EXTRA_TEXT, context);
		this.setValue(value);
	}

	/**
	 * The value is kept in this class's own field.
	 */
	@Override
	protected void setValue(String value)
	{
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
