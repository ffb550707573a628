/*
 * Splits a string into tokens separated by any one of a set of delimiter characters, reading
 * forward from a shared position. readToken and next return the next token. hasNext tries a read
 * and then restores the position, so it never consumes input.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Tokenizer implements IEnumerator
{
    private long position = 0;
    private boolean includeDelimiter = false;
    private char[] chars = null;
    private String delimiters = StringDecoder.decode(new byte[]{});

    public Tokenizer(String source)
    {
        chars = StringFormatter.toCharArray(source);
    }

	public Tokenizer(String source, String delimiters)
	{
		this(source);
		this.delimiters = delimiters;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="Tokenizer"/> class.
	/// </summary>
	/// <param name="source">The source.</param>
	/// <param name="delimiters">The delimiters.</param>
	/// <param name="witDelims">Whether delimiters are returned as tokens.</param>
	public Tokenizer(String source, String delimiters, boolean witDelims)
	{
		this(source, delimiters);
		includeDelimiter = witDelims;
	}

	/// <summary>
	/// Reads token from the stream.
	/// </summary>
	/// <returns>Token</returns>
	public String readToken()
	{
		return readUntil(delimiters);
	}

	/// <summary>
	/// Reads the until.
	/// </summary>
	/// <param name="find">The find.</param>
	/// <returns></returns>
	public String readUntil(String find)
	{
		// Replaces the stored delimiters, so later readToken calls keep using find.
		delimiters = find;
        // At the end of input this throws, which canRead turns into false; an empty source is at
        // its end from the start.
        if (position == chars.length)
            throw new ArgumentOutOfRangeException();

        // With includeDelimiter set, a delimiter at the current position comes back as a
        // one-character token instead of being skipped.
        if (Array.indexOf(Array.boxing(StringFormatter.toCharArray(delimiters)), chars[(int)position]) != -1
            && includeDelimiter)
		{
            return StringFormatter.concat(new Object[] { StringDecoder.decode(new byte[0]), chars[(int)(position++)] });
		}

		return readUntilAny(StringFormatter.toCharArray(find));
	}

    private String readUntilAny(char[] anyOf)
    {
        String ret = StringDecoder.decode(new byte[0]);
        long pos = position;

        // Skips leading delimiters, and running out of input while skipping restores the position
        // and throws. For "a,,b" with "," the first read returns "a" and stops at 1; the second
        // skips two commas and returns "b".
        while (Array.indexOf(Array.boxing(anyOf), chars[(int) position]) != -1)
        {
            if (++position == chars.length)
            {
                position = pos;
                throw new ArgumentOutOfRangeException();
            }
        }

        while (Array.indexOf(Array.boxing(anyOf), chars[(int)position]) == -1)
        {
            ret = StringFormatter.append(ret, chars[(int)position]);
            // Reaching the end closes the token, so the last token needs no trailing delimiter.
            if (++position == chars.length)
                break;
        }
        return ret;
    }

    public boolean canRead()
    {
        long pos = position;
		try
		{
            readToken();
		}
		catch (RuntimeException ex)
		{
			return false;
		}
		finally
		{
			position = pos;
		}
		return true;
	}

    @Override
    public Object next()
    {
        return readToken();
    }

    @Override
    public boolean hasNext()
    {
        return canRead();
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void remove()
    {
        throw new java.lang.UnsupportedOperationException();
    }
}
