/*
 * Keeps HTTP cookies in insertion order. Adding a cookie equal to one already present replaces it
 * in the same slot instead of appending it.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of HTTP cookies; a cookie with the same name, domain and path replaces the earlier one.
 */
public class CookieCollection implements Iterable<HttpCookie>
{
	private final List<HttpCookie> cookies = new ArrayList<HttpCookie>();

	public void add(HttpCookie cookie)
	{
		if (cookie == null)
			throw new ArgumentNullException("cookie");
		for (int i = 0; i < cookies.size(); i++)
		{
			// HttpCookie.equals compares name, domain and path but not value, so a new value for
			// the same cookie overwrites the old one at index i.
			if (cookies.get(i).equals(cookie))
			{
				cookies.set(i, cookie);
				return;
			}
		}
		cookies.add(cookie);
	}

	public void add(CookieCollection other)
	{
		if (other == null)
			throw new ArgumentNullException("cookies");
		for (HttpCookie cookie : other)
			add(cookie);
	}

	public int size()
	{
		return cookies.size();
	}

	public int getCount()
	{
		return cookies.size();
	}

	@Override
	public Iterator<HttpCookie> iterator()
	{
		return cookies.iterator();
	}
}
