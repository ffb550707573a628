package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP headers by name (names compare case-insensitively, order kept), like .NET's WebHeaderCollection:
 * a name may have several values, read back joined with commas.
 */
public class WebHeaderCollection implements Iterable<String>
{
	/**
	 * Keys are the trimmed, lower-cased names. Each key maps to the spelling first added, and both
	 * maps must gain and lose keys together.
	 */
	private final Map<String, String> names = new LinkedHashMap<String, String>();
	private final Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();

	private static String key(String name)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		String trimmed = name.trim();
		if (trimmed.length() == 0)
			throw new ArgumentException("The parameter 'name' cannot be an empty string.", "name");
		// Locale.ROOT keeps the lower-casing the same whatever the default locale, so a name like
		// "TITLE" always matches "title".
		return trimmed.toLowerCase(Locale.ROOT);
	}

	/** Adds a value to the header. */
	public void add(String name, String value)
	{
		String k = key(name);
		if (!names.containsKey(k))
		{
			// The first spelling wins: adding "content-type" after "Content-Type" keeps
			// "Content-Type" in the output.
			names.put(k, name.trim());
			values.put(k, new ArrayList<String>());
		}
		// A null value is stored as "", so adding "a" and then null reads back as "a,".
		values.get(k).add(value == null ? "" : value.trim());
	}

	public void addHeader(String name, String value)
	{
		add(name, value);
	}

	/** Adds a "Name: value" line. */
	public void add(String header)
	{
		if (header == null)
			throw new ArgumentNullException("header");
		int colon = header.indexOf(':');
		// A leading colon (an empty name) is rejected like a missing one. Only the first colon
		// splits, so "Host: a:80" gives the value "a:80".
		if (colon <= 0)
			throw new ArgumentException("Specified value does not have a ':' separator.", "header");
		add(header.substring(0, colon), header.substring(colon + 1));
	}

	/** Replaces the header's values with this one. */
	public void set(String name, String value)
	{
		// Removing first lets this call's spelling replace the one first added.
		remove(name);
		add(name, value);
	}

	public void remove(String name)
	{
		String k = key(name);
		names.remove(k);
		values.remove(k);
	}

	/** The header's values joined with commas, or null when it is absent. */
	public String get(String name)
	{
		List<String> list = values.get(key(name));
		// Values are joined with no space: "a" and "b" read as "a,b".
		return list == null ? null : String.join(",", list);
	}

	public String get_Item(String name)
	{
		return get(name);
	}

	public void set_Item(String name, String value)
	{
		set(name, value);
	}

	public String[] getValues(String name)
	{
		List<String> list = values.get(key(name));
		return list == null ? null : list.toArray(new String[0]);
	}

	public boolean containsKey(String name)
	{
		return values.containsKey(key(name));
	}

	/** The header names as first added. */
	public List<String> getAllKeys()
	{
		return new ArrayList<String>(names.values());
	}

	public int size()
	{
		return names.size();
	}

	public int getCount()
	{
		return names.size();
	}

	public void clear()
	{
		names.clear();
		values.clear();
	}

	@Override
	public Iterator<String> iterator()
	{
		// The names are copied, so changing the collection during iteration does not disturb the
		// iterator.
		return new ArrayList<String>(names.values()).iterator();
	}

	/** The headers as "Name: value" lines, each ending in CRLF, and a closing empty line. */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : names.entrySet())
			sb.append(entry.getValue()).append(": ").append(String.join(",", values.get(entry.getKey()))).append("\r\n");
		// An empty collection gives just "\r\n".
		return sb.append("\r\n").toString();
	}
}
