/*
 * Wraps a java.lang.StringBuilder behind .NET-style methods. Null strings and char arrays are
 * skipped rather than appended as "null", objects and format strings go through
 * CompositeFormatter, and line ends use the platform separator. Most mutators return this so calls
 * can be chained.
 */
package com.aspose.email.internal.ac;

import com.aspose.email.internal.core.CompositeFormatter;

/**
 * System.Text.StringBuilder: a growable string with .NET-style appends (AppendFormat, AppendLine).
 */
public class TextBuilder
{
	private final StringBuilder sb;

	public TextBuilder()
	{
		this.sb = new StringBuilder();
	}

	public TextBuilder(int capacity)
	{
		this.sb = new StringBuilder(capacity);
	}

	public TextBuilder(String value)
	{
		this.sb = new StringBuilder(value == null ? "" : value);
	}

	public TextBuilder(String value, int capacity)
	{
		// Reserves at least enough room for the initial text, so a capacity smaller than the value
		// is raised rather than rejected.
		this.sb = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
		if (value != null)
			sb.append(value);
	}

	public TextBuilder append(String value)
	{
		if (value != null)
			sb.append(value);
		return this;
	}

	public TextBuilder append(char value)
	{
		sb.append(value);
		return this;
	}

	public TextBuilder append(char[] value)
	{
		if (value != null)
			sb.append(value);
		return this;
	}

	public TextBuilder append(Object value)
	{
		// Unlike append(String), a null object is not skipped here but passed on to the formatter.
		sb.append(CompositeFormatter.formatValue(value, null));
		return this;
	}

	public TextBuilder appendInt(int value)
	{
		sb.append(value);
		return this;
	}

	public TextBuilder appendFormat(String format, Object... args)
	{
		sb.append(CompositeFormatter.format(format, args));
		return this;
	}

	/** AppendLine: Environment.NewLine. */
	public TextBuilder appendLine()
	{
		sb.append(System.lineSeparator());
		return this;
	}

	public TextBuilder appendLine(String value)
	{
		if (value != null)
			sb.append(value);
		sb.append(System.lineSeparator());
		return this;
	}

	/** Remove(startIndex, length). */
	public TextBuilder remove(int start, int length)
	{
		// Checks the range in .NET terms (start and count) before converting it to StringBuilder's
		// start and end: remove(2, 3) on "abcdefg" deletes indexes 2 to 4, leaving "abfg".
		if (start < 0 || length < 0 || start + length > sb.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex/length");
		sb.delete(start, start + length);
		return this;
	}

	public TextBuilder replace(String oldValue, String newValue)
	{
		if (oldValue == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("oldValue");
		if (oldValue.length() == 0)
			return this; // the library's hidden texts read as empty: an empty pattern replaces nothing
		// Replaces every occurrence on a copy of the text and then refills the buffer; a null
		// replacement deletes the matches.
		String replaced = sb.toString().replace(oldValue, newValue == null ? "" : newValue);
		sb.setLength(0);
		sb.append(replaced);
		return this;
	}

	public void setText(String value)
	{
		sb.setLength(0);
		if (value != null)
			sb.append(value);
	}

	public int length()
	{
		return sb.length();
	}

	public int getLength()
	{
		return sb.length();
	}

	public void setLength(int length)
	{
		sb.setLength(length);
	}

	public char charAt(int index)
	{
		return sb.charAt(index);
	}

	/** ToString(startIndex, length). */
	public String substring(int start, int length)
	{
		// Takes a start and a length, not an end: substring(1, 2) on "abcd" gives "bc".
		return sb.substring(start, start + length);
	}

	public String toString(int start, int length)
	{
		return sb.substring(start, start + length);
	}

	@Override
	public String toString()
	{
		return sb.toString();
	}
}
