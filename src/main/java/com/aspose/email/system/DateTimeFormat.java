/*
 * Turns a DateTime into text and text into date fields, both driven by a .NET-style pattern
 * scanned left to right. A one-letter standard format is first expanded to its custom pattern, and
 * each run of a specifier letter is measured with repeat so its length picks a width or a name
 * form. format writes straight into a StringBuilder. parseExact walks the input with a position
 * that number, name and offset advance, or set negative on failure, and collects fields in a
 * Parsed that DateTime.build later turns into a value. PARSE_FORMATS is the ordered list DateTime
 * tries on free-form text.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Formats and parses dates with .NET format strings, invariant culture: the standard formats
 * (d D f F g G M O R s t T u U Y) and the custom specifiers (d dd ddd dddd, M MM MMM MMMM, y yy yyyy,
 * h hh H HH, m mm, s ss, f.. F.., t tt, z zz zzz, K, quoted literals, backslash escapes, ':' and '/').
 */
final class DateTimeFormat
{
	/**
	 * Indexed from 0, so month lookups subtract 1 and day lookups use getDayOfWeek, where 0 is
	 * Sunday.
	 */
	static final String[] MONTH_NAMES = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	static final String[] MONTH_ABBREVIATIONS = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	static final String[] DAY_NAMES = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	static final String[] DAY_ABBREVIATIONS = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	/** DateTimeStyles flags. */
	static final int ALLOW_LEADING_WHITE = 1;
	/**
	 * Each flag is a separate bit, so styles combine with | and are tested with &.
	 */
	static final int ALLOW_TRAILING_WHITE = 2;
	static final int ALLOW_INNER_WHITE = 4;
	static final int NO_CURRENT_DATE_DEFAULT = 8;
	static final int ADJUST_TO_UNIVERSAL = 16;
	static final int ASSUME_LOCAL = 32;
	static final int ASSUME_UNIVERSAL = 64;
	static final int ROUNDTRIP_KIND = 128;

	private DateTimeFormat()
	{
	}

	/** The custom pattern of a one-letter standard format, or the format itself. */
	static String expandStandard(String format)
	{
		// Strings of other lengths, even made of known letters, are custom patterns.
		if (format == null || format.length() != 1)
		{
			return format;
		}
		switch (format.charAt(0))
		{
			case 'd':
				return "MM/dd/yyyy";
			case 'D':
				return "dddd, dd MMMM yyyy";
			case 'f':
				return "dddd, dd MMMM yyyy HH:mm";
			case 'F':
				return "dddd, dd MMMM yyyy HH:mm:ss";
			case 'g':
				return "MM/dd/yyyy HH:mm";
			case 'G':
				return "MM/dd/yyyy HH:mm:ss";
			case 'M':
			case 'm':
				return "MMMM dd";
			case 'O':
			case 'o':
				return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK";
			case 'R':
			case 'r':
				return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
			case 's':
				return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
			case 't':
				return "HH:mm";
			case 'T':
				return "HH:mm:ss";
			case 'u':
				return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
			case 'U':
				return "dddd, dd MMMM yyyy HH:mm:ss";
			case 'Y':
			case 'y':
				return "yyyy MMMM";
			default:
				// Any other single character, even a custom letter such as 'h', is rejected; a
				// lone custom letter needs a '%' before it.
				throw new FormatException("Input string was not in a correct format.");
		}
	}

	/**
	 * Length of the run of c starting at pos: "dddd, dd" at 0 gives 4.
	 */
	private static int repeat(String format, int pos, char c)
	{
		int n = 0;
		while (pos + n < format.length() && format.charAt(pos + n) == c)
		{
			n++;
		}
		return n;
	}

	/**
	 * Zero-pads after the sign, and a width below the digit count never truncates: 5 at width 2
	 * gives "05" and 2024 at width 2 gives "2024".
	 */
	private static void pad(StringBuilder sb, long value, int width)
	{
		String s = Long.toString(Math.abs(value));
		if (value < 0)
		{
			sb.append('-');
		}
		for (int i = s.length(); i < width; i++)
		{
			sb.append('0');
		}
		sb.append(s);
	}

