package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * The problems found while validating an EML message.
 */
public class EmlValidationErrorCollection extends Collection<EmlValidationError>
{
	/**
	 * Package-private, so only code in this package can create one.
	 */
	EmlValidationErrorCollection()
	{
	}
}
