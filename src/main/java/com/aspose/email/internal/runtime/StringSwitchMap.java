package com.aspose.email.internal.runtime;

/**
 * A switch over strings: the position of a name among the case labels, or -1.
 */
public class StringSwitchMap extends NameIndexMap
{
	/**
	 * The names are the case labels in order; a duplicate keeps its first position.
	 */
	public StringSwitchMap(String... names)
	{
		super(names);
	}
}
