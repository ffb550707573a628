package com.aspose.email;

/**
 * Tells that an event lasts whole days (MS-OXCICAL 2.1.3.1.1.20.1, X-MICROSOFT-CDO-ALLDAYEVENT): TRUE or FALSE.
 */
class AllDayFlag extends Header
{
	static final String NAME = "X-MICROSOFT-CDO-ALLDAYEVENT";

	private String text;

	public AllDayFlag(String value)
	{
		super(NAME);
		this.setValue(value);
	}

	public AllDayFlag(Context context, String value)
	{
		super(NAME, context);
		this.setValue(value);
	}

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
