/*
 * Holds one parameter of a method or constructor as given at construction: the owning MethodBase,
 * its position and its annotation array, which getAnnotations returns as the same array rather
 * than a copy.
 */
package com.aspose.email.internal.reflection;

import java.lang.annotation.Annotation;

import com.aspose.email.internal.runtime.Type;

/**
 * System.Reflection.ParameterInfo: a parameter of a method or constructor.
 */
public class ParameterInfo
{
	private final MethodBase member;
	private final int position;
	private final Annotation[] annotations;

	public ParameterInfo(MethodBase member, int position, Class<?> parameterType, Annotation[] annotations)
	{
		this.member = member;
		this.position = position;
		this.annotations = annotations;
	}

	public MethodBase getMember()
	{
		return member;
	}

	public int getPosition()
	{
		return position;
	}


	public Annotation[] getAnnotations()
	{
		return annotations;
	}
}
