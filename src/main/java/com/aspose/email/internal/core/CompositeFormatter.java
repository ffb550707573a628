/*
 * Expands composite format strings by scanning for brace-delimited items, splitting each into
 * index, alignment and format specifier, and padding the formatted argument to the alignment
 * width. formatValue produces the argument text by dispatching on the runtime type: integers go
 * through formatInteger, floats and doubles through formatDouble, and BigDecimal through
 * formatDecimal. Those three share general for exponent notation and custom for picture-style
 * specifiers. All number text uses DecimalFormatSymbols for Locale.ROOT, so output does not depend
 * on the default locale. Malformed braces, bad indexes and unknown specifiers raise
 * FormatException.
 */
package com.aspose.email.internal.core;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * .NET composite formatting ("{0}", "{0:X2}", "{1,-10}", "{{" and "}}") with the invariant culture,
 * and the standard and custom numeric format strings.
 */
public final class CompositeFormatter
{
	private CompositeFormatter()
	{
	}

	/**
	 * Walks the format left to right, copying literal characters and replacing each item; for
	 * example "{0,5:X2}" with args {10} yields the item text "0,5:X2", which formatItem turns into
	 * "   0A".
	 */
	public static String format(String format, Object[] args)
	{
		if (format == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("format");
		if (args == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("args");
		// Capacity guess only: the format length plus about 16 characters per argument.
		StringBuilder sb = new StringBuilder(format.length() + 16 * args.length);
		int len = format.length();
		int i = 0;
		while (i < len)
		{
			char c = format.charAt(i);
			if (c == '{')
			{
				// A doubled opening brace outside an item is an escaped literal, not the start of
				// an item.
				if (i + 1 < len && format.charAt(i + 1) == '{')
				{
					sb.append('{');
					i += 2;
					continue;
				}
				int close = i + 1;
				// find the closing brace; "}}" inside a format specifier stands for '}'
				StringBuilder item = new StringBuilder();
				// Stays false if the format ends before a closing brace, which turns the
				// unterminated item into a FormatException.
				boolean closed = false;
				while (close < len)
				{
					char d = format.charAt(close);
					if (d == '}')
					{
						// A doubled closing brace counts as a literal only once a colon has been
						// seen: in "{0}}}" the first '}' ends the item and the following "}}"
						// becomes one literal brace, while in "{0:#}}}" the "}}" stays in the
						// specifier as "#}".
						if (close + 1 < len && format.charAt(close + 1) == '}' && item.indexOf(":") >= 0)
						{
							item.append('}');
							close += 2;
							continue;
						}
						closed = true;
						break;
					}
					// Doubled opening braces inside an item also collapse to one, so they can
					// appear in a specifier.
					if (d == '{' && close + 1 < len && format.charAt(close + 1) == '{')
					{
						item.append('{');
						close += 2;
						continue;
					}
					item.append(d);
					close++;
				}
				if (!closed)
					throw new com.aspose.email.system.exceptions.FormatException("Input string was not in a correct format.");
				// The item text excludes both braces; scanning resumes just after the closing one.
				sb.append(formatItem(item.toString(), args));
				i = close + 1;
			}
			else if (c == '}')
			{
				// Outside an item a closing brace is legal only when doubled; a single one is a
				// FormatException.
				if (i + 1 < len && format.charAt(i + 1) == '}')
				{
					sb.append('}');
					i += 2;
					continue;
				}
				throw new com.aspose.email.system.exceptions.FormatException("Input string was not in a correct format.");
			}
			else
			{
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Splits at the first colon before looking for a comma, so commas in the specifier (as in
	 * "#,##0") are not read as alignment. A positive alignment right-aligns and a negative one
	 * left-aligns; text already as wide as the alignment is left as is, never cut.
	 */
	private static String formatItem(String item, Object[] args)
	{
		String spec = null;
		int colon = item.indexOf(':');
		if (colon >= 0)
		{
			spec = item.substring(colon + 1);
			item = item.substring(0, colon);
		}
		int alignment = 0;
		int comma = item.indexOf(',');
		if (comma >= 0)
		{
			alignment = parseInt(item.substring(comma + 1).trim());
			item = item.substring(0, comma);
		}
		int index = parseInt(item.trim());
		// "{2}" with only two arguments fails here.
		if (index < 0 || index >= args.length)
			throw new com.aspose.email.system.exceptions.FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
		String text = formatValue(args[index], spec);
		// Example: alignment -6 with text "ab" gives pad 4 and the result "ab    ".
		int pad = Math.abs(alignment) - text.length();
		if (pad > 0)
		{
			String spaces = StringFormatter.repeat(' ', pad);
			text = alignment < 0 ? text + spaces : spaces + text;
		}
		return text;
	}

	/**
	 * Maps Java's parse failure to FormatException, so "{x}" or "{0,y}" fails like any other
	 * malformed item; callers trim before calling.
	 */
	private static int parseInt(String s)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			throw new com.aspose.email.system.exceptions.FormatException("Input string was not in a correct format.");
		}
	}

	/** Object.ToString() / IFormattable.ToString(format, invariant culture). */
	public static String formatValue(Object value, String spec)
	{
		// A null argument formats as the empty string, which still receives alignment padding.
		if (value == null)
			return "";
		if (value instanceof String)
			return (String) value;
		// Booleans use capitalised names rather than Java's "true"/"false".
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? "True" : "False";
		if (value instanceof Character)
			return value.toString();
		if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long || value instanceof BigInteger)
			return formatInteger(value, spec);
		if (value instanceof Float || value instanceof Double)
			return formatDouble(((Number) value).doubleValue(), spec, value instanceof Float);
		if (value instanceof BigDecimal)
			return formatDecimal((BigDecimal) value, spec);
		// Other types get the specifier only if they declare a public toString(String), found by
		// reflection; with no specifier, or no such method, plain toString is used.
		if (spec != null && spec.length() > 0)
		{
			try
			{
				Method m = value.getClass().getMethod("toString", String.class);
				return String.valueOf(m.invoke(value, spec));
			}
			catch (NoSuchMethodException e)
			{
				// not formattable: plain ToString below
			}
			catch (ReflectiveOperationException e)
			{
				// An InvocationTargetException carries the thrown exception as its cause, which is
				// rethrown unwrapped when unchecked; checked causes, and reflective failures with
				// no cause, are wrapped in IllegalStateException.
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				throw new IllegalStateException(cause);
			}
		}
		return value.toString();
	}

	/**
	 * Storage width of the boxed type, used only to mask negative values for hexadecimal output;
	 * Long and any other type count as 64 bits.
	 */
	private static int bitWidth(Object value)
	{
		if (value instanceof Byte)
			return 8;
		if (value instanceof Short)
			return 16;
		if (value instanceof Integer)
			return 32;
		return 64;
	}

	/**
	 * Reads the digits after the specifier letter: "F" gives def, "F3" gives 3, and "F#" gives -1,
	 * which isStandard takes as a sign of a custom specifier.
	 */
	private static int precision(String spec, int def)
	{
		if (spec.length() <= 1)
			return def;
		try
		{
			return Integer.parseInt(spec.substring(1));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	private static boolean isStandard(String spec)
	{
		// A specifier is standard when it starts with a letter and the rest is empty or a whole
		// number; "X2" and "N" qualify, while "0.00" and "Ex" go to custom.
		return spec.length() >= 1 && Character.isLetter(spec.charAt(0)) && precision(spec, 0) >= 0;
	}

	/**
	 * Widens any integral box to BigInteger so D and the delegated kinds share one path; only X
	 * looks at the original box, because its output depends on the storage width.
	 */
	static String formatInteger(Object value, String spec)
	{
		// a Java Byte holds a .NET byte, which is unsigned
		BigInteger big = value instanceof BigInteger ? (BigInteger) value
				: value instanceof Byte ? BigInteger.valueOf(((Byte) value).byteValue() & 0xFF)
				: BigInteger.valueOf(((Number) value).longValue());
		// With no specifier the result is plain decimal digits, with a leading minus sign for
		// negatives.
		if (spec == null || spec.length() == 0)
			return big.toString();
		if (!isStandard(spec))
			return custom(new BigDecimal(big), spec);
		char kind = spec.charAt(0);
		// -1 when no digits follow the letter, so padLeft leaves the digits unpadded.
		int prec = precision(spec, -1);
		switch (Character.toUpperCase(kind))
		{
			case 'X':
			{
				// For X, negative values print as the two's complement of their storage width:
				// Integer -1 masks to 0xFFFFFFFF and prints "FFFFFFFF", and Byte -1 masks to "FF".
				long bits = ((Number) value).longValue();
				int width = bitWidth(value);
				String hex;
				if (value instanceof BigInteger)
					hex = big.toString(16);
				else if (width == 64)
					hex = Long.toHexString(bits);
				else
					hex = Long.toHexString(bits & ((1L << width) - 1));
				// Upper-case X upper-cases the digits, lower-case x keeps Java's lower-case
				// output, and the precision is a minimum width padded with zeros.
				hex = kind == 'X' ? hex.toUpperCase(Locale.ROOT) : hex;
				return padLeft(hex, prec, '0');
			}
			case 'D':
			{
				// Pads the magnitude and then adds the sign, so -5 with "D3" gives "-005" rather
				// than "0-5".
				String digits = big.abs().toString();
				digits = padLeft(digits, prec, '0');
				return big.signum() < 0 ? "-" + digits : digits;
			}
			case 'N':
			case 'F':
			case 'E':
			case 'P':
			case 'C':
			case 'G':
			case 'R':
				// The other standard kinds go through formatDecimal on the exact integer value.
				return formatDecimal(new BigDecimal(big), spec);
			// Any other letter, such as "Z", is an invalid standard specifier.
			default:
				throw new com.aspose.email.system.exceptions.FormatException("Format specifier was invalid.");
		}
	}

	/**
	 * A width at or below the current length, including -1, returns the text unchanged.
	 */
	private static String padLeft(String s, int width, char c)
	{
		if (width <= s.length())
			return s;
		return StringFormatter.repeat(c, width - s.length()) + s;
	}

	/**
	 * NaN and the infinities are handled first because BigDecimal cannot represent them.
	 */
	static String formatDouble(double d, String spec, boolean isFloat)
	{
		if (Double.isNaN(d))
			return "NaN";
		if (Double.isInfinite(d))
			return d > 0 ? "Infinity" : "-Infinity";
		// A bare "G" or "R", like no specifier at all, yields the shortest round-trip text.
		if (spec == null || spec.length() == 0 || spec.equalsIgnoreCase("G") || spec.equalsIgnoreCase("R"))
			return shortest(d, isFloat);
		char k = Character.toUpperCase(spec.charAt(0));
		// "G<n>" rounds the exact binary value of d to n significant digits, half to even; "G0"
		// uses 7 digits for a float and 15 for a double.
		if (isStandard(spec) && (k == 'G'))
		{
			int prec = precision(spec, 15);
			if (prec == 0)
				prec = isFloat ? 7 : 15;
			BigDecimal r = new BigDecimal(d).round(new java.math.MathContext(prec, RoundingMode.HALF_EVEN));
			return general(r, prec);
		}
		// X is rejected for floating values before it can reach formatDecimal.
		if (isStandard(spec) && k == 'X')
			throw new com.aspose.email.system.exceptions.FormatException("Format specifier was invalid.");
		// Other specifiers work on the decimal text Java prints for the value, so 0.1 is taken as
		// 0.1 rather than its long exact binary expansion; a float is printed at float precision
		// first.
		return formatDecimal(new BigDecimal(isFloat ? Float.toString((float) d) : Double.toString(d)), spec);
	}

	/** The shortest text that reads back to the same double, in .NET's notation. */
	static String shortest(double d, boolean isFloat)
	{
		// Zero is tested separately to keep its sign: 1/d is negative infinity only for -0.0.
		if (d == 0)
			return (1 / d < 0) ? "-0" : "0";
		// Java's shortest round-trip text is reparsed and stripped, then general picks the
		// notation with a cut-off of at least 15 digits (double) or 7 (float), so 1e20 becomes
		// "1E+20" and 0.0001 stays "0.0001".
		BigDecimal bd = new BigDecimal(isFloat ? Float.toString((float) d) : Double.toString(d)).stripTrailingZeros();
		return general(bd, Math.max(bd.precision(), isFloat ? 7 : 15));
	}

	/**
	 * Chooses between plain and exponent notation by the power of ten of the leading digit.
	 */
	private static String general(BigDecimal bd, int precision)
	{
		bd = bd.stripTrailingZeros();
		if (bd.signum() == 0)
			return "0";
		// exponent = precision - scale - 1: for 123.45 that is 5 - 2 - 1 = 2, and for 0.00001 it
		// is 1 - 5 - 1 = -5.
		int exponent = bd.precision() - bd.scale() - 1;
		// Plain text when the exponent lies in -4..precision-1; otherwise one leading digit, the
		// rest after a point, and an exponent of at least two digits, so 0.00001 gives "1E-05".
		if (exponent > -5 && exponent < precision)
			return bd.toPlainString();
		String digits = bd.unscaledValue().abs().toString();
		StringBuilder sb = new StringBuilder();
		if (bd.signum() < 0)
			sb.append('-');
		sb.append(digits.charAt(0));
		if (digits.length() > 1)
			sb.append('.').append(digits, 1, digits.length());
		sb.append('E').append(exponent < 0 ? '-' : '+');
		sb.append(padLeft(Integer.toString(Math.abs(exponent)), 2, '0'));
		return sb.toString();
	}

	/**
	 * Shared by integers, doubles and Decimal for the standard kinds; every rounding in this
	 * method is half away from zero.
	 */
	static String formatDecimal(BigDecimal value, String spec)
	{
		if (spec == null || spec.length() == 0)
			return value.toPlainString();
		if (!isStandard(spec))
			return custom(value, spec);
		char kind = Character.toUpperCase(spec.charAt(0));
		switch (kind)
		{
			case 'F':
				// F and N default to 2 decimal places; 2.345 with "F2" gives "2.35".
				return value.setScale(precision(spec, 2), RoundingMode.HALF_UP).toPlainString();
			case 'N':
				return grouped(value.setScale(precision(spec, 2), RoundingMode.HALF_UP));
			case 'C':
				// The generic currency sign U+00A4 stands before the grouped amount.
				return "\u00a4" + grouped(value.setScale(precision(spec, 2), RoundingMode.HALF_UP));
			case 'P':
				// P scales by 100 before rounding: 0.1234 with "P1" gives "12.3 %".
				return grouped(value.movePointRight(2).setScale(precision(spec, 2), RoundingMode.HALF_UP)) + " %";
			case 'D':
				// D and X accept only whole values, and trailing zeros do not count, so 2.00
				// passes while 2.50 throws.
				if (value.scale() > 0 && value.stripTrailingZeros().scale() > 0)
					throw new com.aspose.email.system.exceptions.FormatException("Format specifier was invalid.");
				return formatInteger(value.toBigInteger(), spec);
			case 'X':
				if (value.scale() > 0 && value.stripTrailingZeros().scale() > 0)
					throw new com.aspose.email.system.exceptions.FormatException("Format specifier was invalid.");
				return formatInteger(value.toBigInteger(), spec);
			case 'E':
			{
				// The pattern has prec zeros after the point and at least three exponent digits;
				// "E2" turns 12345 into "1.23E004" from DecimalFormat, and the code below inserts
				// the exponent sign to give "1.23E+004".
				int prec = precision(spec, 6);
				String pattern = "0." + StringFormatter.repeat('0', prec) + "E000";
				if (prec == 0)
					pattern = "0E000";
				DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
				df.setRoundingMode(RoundingMode.HALF_UP);
				String s = df.format(value);
				int e = s.indexOf('E');
				String mant = s.substring(0, e);
				String exp = s.substring(e + 1);
				String sign = exp.startsWith("-") ? "-" : "+";
				if (exp.startsWith("-"))
					exp = exp.substring(1);
				// The case of the specifier letter picks the case of the exponent marker.
				return mant + (spec.charAt(0) == 'e' ? 'e' : 'E') + sign + exp;
			}
			case 'G':
			case 'R':
			{
				// Without a precision, G and R print the value plainly; with one, the value is
				// rounded to that many significant digits and general chooses the notation, so
				// 1234.5 with "G3" gives "1.23E+03".
				int prec = precision(spec, 0);
				BigDecimal r = prec > 0 ? value.round(new java.math.MathContext(prec, RoundingMode.HALF_UP)) : value;
				return prec > 0 ? general(r, prec) : r.toPlainString();
			}
			default:
				throw new com.aspose.email.system.exceptions.FormatException("Format specifier was invalid.");
		}
	}

	/**
	 * Groups thousands with commas and shows exactly the value's scale as fraction digits, so
	 * 1234.50 prints "1,234.50".
	 */
	private static String grouped(BigDecimal value)
	{
		DecimalFormat df = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
		df.setMinimumFractionDigits(Math.max(0, value.scale()));
		df.setMaximumFractionDigits(Math.max(0, value.scale()));
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	/** Custom numeric format strings ("00", "0.00", "#,##0.##", "0%"). */
	private static String custom(BigDecimal value, String spec)
	{
		// A ';' splits the specifier into sections: a negative value uses a non-empty second
		// section with its sign removed, zero uses a non-empty third section, and anything else
		// falls back to the first; "0;(0)" turns -5 into "(5)".
		String pattern = spec;
		int section = spec.indexOf(';');
		if (section >= 0)
		{
			// The -1 limit keeps trailing empty sections, so "0;;" still splits into three parts.
			String[] parts = spec.split(";", -1);
			if (value.signum() < 0 && parts.length > 1 && parts[1].length() > 0)
			{
				pattern = parts[1];
				value = value.negate();
			}
			else if (value.signum() == 0 && parts.length > 2 && parts[2].length() > 0)
				pattern = parts[2];
			else
				pattern = parts[0];
		}
		try
		{
			// DecimalFormat applies the chosen pattern with half-up rounding; "00" turns 7 into
			// "07".
			DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
			df.setRoundingMode(RoundingMode.HALF_UP);
			return df.format(value);
		}
		catch (IllegalArgumentException e)
		{
			// a pattern with no digit placeholders prints literally, as in .NET
			return pattern;
		}
	}
}
