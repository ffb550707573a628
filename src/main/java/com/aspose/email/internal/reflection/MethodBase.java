package com.aspose.email.internal.reflection;

import com.aspose.email.internal.runtime.Type;

/**
 * System.Reflection.MethodBase: a method or constructor.
 */
public abstract class MethodBase
{
	/**
	 * Instances come only from subclasses, such as MethodInfo.
	 */
	protected MethodBase()
	{
	}

	/** The MemberTypes value: 1 Constructor, 8 Method. */
	public abstract int getMemberType();

	public abstract Type getReturnType();
}
