package com.aspose.email;

/**
 * Writes plain text to a sink for the text-to-text reader: text as it comes, whitespace either
 * kept as it is or collapsed (a collapsible run is written only when the text before it does not
 * already end in whitespace).
 */
class PlainTextWriter
{
	private final CharSink sink;
	/**
	 * Starts true so that collapsible whitespace at the very start of the output is dropped.
	 */
	private boolean lastWasWhitespace = true;

	PlainTextWriter(CharSink sink)
	{
		this.sink = sink;
	}

	void write(String text)
	{
		// Null or empty text writes nothing and leaves the whitespace state as it was.
		if (text == null || text.length() == 0)
		{
			return;
		}
		char[] chars = text.toCharArray();
		this.writeChars(chars, 0, chars.length);
	}

	void writeWhitespace(String whitespace, boolean keep)
	{
		if (whitespace == null || whitespace.length() == 0)
		{
			return;
		}
		// Collapsible whitespace right after whitespace is skipped, so runs never pile up.
		if (!keep && this.lastWasWhitespace)
		{
			return;
		}
		char[] chars = whitespace.toCharArray();
		this.sink.write(chars, 0, chars.length);
		this.lastWasWhitespace = true;
	}

	void writeChars(char[] chars, int offset, int count)
	{
		if (count <= 0)
		{
			return;
		}
		this.sink.write(chars, offset, count);
		// Only the last character written counts, e.g. "a " leaves the state set and "a" clears
		// it.
		this.lastWasWhitespace = Character.isWhitespace(chars[offset + count - 1]);
	}
}
