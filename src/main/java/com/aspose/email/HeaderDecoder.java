package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * URL encoding of text for the web requests of the clients, in UTF-8: the form encoding of a value (spaces as '+',
 * as HTML forms and query strings have it), its decoding, and the percent-escaping of a URI data string (RFC 3986).
 */
final class HeaderDecoder
{
	private static final char[] LOWER_HEX = "0123456789abcdef".toCharArray();
	private static final char[] UPPER_HEX = "0123456789ABCDEF".toCharArray();

	private HeaderDecoder()
	{
	}

	/**
	 * Form-encodes the text: letters, digits and - _ . ! * ( ) stay, a space becomes '+', every other character
	 * its UTF-8 bytes as %xx. Null gives null.
	 */
	static String encode(String text)
	{
		if (text == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (byte b : text.getBytes(StandardCharsets.UTF_8))
		{
			// Masked so UTF-8 bytes 0x80-0xFF become chars that match nothing kept, and are
			// escaped.
			char c = (char) (b & 0xFF);
			if (isAsciiLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == '!' || c == '*' || c == '(' || c == ')')
			{
				sb.append(c);
			}
			else if (c == ' ')
			{
				sb.append('+');
			}
			else
			{
				// b >> 4 sign-extends bytes above 0x7F, so & 0xF is needed; e.g. byte 0xC3 gives
				// "%c3".
				sb.append('%').append(LOWER_HEX[(b >> 4) & 0xF]).append(LOWER_HEX[b & 0xF]);
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes form-encoded text: '+' is a space, %xx runs are UTF-8 bytes, %uxxxx a UTF-16 unit; a '%' not
	 * followed by hex digits stays as it is. Null gives null.
	 */
	static String decode(String text)
	{
		if (text == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			// Consecutive %xx bytes are gathered and decoded together, so "%c3%a9" becomes one
			// char.
			if (c == '%' && hexValue(text, i + 1, 2) >= 0)
			{
				bytes.write(hexValue(text, i + 1, 2));
				i += 3;
				continue;
			}
			// Pending bytes are flushed before any other char, so bytes never join across literal
			// text.
			flush(bytes, sb);
			// %uxxxx is tried only after %xx fails; 'u' is not a hex digit, so the two forms never
			// clash.
			if (c == '%' && i + 1 < text.length() && (text.charAt(i + 1) == 'u' || text.charAt(i + 1) == 'U')
					&& hexValue(text, i + 2, 4) >= 0)
			{
				sb.append((char) hexValue(text, i + 2, 4));
				i += 6;
				continue;
			}
			sb.append(c == '+' ? ' ' : c);
			i++;
		}
		flush(bytes, sb);
		return sb.toString();
	}

	/**
	 * Escapes the text as a URI data string: the unreserved characters (letters, digits, - _ . ~) stay, every
	 * other character becomes its UTF-8 bytes as %XX.
	 */
	static String escape(String text)
	{
		if (text == null)
		{
			// Unlike encode and decode, null is rejected here.
			throw new ArgumentNullException("stringToEscape");
		}
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (byte b : text.getBytes(StandardCharsets.UTF_8))
		{
			char c = (char) (b & 0xFF);
			if (isAsciiLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == '~')
			{
				sb.append(c);
			}
			else
			{
				sb.append('%').append(UPPER_HEX[(b >> 4) & 0xF]).append(UPPER_HEX[b & 0xF]);
			}
		}
		return sb.toString();
	}

	private static boolean isAsciiLetterOrDigit(char c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
	}

	/** The value of the hex digits text[start, start + count), or -1 if any is not a hex digit. */
	private static int hexValue(String text, int start, int count)
	{
		// Running past the end counts as not hex, e.g. a trailing "%4".
		if (start + count > text.length())
		{
			return -1;
		}
		int value = 0;
		for (int i = start; i < start + count; i++)
		{
			int digit = Character.digit(text.charAt(i), 16);
			if (digit < 0)
			{
				return -1;
			}
			value = value * 16 + digit;
		}
		return value;
	}

	private static void flush(ByteArrayOutputStream bytes, StringBuilder sb)
	{
		if (bytes.size() > 0)
		{
			sb.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
			bytes.reset();
		}
	}
}
