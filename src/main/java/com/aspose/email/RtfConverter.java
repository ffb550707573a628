/*
 * Turns RTF message bodies into HTML or text. extractHtml and rtfToHtml both run the private
 * Reader, which walks the RTF groups once by recursion and builds its result in a StringBuilder.
 * In HTML mode it keeps the encapsulated HTML; in text mode it keeps the visible text, which
 * textToHtml then escapes and wraps in a page. escapeBytes is a separate byte-level helper. Each
 * Reader holds its own position and code-page state, so each one serves a single read.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Conversions of RTF message bodies: the HTML encapsulated in RTF ([MS-OXRTFEX], "\fromhtml1"),
 * the text of RTF, and plain text as HTML.
 */
final class RtfConverter
{
	private RtfConverter()
	{
	}

	/**
	 * The HTML encapsulated in the RTF text, or an empty string when the RTF does not
	 * encapsulate HTML.
	 */
	static String extractHtml(String rtf)
	{
		// A string without \fromhtml cannot carry encapsulated HTML, so the scan is skipped and an
		// empty string marks that case.
		if (rtf == null || rtf.indexOf("\\fromhtml") < 0)
		{
			return "";
		}
		return new Reader(rtf, true).read();
	}

	/**
	 * Escapes the bytes above 127 of RTF text as \'hh so that the text stays 7-bit.
	 */
	static byte[] escapeBytes(byte[] rtf)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(rtf.length + 16);
		for (byte b : rtf)
		{
			// Masking with 0xFF gives the unsigned value, 0 to 255. For example, 0xE9 (233) is
			// written as the four bytes \'e9, with lowercase digits from Character.forDigit.
			int c = b & 0xFF;
			if (c > 127)
			{
				out.write('\\');
				out.write('\'');
				out.write(Character.forDigit(c >> 4, 16));
				out.write(Character.forDigit(c & 0x0F, 16));
			}
			else
			{
				out.write(c);
			}
		}
		return out.toByteArray();
	}

	/**
	 * The plain text as an HTML document: special characters escaped, line breaks as &lt;br&gt;.
	 */
	static String textToHtml(String text, Charset charset)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
		sb.append(charset == null ? "utf-8" : charset.name());
		sb.append("\"></head><body>");
		if (text != null)
		{
			for (int i = 0; i < text.length(); i++)
			{
				char c = text.charAt(i);
				switch (c)
				{
					case '&':
						sb.append("&amp;");
						break;
					case '<':
						sb.append("&lt;");
						break;
					case '>':
						sb.append("&gt;");
						break;
					case '"':
						sb.append("&quot;");
						break;
					case '\r':
						// A CR followed by an LF counts as one break, so "a\r\nb" becomes
						// "a<br>\r\nb". A lone CR or a lone LF also gives one break.
						if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
						{
							i++;
						}
						sb.append("<br>\r\n");
						break;
					case '\n':
						sb.append("<br>\r\n");
						break;
					default:
						sb.append(c);
						break;
				}
			}
		}
		sb.append("</body></html>");
		return sb.toString();
	}

	/**
	 * The RTF read from the stream as HTML: the encapsulated HTML when there is one, otherwise
	 * the text of the RTF as HTML.
	 */
	static String rtfToHtml(Stream rtfStream, Charset charset)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = rtfStream.read(buffer, 0, buffer.length)) > 0)
		{
			bytes.write(buffer, 0, read);
		}
		// ISO-8859-1 maps each byte to the char of the same value, so the ASCII control syntax is
		// found unchanged.
		String rtf = new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
		if (rtf.indexOf("\\fromhtml") >= 0)
		{
			return extractHtml(rtf);
		}
		return textToHtml(new Reader(rtf, false).read(), charset);
	}

	/**
	 * Reads RTF: either the encapsulated HTML (text outside \htmlrtf blocks and the content of
	 * \*\htmltag destinations) or the document text (text outside ignorable destinations).
	 */
	private static final class Reader
	{
		private final String rtf;
		private final boolean html;
		private final StringBuilder out = new StringBuilder();
		/**
		 * Bytes from \'hh escapes collect here so that a multi-byte character of the code page is
		 * decoded as one sequence.
		 */
		private final ByteArrayOutputStream pendingBytes = new ByteArrayOutputStream();
		private int position;
		/**
		 * Windows-1252 applies until an ansicpg word names another code page. This is a field, so
		 * the change lasts across groups.
		 */
		private Charset codePage = charsetOf(1252);
		/**
		 * The uc count: how many characters after each Unicode control word are its fallback and
		 * are dropped.
		 */
		private int unicodeSkip = 1;

		Reader(String rtf, boolean html)
		{
			this.rtf = rtf;
			this.html = html;
		}

		String read()
		{
			// The top level is read at depth 0 until a closing brace at that level or the end of
			// input. The final flush writes out any bytes still pending.
			readGroup(false, false, 0);
			flushBytes();
			return out.toString();
		}

		/**
		 * Reads up to the end of the current group. skip: the group's text is not output;
		 * htmlRtf: inside a \htmlrtf block; depth: the group depth (0 for the outermost level).
		 */
		private void readGroup(boolean skip, boolean htmlRtf, int depth)
		{
			boolean firstInGroup = true;
			// The number of fallback characters still to drop. It is a local variable, so the
			// count does not carry into nested groups.
			int toSkip = 0;
			while (position < rtf.length())
			{
				char c = rtf.charAt(position);
				if (c == '{')
				{
					position++;
					flushBytes();
					boolean groupSkip = skip;
					// a destination group: {\* ...} or a known destination
					int save = position;
					// The group's first words are only peeked here, and position is then restored
					// so that the nested call reads them itself. The one exception is \*\htmltagN,
					// whose word is consumed before its content is read.
					if (startsWith("\\*"))
					{
						position += 2;
						skipSpaces();
						String word = peekControlWord();
						// In HTML mode the content of an htmltag group is output even inside a
						// skipped or \htmlrtf group, because the nested call gets both flags
						// false. Any other \* group is skipped in either mode.
						if (html && word.equals("htmltag"))
						{
							readControlWord(); // \htmltagN
							readGroup(false, false, depth + 1);
							continue;
						}
						groupSkip = true;
					}
					else
					{
						String word = peekControlWord();
						// These destinations are read with skip set, and their nested groups
						// inherit it.
						if (word.equals("fonttbl") || word.equals("colortbl") || word.equals("stylesheet")
							|| word.equals("info") || word.equals("pict") || word.equals("object")
							|| word.equals("header") || word.equals("footer") || word.equals("listtable")
							|| word.equals("listoverridetable") || word.equals("filetbl") || word.equals("rsidtbl"))
						{
							groupSkip = true;
						}
					}
					position = save;
					readGroup(groupSkip, htmlRtf, depth + 1);
					continue;
				}
				if (c == '}')
				{
					position++;
					flushBytes();
					return;
				}
				if (c == '\\')
				{
					if (position + 1 < rtf.length())
					{
						char next = rtf.charAt(position + 1);
						// \'hh carries one byte as two hex digits; for example, \'e9 gives 233,
						// which is buffered for code-page decoding. When it is a fallback
						// character, it only lowers toSkip.
						if (next == '\'' && position + 3 < rtf.length())
						{
							int value = Integer.parseInt(rtf.substring(position + 2, position + 4), 16);
							position += 4;
							if (toSkip > 0)
							{
								toSkip--;
							}
							else if (!skip && !htmlRtf)
							{
								pendingBytes.write(value);
							}
							continue;
						}
						// A backslash before a non-letter forms a two-character control symbol.
						// \\, \{ and \} give the literal character, \~ gives a no-break space, and
						// an escaped line break gives CRLF in text mode only. Any other symbol
						// gives nothing.
						if (!Character.isLetter(next))
						{
							position += 2;
							if (toSkip > 0)
							{
								toSkip--;
								continue;
							}
							if (!skip && !htmlRtf)
							{
								if (next == '\\' || next == '{' || next == '}')
								{
									append(String.valueOf(next));
								}
								else if (next == '~')
								{
									append("\u00A0");
								}
								else if (next == '\r' || next == '\n')
								{
									append(html ? "" : "\r\n");
								}
							}
							continue;
						}
					}
					String word = readControlWord();
					int parameter = lastParameter;
					boolean hasParameter = lastHasParameter;
					if (word.equals("htmlrtf"))
					{
						// \htmlrtf and \htmlrtf1 suppress output and \htmlrtf0 ends the
						// suppression. The flag is this call's parameter, so a change lasts only
						// until the group ends, while nested groups start with the current value.
						htmlRtf = !hasParameter || parameter != 0;
						continue;
					}
					if (word.equals("ansicpg") && hasParameter)
					{
						codePage = charsetOf(parameter);
						continue;
					}
					if (word.equals("uc") && hasParameter)
					{
						unicodeSkip = parameter;
						continue;
					}
					if (word.equals("u") && hasParameter)
					{
						if (!skip && !htmlRtf)
						{
							// A negative parameter is the signed 16-bit form, so -4064 becomes
							// 61472 (0xF020).
							append(String.valueOf((char) (parameter < 0 ? parameter + 65536 : parameter)));
						}
						// The next unicodeSkip characters are the fallback meant for older
						// readers. With a uc count of 1, the character after the Unicode word is
						// dropped.
						toSkip = unicodeSkip;
						continue;
					}
					if (!skip && !htmlRtf)
					{
						// Paragraph, line, tab and typographic-symbol words map to their
						// characters. Other control words, such as formatting words, produce
						// nothing.
						if (word.equals("par") || word.equals("line"))
						{
							append("\r\n");
						}
						else if (word.equals("tab"))
						{
							append("\t");
						}
						else if (word.equals("lquote"))
						{
							append("\u2018");
						}
						else if (word.equals("rquote"))
						{
							append("\u2019");
						}
						else if (word.equals("ldblquote"))
						{
							append("\u201C");
						}
						else if (word.equals("rdblquote"))
						{
							append("\u201D");
						}
						else if (word.equals("bullet"))
						{
							append("\u2022");
						}
						else if (word.equals("emdash"))
						{
							append("\u2014");
						}
						else if (word.equals("endash"))
						{
							append("\u2013");
						}
					}
					firstInGroup = false;
					continue;
				}
				position++;
				// Raw CR and LF in the RTF source are dropped without using up the fallback count.
				// Line breaks come only from control words and escaped line ends.
				if (c == '\r' || c == '\n')
				{
					continue;
				}
				if (toSkip > 0)
				{
					toSkip--;
					continue;
				}
				if (!skip && !htmlRtf)
				{
					append(String.valueOf(c));
				}
				firstInGroup = false;
			}
		}

		private int lastParameter;
		private boolean lastHasParameter;

		/**
		 * Reads a control word at the position (the backslash, letters, an optional signed number
		 * and one delimiting space).
		 */
		private String readControlWord()
		{
			position++; // backslash
			int start = position;
			while (position < rtf.length() && Character.isLetter(rtf.charAt(position)))
			{
				position++;
			}
			String word = rtf.substring(start, position);
			int numberStart = position;
			if (position < rtf.length() && (rtf.charAt(position) == '-' || Character.isDigit(rtf.charAt(position))))
			{
				position++;
				while (position < rtf.length() && Character.isDigit(rtf.charAt(position)))
				{
					position++;
				}
			}
			// For example, "\htmlrtf0 " gives the word htmlrtf with parameter 0 and consumes the
			// space. A lone '-' with no digits counts as no parameter, and digits beyond the int
			// range make parseInt return 0.
			lastHasParameter = position > numberStart && !(position - numberStart == 1 && rtf.charAt(numberStart) == '-');
			lastParameter = lastHasParameter ? parseInt(rtf.substring(numberStart, position)) : 0;
			if (position < rtf.length() && rtf.charAt(position) == ' ')
			{
				position++;
			}
			return word;
		}

		private String peekControlWord()
		{
			if (position >= rtf.length() || rtf.charAt(position) != '\\')
			{
				return "";
			}
			int i = position + 1;
			while (i < rtf.length() && Character.isLetter(rtf.charAt(i)))
			{
				i++;
			}
			return rtf.substring(position + 1, i);
		}

		private boolean startsWith(String text)
		{
			return rtf.startsWith(text, position);
		}

		private void skipSpaces()
		{
			while (position < rtf.length() && (rtf.charAt(position) == ' ' || rtf.charAt(position) == '\r' || rtf.charAt(position) == '\n'))
			{
				position++;
			}
		}

		private void append(String text)
		{
			flushBytes();
			out.append(text);
		}

		private void flushBytes()
		{
			if (pendingBytes.size() > 0)
			{
				out.append(new String(pendingBytes.toByteArray(), codePage));
				pendingBytes.reset();
			}
		}

		private static int parseInt(String text)
		{
			try
			{
				return Integer.parseInt(text);
			}
			catch (NumberFormatException ex)
			{
				return 0;
			}
		}
	}

	private static Charset charsetOf(int codePage)
	{
		try
		{
			// Code page 65001 maps to UTF-8, 20127 to US-ASCII and 28591 to ISO-8859-1. Pages 1250
			// to 1258 map to windows-N, and any other page to x-windows-N.
			if (codePage == 65001)
			{
				return java.nio.charset.StandardCharsets.UTF_8;
			}
			if (codePage == 20127)
			{
				return java.nio.charset.StandardCharsets.US_ASCII;
			}
			if (codePage == 28591)
			{
				return java.nio.charset.StandardCharsets.ISO_8859_1;
			}
			if (codePage >= 1250 && codePage <= 1258)
			{
				return Charset.forName("windows-" + codePage);
			}
			return Charset.forName("x-windows-" + codePage);
		}
		catch (RuntimeException ex)
		{
			// An unknown or malformed charset name throws an unchecked exception. The Cp prefix is
			// tried next, and windows-1252 is the last resort.
			try
			{
				return Charset.forName("Cp" + codePage);
			}
			catch (RuntimeException ex2)
			{
				return Charset.forName("windows-1252");
			}
		}
	}
}
