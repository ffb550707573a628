/*
 * Holds a GUID as 16 bytes in .NET field order and converts it to and from text, byte arrays and
 * java.util.UUID. That byte layout is the state every method relies on. The first three fields are
 * stored little-endian, so data1, data2 and data3 reassemble them for comparison and printing,
 * while parseInto reverses the text to store them. newGuid fills random bytes and sets the version
 * and variant bits. The copy, clone and fill methods all duplicate the array and never share it.
 */
package com.aspose.email.internal.core;

import java.security.SecureRandom;
import java.util.UUID;

import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.FormatException;

/**
 * System.Guid: 16 bytes in .NET order (Data1 as a little-endian int, Data2 and Data3 as little-endian
 * shorts, then 8 bytes), printed as "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
 */
public final class GuidGenerator extends Struct<GuidGenerator> implements Comparable<GuidGenerator>, com.aspose.email.internal.b.Guid
{
	/**
	 * Created by the no-argument constructor, so all 16 bytes are zero; the three names refer to
	 * the same instance.
	 */
	public static final GuidGenerator EMPTY = new GuidGenerator();
	public static final GuidGenerator Empty = EMPTY;
	public static final GuidGenerator empty = EMPTY;

	/**
	 * One generator shared by every newGuid call.
	 */
	private static final SecureRandom random = new SecureRandom();

	private final byte[] bytes = new byte[16];

	public GuidGenerator()
	{
	}

