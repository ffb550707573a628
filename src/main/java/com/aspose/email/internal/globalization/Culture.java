package com.aspose.email.internal.globalization;

import java.util.List;

/**
 * A culture as the encoding tables list them (see {@link CultureInfo}); getCultures lists the known ones.
 */
public class Culture extends CultureInfo
{
	public Culture(String name)
	{
		super(name);
	}

	public Culture(int culture)
	{
		super(culture);
	}

	public static Culture[] getCultures(int types)
	{
		List<Object[]> rows = rows(types);
		Culture[] result = new Culture[rows.size()];
		for (int i = 0; i < result.length; i++)
		{
			// The cast holds because getCultureInfo caches only Culture instances. A types value
			// of 0 gives an empty array.
			result[i] = (Culture) getCultureInfo((String) rows.get(i)[0]);
		}
		return result;
	}
}