	/**
	 * Formats the date.
	 * @param offsetTicks the offset from UTC for 'z' and 'K', or null when the date has none (unspecified kind)
	 * @param utc whether 'K' writes "Z"
	 */
	static String format(DateTime value, String format, Long offsetTicks, boolean utc)
	{
		if (format == null || format.isEmpty())
		{
			format = "G";
		}
		// Only one-letter formats are standard; 0 marks a custom pattern.
		char standard = format.length() == 1 ? format.charAt(0) : 0;
		if (standard == 'u')
		{
			// 'u' prints the time as UTC: a local value has its offset removed first, so 12:00 at
			// +02:00 prints 10:00 followed by the literal Z. An unspecified value, with its null
			// offset, prints unchanged.
			value = offsetTicks != null && !utc ? value.addTicks(-offsetTicks) : value;
		}
		else if (standard == 'U')
		{
			// 'U' converts through DateTime's rules, so an unspecified value is taken as local
			// time.
			value = value.toUniversalTime();
		}
		String pattern = expandStandard(format);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < pattern.length())
		{
			char c = pattern.charAt(i);
			int n;
			switch (c)
			{
				case 'd':
					n = repeat(pattern, i, c);
					if (n <= 2)
					{
						// A single 'd' prints the day unpadded, and 'dd' pads it to two digits.
						pad(sb, value.getDay(), n);
					}
					else if (n == 3)
					{
						sb.append(DAY_ABBREVIATIONS[value.getDayOfWeek()]);
					}
					else
					{
						sb.append(DAY_NAMES[value.getDayOfWeek()]);
					}
					break;
				case 'M':
					n = repeat(pattern, i, c);
					if (n <= 2)
					{
						pad(sb, value.getMonth(), n);
					}
					else if (n == 3)
					{
						sb.append(MONTH_ABBREVIATIONS[value.getMonth() - 1]);
					}
					else
					{
						sb.append(MONTH_NAMES[value.getMonth() - 1]);
					}
					break;
				case 'y':
					n = repeat(pattern, i, c);
					if (n <= 2)
					{
						// 'yy' prints the year modulo 100: 2007 gives "07", and 'y' gives "7".
						pad(sb, value.getYear() % 100, n);
					}
					else
					{
						// Three or more y's pad the full year to that many digits.
						pad(sb, value.getYear(), n);
					}
					break;
				case 'h':
					n = repeat(pattern, i, c);
					int h12 = value.getHour() % 12;
					// The 12-hour clock shows 0 and 12 as 12, and 13:05 shows hour 1.
					pad(sb, h12 == 0 ? 12 : h12, Math.min(n, 2));
					break;
				case 'H':
					n = repeat(pattern, i, c);
					pad(sb, value.getHour(), Math.min(n, 2));
					break;
				case 'm':
					n = repeat(pattern, i, c);
					pad(sb, value.getMinute(), Math.min(n, 2));
					break;
				case 's':
					n = repeat(pattern, i, c);
					pad(sb, value.getSecond(), Math.min(n, 2));
					break;
				case 'f':
				case 'F':
				{
					n = repeat(pattern, i, c);
					if (n > 7)
					{
						throw new FormatException("Input string was not in a correct format.");
					}
					// The seven tick digits of the second are cut down to n: 1234567 ticks with
					// "fff" gives 123.
					long fraction = value.getTicks() % TimeSpan.TicksPerSecond;
					for (int k = n; k < 7; k++)
					{
						fraction /= 10;
					}
					StringBuilder digits = new StringBuilder();
					pad(digits, fraction, n);
					// 'F' drops trailing zeros and, if none remain, the '.' just written, so
					// "ss.FFF" on a whole second prints "05" rather than "05.".
					if (c == 'F')
					{
						int end = digits.length();
						while (end > 0 && digits.charAt(end - 1) == '0')
						{
							end--;
						}
						digits.setLength(end);
						if (end == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
						{
							sb.setLength(sb.length() - 1);
						}
					}
					sb.append(digits);
					break;
				}
				case 't':
					n = repeat(pattern, i, c);
					String designator = value.getHour() < 12 ? "AM" : "PM";
					// A single 't' gives only the first letter, A or P.
					sb.append(n == 1 ? designator.substring(0, 1) : designator);
					break;
				case 'z':
				{
					n = repeat(pattern, i, c);
					// A null offset (unspecified kind) falls back to the default zone's offset at
					// the wall time.
					long offset = offsetTicks != null ? offsetTicks : DateTime.localOffsetTicks(value);
					sb.append(offset < 0 ? '-' : '+');
					long abs = Math.abs(offset);
					long hours = abs / TimeSpan.TicksPerHour;
					long minutes = (abs / TimeSpan.TicksPerMinute) % 60;
					// 'z' prints unpadded hours, 'zz' two digits, and 'zzz' adds ":mm"; an offset
					// of -05:30 with 'zz' gives "-05".
					if (n == 1)
					{
						sb.append(hours);
					}
					else
					{
						pad(sb, hours, 2);
						if (n >= 3)
						{
							sb.append(':');
							pad(sb, minutes, 2);
						}
					}
					break;
				}
				case 'K':
					// Each 'K' is handled on its own, and an unspecified value writes nothing for
					// it.
					n = 1;
					if (utc)
					{
						sb.append('Z');
					}
					else if (offsetTicks != null)
					{
						long offset = offsetTicks;
						sb.append(offset < 0 ? '-' : '+');
						long abs = Math.abs(offset);
						pad(sb, abs / TimeSpan.TicksPerHour, 2);
						sb.append(':');
						pad(sb, (abs / TimeSpan.TicksPerMinute) % 60, 2);
					}
					break;
				case '\'':
				case '"':
				{
					int end = pattern.indexOf(c, i + 1);
					if (end < 0)
					{
						throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
					}
					// Quoted text is copied without its quotes, so an empty quoted pair writes
					// nothing.
					sb.append(pattern, i + 1, end);
					n = end - i + 1;
					break;
				}
				case '\\':
					if (i + 1 >= pattern.length())
					{
						throw new FormatException("Input string was not in a correct format.");
					}
					sb.append(pattern.charAt(i + 1));
					n = 2;
					break;
				case '%':
					// '%' only lets a lone letter act as a custom specifier and writes nothing
					// itself.
					n = 1;
					break;
				default:
					// Any other character, including ':', '/', '-' and spaces, is copied as it is.
					sb.append(c);
					n = 1;
					break;
			}
			// n is the number of pattern characters this step consumed.
			i += n;
		}
		return sb.toString();
	}

