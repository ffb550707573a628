package com.aspose.email.internal.reflection;

/**
 * System.Reflection.ParameterModifier: which parameters of a signature are passed by reference.
 */
public class ParameterModifier
{
	public ParameterModifier(int parameterCount)
	{
		// A count of zero or less is rejected, and nothing else is stored.
		if (parameterCount <= 0)
			throw new IllegalArgumentException("parameterCount");
	}
}
