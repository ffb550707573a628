package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a strongly typed list of Google contact groups.
 */
public class ContactGroupCollection extends Collection<GoogleContactGroup>
{
}
