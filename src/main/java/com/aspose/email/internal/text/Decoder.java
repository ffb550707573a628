/*
 * Keeps a CharsetDecoder from its TextEncoding plus the bytes the last call left undecoded, and
 * input() puts those bytes in front of the next call's range. getChars and convert both advance
 * that state, while getCharCount decodes with a fresh decoder and changes neither. A flushing call
 * replaces the decoder so the next call starts clean, and reset() drops both the decoder state and
 * the held bytes.
 */
package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * Turns bytes into chars across several calls (.NET Decoder): the bytes of a sequence split between
 * two calls are kept until the next call completes it.
 */
public class Decoder
{
	private final TextEncoding encoding;
	private CharsetDecoder decoder;
	/**
	 * Bytes of an incomplete sequence held over from the previous call; never null, and empty when
	 * nothing is held.
	 */
	private byte[] pending = new byte[0];

	public Decoder(TextEncoding encoding)
	{
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		this.encoding = encoding;
		this.decoder = encoding.newDecoder();
	}

	public TextEncoding getEncoding()
	{
		return encoding;
	}

	public void reset()
	{
		decoder = encoding.newDecoder();
		pending = new byte[0];
	}

	private ByteBuffer input(byte[] bytes, int index, int count)
	{
		TextEncoding.checkRange(bytes == null ? -1 : bytes.length, index, count, "bytes");
		if (pending.length == 0)
		{
			return ByteBuffer.wrap(bytes, index, count);
		}
		// Held bytes come first, so a UTF-8 char split as 0xC3 in one call and 0xA9 in the next is
		// decoded whole on the second call.
		ByteBuffer in = ByteBuffer.allocate(pending.length + count);
		in.put(pending);
		in.put(bytes, index, count);
		in.flip();
		return in;
	}

	public int getCharCount(byte[] bytes, int index, int count)
	{
		return getCharCount(bytes, index, count, false);
	}

	public int getCharCount(byte[] bytes, int index, int count, boolean flush)
	{
		ByteBuffer in = input(bytes, index, count);
		// A new CharsetDecoder is used so that counting does not move the shared one; held bytes
		// are counted but stay held.
		return encoding.decodeBytes(encoding.newDecoder(), in, flush).length;
	}

	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
	}

	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
	{
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (charIndex < 0 || charIndex > chars.length)
		{
			throw new ArgumentOutOfRangeException("charIndex");
		}
		ByteBuffer in = input(bytes, byteIndex, byteCount);
		char[] out = encoding.decodeBytes(decoder, in, flush);
		if (chars.length - charIndex < out.length)
		{
			throw new ArgumentException("The output char buffer is too small to contain the decoded characters.", "chars");
		}
		// Whatever decodeBytes left unread becomes the held prefix for the next call.
		pending = new byte[in.remaining()];
		in.get(pending);
		if (flush)
		{
			decoder = encoding.newDecoder();
		}
		System.arraycopy(out, 0, chars, charIndex, out.length);
		return out.length;
	}

	/**
	 * Decodes as many bytes as the output room allows. completed[0] tells whether every byte was used
	 * and nothing is held back.
	 */
	public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount,
		boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
	{
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (charIndex < 0 || charCount < 0 || chars.length - charIndex < charCount)
		{
			throw new ArgumentOutOfRangeException("chars");
		}
		// Saved because positions in the buffer count from 0 in the joined buffer when bytes are
		// held, but from byteIndex in the caller's array otherwise.
		int pendingCount = pending.length;
		ByteBuffer in = input(bytes, byteIndex, byteCount);
		CharBuffer out = CharBuffer.wrap(chars, charIndex, charCount);
		boolean full = false;
		while (true)
		{
			CoderResult cr = decoder.decode(in, out, flush);
			if (cr.isOverflow())
			{
				full = true;
				break;
			}
			if (cr.isUnderflow())
			{
				if (flush && decoder.flush(out).isOverflow())
				{
					full = true;
				}
				break;
			}
			// Malformed or unmappable input: the bad bytes are taken and replaced by the
			// encoding's fallback text. If that text does not fit, the position goes back and the
			// call stops as full.
			int start = in.position();
			byte[] bad = new byte[Math.min(cr.length(), in.remaining())];
			in.get(bad);
			DecoderFallbackBuffer fb = encoding.getDecoderFallback().createFallbackBuffer();
			StringBuilder repl = new StringBuilder();
			if (fb.fallback(bad, start))
			{
				char c;
				// A zero char also ends the copy, since the buffer returns 0 once its text is used
				// up.
				while (fb.getRemaining() > 0 && (c = fb.getNextChar()) != 0)
				{
					repl.append(c);
				}
			}
			if (repl.length() > out.remaining())
			{
				in.position(start);
				full = true;
				break;
			}
			out.put(repl.toString());
		}
		// With held bytes, subtracting pendingCount gives the bytes used from the caller's range;
		// the result is negative when decoding stopped inside the held prefix.
		int consumed = in.position() - (pendingCount == 0 ? byteIndex : pendingCount);
		bytesUsed[0] = Math.max(0, consumed);
		charsUsed[0] = out.position() - charIndex;
		// When input ran out in the middle of a sequence and the call does not flush, the tail is
		// held and every caller byte is reported used, since pending now has them.
		if (!full && in.hasRemaining() && !flush)
		{
			pending = new byte[in.remaining()];
			in.get(pending);
			bytesUsed[0] = byteCount;
		}
		else if (consumed < 0)
		{
			// Decoding stopped inside the old prefix, so its unread part is kept: 3 held bytes
			// with a stop at position 1 keep 2.
			byte[] rest = new byte[-consumed];
			System.arraycopy(pending, in.position(), rest, 0, rest.length);
			pending = rest;
		}
		else
		{
			pending = new byte[0];
		}
		// Done only when all caller bytes were used, nothing overflowed, and a flushing call holds
		// nothing back.
		completed[0] = bytesUsed[0] == byteCount && !full && (!flush || pending.length == 0);
		if (flush && completed[0])
		{
			decoder = encoding.newDecoder();
		}
	}
}
