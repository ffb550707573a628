/*
 * Walks a string with a single position index shared by read, readLine and readToEnd, so calls can
 * be mixed and each continues where the previous stopped. dispose drops the string, after which
 * every read throws.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Reads a string by characters and lines, like .NET's StringReader: a line ends at "\r", "\n" or "\r\n".
 */
public class StringLineReader implements IDisposable
{
	private String text;
	/**
	 * Index of the next unread character, from 0 up to the string's length.
	 */
	private int position;

	public StringLineReader(String s)
	{
		if (s == null)
			throw new ArgumentNullException("s");
		this.text = s;
	}

	private String checkOpen()
	{
		if (text == null)
			throw new ObjectDisposedException((String) null, "Cannot read from a closed TextReader.");
		return text;
	}

	public int read()
	{
		String s = checkOpen();
		return position < s.length() ? s.charAt(position++) : -1;
	}

	public String readLine()
	{
		String s = checkOpen();
		int length = s.length();
		// Null marks the end, so an empty string yields null on the first call.
		if (position >= length)
			return null;
		int start = position;
		while (position < length)
		{
			char c = s.charAt(position);
			if (c == '\r' || c == '\n')
			{
				String line = s.substring(start, position);
				position++;
				// "\r\n" is consumed as a single ending: "a\r\nb" gives "a" then "b", while
				// "a\n\nb" gives "a", "" and "b".
				if (c == '\r' && position < length && s.charAt(position) == '\n')
					position++;
				return line;
			}
			position++;
		}
		// A last line without an ending is returned whole; "a\n" gives "a" then null, with no
		// extra empty line.
		return s.substring(start);
	}

	public String readToEnd()
	{
		String s = checkOpen();
		String rest = s.substring(position);
		position = s.length();
		return rest;
	}

	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		// Null marks the reader closed for checkOpen.
		text = null;
	}
}
