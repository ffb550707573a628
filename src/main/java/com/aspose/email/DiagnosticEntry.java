package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

/**
 * The time zone component of a calendar (VTIMEZONE, RFC 5545 3.6.5): its properties, with the
 * TZID, and its STANDARD and DAYLIGHT sub-components.
 */
class DiagnosticEntry extends ContainerElement
{
	private final EventList components;

	public DiagnosticEntry(HeaderList properties)
	{
		this(properties, new EventList());
	}

	public DiagnosticEntry(HeaderList properties, EventList components)
	{
		super(ContainerElement.TIME_ZONE, properties);
		// A null components list becomes an empty one, so getComponents never returns null.
		this.components = components == null ? new EventList() : components;
	}

	/** The STANDARD and DAYLIGHT sub-components. */
	public EventList getComponents()
	{
		return components;
	}

	/** TZID. */
	public PrefixNode getIdProperty()
	{
		return (PrefixNode) getProperty(Header.PREFIX_NODE_NAME);
	}

	/** TZID. */
	public PrefixNode getTimeZoneId()
	{
		return getIdProperty();
	}

	@Override
	public String toString()
	{
		StringAccumulator accumulator = new StringAccumulator();
		accumulator.append(ContainerElement.openingTag);
		accumulator.append(':');
		accumulator.append(getName());
		accumulator.append(StringUtil.NEW_LINE);
		// Properties are written before the sub-components, the order RFC 5545 gives for
		// VTIMEZONE.
		accumulator.append(getProperties());
		accumulator.append(getComponents());
		accumulator.append(ContainerElement.closingTag);
		accumulator.append(':');
		accumulator.append(getName());
		accumulator.append(StringUtil.NEW_LINE);
		return accumulator.toString();
	}
}
