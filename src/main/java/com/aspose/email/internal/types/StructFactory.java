package com.aspose.email.internal.types;

/**
 * Creates default instances of a struct type; registered with TypeConverter or StructRegistry by the struct.
 */
public interface StructFactory
{
	/**
	 * Called to obtain a default instance of the type the factory was registered for.
	 */
	Object create();
}
