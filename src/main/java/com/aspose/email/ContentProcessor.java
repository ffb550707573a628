package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
 * The plain-text output of the text converters (HTML, RTF and text to text). It collects the words and spaces
 * of a line, wraps lines before wrapColumn when wrapping is on (with format=flowed soft breaks, RFC 3676, when
 * flowed is on), writes quote marks at line starts and turns links and images into text.
 */
class ContentProcessor implements IDisposable
{
	private DocumentSink sink;
	private final boolean wrapLines;
	private final boolean flowed;
	private final int wrapColumn;
	private final boolean fallbacks;
	private final boolean escapeHtml;
	private final boolean preserveSpace;

	/**
	 * The current line not yet sent to the sink, quote marks and stuffing included.
	 */
	private final StringBuilder line = new StringBuilder();
	/**
	 * Spaces seen but not yet written: they become a wrap point, or are dropped at a line end
	 * unless preserveSpace is on.
	 */
	private int pendingSpaces;
	private boolean lineHasText;
	private int quoteLevel;
	private boolean written;
	private boolean documentStarted;
	private String anchorUrl;
	private int anchorStart;
	/**
	 * Set when a flowed line starts with 'F'; whether it begins "From " is decided only when the
	 * line is written.
	 */
	private boolean stuffFrom;

	ContentProcessor(DocumentSink sink, boolean wrapLines, boolean flowed, int wrapColumn, int longestLine,
			ExportSettings settings, boolean fallbacks, boolean escapeHtml, boolean preserveSpace, Stream trace)
	{
		this.sink = sink;
		this.wrapLines = wrapLines;
		this.flowed = flowed;
		this.wrapColumn = wrapColumn;
		this.fallbacks = fallbacks;
		this.escapeHtml = escapeHtml;
		this.preserveSpace = preserveSpace;
	}

	// ---------------------------------------------------------------- document

	void startDocument()
	{
		this.documentStarted = true;
	}

	void beginDocument()
	{
		startDocument();
	}

	/**
	 * Starts a block of text at the given quote level.
	 */
	void beginBlock(int quoteLevel)
	{
		setQuoteLevel(quoteLevel);
	}

	void setQuoteLevel(int quoteLevel)
	{
		// A change of level ends a line that has text, so one line never mixes quote levels.
		if (quoteLevel != this.quoteLevel)
		{
			if (this.lineHasText)
				writeNewLine(false);
			this.quoteLevel = quoteLevel;
		}
	}

	/**
	 * Ends a fragment: the last line is written without a line break.
	 */
	void endFragment()
	{
		flush();
	}

	void endBody()
	{
		// Ends the last line only when it has text, so no empty trailing line is added.
		if (this.lineHasText)
			writeNewLine(false);
	}

	/**
	 * Writes what is left and ends the output.
	 */
	void endDocument()
	{
		flush();
		this.sink.flush();
		this.documentStarted = false;
	}

	boolean isAtLineStart()
	{
		return !this.lineHasText && this.pendingSpaces == 0;
	}

	/**
	 * Whether nothing has been written to the sink yet (so the conversion may still start over).
	 */
	boolean isEmpty()
	{
		return !this.written;
	}

	/**
	 * Writes the text collected so far to the sink; from then on the output cannot start over.
	 */
	void close()
	{
		flush();
	}

	/**
	 * Drops the text collected but not yet written, to start over.
	 */
	void clear()
	{
		// Only unwritten text is dropped; what flush already sent stays, and the quote level is
		// kept (reset clears it).
		this.line.setLength(0);
		this.pendingSpaces = 0;
		this.lineHasText = false;
		this.anchorUrl = null;
	}

	/**
	 * Sets the output back to its start state.
	 */
	void reset()
	{
		clear();
		this.quoteLevel = 0;
		this.documentStarted = false;
	}

	boolean acceptsEncoding()
	{
		return this.sink instanceof EncodedStreamWriter && ((EncodedStreamWriter) this.sink).getAutoFlush();
	}

	boolean needsEncoding()
	{
		return acceptsEncoding();
	}

	void writeEncoding(TextEncoding encoding)
	{
		if (this.sink instanceof EncodedStreamWriter)
			((EncodedStreamWriter) this.sink).setEncodingIfChanged(encoding);
	}

	void setEncoding(TextEncoding encoding)
	{
		writeEncoding(encoding);
	}

