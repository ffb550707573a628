package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeAttachmentInfo} objects.
 */
public class ExchangeAttachmentInfoCollection extends Collection<ExchangeAttachmentInfo>
{
	/**
	 * Starts empty; items are added through the inherited collection methods.
	 */
	public ExchangeAttachmentInfoCollection()
	{
		super();
	}
}
