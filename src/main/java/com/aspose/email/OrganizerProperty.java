package com.aspose.email;

/**
 * Organizer of a calendar item (RFC 5545 3.8.4.3): a calendar user address such as
 * "mailto:name@host", with the common name in the CN parameter.
 */
class OrganizerProperty extends Header
{
	private String address;

	public OrganizerProperty()
	{
		super(Header.ORGANIZER);
	}

	public OrganizerProperty(String value)
	{
		super(Header.ORGANIZER);
		this.setValue(value);
	}

	public OrganizerProperty(Context context, String value)
	{
		super(Header.ORGANIZER, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		address = value;
	}

	@Override
	protected String getValue()
	{
		return address;
	}
}
