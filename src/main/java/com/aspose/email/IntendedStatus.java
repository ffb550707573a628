/*
 * Keeps the header value as given: the four constants cover the standard statuses, but any string
 * is accepted and stored unchanged.
 */
package com.aspose.email;

/**
 * Busy status the organizer intends for an event (MS-OXCICAL 2.1.3.1.1.20.9, X-MICROSOFT-CDO-INTENDEDSTATUS): FREE, TENTATIVE, BUSY or OOF.
 */
class IntendedStatus extends Header
{
	public static final IntendedStatus VALUE_0 = new IntendedStatus("FREE");
	public static final IntendedStatus VALUE_1 = new IntendedStatus("TENTATIVE");
	public static final IntendedStatus VALUE_2 = new IntendedStatus("BUSY");
	public static final IntendedStatus VALUE_3 = new IntendedStatus("OOF");

	private String text;

	public IntendedStatus(String value)
	{
		super(Header.INTENDED_STATUS);
		this.setValue(value);
	}

	/**
	 * Same as the one-argument form, but also passes a Context to the Header base.
	 */
	public IntendedStatus(Context context, String value)
	{
		super(Header.INTENDED_STATUS, context);
		this.setValue(value);
	}

	/**
	 * Both overrides only store and return the raw text, so getValue returns exactly what setValue
	 * last received, null included.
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
