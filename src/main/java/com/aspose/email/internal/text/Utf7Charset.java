/*
 * Converts between UTF-16 text and UTF-7 bytes through the JDK charset API, so it can be used
 * wherever a Charset is expected. Each decoder and encoder keeps its own shift state (inside a
 * base64 run or not) and a buffer of pending base64 bits. That state carries over between loop
 * calls, so input split across buffers still converts, and implReset clears it. The encoder closes
 * an open run only in implFlush, so callers must flush to get the final bytes.
 */
package com.aspose.email.internal.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

/**
 * UTF-7 (RFC 2152), code page 65000, which the JDK does not ship. Like .NET's UTF7Encoding without
 * optional direct characters: letters, digits, space, tab, CR, LF and '(),-./:? go as they are,
 * "+-" stands for '+', everything else goes base64-encoded between '+' and '-'.
 */
final class Utf7Charset extends Charset
{
	private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	Utf7Charset()
	{
		super("UTF-7", new String[] {"utf7", "unicode-1-1-utf-7"});
	}

	static boolean isDirect(char c)
	{
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
			|| c == ' ' || c == '\t' || c == '\r' || c == '\n' || "'(),-./:?".indexOf(c) >= 0;
	}

	/**
	 * Gives the 6-bit value of a byte in the base64 alphabet, or -1 for any byte outside it,
	 * including every byte of 128 or more.
	 */
	static int base64Value(int b)
	{
		return b < 128 ? BASE64.indexOf((char) b) : -1;
	}

	@Override
	public boolean contains(Charset cs)
	{
		return true;
	}

	@Override
	public CharsetDecoder newDecoder()
	{
		return new CharsetDecoder(this, 1.0f, 1.0f)
		{
			private boolean inBase64;
			private boolean justStarted;
			private int bits;
			private int bitCount;

			@Override
			protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out)
			{
				while (in.hasRemaining())
				{
					if (!out.hasRemaining())
					{
						return CoderResult.OVERFLOW;
					}
					int b = in.get(in.position()) & 0xFF;
					if (!inBase64)
					{
						in.get();
						if (b == '+')
						{
							inBase64 = true;
							justStarted = true;
							bits = 0;
							bitCount = 0;
						}
						else
						{
							out.put((char) b);
						}
						continue;
					}
					// A byte outside the alphabet ends the run below; it is consumed and any
					// pending bits, always fewer than 16, are dropped.
					int v = base64Value(b);
					if (v >= 0)
					{
						in.get();
						justStarted = false;
						// Example: "+AGE-" feeds 0, 6 and 4, which makes 18 bits; the top 16 give
						// 0x0061, 'a', and the 2 leftover bits wait until the run ends.
						bits = (bits << 6) | v;
						bitCount += 6;
						if (bitCount >= 16)
						{
							bitCount -= 16;
							out.put((char) ((bits >> bitCount) & 0xFFFF));
							bits &= (1 << bitCount) - 1;
						}
						continue;
					}
					in.get();
					inBase64 = false;
					bits = 0;
					bitCount = 0;
					// '-' only closes the run and is not output, except right after '+', where
					// "+-" means a literal '+'; any other byte both closes the run and is output.
					if (b == '-')
					{
						if (justStarted)
						{
							out.put('+');
						}
					}
					else
					{
						out.put((char) b);
					}
					justStarted = false;
				}
				return CoderResult.UNDERFLOW;
			}

			@Override
			protected void implReset()
			{
				inBase64 = false;
				justStarted = false;
				bits = 0;
				bitCount = 0;
			}
		};
	}

	@Override
	public CharsetEncoder newEncoder()
	{
		return new CharsetEncoder(this, 3.0f, 5.0f, new byte[] {'?'})
		{
			private boolean inBase64;
			private int bits;
			private int bitCount;

			private void closeBase64(ByteBuffer out)
			{
				if (bitCount > 0)
				{
					// Pending bits are left-aligned and zero-padded into one last digit; for '£'
					// the 4 kept bits 0011 become 001100, 'M', so the whole output is "+AKM-".
					out.put((byte) BASE64.charAt((bits << (6 - bitCount)) & 0x3F));
				}
				out.put((byte) '-');
				inBase64 = false;
				bits = 0;
				bitCount = 0;
			}

			@Override
			protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out)
			{
				while (in.hasRemaining())
				{
					// Five bytes cover the most one char can produce, such as '+' plus three
					// base64 digits, so no put in this iteration can overflow.
					if (out.remaining() < 5)
					{
						return CoderResult.OVERFLOW;
					}
					char c = in.get();
					if (isDirect(c))
					{
						// A run is always closed with an explicit '-', because a direct letter or
						// digit would otherwise be read as more base64.
						if (inBase64)
						{
							closeBase64(out);
						}
						out.put((byte) c);
					}
					else if (c == '+' && !inBase64)
					{
						// Outside a run, '+' goes as "+-"; inside a run it is base64-encoded like
						// any other char.
						out.put((byte) '+');
						out.put((byte) '-');
					}
					else
					{
						if (!inBase64)
						{
							out.put((byte) '+');
							inBase64 = true;
						}
						// Each char adds 16 bits and emits whole 6-bit digits, leaving 0, 2 or 4
						// bits pending; '£' (0x00A3) emits "AK" and keeps 4 bits.
						bits = (bits << 16) | c;
						bitCount += 16;
						while (bitCount >= 6)
						{
							bitCount -= 6;
							out.put((byte) BASE64.charAt((bits >> bitCount) & 0x3F));
						}
						bits &= (1 << bitCount) - 1;
					}
				}
				return CoderResult.UNDERFLOW;
			}

			@Override
			protected CoderResult implFlush(ByteBuffer out)
			{
				if (inBase64)
				{
					// Two bytes hold the padded digit and the closing '-'.
					if (out.remaining() < 2)
					{
						return CoderResult.OVERFLOW;
					}
					closeBase64(out);
				}
				return CoderResult.UNDERFLOW;
			}

			@Override
			protected void implReset()
			{
				inBase64 = false;
				bits = 0;
				bitCount = 0;
			}

			@Override
			public boolean isLegalReplacement(byte[] repl)
			{
				return true;
			}
		};
	}
}
