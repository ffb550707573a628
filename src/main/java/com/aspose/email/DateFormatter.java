package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

/**
 * Grammar helpers of RFC 5322 / RFC 2045 header values: white space and comments, tokens,
 * quoted strings, addresses, header names and the date-time format of mail headers.
 */
final class DateFormatter
{
	private static final String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	// RFC 2045 tspecials
	private static final String TSPECIALS = "()<>@,;:\\\"/[]?=";

	private DateFormatter()
	{
	}

	/**
	 * Skips white space (and comments when allowed) from index[0]. Returns true when a character
	 * is left after them.
	 */
	static boolean skipWhitespace(String value, int[] index, boolean skipComments)
	{
		// Comments nest, and inside one a backslash escapes the next char, so "(a\)b)" is a single
		// comment. An unclosed comment runs to the end: index ends at the length and false is
		// returned.
		int i = index[0];
		int depth = 0;
		while (i < value.length())
		{
			char c = value.charAt(i);
			if (depth > 0)
			{
				if (c == '\\' && i + 1 < value.length())
				{
					i += 2;
					continue;
				}
				if (c == '(')
				{
					depth++;
				}
				else if (c == ')')
				{
					depth--;
				}
				i++;
				continue;
			}
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
			{
				i++;
			}
			else if (skipComments && c == '(')
			{
				depth++;
				i++;
			}
			else
			{
				break;
			}
		}
		index[0] = i;
		return i < value.length();
	}

	/**
	 * Reads an RFC 2045 token from index[0]; appends it to sb when sb is given.
	 */
	static String readToken(String value, int[] index, StringAccumulator sb)
	{
		// Stops at a control char, space, non-ASCII char or tspecial; at one of these the token is
		// empty and index does not move, e.g. at "/".
		int start = index[0];
		int i = start;
		while (i < value.length())
		{
			char c = value.charAt(i);
			if (c <= ' ' || c >= 127 || TSPECIALS.indexOf(c) >= 0)
			{
				break;
			}
			i++;
		}
		String token = value.substring(start, i);
		index[0] = i;
		if (sb != null)
		{
			sb.append(token);
		}
		return token;
	}

	static boolean isNonAscii(char c)
	{
		// 127 (DEL) counts as ASCII here.
		return c > 127;
	}

	/**
	 * True when the value holds a carriage return or a line feed (not allowed in a single-line value).
	 */
	static boolean containsInvalidChars(String value)
	{
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\r' || c == '\n')
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks an RFC 5322 field name: printable US-ASCII characters except colon. The empty name passes:
	 * the library's own header names are hidden and read as empty.
	 */
	static void validateName(String name)
	{
		if (name == null)
		{
			throw new FormatException("The header name is empty.");
		}
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			// 33 to 126 is printable ASCII without space: "X-Tag" passes, "X Tag" and "X:Tag"
			// fail.
			if (c < 33 || c > 126 || c == ':')
			{
				throw new FormatException("An invalid character was found in header name.");
			}
		}
	}

