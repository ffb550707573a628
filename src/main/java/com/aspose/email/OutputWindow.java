package com.aspose.email;

import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
 * Represents a directional pipe-like stream of symbols, held in text format.
 */
class OutputWindow extends CharReaderBase implements IDisposable, CharSink
{
	/**
	 * Initializes an instance of {@link OutputWindow} class.
	 */
	public OutputWindow()
	{

		this(32768);
	}

	/**
	 * Initializes an instance of {@link OutputWindow} class.
	 *
	 * @param capacity Maximum capacity of the stream.
	 */
	public OutputWindow(final int capacity)
	{
		this.capacity = capacity;
	}

	/**
	 * Initializes an instance of {@link OutputWindow} class.
	 *
	 * @param text The initial text to be put into stream.
	 */
	public OutputWindow(final String text)
	{

		this(32768, text);
	}

	/**
	 * Initializes an instance of {@link OutputWindow} class.
	 *
	 * @param capacity Maximum capacity of the stream.
	 * @param text The initial text to be put into stream.
	 */
	public OutputWindow(final int capacity, final String text)
	{
		this.capacity = capacity;
		this.text = text;
		buffer = new char[text.length() + 1];
		StringExtensions.getChars(text, 0, buffer, 0, text.length());
		buffer[text.length()] = 0;
		bufferSize = text.length();
	}

	/**
	 * Maximum capacity of the stream.
	 */
	private int capacity;

	@Override
	protected void release()
	{
		buffer = null;
		super.release();
	}

	/**
	 * The text this char stream contains.
	 */
	private String text;

	/**
	 * Sets the text this char stream contains.
	 *
	 * @param value The text value.
	 */
	public void setText(String value)
	{
		if (!StringExtensions.equals(this.text, value))
		{
			this.text = value;
			buffer = new char[value.length() + 1];
			StringExtensions.getChars(value, 0, buffer, 0, value.length());
			buffer[value.length()] = 0;
			bufferSize = value.length();
		}

		endOfInput = false;
	}

	private char[] buffer;

	private int ensureCapacity(int newChars)
	{
		if (bufferSize + newChars > capacity)
		{
			newChars = (capacity - bufferSize);
		}

		if (newChars > 0)
		{
			if (buffer == null)
			{
				buffer = new char[newChars + 1];
			}
			else if (buffer.length <= bufferSize + newChars)
			{
				// Allocate N chars
				final char[] newBuffer = buffer;
				int newLength = (bufferSize + newChars) * 2;
				if (newLength > capacity)
				{
					newLength = capacity;
				}

				buffer = new char[newLength + 1];
				if (bufferSize > 0)
				{
					// src array, src idx, dest array, dest idx, count in bytes
					Arrays2.copy(Array.boxing(newBuffer), 0, Array.boxing(buffer), 0, (bufferSize * 2));
				}
			}
		}

		return newChars;
	}

	@Override
	public boolean decodeChars(char[][] charArrays,
			int[] pos, int[] count, int[] limit)
	{
		if (charArrays[0] == null)
		{
			charArrays[0] = buffer;
			pos[0] = 0;
			limit[0] = bufferSize;
			count[0] = 0;
			if (limit[0] != 0)
			{
				return true;
			}
		}

		endOfInput = true;
		return true;
	}

	@Override
	public int setCharCount(int pos,
			int validChars)
	{
		// This is safe to do, since this buffer belongs to the reader
		buffer[pos] = 0;
		return pos;
	}

	@Override
	public void consume(int decodedCharCount)
	{
		// Don't do anything -- we'll control our lifetime
	}

	/**
	 * Clears the content of the stream.
	 */
	public void resetLength()
	{
		bufferSize = 0;
		endOfInput = false;
	}

	/**
	 * Appends adjacent symbols to the stream.
	 *
	 * @param codePoint Code of a symbol to be written, this parameter can exceed 65535 char limit.
	 */
	@Override
	public void writeChar(final int codePoint)
	{
		if (codePoint > 0xFFFF)
		{
			final int chars = ensureCapacity(2);
			if (chars > 0)
			{
				buffer[bufferSize] = CharClass.highSurrogate(codePoint);
				buffer[bufferSize + 1] = CharClass.lowSurrogate(codePoint);
				bufferSize += chars;
				buffer[bufferSize] = 0;
			}
		}
		else
		{
			if (ensureCapacity(1) > 0)
			{
				buffer[bufferSize++] = (char)codePoint;
				buffer[bufferSize] = 0;
			}
		}
	}

	/**
	 * Appends string to the stream.
	 *
	 * @param str String to be appended.
	 */
	public void appendString(final String str)
	{
		final int chars = ensureCapacity(str.length());
		if (chars > 0)
		{
			StringExtensions.getChars(str, 0, buffer, bufferSize, chars);
			bufferSize += chars;
			buffer[bufferSize] = 0;
		}
	}

	@Override
	public void write(char[] chars, int start, int length)
	{
		final int copyCount = ensureCapacity(length);
		if (copyCount > 0)
		{
			// src array, src idx, dest array, dest idx, count in bytes
			Arrays2.copy(Array.boxing(chars), start * 2, Array.boxing(buffer), bufferSize * 2, copyCount * 2);
			bufferSize += copyCount;
			buffer[bufferSize] = 0;
		}
	}

	/**
	 * Indicates whether this stream is empty or not.
	 */
	public boolean isEmpty()
	{
		return bufferSize == 0;
	}

	/**
	 * Indicates whether this stream is full and it capacity can not be increased.
	 */
	@Override
	public boolean isFull()
	{
		return bufferSize >= capacity;
	}
}
