package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A token of an address header: a kind (atom, special, phrase, address, group, ...) and either
 * its text or the tokens it is made of.
 */
class AddressToken
{
	private final int type;
	private final String value;
	private final List<AddressToken> tokens;

	AddressToken(int type, String value)
	{
		this.type = type;
		this.value = value;
		this.tokens = null;
	}

	AddressToken(int type, List<AddressToken> tokens)
	{
		this.type = type;
		this.value = null;
		this.tokens = tokens;
	}

	int getType()
	{
		return type;
	}

	/**
	 * The token's text; for a token made of tokens, their texts separated by spaces.
	 */
	String getValue()
	{
		if (tokens == null)
		{
			return value;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tokens.size(); i++)
		{
			if (i > 0)
			{
				sb.append(' ');
			}
			sb.append(tokens.get_Item(i).getValue());
		}
		return sb.toString();
	}
}
