/*
 * Wraps a Java method in the .NET reflection shape. getMemberType always reports 8 (Method),
 * getReturnType maps the Java return class through Type.of, and invoke calls the method with
 * access checks lifted.
 */
package com.aspose.email.internal.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.aspose.email.internal.runtime.Type;

/**
 * System.Reflection.MethodInfo over a Java method.
 */
public class MethodInfo extends MethodBase
{
	private final Method method;

	public MethodInfo(Method method)
	{
		this.method = method;
	}

	public Method getMethod()
	{
		return method;
	}

	public String getName()
	{
		return method.getName();
	}

	@Override
	public int getMemberType()
	{
		return 8;
	}

	@Override
	public Type getReturnType()
	{
		return Type.of(method.getReturnType());
	}

	/** Invokes the method; an exception thrown by it is rethrown as it is (TargetInvocationException's inner). */
	public Object invoke(Object target, Object[] args)
	{
		try
		{
			method.setAccessible(true);
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			// Unwrapping the cause lets callers catch the method's own unchecked exceptions
			// directly; a checked exception cannot be rethrown as it is, so it is wrapped in
			// IllegalStateException.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new IllegalStateException(cause);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
