package com.aspose.email.internal.eh;

import com.aspose.email.internal.types.StructFactory;

/**
 * Creates default instances of a registered type.
 */
public interface ObjectFactory extends StructFactory
{
}
