/*
 * Implements the number handling that the helper classes forward to. It covers integer, double,
 * decimal and boolean parsing under .NET-style number-style bit flags, conversion to and from
 * bases 2, 8 and 16, base64 and hex, and conversion of boxed objects. Integer parsing centres on
 * parseInteger, which checks the result against a bit width and signedness so that the int, long
 * and object conversions share one range check. Bad text raises FormatException and out-of-range
 * values raise OverflowException. The class keeps no state.
 */
package com.aspose.email.internal.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Base64;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * Number parsing and formatting with the .NET rules and the invariant culture.
 * Styles are the .NET NumberStyles values (7 Integer, 515 HexNumber, 111 Number, 167 Float, 511 Any).
 */
public final class Numbers
{
	/**
	 * Styles are bit sets, and the bits read here are 1 for leading white space, 2 for trailing
	 * white space, 4 for a leading sign, 16 for parentheses, 32 for a decimal point, 64 for
	 * thousands separators and 512 for hex digits, so Integer (7) is 1, 2 and 4 together.
	 */
	public static final int INTEGER = 7;
	public static final int HEX_NUMBER = 515;
	public static final int FLOAT = 167;
	public static final int NUMBER = 111;

	private Numbers()
	{
	}

	/** Parses an integer of the given bit width (8, 16, 32, 64), signed or not; FormatException/OverflowException as .NET. */
	public static long parseInteger(String s, int styles, int bits, boolean signed)
	{
		if (s == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		String t = s;
		if ((styles & 1) != 0)
			t = stripLeading(t);
		if ((styles & 2) != 0)
			t = stripTrailing(t);
		// Text that is empty, or empty once white space is stripped, is a format error.
		if (t.length() == 0)
			throw new FormatException("Input string was not in a correct format.");
		if ((styles & 512) != 0)
		{
			BigInteger v;
			try
			{
				// Every char must be a hex digit, checked first because BigInteger would otherwise
				// accept a leading '-' or '+', so hex text takes no sign or prefix.
				for (int i = 0; i < t.length(); i++)
				{
					if (Character.digit(t.charAt(i), 16) < 0)
						throw new FormatException("Input string was not in a correct format.");
				}
				v = new BigInteger(t, 16);
			}
			catch (NumberFormatException e)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
			// Hex text is a bit pattern, so "FFFFFFFF" fits 32 bits while "100000000" (33 bits)
			// overflows.
			if (v.bitLength() > bits)
				throw new OverflowException("Value was either too large or too small.");
			long raw = v.longValue();
			if (signed && bits < 64)
			{
				// This is sign extension: for 8 bits, "FF" gives raw 255, 255 ^ 128 = 127 and 127
				// - 128 = -1, while "7F" stays 127. At 64 bits longValue already yields the two's
				// complement value.
				long sign = 1L << (bits - 1);
				raw = (raw ^ sign) - sign;
			}
			return raw;
		}
		boolean negative = false;
		int i = 0;
		// A sign is taken only with bit 4; otherwise, with bit 16, surrounding parentheses mean
		// negative, so "(42)" drops its closing parenthesis, starts after the opening one and
		// gives -42.
		if ((styles & 4) != 0 && (t.charAt(0) == '-' || t.charAt(0) == '+'))
		{
			negative = t.charAt(0) == '-';
			i = 1;
		}
		else if ((styles & 16) != 0 && t.charAt(0) == '(' && t.charAt(t.length() - 1) == ')')
		{
			negative = true;
			t = t.substring(0, t.length() - 1);
			i = 1;
		}
		StringBuilder digits = new StringBuilder();
		boolean fraction = false;
		for (; i < t.length(); i++)
		{
			char c = t.charAt(i);
			if (c >= '0' && c <= '9')
			{
				// After the decimal point only zeros are allowed, and they are dropped, so "12.00"
				// parses to 12 while "12.5" is reported as an overflow.
				if (fraction && c != '0')
					throw new OverflowException("Value was either too large or too small.");
				if (!fraction)
					digits.append(c);
			}
			else if (c == ',' && (styles & 64) != 0 && !fraction)
				continue;
			else if (c == '.' && (styles & 32) != 0 && !fraction)
				fraction = true;
			else
				throw new FormatException("Input string was not in a correct format.");
		}
		// A bare "." or ".000" gives 0, but a lone sign such as "-" is a format error.
		if (digits.length() == 0 && !fraction)
			throw new FormatException("Input string was not in a correct format.");
		BigInteger v = digits.length() == 0 ? BigInteger.ZERO : new BigInteger(digits.toString());
		if (negative)
			v = v.negate();
		// The bounds come from width and signedness, e.g. signed 32 gives -2147483648..2147483647
		// and unsigned 8 gives 0..255. Because the digits are built as a BigInteger first, a long
		// digit string overflows cleanly instead of wrapping.
		BigInteger min = signed ? BigInteger.ONE.shiftLeft(bits - 1).negate() : BigInteger.ZERO;
		BigInteger max = signed ? BigInteger.ONE.shiftLeft(bits - 1).subtract(BigInteger.ONE) : BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE);
		if (v.compareTo(min) < 0 || v.compareTo(max) > 0)
			throw new OverflowException("Value was either too large or too small.");
		// For unsigned 64 bits, values above Long.MAX_VALUE come back as their two's complement
		// long.
		return v.longValue();
	}

