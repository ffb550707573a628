package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeCalendarEvent} objects.
 */
public class ExchangeCalendarEventCollection extends Collection<ExchangeCalendarEvent>
{
	/**
	 * Starts empty; events are added through the inherited collection methods.
	 */
	public ExchangeCalendarEventCollection()
	{
		super();
	}
}