	/** What a parse found. */
	static final class Parsed
	{
		/**
		 * -1 marks a date part the text lacked, which build then fills in.
		 */
		int year = -1;
		int month = -1;
		int day = -1;
		/**
		 * Time parts default to 0 when the pattern has none.
		 */
		int hour;
		int minute;
		int second;
		long fraction;
		/**
		 * -1 for none, 0 for AM, 1 for PM.
		 */
		int ampm = -1;
		/**
		 * null when the text held no offset; offsets east of UTC are positive.
		 */
		Long offsetTicks;
		boolean utcMark;
	}

	/** Parses the text with the custom pattern; returns null when it does not match. */
	static Parsed parseExact(String s, String format, int styles)
	{
		String pattern = expandStandard(format);
		// The 'R' pattern's GMT literal and the 'u' pattern's trailing Z both mean UTC, which
		// plain custom patterns do not.
		boolean utcStandard = format != null && format.length() == 1 && (format.charAt(0) == 'R' || format.charAt(0) == 'r' || format.charAt(0) == 'u');
		Parsed p = new Parsed();
		int pos = 0;
		int end = s.length();
		// The trims only move the bounds, so later reads never look outside pos to end.
		if ((styles & ALLOW_LEADING_WHITE) != 0)
		{
			while (pos < end && Character.isWhitespace(s.charAt(pos)))
			{
				pos++;
			}
		}
		if ((styles & ALLOW_TRAILING_WHITE) != 0)
		{
			while (end > pos && Character.isWhitespace(s.charAt(end - 1)))
			{
				end--;
			}
		}
		boolean innerWhite = (styles & ALLOW_INNER_WHITE) != 0;
		int i = 0;
		while (i < pattern.length())
		{
			char c = pattern.charAt(i);
			if (innerWhite)
			{
				// With inner whitespace allowed, whitespace is skipped before every pattern item
				// except a pattern space, which must consume at least one itself.
				while (pos < end && Character.isWhitespace(s.charAt(pos)) && !(c == ' '))
				{
					pos++;
				}
			}
			int n;
			int[] value = new int[1];
			switch (c)
			{
				case 'd':
					n = repeat(pattern, i, c);
					if (n <= 2)
					{
						pos = number(s, pos, end, n, 2, value);
						p.day = value[0];
					}
					else
					{
						// Day names are matched only to consume text; the weekday is neither
						// stored nor checked against the date.
						pos = name(s, pos, end, n == 3 ? DAY_ABBREVIATIONS : DAY_NAMES, value);
					}
					break;
				case 'M':
					n = repeat(pattern, i, c);
					if (n <= 2)
					{
						pos = number(s, pos, end, n, 2, value);
					}
					else
					{
						pos = name(s, pos, end, n == 3 ? MONTH_ABBREVIATIONS : MONTH_NAMES, value);
						// name gives a 0-based index, and months are 1-based.
						value[0]++;
					}
					p.month = value[0];
					break;
				case 'y':
					n = repeat(pattern, i, c);
					if (n <= 2)
					{
						pos = number(s, pos, end, n, 2, value);
						// Two-digit years pivot at 30: 29 becomes 2029 and 30 becomes 1930.
						p.year = value[0] < 30 ? 2000 + value[0] : 1900 + value[0];
					}
					else
					{
						// Reads from n up to max(n, 4) digits, so "yyyy" needs exactly four
						// digits.
						pos = number(s, pos, end, n, Math.max(n, 4), value);
						p.year = value[0];
					}
					break;
				case 'h':
				case 'H':
					n = repeat(pattern, i, c);
					// A single 'H' or 'h' reads one or two digits, and a doubled one needs two.
					pos = number(s, pos, end, Math.min(n, 2), 2, value);
					p.hour = value[0];
					// A 12-hour value must be 1 to 12; the AM/PM adjustment waits until the end
					// because 't' may come later in the pattern.
					if (c == 'h' && (p.hour < 1 || p.hour > 12))
					{
						return null;
					}
					break;
				case 'm':
					n = repeat(pattern, i, c);
					pos = number(s, pos, end, Math.min(n, 2), 2, value);
					p.minute = value[0];
					break;
				case 's':
					n = repeat(pattern, i, c);
					pos = number(s, pos, end, Math.min(n, 2), 2, value);
					p.second = value[0];
					break;
				case 'f':
				case 'F':
				{
					n = repeat(pattern, i, c);
					int start = pos;
					while (pos < end && pos - start < n && Character.isDigit(s.charAt(pos)))
					{
						pos++;
					}
					// 'f' needs exactly n digits, while 'F' takes up to n and may take none.
					if (c == 'f' && pos - start != n)
					{
						return null;
					}
					long fraction = 0;
					for (int k = start; k < pos; k++)
					{
						fraction = fraction * 10 + (s.charAt(k) - '0');
					}
					// Scaled to seven digits of ticks: "5" gives 5000000 ticks, half a second.
					for (int k = pos - start; k < 7; k++)
					{
						fraction *= 10;
					}
					p.fraction = fraction;
					break;
				}
				case 't':
				{
					n = repeat(pattern, i, c);
					if (pos >= end)
					{
						return null;
					}
					// The designator is matched case-insensitively, so "pm" and "Pm" are accepted.
					char first = Character.toUpperCase(s.charAt(pos));
					if (first != 'A' && first != 'P')
					{
						return null;
					}
					p.ampm = first == 'A' ? 0 : 1;
					pos++;
					if (n >= 2)
					{
						if (pos >= end || Character.toUpperCase(s.charAt(pos)) != 'M')
						{
							return null;
						}
						pos++;
					}
					break;
				}
				case 'z':
				case 'K':
				{
					n = c == 'z' ? repeat(pattern, i, c) : 1;
					// 'K' accepts Z, a signed offset or nothing at all, while 'z' requires a
					// signed offset.
					if (c == 'K' && pos < end && (s.charAt(pos) == 'Z' || s.charAt(pos) == 'z'))
					{
						p.utcMark = true;
						pos++;
						break;
					}
					if (c == 'K' && (pos >= end || (s.charAt(pos) != '+' && s.charAt(pos) != '-')))
					{
						break;
					}
					int newPos = offset(s, pos, end, p);
					if (newPos < 0)
					{
						return null;
					}
					pos = newPos;
					break;
				}
				case '\'':
				case '"':
				{
					int close = pattern.indexOf(c, i + 1);
					if (close < 0)
					{
						return null;
					}
					String literal = pattern.substring(i + 1, close);
					// Only under 'R' does the GMT literal mark UTC; in custom patterns it is plain
					// text.
					if (literal.equals("GMT") && utcStandard)
					{
						p.utcMark = true;
					}
					// Literals match case-insensitively.
					if (!s.regionMatches(true, pos, literal, 0, literal.length()) || pos + literal.length() > end)
					{
						return null;
					}
					pos += literal.length();
					n = close - i + 1;
					break;
				}
				case '\\':
					// An escaped character must match exactly, case included.
					if (i + 1 >= pattern.length() || pos >= end || s.charAt(pos) != pattern.charAt(i + 1))
					{
						return null;
					}
					pos++;
					n = 2;
					break;
				case '%':
					n = 1;
					break;
				case ' ':
					n = 1;
					// A pattern space needs at least one whitespace character of any kind in the
					// text.
					if (pos >= end || !Character.isWhitespace(s.charAt(pos)))
					{
						return null;
					}
					pos++;
					if (innerWhite)
					{
						while (pos < end && Character.isWhitespace(s.charAt(pos)))
						{
							pos++;
						}
					}
					break;
				default:
					n = 1;
					// Any other pattern character, such as '-', ':' or '/', must appear in the
					// text, with letters compared case-insensitively.
					if (pos >= end || Character.toUpperCase(s.charAt(pos)) != Character.toUpperCase(c))
					{
						return null;
					}
					pos++;
					break;
			}
			// The helpers signal failure with a negative position, which is checked once here for
			// every case.
			if (pos < 0)
			{
				return null;
			}
			i += n;
		}
		// Leftover text fails the match, so "2024-05-01x" matches no pattern.
		if (pos != end)
		{
			return null;
		}
		if (utcStandard && format.charAt(0) == 'u')
		{
			p.utcMark = true;
		}
		if (p.ampm >= 0)
		{
			// Converts to the 24-hour clock: 12 AM gives 0, 12 PM gives 12 and 1 PM gives 13.
			p.hour = p.hour % 12 + (p.ampm == 1 ? 12 : 0);
		}
		return p;
	}

