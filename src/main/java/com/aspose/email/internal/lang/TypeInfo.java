package com.aspose.email.internal.lang;

/**
 * System.Reflection.TypeInfo: what is known of a type (see runtime.Type).
 */
public abstract class TypeInfo
{
	protected TypeInfo()
	{
	}

	public abstract String getName();

	public abstract String getFullName();

	/**
	 * This is the Java class that this type description stands for.
	 */
	public abstract Class<?> getJavaClass();
}