	@Override
	public void dispose()
	{
		// The sink is disposed once; a second dispose finds it null and does nothing.
		if (this.sink != null)
			this.sink.dispose();
		this.sink = null;
	}

	// ---------------------------------------------------------------- text

	void writeText(char[] buffer, int offset, int count, byte fontCode)
	{
		if (count <= 0)
			return;
		if (this.wrapLines && this.lineHasText && this.pendingSpaces > 0
				&& lineLength() + this.pendingSpaces + count > this.wrapColumn)
		{
			softBreak();
		}
		writePendingSpaces();
		for (int i = 0; i < count; i++)
			appendChar(buffer[offset + i]);
		this.lineHasText = true;
	}

	void writeChars(char[] buffer, int offset, int count, byte fontCode)
	{
		writeText(buffer, offset, count, fontCode);
	}

	void addWord(char[] buffer, int offset, int count, byte fontCode)
	{
		writeText(buffer, offset, count, fontCode);
	}

	/**
	 * Writes one character given by its code point.
	 */
	void writeCode(long codePoint, byte fontCode)
	{
		// A code point above U+FFFF becomes a surrogate pair of two chars.
		char[] chars = Character.toChars((int) codePoint);
		writeText(chars, 0, chars.length, fontCode);
	}

	void writeSymbol(char symbol, byte fontCode)
	{
		writeText(new char[] { symbol }, 0, 1, fontCode);
	}

	void writeRaw(String text, byte fontCode)
	{
		if (text != null)
			writeText(text.toCharArray(), 0, text.length(), fontCode);
	}

	void addSpaces(int count)
	{
		if (count > 0)
			this.pendingSpaces += count;
	}

	void writeSpaces(int count)
	{
		addSpaces(count);
	}

	/**
	 * Non-breaking spaces: never a wrap point; plain spaces when fallbacks are on.
	 */
	void addNonBreakingSpaces(int count)
	{
		if (count <= 0)
			return;
		// No wrap check here: text joined by non-breaking spaces is never split.
		writePendingSpaces();
		for (int i = 0; i < count; i++)
			appendChar(this.fallbacks ? ' ' : '\u00A0');
		this.lineHasText = true;
	}

	void writeSeparators(int count)
	{
		addNonBreakingSpaces(count);
	}

	/**
	 * Tabs move to the next multiple of 8 columns.
	 */
	void addTabs(int count)
	{
		if (count <= 0)
			return;
		writePendingSpaces();
		for (int i = 0; i < count; i++)
		{
			// An empty line gets its quote marks first, so tab stops count from the start of the
			// line including them.
			if (this.line.length() == 0)
				startLine(' ');
			// Example: line length 3 gives 5 spaces to column 8; at length 8 a full 8 spaces are
			// added.
			int spaces = 8 - lineLength() % 8;
			for (int j = 0; j < spaces; j++)
				this.line.append(' ');
		}
		this.lineHasText = true;
	}

	void writeTabs(int count)
	{
		addTabs(count);
	}

	// ---------------------------------------------------------------- lines

	/**
	 * A hard line break. With onlyInLine set, nothing is written when the line is still empty.
	 */
	void writeNewLine(boolean onlyInLine)
	{
		if (onlyInLine && !this.lineHasText)
			return;
		// Pending spaces end the line only with preserveSpace; otherwise they are dropped.
		if (this.preserveSpace)
			writePendingSpaces();
		this.pendingSpaces = 0;
		writeLine(false);
	}

	void setBreak(boolean onlyInLine)
	{
		writeNewLine(onlyInLine);
	}

	void setParagraphOpen(boolean onlyInLine)
	{
		writeNewLine(onlyInLine);
	}

	void addBreaks(int count)
	{
		for (int i = 0; i < count; i++)
			writeNewLine(false);
	}

	void writeBreak(int count)
	{
		addBreaks(count);
	}

	/**
	 * Writes the collected text of the current line to the sink, without ending the line.
	 */
	void flush()
	{
		// Does not end the line or clear lineHasText: later text continues the same line.
		if (this.line.length() != 0)
		{
			String text = this.line.toString();
			this.sink.writeString(text);
			this.written = true;
			this.line.setLength(0);
		}
	}

	// ---------------------------------------------------------------- links and images

