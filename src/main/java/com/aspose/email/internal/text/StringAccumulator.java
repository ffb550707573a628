/*
 * Keeps text in one private StringBuilder and exposes it as a mutable string with range-checked
 * edits. Null values append nothing. Out-of-range indexes throw ArgumentOutOfRangeException
 * instead of the JDK's index exceptions. Formatted text comes from StringFormatter. Every mutator
 * returns this for chaining, and the many append aliases funnel into a few methods that touch the
 * builder.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * A mutable string, like .NET StringBuilder: append, appendFormat with "{0}" format strings,
 * appendLine with "\r\n" (the .NET Environment.NewLine of the original), insert, remove, replace.
 */
public class StringAccumulator implements CharSequence
{
	/**
	 * Lines end with CRLF whatever the platform's separator is.
	 */
	private static final String NEW_LINE = "\r\n";

	private final StringBuilder sb;

	public StringAccumulator()
	{
		sb = new StringBuilder(16);
	}

	public StringAccumulator(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Capacity must be positive.");
		}
		sb = new StringBuilder(capacity);
	}

	public StringAccumulator(String value)
	{
		sb = new StringBuilder(value == null ? "" : value);
	}

	public StringAccumulator(String value, int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Capacity must be positive.");
		}
		// Capacity is raised to fit value, so a small capacity with a long value never cuts it
		// short.
		sb = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
		if (value != null)
		{
			sb.append(value);
		}
	}

	public StringAccumulator(String value, int startIndex, int length, int capacity)
	{
		// Checks capacity first, then copies the range; a null value is accepted only when
		// startIndex and length are both 0.
		this(capacity);
		appendRange(value, startIndex, length);
	}

	// ------------------------------------------------------------------ append

	public StringAccumulator append(String value)
	{
		if (value != null)
		{
			sb.append(value);
		}
		return this;
	}

	public StringAccumulator append(Object value)
	{
		if (value != null)
		{
			sb.append(value.toString());
		}
		return this;
	}

	public StringAccumulator append(char value)
	{
		sb.append(value);
		return this;
	}

	public StringAccumulator append(char[] value, int startIndex, int charCount)
	{
		return appendChars(value, startIndex, charCount);
	}

	public StringAccumulator append(int value)
	{
		sb.append(value);
		return this;
	}

	public StringAccumulator append(long value)
	{
		sb.append(value);
		return this;
	}

	public StringAccumulator append(double value)
	{
		// Doubles go through StringFormatter with "{0}" rather than Java's Double.toString, so
		// their text matches what appendFormat produces.
		sb.append(StringFormatter.format("{0}", new Object[] {Double.valueOf(value)}));
		return this;
	}

	/** append(format, args): the format overload some callers use instead of appendFormat. */
	public StringAccumulator append(String format, Object[] args)
	{
		return appendFormat(format, args);
	}

	public StringAccumulator appendChar(char value)
	{
		return append(value);
	}

	public StringAccumulator appendInt(int value)
	{
		return append(value);
	}

	public StringAccumulator appendLong(long value)
	{
		return append(value);
	}

	public StringAccumulator appendValue(double value)
	{
		return append(value);
	}

	public StringAccumulator appendObject(Object value)
	{
		return append(value);
	}

	public StringAccumulator appendChars(char[] value, int startIndex, int charCount)
	{
		if (value == null)
		{
			// A null array with an empty range appends nothing instead of throwing.
			if (startIndex == 0 && charCount == 0)
			{
				return this;
			}
			throw new ArgumentNullException("value");
		}
		// Written as startIndex > length - charCount so a huge count can't overflow the sum. For
		// example, an array of length 5 with startIndex 3 and charCount 3 throws, since 3 > 2.
		if (startIndex < 0 || charCount < 0 || startIndex > value.length - charCount)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range.");
		}
		sb.append(value, startIndex, charCount);
		return this;
	}

	public StringAccumulator appendRange(String value, int startIndex, int count)
	{
		if (value == null)
		{
			if (startIndex == 0 && count == 0)
			{
				return this;
			}
			throw new ArgumentNullException("value");
		}
		if (startIndex < 0 || count < 0 || startIndex > value.length() - count)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range.");
		}
		// StringBuilder.append(CharSequence, start, end) takes an end index, hence startIndex +
		// count.
		sb.append(value, startIndex, startIndex + count);
		return this;
	}

	public StringAccumulator appendFormat(String format, Object... args)
	{
		if (format == null)
		{
			throw new ArgumentNullException("format");
		}
		sb.append(StringFormatter.format(format, args));
		return this;
	}

	public StringAccumulator appendLineFormat(String format, Object... args)
	{
		appendFormat(format, args);
		return appendLine();
	}

	public StringAccumulator appendLine()
	{
		sb.append(NEW_LINE);
		return this;
	}

	public StringAccumulator appendNewLine()
	{
		return appendLine();
	}

	public StringAccumulator appendLine(String value)
	{
		append(value);
		sb.append(NEW_LINE);
		return this;
	}

	/** Appends the line separator (as between an exception's message, inner exception and stack trace). */
	public StringAccumulator appendSeparator()
	{
		return appendLine();
	}

	// ------------------------------------------------------------------ edit

	public StringAccumulator insert(int index, String value)
	{
		// index may equal the length, which inserts at the end; a null value still has its index
		// checked.
		checkIndex(index, sb.length());
		if (value != null)
		{
			sb.insert(index, value);
		}
		return this;
	}

	public StringAccumulator remove(int startIndex, int length)
	{
		if (length < 0 || startIndex < 0 || startIndex > sb.length() - length)
		{
			// The exception names length when it is negative, otherwise startIndex.
			throw new ArgumentOutOfRangeException(length < 0 ? "length" : "startIndex", "Index was out of range.");
		}
		sb.delete(startIndex, startIndex + length);
		return this;
	}

	public StringAccumulator replace(String oldValue, String newValue)
	{
		return replace(oldValue, newValue, 0, sb.length());
	}

	public StringAccumulator replace(String oldValue, String newValue, int startIndex, int count)
	{
		if (oldValue == null)
		{
			throw new ArgumentNullException("oldValue");
		}
		if (oldValue.length() == 0)
		{
			return this; // the library's hidden texts read as empty: an empty pattern replaces nothing
		}
		if (startIndex < 0 || count < 0 || startIndex > sb.length() - count)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range.");
		}
		String replacement = newValue == null ? "" : newValue;
		int end = startIndex + count;
		// Only matches that end inside the range are replaced, and end shifts by each
		// replacement's change in length. Searching again from past the inserted text keeps a
		// newValue that contains oldValue from matching again. For "aaaa", replacing "aa" with
		// "b": the match at 0 gives "baa" and end 3, the match at 1 gives "bb" and end 2, and the
		// next search finds nothing.
		int at = sb.indexOf(oldValue, startIndex);
		while (at >= 0 && at + oldValue.length() <= end)
		{
			sb.replace(at, at + oldValue.length(), replacement);
			end += replacement.length() - oldValue.length();
			at = sb.indexOf(oldValue, at + replacement.length());
		}
		return this;
	}

	/** Replaces the whole content with the value. */
	public void setText(String value)
	{
		// Truncates, then appends, so a null value leaves the text empty.
		sb.setLength(0);
		append(value);
	}

	// ------------------------------------------------------------------ read

	@Override
	public int length()
	{
		return sb.length();
	}

	public int getLength()
	{
		return sb.length();
	}

	public void setLength(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Length cannot be less than zero.");
		}
		sb.setLength(value);
	}

	public int getCapacity()
	{
		return sb.capacity();
	}

	public void setCapacity(int value)
	{
		if (value < sb.length())
		{
			throw new ArgumentOutOfRangeException("value", "Capacity cannot be less than the current length.");
		}
		// StringBuilder.ensureCapacity never shrinks, so this only ever raises the capacity.
		sb.ensureCapacity(value);
	}

	public int ensureCapacity(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Capacity must be positive.");
		}
		sb.ensureCapacity(capacity);
		// Returns the capacity actually reached, which may exceed the request.
		return sb.capacity();
	}

	@Override
	public char charAt(int index)
	{
		if (index < 0 || index >= sb.length())
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range.");
		}
		return sb.charAt(index);
	}

	public void setCharAt(int index, char value)
	{
		if (index < 0 || index >= sb.length())
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range.");
		}
		sb.setCharAt(index, value);
	}

	@Override
	public CharSequence subSequence(int start, int end)
	{
		// Passes straight to the builder, so bad bounds here and in substring throw the JDK's
		// exceptions, not ArgumentOutOfRangeException.
		return sb.subSequence(start, end);
	}

	/** The text from beginIndex to endIndex (exclusive), as java.lang.StringBuilder.substring. */
	public String substring(int beginIndex, int endIndex)
	{
		return sb.substring(beginIndex, endIndex);
	}

	public String toString(int startIndex, int length)
	{
		// Uses the same overflow-safe form as appendChars: the length is checked against the room
		// left after startIndex.
		if (startIndex < 0 || length < 0 || startIndex > sb.length() - length)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range.");
		}
		return sb.substring(startIndex, startIndex + length);
	}

	@Override
	public String toString()
	{
		return sb.toString();
	}

	private static void checkIndex(int index, int length)
	{
		if (index < 0 || index > length)
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range.");
		}
	}
}