	/**
	 * Appends the text as an atom when it is one, otherwise as a quoted string.
	 */
	static void appendQuoted(String text, StringAccumulator sb)
	{
		if (text == null)
		{
			return;
		}
		// An empty text is written as "".
		boolean needsQuotes = text.length() == 0;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\r' || c == '\n')
			{
				throw new FormatException("An invalid character was found in the mail header.");
			}
			// The dot forces quoting too, so "J. Doe" is written in quotes.
			if (c <= ' ' || "()<>@,;:\\\".[]".indexOf(c) >= 0)
			{
				needsQuotes = true;
			}
		}
		// A text already in quotes is written as it is, unescaped; CR or LF in it has already
		// thrown.
		if (text.length() >= 2 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"')
		{
			sb.append(text);
			return;
		}
		if (!needsQuotes)
		{
			sb.append(text);
			return;
		}
		sb.append('"');
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\r' || c == '\n')
			{
				throw new FormatException("An invalid character was found in the mail header.");
			}
			if (c == '"' || c == '\\')
			{
				sb.append('\\');
			}
			sb.append(c);
		}
		sb.append('"');
	}

	/**
	 * Appends a domain: a dot-atom as it is, anything else as a domain literal.
	 */
	static void appendDomain(String domain, StringAccumulator sb)
	{
		if (domain == null)
		{
			return;
		}
		boolean literal = false;
		for (int i = 0; i < domain.length(); i++)
		{
			char c = domain.charAt(i);
			if (c == '\r' || c == '\n')
			{
				throw new FormatException("An invalid character was found in the mail header.");
			}
			if (c <= ' ' || "()<>@,;:\\\"[]".indexOf(c) >= 0)
			{
				literal = true;
			}
		}
		if (literal && !(domain.startsWith("[") && domain.endsWith("]")))
		{
			sb.append('[');
			sb.append(domain);
			sb.append(']');
		}
		else
		{
			sb.append(domain);
		}
	}

	/**
	 * Finds where the current address of an address list ends: the first comma outside quotes,
	 * comments, angle brackets and domain literals.
	 */
	private static int findAddressEnd(String text, int start)
	{
		boolean quoted = false;
		int comment = 0;
		boolean angle = false;
		boolean literal = false;
		for (int i = start; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// A backslash escapes the next char only inside quotes and comments.
			if ((quoted || comment > 0) && c == '\\')
			{
				i++;
				continue;
			}
			if (quoted)
			{
				if (c == '"')
				{
					quoted = false;
				}
				continue;
			}
			if (comment > 0)
			{
				if (c == '(')
				{
					comment++;
				}
				else if (c == ')')
				{
					comment--;
				}
				continue;
			}
			switch (c)
			{
				case '"':
					quoted = true;
					break;
				case '(':
					comment++;
					break;
				case '<':
					angle = true;
					break;
				case '>':
					angle = false;
					break;
				case '[':
					literal = true;
					break;
				case ']':
					literal = false;
					break;
				case ',':
					// A comma splits only outside angle brackets and domain literals; quoted
					// commas never reach here, so "\"Doe, J\" <j@x>, k@y" ends at the comma before
					// k@y.
					if (!angle && !literal)
					{
						return i;
					}
					break;
				default:
					break;
			}
		}
		// No separator: the address runs to the end of the text.
		return text.length();
	}

	/**
	 * Reads one address from index[0]. When inList is set the address ends at the next list
	 * separator and index[0] is left after it; otherwise the rest of the text is the address.
	 */
	static int findAddressEndIndex(String text, int start)
	{
		// The index of the separating comma, or the text length when there is none.
		return findAddressEnd(text, start);
	}

	static MailAddress parseAddress(String text, int[] index, boolean inList)
	{
		int start = index[0];
		int end = inList ? findAddressEnd(text, start) : text.length();
		String part = text.substring(start, end).trim();
		// index moves past the comma, or stays at the length at the end of the text.
		index[0] = end < text.length() ? end + 1 : end;
		// An empty entry, as in ", a@b", throws.
		if (part.length() == 0)
		{
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		}
		return new MailAddress(part);
	}

	/**
	 * Reads the address (local-part@domain) of a name-addr or addr-spec starting at index[0].
	 * A display name standing before an angle address is handed back in displayName[0] when that
	 * holds none yet. index[0] is left after the address.
	 */
	static String parseAddress(String text, int[] index, String[] displayName)
	{
		int start = index[0];
		int end = findAddressEnd(text, start);
		String part = text.substring(start, end);
		int open = -1;
		boolean quoted = false;
		for (int i = 0; i < part.length(); i++)
		{
			char c = part.charAt(i);
			if (c == '\\' && quoted)
			{
				i++;
				continue;
			}
			if (c == '"')
			{
				quoted = !quoted;
			}
			else if (c == '<' && !quoted)
			{
				open = i;
				break;
			}
		}
		String address;
		if (open >= 0)
		{
			int close = part.indexOf('>', open);
			if (close < 0)
			{
				throw new FormatException("The specified string is not in the form required for an e-mail address.");
			}
			address = part.substring(open + 1, close).trim();
			String phrase = part.substring(0, open).trim();
			// A display name already set is kept; the phrase fills it only when it is empty.
			if ((displayName[0] == null || displayName[0].length() == 0) && phrase.length() > 0)
			{
				displayName[0] = unquote(phrase);
			}
		}
		else
		{
			// Without angle brackets, comments are removed: "j@x (John)" gives "j@x".
			address = stripComments(part).trim();
		}
		int at = address.lastIndexOf('@');
		// The local part and domain must both be non-empty: "@x" and "j@" throw; the split is at
		// the last '@'.
		if (at <= 0 || at == address.length() - 1)
		{
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		}
		// Unlike the other overload, index stays on the comma, not after it.
		index[0] = end;
		return address;
	}

	private static String stripComments(String text)
	{
		StringBuilder sb = new StringBuilder();
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (depth == 0 && c == '"')
			{
				quoted = !quoted;
			}
			if (!quoted && c == '(')
			{
				depth++;
				continue;
			}
			if (!quoted && c == ')' && depth > 0)
			{
				depth--;
				continue;
			}
			if (depth == 0)
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String unquote(String text)
	{
		if (text.length() >= 2 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"')
		{
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < text.length() - 1; i++)
			{
				char c = text.charAt(i);
				// A backslash before the closing quote is kept as it is.
				if (c == '\\' && i + 1 < text.length() - 1)
				{
					c = text.charAt(++i);
				}
				sb.append(c);
			}
			return sb.toString();
		}
		return text;
	}

	/**
	 * Formats a date-time as RFC 5322 date-time with the offset of the local time zone
	 * ("+0000" for a UTC value); appends it to sb when sb is given.
	 */
	static String format(DateTime value, StringAccumulator sb)
	{
		long offsetMinutes;
		// Kind 1 gets offset zero; any other kind takes the default zone's offset at that instant,
		// so daylight saving counts.
		if (value.getKind() == 1)
		{
			offsetMinutes = 0;
		}
		else
		{
			long millis = DateTime.toJava(value).getTime();
			// Milliseconds to minutes: 3600000 ms gives 60, written "+0100".
			offsetMinutes = TimeZone.getDefault().getOffset(millis) / 60000;
		}
		return format(value, offsetMinutes, sb);
	}

	/**
	 * Formats a date-time as RFC 5322 date-time with the given offset from UTC; appends it to sb
	 * when sb is given.
	 */
	static String format(DateTime value, TimeSpan offset, StringAccumulator sb)
	{
		if (offset == null)
		{
			throw new ArgumentException("offset");
		}
		// Math.floor rounds toward negative: -330.5 minutes becomes -331.
		return format(value, (long) Math.floor(offset.getTotalMinutes()), sb);
	}

	private static String format(DateTime value, long offsetMinutes, StringAccumulator sb)
	{
		// 31 chars fit a four-digit year: "Ddd, " 5, "DD " 3, "Mon " 4, "YYYY " 5, "HH:MM:SS " 9,
		// "+HHMM" 5.
		StringBuilder text = new StringBuilder(31);
		// getDayOfWeek must give 0 for Sunday through 6 for Saturday to index DAY_NAMES.
		text.append(DAY_NAMES[value.getDayOfWeek()]).append(", ");
		append2(text, value.getDay());
		text.append(' ').append(MONTH_NAMES[value.getMonth() - 1]).append(' ');
		text.append(value.getYear()).append(' ');
		append2(text, value.getHour());
		text.append(':');
		append2(text, value.getMinute());
		text.append(':');
		append2(text, value.getSecond());
		text.append(' ');
		// A zero offset gives "+0000"; -330 minutes gives "-0530".
		text.append(offsetMinutes < 0 ? '-' : '+');
		long abs = Math.abs(offsetMinutes);
		append2(text, (int) (abs / 60));
		append2(text, (int) (abs % 60));
		String result = text.toString();
		if (sb != null)
		{
			sb.append(result);
		}
		return result;
	}

	private static void append2(StringBuilder sb, int value)
	{
		// Pads to at least two digits; larger values are written in full.
		if (value < 10)
		{
			sb.append('0');
		}
		sb.append(value);
	}
}
