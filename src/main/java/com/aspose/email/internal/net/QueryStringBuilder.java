package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a URL query string: name=value pairs, URL-encoded (UTF-8), joined with '&amp;'.
 */
public class QueryStringBuilder
{
	private final StringBuilder query = new StringBuilder();

	private static String encode(String text)
	{
		try
		{
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	public QueryStringBuilder add(String name, String value)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (query.length() > 0)
			query.append('&');
		query.append(encode(name)).append('=').append(encode(value));
		return this;
	}

	public int getLength()
	{
		return query.length();
	}

	@Override
	public String toString()
	{
		return query.toString();
	}
}