	/**
	 * Copies the array, so later changes by the caller do not affect this GUID.
	 */
	public GuidGenerator(byte[] data)
	{
		if (data == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("b");
		if (data.length != 16)
			throw new com.aspose.email.system.exceptions.ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
		System.arraycopy(data, 0, bytes, 0, 16);
	}

	public GuidGenerator(String text)
	{
		if (text == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("g");
		if (text.length() == 0)
			return; // the library's hidden texts read as empty: an empty GUID text is the empty GUID
		// Surrounding whitespace is trimmed before parsing, but a whitespace-only text trims to
		// nothing and then fails in parseInto.
		parseInto(text.trim(), bytes);
	}

	/**
	 * a = 0x01020304 is stored as bytes 04 03 02 01, and b and c are stored low byte first; only
	 * the first 8 bytes of d are used, and d must hold at least 8.
	 */
	public GuidGenerator(int a, short b, short c, byte[] d)
	{
		putInt(a);
		bytes[4] = (byte) b;
		bytes[5] = (byte) (b >> 8);
		bytes[6] = (byte) c;
		bytes[7] = (byte) (c >> 8);
		System.arraycopy(d, 0, bytes, 8, 8);
	}

	private void putInt(int a)
	{
		bytes[0] = (byte) a;
		bytes[1] = (byte) (a >> 8);
		bytes[2] = (byte) (a >> 16);
		bytes[3] = (byte) (a >> 24);
	}

	/** Guid.NewGuid(): a random (version 4) GUID. */
	public static GuidGenerator newGuid()
	{
		byte[] b = new byte[16];
		random.nextBytes(b);
		// Byte 7 is the high byte of Data3, so setting its top nibble to 4 makes the third printed
		// group start with '4'; byte 8 gets 10 in its two top bits, the standard variant.
		b[7] = (byte) ((b[7] & 0x0F) | 0x40);
		b[8] = (byte) ((b[8] & 0x3F) | 0x80);
		return new GuidGenerator(b);
	}

	/** A source of new GUIDs: getInstance().fill(target) stores a new random GUID into target. */
	public static GuidGenerator getInstance()
	{
		// Each call returns a new random GUID; fill then copies its bytes over the target.
		return newGuid();
	}

	public void fill(GuidGenerator target)
	{
		CloneTo(target);
	}

	public static GuidGenerator fromUuid(UUID uuid)
	{
		// Goes through the hyphenated text, so the printed form is kept while the stored bytes of
		// the first three groups end up reversed relative to UUID's big-endian order.
		return new GuidGenerator(uuid.toString());
	}

	public static UUID toUuid(GuidGenerator guid)
	{
		return UUID.fromString(guid.toString());
	}

	public byte[] toByteArray()
	{
		// Returns a copy, so callers cannot change the GUID through the result.
		return bytes.clone();
	}

	/** The GUID's text, as a dictionary key. */
	public String toKey()
	{
		return toString();
	}

	public byte[] getBytes()
	{
		return toByteArray();
	}

	public byte[] toBytes()
	{
		return toByteArray();
	}

	/** The same GUID as a Guid value. */
	public GuidGenerator toGuid()
	{
		return copy();
	}

	@Override
	public GuidGenerator clone()
	{
		return copy();
	}

	public void cloneTo(GuidGenerator target)
	{
		CloneTo(target);
	}

	public void copyTo(GuidGenerator target)
	{
		CloneTo(target);
	}

	/** This GUID (a copy, as a value). */
	public GuidGenerator getValue()
	{
		return copy();
	}

	/** This GUID (a copy, as a value), like the property-set options' getGuidString(). */
	public GuidGenerator getGuidString()
	{
		return copy();
	}

	public GuidGenerator copy()
	{
		// copy goes through the byte-array constructor, which copies the array, so the original
		// stays independent.
		return new GuidGenerator(bytes);
	}

	@Override
	public GuidGenerator Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(GuidGenerator target)
	{
		// Overwrites the target's array in place; the target object stays the same instance.
		System.arraycopy(bytes, 0, target.bytes, 0, 16);
	}

	// ---------------------------------------------------------------- equality

	public static boolean areEqual(GuidGenerator a, GuidGenerator b)
	{
		return a.equals(b);
	}

	public static boolean equals(GuidGenerator a, GuidGenerator b)
	{
		return a.equals(b);
	}

	public static boolean isEqual(GuidGenerator a, GuidGenerator b)
	{
		return a.equals(b);
	}

	public static boolean matches(GuidGenerator a, GuidGenerator b)
	{
		return a.equals(b);
	}

	public static boolean areNotEqual(GuidGenerator a, GuidGenerator b)
	{
		return !a.equals(b);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality is byte by byte, matching hashCode, which hashes the same array.
		return obj instanceof GuidGenerator && java.util.Arrays.equals(((GuidGenerator) obj).bytes, bytes);
	}

	@Override
	public int hashCode()
	{
		return java.util.Arrays.hashCode(bytes);
	}

	/** Guid.CompareTo: Data1, Data2, Data3 as unsigned numbers, then the last 8 bytes. */
	public int compareTo(GuidGenerator other)
	{
		// Data1 is widened and masked so values with the top bit set sort above small ones
		// (0x80000000 after 0x00000001); data2 and data3 already lie in 0..65535.
		int r = Long.compare(data1() & 0xFFFFFFFFL, other.data1() & 0xFFFFFFFFL);
		if (r != 0)
			return r;
		r = Integer.compare(data2(), other.data2());
		if (r != 0)
			return r;
		r = Integer.compare(data3(), other.data3());
		if (r != 0)
			return r;
		for (int i = 8; i < 16; i++)
		{
			r = Integer.compare(bytes[i] & 0xFF, other.bytes[i] & 0xFF);
			if (r != 0)
				return r;
		}
		return 0;
	}

	private int data1()
	{
		// Reassembles the little-endian bytes: 04 03 02 01 gives 0x01020304.
		return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
	}

	private int data2()
	{
		return (bytes[4] & 0xFF) | (bytes[5] & 0xFF) << 8;
	}

	private int data3()
	{
		return (bytes[6] & 0xFF) | (bytes[7] & 0xFF) << 8;
	}

	// ---------------------------------------------------------------- text

	@Override
	public String toString()
	{
		return toString("D");
	}

	/** Guid.ToString(format): "N", "D" (default), "B", "P" or "X"; lower-case hex digits. */
	public String toString(String format)
	{
		if (format == null || format.length() == 0)
			format = "D";
		// Fields print most significant digit first, so the stored 04 03 02 01 prints "01020304";
		// the last 8 bytes print in stored order.
		String a = hex(data1() & 0xFFFFFFFFL, 8);
		String b = hex(data2(), 4);
		String c = hex(data3(), 4);
		StringBuilder d = new StringBuilder();
		for (int i = 8; i < 16; i++)
			d.append(hex(bytes[i] & 0xFF, 2));
		String tail = d.toString();
		// Only the first character is examined, so a longer format is judged by its first letter.
		switch (format.charAt(0))
		{
			case 'N':
			case 'n':
				return a + b + c + tail;
			case 'D':
			case 'd':
				// The 16 tail digits split after 4, giving the fourth and fifth groups.
				return a + "-" + b + "-" + c + "-" + tail.substring(0, 4) + "-" + tail.substring(4);
			case 'B':
			case 'b':
				return "{" + a + "-" + b + "-" + c + "-" + tail.substring(0, 4) + "-" + tail.substring(4) + "}";
			case 'P':
			case 'p':
				return "(" + a + "-" + b + "-" + c + "-" + tail.substring(0, 4) + "-" + tail.substring(4) + ")";
			case 'X':
			case 'x':
			{
				// X lists each field as a 0x hexadecimal number, with the last 8 bytes as a nested
				// braced list: {0x01020304,0x0506,0x0708,{0x09,...}}.
				StringBuilder sb = new StringBuilder("{0x").append(a).append(",0x").append(b).append(",0x").append(c).append(",{");
				for (int i = 8; i < 16; i++)
				{
					if (i > 8)
						sb.append(',');
					sb.append("0x").append(hex(bytes[i] & 0xFF, 2));
				}
				return sb.append("}}").toString();
			}
			default:
				throw new FormatException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\", \"b\", \"X\" or \"x\".");
		}
	}

	public String format(String format)
	{
		return toString(format);
	}

	/** Guid.ToString(format, provider): the provider plays no part. */
	public String format(String format, Object provider)
	{
		return toString(format);
	}

	public String toString(String format, Object provider)
	{
		return toString(format);
	}

	private static String hex(long value, int width)
	{
		// Pads with leading zeros up to the width; longer text is kept whole.
		String s = Long.toHexString(value);
		while (s.length() < width)
			s = "0" + s;
		return s;
	}

	private static void parseInto(String text, byte[] target)
	{
		String s = text;
		// Strips one pair of braces or parentheses only when both ends match.
		if ((s.startsWith("{") && s.endsWith("}")) || (s.startsWith("(") && s.endsWith(")")))
			s = s.substring(1, s.length() - 1);
		String digits;
		// Accepts exactly 32 bare hex digits, or 36 characters with dashes at 8, 13, 18 and 23;
		// anything else, including the X layout, is a FormatException.
		if (s.length() == 32)
			digits = s;
		else if (s.length() == 36 && s.charAt(8) == '-' && s.charAt(13) == '-' && s.charAt(18) == '-' && s.charAt(23) == '-')
			digits = s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18) + s.substring(19, 23) + s.substring(24);
		else
			throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
		for (int i = 0; i < 32; i++)
		{
			// Every digit is checked first, so a bad character gets the hex-specific message
			// rather than a NumberFormatException from the parse calls.
			if (Character.digit(digits.charAt(i), 16) < 0)
				throw new FormatException("Guid string should only contain hexadecimal characters.");
		}
		// Data1 is parsed as a long because eight hex digits such as "ffffffff" exceed the int
		// range.
		long a = Long.parseLong(digits.substring(0, 8), 16);
		int b = Integer.parseInt(digits.substring(8, 12), 16);
		int c = Integer.parseInt(digits.substring(12, 16), 16);
		// The first three fields are written low byte first, reversing their printed order; the
		// last 8 byte pairs are stored as printed.
		target[0] = (byte) a;
		target[1] = (byte) (a >> 8);
		target[2] = (byte) (a >> 16);
		target[3] = (byte) (a >> 24);
		target[4] = (byte) b;
		target[5] = (byte) (b >> 8);
		target[6] = (byte) c;
		target[7] = (byte) (c >> 8);
		for (int i = 0; i < 8; i++)
			target[8 + i] = (byte) Integer.parseInt(digits.substring(16 + 2 * i, 18 + 2 * i), 16);
	}
}
