package com.aspose.email;

/**
 * Recurrence identifier of an event (RFC 5545 3.8.4.4, RECURRENCE-ID): the start of the
 * occurrence of a recurring event that this event replaces.
 */
class FlagProperty extends DateValueField
{
	public FlagProperty()
	{
		super(Header.FLAG_PROPERTY_ID);
	}

	public FlagProperty(Context context, String value)
	{
		super(Header.FLAG_PROPERTY_ID, context);
		this.setValue(value);
	}

	/**
	 * Gets the value as text.
	 */
	public String getText()
	{
		// Returns the same text as getValue, without any formatting.
		return getValue();
	}
}
