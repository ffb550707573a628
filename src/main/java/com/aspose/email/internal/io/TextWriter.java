/*
 * Base for the text writers: a subclass only has to write single characters. String and array
 * writes fall back to a per-character loop unless overridden, formatted writes go through
 * StringFormatter, and writeLine appends the newline string. close and dispose call flush, which
 * does nothing here.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.textio.LineWriter;
import com.aspose.email.system.IDisposable;

/**
 * Base of the text writers, like .NET's TextWriter: subclasses write single characters, the rest is built on that.
 */
public abstract class TextWriter implements IDisposable, LineWriter
{
	/**
	 * Always "\r\n", whatever the platform; no setter is shown.
	 */
	private String newLine = "\r\n";

	public abstract void write(char value);

	public String getNewLine()
	{
		return newLine;
	}

	public void write(char[] buffer, int index, int count)
	{
		// The range is not checked here; a bad index or count fails with the array's own bounds
		// exception.
		for (int i = 0; i < count; i++)
			write(buffer[index + i]);
	}

	public void write(String value)
	{
		if (value != null)
		{
			char[] chars = value.toCharArray();
			write(chars, 0, chars.length);
		}
	}

	public void write(Object value)
	{
		// Null writes nothing, so writeLine with null writes only the newline.
		if (value != null)
			write(value.toString());
	}

	public void write(String format, Object... args)
	{
		write(StringFormatter.format(format, args));
	}

	public void writeLine()
	{
		write(newLine);
	}

	public void writeLine(String value)
	{
		write(value);
		writeLine();
	}

	public void writeLine(Object value)
	{
		write(value);
		writeLine();
	}

	public void writeLine(String format, Object... args)
	{
		writeLine(StringFormatter.format(format, args));
	}

	public void flush()
	{
	}

	public void close()
	{
		dispose(true);
	}

	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
		// With disposing false the flush is skipped.
		if (disposing)
			flush();
	}
}
