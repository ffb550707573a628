package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeUserWorkingHours} objects.
 */
public class ExchangeUserWorkingHoursCollection extends Collection<ExchangeUserWorkingHours>
{
	/**
	 * Starts empty; entries are added through the inherited collection methods.
	 */
	public ExchangeUserWorkingHoursCollection()
	{
		super();
	}
}