	/** Reads from min to max digits; returns the new position or -1. */
	private static int number(String s, int pos, int end, int min, int max, int[] value)
	{
		int start = pos;
		long result = 0;
		// Stops at max digits, so "20240501" read with max 4 yields 2024 and leaves the rest.
		while (pos < end && pos - start < max && Character.isDigit(s.charAt(pos)))
		{
			result = result * 10 + (s.charAt(pos) - '0');
			pos++;
		}
		// Fails when fewer than min digits, or no digit at all, were read.
		if (pos - start < Math.max(min, 1))
		{
			return Integer.MIN_VALUE;
		}
		value[0] = (int) result;
		return pos;
	}

	/** Reads one of the names (case-insensitive, longest first); returns the new position or -1. */
	private static int name(String s, int pos, int end, String[] names, int[] value)
	{
		int best = -1;
		for (int k = 0; k < names.length; k++)
		{
			String candidate = names[k];
			// Scans every name and keeps the longest one that matches at pos, ignoring case.
			if (pos + candidate.length() <= end && s.regionMatches(true, pos, candidate, 0, candidate.length()) && (best < 0 || candidate.length() > names[best].length()))
			{
				best = k;
			}
		}
		if (best < 0)
		{
			return Integer.MIN_VALUE;
		}
		value[0] = best;
		return pos + names[best].length();
	}