	public static int parseInt(String s)
	{
		// The cast is exact because parseInteger already checked the signed 32-bit range.
		return (int) parseInteger(s, INTEGER, 32, true);
	}

	public static int parseInt(String s, int styles)
	{
		return (int) parseInteger(s, styles, 32, true);
	}

	public static long parseLong(String s)
	{
		return parseInteger(s, INTEGER, 64, true);
	}

	public static long parseLong(String s, int styles)
	{
		return parseInteger(s, styles, 64, true);
	}

	/** Convert.ToInt32(string, fromBase) for bases 2, 8, 10, 16: the digits are the two's complement bits. */
	public static long parseBase(String s, int fromBase, int bits)
	{
		if (fromBase == 10)
			return parseInteger(s, INTEGER, bits, true);
		if (fromBase != 2 && fromBase != 8 && fromBase != 16)
			throw new com.aspose.email.system.exceptions.ArgumentException("Invalid Base.");
		String t = s;
		// Only base 16 may carry a 0x or 0X prefix.
		if (fromBase == 16 && (t.startsWith("0x") || t.startsWith("0X")))
			t = t.substring(2);
		if (t.length() == 0)
			throw new FormatException("Could not find any recognizable digits.");
		BigInteger v;
		try
		{
			v = new BigInteger(t, fromBase);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
		// BigInteger accepts a leading minus, so this check turns "-1" into an overflow rather
		// than a negative pattern.
		if (v.signum() < 0 || v.bitLength() > bits)
			throw new OverflowException("Value was either too large or too small.");
		long raw = v.longValue();
		if (bits < 64)
		{
			// The digits are sign-extended from the given width, e.g. for 16 bits "8000" is 32768,
			// 32768 ^ 32768 = 0, and 0 - 32768 = -32768.
			long sign = 1L << (bits - 1);
			raw = (raw ^ sign) - sign;
		}
		return raw;
	}

	public static double parseDouble(String s)
	{
		// FLOAT | 64 adds thousands separators to the Float style.
		return parseDouble(s, FLOAT | 64);
	}

	public static double parseDouble(String s, int styles)
	{
		if (s == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		// White space is trimmed whatever the style bits; with bit 64 every comma is removed, so
		// "1,234.5" reads as 1234.5.
		String t = s.trim();
		if ((styles & 64) != 0)
			t = t.replace(",", "");
		// Only these exact, case-sensitive spellings are recognised for NaN and the infinities,
		// including the infinity sign.
		if (t.equals("NaN"))
			return Double.NaN;
		if (t.equals("Infinity") || t.equals("\u221e"))
			return Double.POSITIVE_INFINITY;
		if (t.equals("-Infinity") || t.equals("-\u221e"))
			return Double.NEGATIVE_INFINITY;
		// The pattern admits only an optional sign, digits with an optional point or a point
		// followed by digits, and an optional exponent. This keeps Double.parseDouble from
		// accepting Java-only forms such as hex floats, "1d" or "1f".
		if (t.length() == 0 || !t.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
			throw new FormatException("Input string was not in a correct format.");
		return Double.parseDouble(t);
	}

	public static BigDecimal parseDecimal(String s)
	{
		// Commas are removed without regard to style, and a null string fails on trim.
		String t = s.trim().replace(",", "");
		try
		{
			return new BigDecimal(t);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	public static boolean parseBoolean(String s)
	{
		if (s == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
		String t = s.trim();
		if (t.equalsIgnoreCase("True"))
			return true;
		if (t.equalsIgnoreCase("False"))
			return false;
		throw new FormatException("String was not recognized as a valid Boolean.");
	}

	private static String stripLeading(String t)
	{
		int i = 0;
		while (i < t.length() && isWhite(t.charAt(i)))
			i++;
		return t.substring(i);
	}

	private static String stripTrailing(String t)
	{
		int e = t.length();
		while (e > 0 && isWhite(t.charAt(e - 1)))
			e--;
		return t.substring(0, e);
	}

	private static boolean isWhite(char c)
	{
		// Counts as white space a space, or tab, line feed, vertical tab, form feed and carriage
		// return (chars 9 to 13).
		return c == ' ' || (c >= '\t' && c <= '\r');
	}

	// ---------------------------------------------------------------- formatting

	public static String format(Object value, String format)
	{
		return CompositeFormatter.formatValue(value, format);
	}

	/** "True" or "False", as Boolean.ToString(). */
	public static String format(boolean value)
	{
		return value ? "True" : "False";
	}

	/** Convert.ToString(value, toBase) for bases 2, 8, 10, 16 (two's complement for negatives). */
	public static String toBase(long value, int toBase, int bits)
	{
		// Base 10 keeps the sign. For other bases, bits sets the width of the two's complement
		// pattern, so toBase(-1, 16, 8) masks with 0xFF and gives "ff" in lower case.
		if (toBase == 10)
			return Long.toString(value);
		// The 64-bit case skips the mask because 1L << 64 equals 1 in Java, which would make the
		// mask 0.
		long masked = bits == 64 ? value : value & ((1L << bits) - 1);
		switch (toBase)
		{
			case 2:
				return Long.toBinaryString(masked);
			case 8:
				return Long.toOctalString(masked);
			case 16:
				return Long.toHexString(masked);
			default:
				throw new com.aspose.email.system.exceptions.ArgumentException("Invalid Base.");
		}
	}

	// ---------------------------------------------------------------- base64 and hex

	public static String toBase64(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}

	/** Convert.FromBase64String: white space is ignored, anything else not base64 is a FormatException. */
	public static byte[] fromBase64(String s)
	{
		if (s == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Only these four white-space chars are removed before decoding.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
				sb.append(c);
		}
		try
		{
			// Java's basic decoder throws IllegalArgumentException for bad characters or padding,
			// which is reported as FormatException.
			return Base64.getDecoder().decode(sb.toString());
		}
		catch (IllegalArgumentException e)
		{
			throw new FormatException("The input is not a valid Base-64 string as it contains a non-base 64 character, more than two padding characters, or an illegal character among the padding characters.");
		}
	}

	/** Upper-case hex digits, two per byte, no separators. */
	public static String toHex(byte[] data, int offset, int length)
	{
		char[] digits = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder(length * 2);
		// The caller must keep offset + length within data.length.
		for (int i = offset; i < offset + length; i++)
		{
			// The mask after the shift cancels sign extension, so 0xF0 (-16 as a byte) gives "F0"
			// and 0x3C gives "3C".
			sb.append(digits[(data[i] >> 4) & 0xF]);
			sb.append(digits[data[i] & 0xF]);
		}
		return sb.toString();
	}

	public static byte[] fromHex(String s)
	{
		// An odd length is rejected before any decoding.
		if (s.length() % 2 != 0)
			throw new FormatException("The input is not a valid hex string as its length is not a multiple of 2.");
		byte[] result = new byte[s.length() / 2];
		for (int i = 0; i < result.length; i++)
		{
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				throw new FormatException("The input is not a valid hex string as it contains a non-hex character.");
			// The first digit fills the upper nibble, so "A5" gives (10 << 4) | 5 = 165, stored as
			// the byte -91.
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}

	// ---------------------------------------------------------------- Convert.ToXxx(object)

	public static long toInt64(Object value, int bits)
	{
		// A null value converts to 0 rather than failing.
		if (value == null)
			return 0;
		if (value instanceof String)
			return parseInteger((String) value, INTEGER, bits, true);
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1 : 0;
		// A char converts to its code, e.g. 'A' gives 65.
		if (value instanceof Character)
			return ((Character) value).charValue();
		// A Decimal is turned into a BigDecimal so that it shares the rounding branch below.
		if (value instanceof Decimal)
			value = ((Decimal) value).toBigDecimal();
		if (value instanceof Double || value instanceof Float || value instanceof BigDecimal)
		{
			BigDecimal d = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(((Number) value).doubleValue());
			// Fractions round half to even, so 2.5 gives 2, 3.5 gives 4 and -2.5 gives -2.
			BigInteger r = d.setScale(0, java.math.RoundingMode.HALF_EVEN).toBigInteger();
			// Using bitLength >= bits leaves room for the sign: at 32 bits, 2147483647.0
			// (bitLength 31) passes, 2147483648.0 (bitLength 32) overflows, and -2147483648.0
			// (bitLength 31) passes.
			if (r.bitLength() >= bits)
				throw new OverflowException("Value was either too large or too small.");
			return r.longValue();
		}
		if (value instanceof Number)
		{
			long v = ((Number) value).longValue();
			// Integral boxed types are range-checked against the signed width when it is below 64
			// bits.
			if (bits < 64 && (v < -(1L << (bits - 1)) || v > (1L << (bits - 1)) - 1))
				throw new OverflowException("Value was either too large or too small.");
			return v;
		}
		// Any other type, such as a byte array, raises ClassCastException.
		throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'System.IConvertible'.");
	}

	public static double toDouble(Object value)
	{
		if (value == null)
			return 0;
		// Strings use parseDouble's Float style with thousands separators.
		if (value instanceof String)
			return parseDouble((String) value);
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1 : 0;
		if (value instanceof Decimal)
			return ((Decimal) value).toBigDecimal().doubleValue();
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'System.IConvertible'.");
	}

	public static boolean toBoolean(Object value)
	{
		if (value == null)
			return false;
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		if (value instanceof String)
			return parseBoolean((String) value);
		// The sign test makes a Decimal such as 0.00 false.
		if (value instanceof Decimal)
			return ((Decimal) value).toBigDecimal().signum() != 0;
		// Any nonzero number is true, so 0.5 is true and -0.0 is false.
		if (value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'System.IConvertible'.");
	}

	public static Decimal toDecimal(Object value)
	{
		// A null value yields a fresh Decimal from the no-argument constructor.
		if (value == null)
			return new Decimal();
		if (value instanceof Decimal)
			return ((Decimal) value).copy();
		if (value instanceof String)
			return new Decimal(parseDecimal((String) value));
		if (value instanceof Boolean)
			return Decimal.fromInt32(((Boolean) value).booleanValue() ? 1 : 0);
		// Doubles and floats go through their shortest decimal text, so 0.1 becomes 0.1 rather
		// than the binary expansion that new BigDecimal(0.1) would give.
		if (value instanceof Double || value instanceof Float)
			return new Decimal(new BigDecimal(value.toString()));
		if (value instanceof BigDecimal)
			return new Decimal((BigDecimal) value);
		// Integral boxed types go through longValue.
		if (value instanceof Number)
			return Decimal.fromInt64(((Number) value).longValue());
		throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'System.IConvertible'.");
	}
}
