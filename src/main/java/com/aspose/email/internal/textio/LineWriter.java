package com.aspose.email.internal.textio;

/**
 * A writer of text and lines; format strings take .NET-style {0} placeholders.
 */
public interface LineWriter
{
	void write(String value);

	/**
	 * Placeholders are .NET style: {0} is the first of args.
	 */
	void write(String format, Object... args);

	void writeLine();

	void writeLine(String value);

	void writeLine(String format, Object... args);

	void flush();
}
