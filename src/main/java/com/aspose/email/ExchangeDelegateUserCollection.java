package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeDelegateUser} objects.
 */
public class ExchangeDelegateUserCollection extends Collection<ExchangeDelegateUser>
{
	/**
	 * Starts empty; delegates are added through the inherited collection methods.
	 */
	public ExchangeDelegateUserCollection()
	{
		super();
	}
}
