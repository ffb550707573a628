package com.aspose.email.internal.reflection;

/**
 * System.Reflection.ParameterModifier: which parameters of a signature are passed by reference.
 */
public class ParameterModifier
{
	private final boolean[] byRef;

	public ParameterModifier(int parameterCount)
	{
		if (parameterCount <= 0)
			throw new IllegalArgumentException("parameterCount");
		this.byRef = new boolean[parameterCount];
	}

	public boolean get_Item(int index)
	{
		return byRef[index];
	}

	public void set_Item(int index, boolean value)
	{
		byRef[index] = value;
	}
}
