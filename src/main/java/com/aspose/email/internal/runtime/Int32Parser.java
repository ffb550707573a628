/*
 * Passes the string and its style flags unchanged to Numbers.parseInt; no instances.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.core.Numbers;

/**
 * Int32.Parse with number styles.
 */
public final class Int32Parser
{
	private Int32Parser()
	{
	}

	public static int parse(String s, int styles)
	{
		return Numbers.parseInt(s, styles);
	}
}
