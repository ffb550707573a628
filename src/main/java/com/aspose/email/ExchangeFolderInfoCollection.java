package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeFolderInfo} objects.
 */
public class ExchangeFolderInfoCollection extends Collection<ExchangeFolderInfo>
{
	/**
	 * Starts empty; folders are added through the inherited collection methods.
	 */
	public ExchangeFolderInfoCollection()
	{
		super();
	}
}
