package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeUserAvailability} objects.
 */
public class ExchangeUserAvailabilityCollection extends Collection<ExchangeUserAvailability>
{
	/**
	 * Starts empty; entries are added through the inherited collection methods.
	 */
	public ExchangeUserAvailabilityCollection()
	{
		super();
	}
}
