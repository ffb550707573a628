package com.aspose.email;

/**
 * Recognizes the symbol fonts among font names fed one character (or raw byte) at a time: the name
 * of an RTF font table entry (ended by ';', or by a non-text token, added as byte -1) or of an HTML
 * font face list (ended by ','). The result is the text mapping of the font: 0 ordinary (Unicode),
 * 1 Symbol, 2 Wingdings, 3 another symbol font (Webdings); names are matched without regard to case.
 */
class ByteCollector
{
	private static final String[] NAMES = new String[]{"symbol", "wingdings", "webdings"};
	private static final int MAX_LENGTH = 32;

	private final StringBuilder name = new StringBuilder();
	private boolean complete;
	private boolean rejected;

	void add(byte value)
	{
		// The -1 marker ends the name only after something was collected; before that it is
		// ignored.
		if (value == (byte) -1)
		{
			if (this.name.length() != 0)
			{
				this.complete = true;
			}
			return;
		}
		this.add((char) (value & 0xff));
	}

	void add(char ch)
	{
		if (this.complete)
		{
			return;
		}
		if (ch == ';' || ch == ',')
		{
			this.complete = true;
			return;
		}
		// Leading whitespace and quotes are skipped, so "'Symbol'" still matches.
		if (this.name.length() == 0 && (Character.isWhitespace(ch) || ch == '"' || ch == '\''))
		{
			return;
		}
		// A name longer than 32 characters cannot be a symbol font.
		if (this.name.length() >= MAX_LENGTH)
		{
			this.reject();
			return;
		}
		this.name.append(Character.toLowerCase(ch));
		String text = trimmed();
		for (String candidate : NAMES)
		{
			// Collecting goes on while the text is a prefix of a known name, or a known name
			// followed only by spaces and quotes. For example, "wing" goes on and "wingx" is
			// rejected.
			if (candidate.startsWith(text) || text.startsWith(candidate) && text.substring(candidate.length()).trim().replace("\"", "").replace("'", "").isEmpty())
			{
				return;
			}
		}
		this.reject();
	}

	private void reject()
	{
		this.rejected = true;
		this.complete = true;
	}

	private String trimmed()
	{
		String text = this.name.toString().trim();
		while (text.endsWith("\"") || text.endsWith("'"))
		{
			text = text.substring(0, text.length() - 1).trim();
		}
		return text;
	}

	/** True once the name is ended or can no longer be a symbol font. */
	boolean isComplete()
	{
		return this.complete;
	}

	/** True once no further character can change the result. */
	boolean isFull()
	{
		return this.complete;
	}

	/** The text mapping of the font named so far (0 when it is no symbol font). */
	byte getResult()
	{
		if (this.rejected)
		{
			return 0;
		}
		String text = trimmed();
		for (int i = 0; i < NAMES.length; i++)
		{
			if (NAMES[i].equals(text))
			{
				return (byte) (i + 1);
			}
		}
		return 0;
	}

	byte toByte()
	{
		return this.getResult();
	}
}
