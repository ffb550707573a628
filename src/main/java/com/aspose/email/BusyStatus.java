package com.aspose.email;

/**
 * Busy status of an event as Outlook shows it (MS-OXCICAL 2.1.3.1.1.20.2, X-MICROSOFT-CDO-BUSYSTATUS): FREE, TENTATIVE, BUSY or OOF.
 */
class BusyStatus extends Header
{
	/**
	 * The four statuses MS-OXCICAL defines. The constructors accept any other text and keep it as
	 * given.
	 */
	public static final BusyStatus VALUE_0 = new BusyStatus("FREE");
	public static final BusyStatus VALUE_1 = new BusyStatus("TENTATIVE");
	public static final BusyStatus VALUE_2 = new BusyStatus("BUSY");
	public static final BusyStatus VALUE_3 = new BusyStatus("OOF");

	private String text;

	/**
	 * No check is made against the four values, so an unknown status survives reading and writing
	 * unchanged.
	 */
	public BusyStatus(String value)
	{
		super(Header.BUSY_STATUS);
		this.setValue(value);
	}

	public BusyStatus(Context context, String value)
	{
		super(Header.BUSY_STATUS, context);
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
