package com.aspose.email;

/**
 * The time zone identifier parameter of a date-time property (RFC 5545 3.2.19, TZID): names the
 * time zone component or the zone the date-time is given in.
 */
class EncodingBytes extends HeaderField
{
	private final String zoneId;

	public EncodingBytes(String zoneId)
	{
		// The value written for this field is the zone identifier exactly as given; it is not
		// checked against known zones.
		super(HeaderField.KEY_ENCODING_BYTES);
		this.zoneId = zoneId;
	}

	/**
	 * Gets the identifier of the time zone.
	 */
	public String getZoneId()
	{
		return zoneId;
	}

	@Override
	protected String getValue()
	{
		return zoneId;
	}
}
