package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;

/**
 * HTML text encoding (characters special to HTML/XML as character references) and decoding, and
 * the decoding of percent-encoded text (RFC 2231 parameter values, URLs) with a text encoding.
 */
final class HtmlEncoder
{
	private HtmlEncoder()
	{
	}

	/**
	 * The text with &amp;, &lt;, &gt;, &quot; and ' written as character references; null for null.
	 */
	static String encode(String text)
	{
		if (text == null)
		{
			return null;
		}
		// The builder is made only at the first char that needs a reference, so text without one
		// comes back as the same instance.
		StringBuilder sb = null;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			String replacement;
			switch (c)
			{
				case '&':
					replacement = "&amp;";
					break;
				case '<':
					replacement = "&lt;";
					break;
				case '>':
					replacement = "&gt;";
					break;
				case '"':
					replacement = "&quot;";
					break;
				case '\'':
					replacement = "&#39;";
					break;
				default:
					replacement = null;
					break;
			}
			if (replacement != null && sb == null)
			{
				sb = new StringBuilder(text.length() + 16);
				// Copies the unchanged prefix ahead of the first replacement.
				sb.append(text, 0, i);
			}
			if (sb != null)
			{
				if (replacement != null)
				{
					sb.append(replacement);
				}
				else
				{
					sb.append(c);
				}
			}
		}
		return sb == null ? text : sb.toString();
	}

	/**
	 * The text with the character references (&amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos;
	 * &amp;nbsp; and numeric ones) replaced by their characters; null for null.
	 */
	static String decode(String text)
	{
		// Without '&' there can be no reference, so the text is returned unchanged.
		if (text == null || text.indexOf('&') < 0)
		{
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			int end = c == '&' ? text.indexOf(';', i + 1) : -1;
			// Only a ';' 2 to 10 chars after '&' ends a reference: "&amp;" has end - i = 4,
			// "&#x1F600;" 8; "&;" stays as text.
			if (end > i + 1 && end - i <= 10)
			{
				String entity = text.substring(i + 1, end);
				int value = entityValue(entity);
				// Unknown names (-1) and numbers above U+10FFFF leave the '&' as a literal char,
				// and scanning goes on after it.
				if (value >= 0 && value <= Character.MAX_CODE_POINT)
				{
					// appendCodePoint writes a surrogate pair for code points above 0xFFFF.
					sb.appendCodePoint(value);
					i = end + 1;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static int entityValue(String entity)
	{
		switch (entity)
		{
			case "amp":
				return '&';
			case "lt":
				return '<';
			case "gt":
				return '>';
			case "quot":
				return '"';
			case "apos":
				return '\'';
			case "nbsp":
				return 0xA0;
			default:
				break;
		}
		try
		{
			if (entity.startsWith("#x") || entity.startsWith("#X"))
			{
				// parseInt also accepts a sign, so "#-5" gives -5, which the caller's range check
				// turns away; "#x" and overflow give -1.
				return Integer.parseInt(entity.substring(2), 16);
			}
			if (entity.startsWith("#"))
			{
				return Integer.parseInt(entity.substring(1));
			}
		}
		catch (NumberFormatException ex)
		{
			return -1;
		}
		return -1;
	}

	/**
	 * Decodes percent-encoded text: each "%XX" is a byte, the bytes (with the other characters
	 * taken as their low bytes) are read with the encoding (the default one when null).
	 */
	static String decode(String text, TextEncoding encoding)
	{
		if (text == null)
		{
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// '%' counts only with two hex digits after it; otherwise it is kept as the byte 0x25.
			if (c == '%' && i + 2 < text.length()
				&& Character.digit(text.charAt(i + 1), 16) >= 0 && Character.digit(text.charAt(i + 2), 16) >= 0)
			{
				bytes.write((Character.digit(text.charAt(i + 1), 16) << 4) | Character.digit(text.charAt(i + 2), 16));
				i += 2;
			}
			else
			{
				// Other chars give only their low byte; e.g. U+0141 becomes 0x41.
				bytes.write(c & 0xFF);
			}
		}
		TextEncoding enc = encoding == null ? TextEncoding.getDefault() : encoding;
		return enc.getString(bytes.toByteArray());
	}
}
