package com.aspose.email;

/**
 * A calendar property whose value is two parts separated by a semicolon, such as GEO
 * (RFC 5545 3.8.1.6, latitude;longitude); a semicolon escaped with a backslash does not separate.
 */
class SemicolonPair extends Header
{
	private String first;
	private String second;

	public SemicolonPair(Context context, String value)
	{
		super(Header.SEMICOLON_PAIR_NAME, context);
		this.setValue(value);
	}

	/** Gets the part before the semicolon. */
	public String getFirst()
	{
		return first;
	}

	/** Gets the part after the semicolon, or null when there is none. */
	public String getSecond()
	{
		return second;
	}

	@Override
	protected void setValue(String value)
	{
		first = value;
		second = null;
		if (value == null)
			return;

		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\')
			{
				// A backslash escapes the next char and stays in the part: "a\;b;c" splits into
				// "a\;b" and "c".
				i++;
			}
			else if (c == ';')
			{
				// Only the first unescaped semicolon splits; later ones stay in the second part.
				first = value.substring(0, i);
				second = value.substring(i + 1);
				return;
			}
		}
	}

	@Override
	protected String getValue()
	{
		return second == null ? first : first + ";" + second;
	}
}
