package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeBasePermission} objects.
 */
public class ExchangePermissionCollection extends Collection<ExchangeBasePermission>
{
	/**
	 * Starts empty; permissions are added through the inherited collection methods.
	 */
	public ExchangePermissionCollection()
	{
		super();
	}
}