	/** Reads +h, +hh, +hhmm or +hh:mm; returns the new position or -1. */
	private static int offset(String s, int pos, int end, Parsed p)
	{
		if (pos >= end || (s.charAt(pos) != '+' && s.charAt(pos) != '-'))
		{
			return -1;
		}
		boolean negative = s.charAt(pos) == '-';
		pos++;
		int[] value = new int[1];
		pos = number(s, pos, end, 1, 2, value);
		if (pos < 0)
		{
			return -1;
		}
		int hours = value[0];
		int minutes = 0;
		// "+05:30" takes the minutes after a colon, "+0530" takes two more digits, and "+5" or
		// "+05" has no minutes.
		if (pos < end && s.charAt(pos) == ':')
		{
			pos = number(s, pos + 1, end, 2, 2, value);
			if (pos < 0)
			{
				return -1;
			}
			minutes = value[0];
		}
		else if (pos + 1 < end && Character.isDigit(s.charAt(pos)) && Character.isDigit(s.charAt(pos + 1)))
		{
			pos = number(s, pos, end, 2, 2, value);
			minutes = value[0];
		}
		// Hours above 14 or minutes above 59 are rejected.
		if (hours > 14 || minutes > 59)
		{
			return -1;
		}
		// The sign applies to the whole offset, so "-05:30" stores minus five and a half hours.
		long ticks = hours * TimeSpan.TicksPerHour + minutes * TimeSpan.TicksPerMinute;
		p.offsetTicks = negative ? -ticks : ticks;
		return pos;
	}

