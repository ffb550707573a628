/*
 * Wraps a Java field for reflective reads. getValue lifts Java access checks before each read, so
 * private fields can be read, and reports an access failure as an unchecked IllegalStateException.
 */
package com.aspose.email.internal.reflection;

import java.lang.reflect.Field;

import com.aspose.email.internal.runtime.Type;

/**
 * System.Reflection.FieldInfo over a Java field.
 */
public class FieldInfo
{
	private final Field field;

	public FieldInfo(Type declaringType, Field field)
	{
		this.field = field;
	}

	public String getName()
	{
		return field.getName();
	}



	public Object getValue(Object target)
	{
		try
		{
			field.setAccessible(true);
			return field.get(target);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
