package com.aspose.email.system;

/** A runtime type (.NET System.Type) that stands for a Java class. */
public interface IType
{
	/**
	 * The Java class that this runtime type stands for.
	 */
	Class<?> getJavaClass();
}