	/** The formats that a free-form parse tries, most specific first. */
	static final String[] PARSE_FORMATS = {
		"yyyy-MM-dd'T'HH:mm:ss.FFFFFFFK",
		"yyyy-MM-dd'T'HH:mm:ssK",
		"yyyy-MM-dd'T'HH:mmK",
		"yyyy-MM-dd HH:mm:ss.FFFFFFFK",
		"yyyy-MM-dd HH:mm:ssK",
		"yyyy-MM-dd HH:mmK",
		"yyyy-MM-dd",
		"yyyy/MM/dd HH:mm:ss",
		"yyyy/MM/dd",
		"ddd, d MMM yyyy HH:mm:ss 'GMT'",
		"ddd, d MMM yyyy HH:mm:ss zzz",
		"ddd, d MMM yyyy HH:mm:ss",
		"ddd, d MMM yyyy HH:mm",
		"d MMM yyyy HH:mm:ss 'GMT'",
		"d MMM yyyy HH:mm:ss zzz",
		"d MMM yyyy HH:mm:ss",
		"d MMM yyyy HH:mm",
		"d MMM yyyy",
		"dddd, d MMMM yyyy HH:mm:ss",
		"dddd, d MMMM yyyy HH:mm",
		"dddd, d MMMM yyyy",
		"dddd, MMMM d, yyyy h:mm:ss tt",
		"dddd, MMMM d, yyyy",
		"d MMMM yyyy HH:mm:ss",
		"d MMMM yyyy",
		"MMMM d, yyyy h:mm:ss tt",
		"MMMM d, yyyy HH:mm:ss",
		"MMMM d, yyyy",
		"MMM d, yyyy",
		"M/d/yyyy h:mm:ss.FFFFFFF tt",
		"M/d/yyyy h:mm:ss tt",
		"M/d/yyyy h:mm tt",
		"M/d/yyyy H:mm:ss.FFFFFFF",
		"M/d/yyyy H:mm:ss",
		"M/d/yyyy H:mm",
		"M/d/yyyy",
		"M/d/yy",
		"M-d-yyyy",
		"d.M.yyyy H:mm:ss",
		"d.M.yyyy",
		"yyyyMMdd'T'HHmmssK",
		"H:mm:ss.FFFFFFF",
		"h:mm:ss tt",
		"h:mm tt",
		"H:mm:ss",
		"H:mm",
	};
}
