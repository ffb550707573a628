package com.aspose.email.internal.types;

/**
 * Creates default instances of a registered type.
 */
public interface InstanceFactory extends StructFactory
{
}
