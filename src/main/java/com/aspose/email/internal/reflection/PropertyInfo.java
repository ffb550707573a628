package com.aspose.email.internal.reflection;

import java.lang.reflect.Method;

import com.aspose.email.internal.runtime.Type;

/**
 * System.Reflection.PropertyInfo over a Java getter (and setter) pair.
 */
public class PropertyInfo
{
	private final String name;
	private final Method getter;
	private final Method setter;

	public PropertyInfo(Type declaringType, String name, Method getter, Method setter)
	{
		this.name = name;
		this.getter = getter;
		this.setter = setter;
	}

	public String getName()
	{
		return name;
	}

	public boolean canRead()
	{
		return getter != null;
	}

	public boolean canWrite()
	{
		return setter != null;
	}

	/** PropertyInfo.GetValue(target, index): index is null for a plain property. */
	public Object getValue(Object target, Object[] index)
	{
		// A null index becomes an empty array, so a plain getter is called with no arguments. With
		// no getter (a write-only property) this throws NullPointerException.
		return new MethodInfo(getter).invoke(target, index == null ? new Object[0] : index);
	}
}
