package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeFolderPermission} objects.
 */
public class ExchangeFolderPermissionCollection extends Collection<ExchangeFolderPermission>
{
	/**
	 * Starts empty; permissions are added through the inherited collection methods.
	 */
	public ExchangeFolderPermissionCollection()
	{
		super();
	}
}
