/*
 * Splits a header value on commas into trimmed tokens and joins them back with a comma and a
 * space.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A header value made of comma-separated tokens (as the Keywords header of RFC 5322).
 */
class TokenizedHeaderValue
{
	private final List<String> tokens = new List<String>();

	TokenizedHeaderValue(String value)
	{
		if (value != null)
		{
			for (String token : value.split(","))
			{
				String trimmed = token.trim();
				// Empty pieces are dropped, so "a, ,b," yields the tokens a and b, written back as
				// "a, b".
				if (trimmed.length() > 0)
				{
					tokens.addItem(trimmed);
				}
			}
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tokens.size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(tokens.get_Item(i));
		}
		return sb.toString();
	}
}