	void openHyperlink(String url)
	{
		this.anchorUrl = url;
		// Where the link text begins in the line; a written line resets it to 0.
		this.anchorStart = lineLength();
	}

	void beginField(String url)
	{
		openHyperlink(url);
	}

	/**
	 * Ends a link: its address follows its text in angle brackets, unless the text is the address.
	 */
	void finishLine()
	{
		if (this.anchorUrl != null)
		{
			String url = this.anchorUrl;
			this.anchorUrl = null;
			// A flush since the link opened can leave the start past the line end; the text then
			// counts as empty.
			String text = this.anchorStart <= this.line.length() ? this.line.substring(this.anchorStart).trim() : "";
			// An empty address adds nothing; a link whose text equals its address is not repeated.
			if (url.length() != 0 && !url.equals(text))
				writeRaw("<" + url + ">", (byte) 0);
		}
	}

	void endField()
	{
		finishLine();
	}

	/**
	 * Drops an open link: its text stays, its address is not written.
	 */
	void endLine()
	{
		this.anchorUrl = null;
	}

	void cancelField()
	{
		endLine();
	}

	/**
	 * An image: its alternate text in brackets, else its address in angle brackets.
	 */
	void writeLink(String url, String alt, int width, int height)
	{
		if (alt != null && alt.length() != 0)
			writeRaw("[" + alt + "]", (byte) 0);
		else if (url != null && url.length() != 0)
			writeRaw("<" + url + ">", (byte) 0);
	}

	// ---------------------------------------------------------------- helpers

	private int lineLength()
	{
		return this.line.length();
	}

	private void appendChar(char ch)
	{
		// The first character of a line brings in its quote marks and stuffing.
		if (this.line.length() == 0)
			startLine(ch);
		// Entities are counted in the line length, so "<" uses 4 columns when wrapping.
		if (this.escapeHtml)
		{
			switch (ch)
			{
				case '<':
					this.line.append("&lt;");
					return;
				case '>':
					this.line.append("&gt;");
					return;
				case '&':
					this.line.append("&amp;");
					return;
				case '"':
					this.line.append("&quot;");
					return;
				default:
					break;
			}
		}
		this.line.append(ch);
	}

	/**
	 * Quote marks, then the space-stuffing of flowed text (a line starting with a space, '>' or "From ").
	 */
	private void startLine(char first)
	{
		// Plain text: the quote marks and then a space, e.g. level 2 gives ">> ".
		for (int i = 0; i < this.quoteLevel; i++)
			this.line.append('>');
		if (this.quoteLevel > 0 && !this.flowed)
			this.line.append(' ');
		else if (this.flowed && (first == ' ' || first == '>' || first == 'F' || this.quoteLevel > 0))
		{
			if (first != 'F' || this.quoteLevel > 0)
				this.line.append(' ');
			else
				this.stuffFrom = true;
		}
	}

	private void writePendingSpaces()
	{
		if (this.pendingSpaces == 0)
			return;
		// Spaces before any text on a line are dropped unless preserveSpace is on.
		if (this.lineHasText || this.preserveSpace)
		{
			for (int i = 0; i < this.pendingSpaces; i++)
				appendChar(' ');
		}
		this.pendingSpaces = 0;
	}

	/**
	 * A wrap point: in flowed text the line keeps a trailing space (a soft break).
	 */
	private void softBreak()
	{
		this.pendingSpaces = 0;
		// In flowed text the trailing space marks the break as soft, so a reader can join the
		// lines again.
		if (this.flowed)
			this.line.append(' ');
		writeLine(true);
	}

	private void writeLine(boolean soft)
	{
		if (this.stuffFrom)
		{
			// Checked on the complete line, since "From " may arrive over several writes. Example:
			// "From here" becomes " From here".
			if (this.line.length() >= 5 && this.line.indexOf("From ") == this.quoteLevel)
				this.line.insert(this.quoteLevel, ' ');
			this.stuffFrom = false;
		}
		// A hard break in flowed text must not end in a space, or it would read as a soft break.
		if (this.flowed && !soft)
		{
			int end = this.line.length();
			while (end > 0 && this.line.charAt(end - 1) == ' ')
				end--;
			this.line.setLength(end);
		}
		// Lines end in CRLF, as mail text requires.
		this.line.append("\r\n");
		flush();
		this.lineHasText = false;
		this.anchorStart = 0;
	}
}
