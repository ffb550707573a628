/*
 * Works like Decoder but for chars: it keeps a CharsetEncoder and the chars the last call left
 * unencoded, which input() puts in front of the next call's range. getBytes encodes everything at
 * once and throws when the output array is too small. convert fills only the room it is given and
 * reports its progress through one-element arrays. A flushing call replaces the encoder so the
 * next call starts fresh.
 */
package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

/**
 * Turns chars into bytes across several calls (.NET Encoder): a high surrogate at the end of one call
 * is kept and joined with the next call's first char unless the call flushes.
 */
public class Encoder
{
	private final TextEncoding encoding;
	private CharsetEncoder encoder;
	/**
	 * Chars carried into the next call, such as a high surrogate whose low half has not arrived;
	 * empty when nothing is held.
	 */
	private String pending = "";

	public Encoder(TextEncoding encoding)
	{
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		this.encoding = encoding;
		this.encoder = encoding.newEncoder();
	}

	public TextEncoding getEncoding()
	{
		return encoding;
	}

	public void reset()
	{
		encoder = encoding.newEncoder();
		pending = "";
	}

	private CharBuffer input(char[] chars, int charIndex, int charCount)
	{
		TextEncoding.checkRange(chars == null ? -1 : chars.length, charIndex, charCount, "chars");
		if (pending.length() == 0)
		{
			return CharBuffer.wrap(chars, charIndex, charCount);
		}
		CharBuffer in = CharBuffer.allocate(pending.length() + charCount);
		in.put(pending);
		in.put(chars, charIndex, charCount);
		in.flip();
		return in;
	}

	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (byteIndex < 0 || byteIndex > bytes.length)
		{
			throw new ArgumentOutOfRangeException("byteIndex");
		}
		CharBuffer in = input(chars, charIndex, charCount);
		byte[] out = encoding.encodeChars(encoder, in, flush);
		if (bytes.length - byteIndex < out.length)
		{
			throw new ArgumentException("The output byte buffer is too small to contain the encoded data.", "bytes");
		}
		// in.toString() gives only the unread chars, from position to limit, so this is exactly
		// the carried tail.
		pending = in.hasRemaining() ? in.toString() : "";
		if (flush)
		{
			encoder = encoding.newEncoder();
		}
		System.arraycopy(out, 0, bytes, byteIndex, out.length);
		return out.length;
	}

	/**
	 * Encodes as many chars as the output room allows. completed[0] tells whether every char was used
	 * and nothing is held back.
	 */
	public void convert(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount,
		boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (byteIndex < 0 || byteCount < 0 || bytes.length - byteIndex < byteCount)
		{
			throw new ArgumentOutOfRangeException("bytes");
		}
		int pendingCount = pending.length();
		CharBuffer in = input(chars, charIndex, charCount);
		ByteBuffer out = ByteBuffer.wrap(bytes, byteIndex, byteCount);
		boolean full = false;
		while (true)
		{
			CoderResult cr = encoder.encode(in, out, flush);
			if (cr.isOverflow())
			{
				full = true;
				break;
			}
			if (cr.isUnderflow())
			{
				if (flush && encoder.flush(out).isOverflow())
				{
					full = true;
				}
				break;
			}
			// Unmappable or malformed chars: the bad run goes through encodeChars with a fresh,
			// flushing encoder, and the result is written in its place. If that does not fit, the
			// position goes back and the call stops as full.
			int start = in.position();
			CharBuffer bad = in.slice();
			bad.limit(Math.min(cr.length(), bad.remaining()));
			byte[] repl = encoding.encodeChars(encoding.newEncoder(), CharBuffer.wrap(bad.toString()), true);
			if (repl.length > out.remaining())
			{
				in.position(start);
				full = true;
				break;
			}
			out.put(repl);
			// Moving past exactly the bad run lets the loop carry on encoding after it.
			in.position(start + bad.limit());
		}
		// With held chars, positions count from 0 in the joined buffer, so subtracting their count
		// gives the chars used from the caller's array; the result is negative when the call
		// stopped inside the held prefix.
		int consumed = in.position() - (pendingCount == 0 ? charIndex : pendingCount);
		charsUsed[0] = Math.max(0, consumed);
		bytesUsed[0] = out.position() - byteIndex;
		// Leftover chars with no overflow and no flush are carried over and reported as used,
		// since pending now holds them.
		if (!full && in.hasRemaining() && !flush)
		{
			pending = in.toString();
			charsUsed[0] = charCount;
		}
		else
		{
			// Stopped inside the prefix: the old pending from the stop position on is kept, so a
			// pending of 2 stopped at 1 keeps 1 char. Otherwise the caller's unused chars stay
			// with the caller, as charsUsed shows.
			pending = in.hasRemaining() && consumed < 0 ? pending.substring(in.position()) : "";
		}
		// Done only when every char was used, nothing overflowed, and a flushing call holds
		// nothing back.
		completed[0] = charsUsed[0] == charCount && !full && (!flush || pending.length() == 0);
		if (flush && completed[0])
		{
			encoder = encoding.newEncoder();
		}
	}
}
