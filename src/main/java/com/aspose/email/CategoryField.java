/*
 * Holds a calendar property's value as a list of category strings. setValue splits the text at
 * commas that no backslash escapes, and getValue joins the list back with commas. Escapes stay
 * inside the stored strings, so a value that is read and written back keeps them.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories of a calendar item (RFC 5545 3.8.1.2, CATEGORIES): text values separated by commas;
 * a comma inside a category is escaped with a backslash.
 */
class CategoryField extends Header
{
	static final String NAME = StringDecoder.decode(new byte[] {});

	private final List<String> categories = new ArrayList<String>();

	public CategoryField(Context context, String value)
	{
		super(NAME, context);
		this.setValue(value);
	}

	/**
	 * Gets the categories.
	 */
	public List<String> getCategories()
	{
		// This is the field's own list, so changes made through it show in getValue.
		return categories;
	}

	@Override
	protected void setValue(String value)
	{
		categories.clear();
		// Null or empty text leaves the list empty.
		if (value == null || value.length() == 0)
			return;

		StringBuilder current = new StringBuilder();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// A backslash and the character after it are kept together, so "a\,b,c" gives "a\,b"
			// and "c". A backslash at the very end is kept as plain text.
			if (c == '\\' && i + 1 < value.length())
			{
				current.append(c).append(value.charAt(++i));
			}
			else if (c == ',')
			{
				categories.add(current.toString());
				current.setLength(0);
			}
			else
			{
				current.append(c);
			}
		}
		// The last piece is always added, so "a," yields "a" and an empty category.
		categories.add(current.toString());
	}

	@Override
	protected String getValue()
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < categories.size(); i++)
		{
			if (i > 0)
				builder.append(',');
			builder.append(categories.get(i));
		}
		return builder.toString();
	}
}
