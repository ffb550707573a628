package com.aspose.email.internal.typeinfo;

import com.aspose.email.internal.types.StructFactory;

/**
 * Creates default instances of a registered element type.
 */
public interface ElementFactory extends StructFactory
{
}
