/*
 * Guesses the text encoding of a byte array, returning null when no guess is made. A byte order
 * mark decides first. Failing that, up to 65536 leading bytes are scanned, and the share of zero
 * bytes at even and odd offsets picks a UTF-16 byte order. Otherwise an ASCII view of the sample
 * must match a splitter pattern, and UTF-8 is chosen only when recognized multi-byte sequences
 * occur and most other bytes are printable.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector
{
	public static TextEncoding detectEncoding(byte[] bytes)
	{
		// The one-element array is an out parameter that detectEncodingWithFlag sets to true when
		// a byte order mark was found and false otherwise.
		boolean[] ignoreCJK = new boolean[] { false };

		return detectEncodingWithFlag(bytes, ignoreCJK);
	}

	private static TextEncoding detectEncodingWithFlag(byte[] bytes, boolean[] ignoreCJK)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		Object encoding = null;

		TextEncoding encodingBom = detectByBom(bytes);

		if (encodingBom != null)
		{
			ignoreCJK[0] = true;
			return encodingBom;
		}
		else
		{
			TextEncoding encodingNonBom = detectByContent(bytes);

			ignoreCJK[0] = false;

			return encodingNonBom;
		}
	}

	private static TextEncoding detectByBom(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Each length guard returns null before later bytes are read, so a mark longer than the
		// buffer cannot match; {FF FE 00} still yields little-endian UTF-16 because fewer than
		// four bytes are present.
		if (bytes.length < 2)
		{
			return null;
		}
		else if (bytes[0] == (-1) && bytes[1] == (-2) &&
				(bytes.length < 4 || bytes[2] != 0 || bytes[3] != 0))
		{
			// FF FE counts as UTF-16 little-endian only when not followed by 00 00, leaving FF FE
			// 00 00 to the UTF-32 check further down.
			return TextEncoding.getUnicode();
		}
		else if (bytes[0] == (-2) && bytes[1] == (-1))
		{
			return TextEncoding.getBigEndianUnicode();
		}
		else if (bytes.length < 3)
		{
			return null;
		}
		else if (bytes[0] == (-17) && bytes[1] == (-69) &&
				bytes[2] == (-65))
		{
			return TextEncoding.getUtf8();
		}
		else if (bytes[0] == (0x2B) && bytes[1] == (0x2F) &&
				bytes[2] == (0x76))
		{
			return TextEncoding.getUtf7();
		}
		else if (bytes.length < 4)
		{
			return null;
		}
		else if (bytes[0] == (-1) && bytes[1] == (-2) &&
				bytes[2] == (0x00) && bytes[3] == (0x00))
		{
			return TextEncoding.getUtf32();
		}
		else if (bytes[0] == (0x00) && bytes[1] == (0x00) &&
				bytes[2] == (-2) && bytes[3] == (-1))
		{
			return EncodingUtils.getEncodingByCodePage(12001); // big-endian UTF-32 byte order mark
		}
		else
		{
			return null;
		}
	}

	private static TextEncoding detectByContent(byte[] bytes)
	{
		// Zero bytes at even offsets count as nullsHigh and at odd offsets as nullsLow; ASCII text
		// in little-endian UTF-16 has its zero bytes at odd offsets.
		long nullsHigh = 0;
		long nullsLow = 0;

		long printableCount = 0;
		long nonPrintableMultiBytesCharCount = 0;
		long nonPrintableMultiBytesCharFolded = 0;

		// Continuation bytes still to skip after a recognized sequence, so they are not tested
		// again as sequence starts.
		int copiedUtf8Chars = 0;

		// This cap is also the denominator of every ratio below.
		long maxIndex = MathUtils.min(65536L, bytes.length);

		for (long i = 0; i < maxIndex; ++i)
		{
			if (bytes[(int)i] == 0)
			{
				if (i % 2 == 0)
				{
					++nullsHigh;
				}
				else
				{
					++nullsLow;
				}
			}

			if (isTextByte(bytes[(int)i]))
			{
				++printableCount;
			}

			if (copiedUtf8Chars == 0)
			{
				int tbytes = getSequenceLength(bytes, i);

				if (tbytes > 0)
				{
					++nonPrintableMultiBytesCharCount;
					nonPrintableMultiBytesCharFolded += tbytes;
					copiedUtf8Chars = (tbytes - 1);
				}
			}
			else
			{
				--copiedUtf8Chars;
			}
		}

		// Ratios are per two-byte unit: nullsLow * 2 / maxIndex is the share of odd offsets
		// holding zero. For 41 00 42 00, 2 * 2.0 / 4 = 1.0 > 0.6 with nullsHigh 0, giving
		// little-endian UTF-16. For an empty array both ratios are 0.0 / 0, which is NaN, so every
		// comparison fails.
		if (nullsHigh * 2.0 / maxIndex < 0.2 &&
				nullsLow * 2.0 / maxIndex > 0.6)
		{
			return TextEncoding.getUnicode();
		}
		else if (nullsLow * 2.0 / maxIndex < 0.2 &&
				nullsHigh * 2.0 / maxIndex > 0.6)
		{
			return TextEncoding.getBigEndianUnicode();
		}

		// The ASCII string serves only as input to the splitter pattern test.
		String sampleString = TextEncoding.getAscii().getString(bytes, 0, TypeConverter.toInt(maxIndex, 11));

		String divider = StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{})
				+ StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{})
				+ StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});

		// Check for UTF8 by content frequencies
		StringSplitter tokens = new StringSplitter(divider);

		if (tokens.isMatch(sampleString))
		{
			// As maxIndex is at most 65536, a single recognized sequence already gives 500000 /
			// 65536, about 7.6, which passes. The printable share is taken over bytes outside
			// sequences and skipped when none remain: with 100 bytes and two 2-byte sequences, 77
			// of the other 96 must be printable.
			if (nonPrintableMultiBytesCharCount * 500000.0 / maxIndex >= 1.0 &&
					(maxIndex - nonPrintableMultiBytesCharFolded == 0 ||
					printableCount * 1.0 / (maxIndex - nonPrintableMultiBytesCharFolded) >= 0.8))
			{
				// enough UTF8 sequences and mostly printable text: consider as UTF8
				return TextEncoding.getUtf8();
			}
			else
			{
				return null;
			}
		}
		else
		{
			// unable to determine
			return null;
		}
	}

	/**
	 * Accepts tab, LF, CR and 32 through 126, as the ranges after 32 join into one span; bytes of
	 * 128 or more are negative as Java bytes and always fail.
	 */
	private static boolean isTextByte(byte b)
	{
		return (b == 10) || (b == 13) || (b == 9) || (b >= 32 && b <= 47) || (b >= 48 && b <= 57) || (b >= 58 && b <= 64) || (b >= 65 && b <= 90) || (b >= 91 && b <= 96) || (b >= 97 && b <= 122) || (b >= 123 && b <= 126);
	}

	// determine if the byte at position starts a known two or three byte
	// UTF8 sequence beyond ASCII, returning its length in bytes
	private static int getSequenceLength(byte[] bytes, long position)
	{
		// Each lead byte C2, C3, C5, C6, CB or E2 has its own set of allowed following bytes, and
		// any other combination yields 0; the length guards make sure the following bytes exist
		// before they are read.
		int nonPrintableMultiBytesCharLength = 0;

		if (bytes.length >= position + 2 &&
				(bytes[(int)position] & 0xFF) == (0xC2))
		{
			// Case labels are cast to byte because the switch reads a signed byte.
			switch (bytes[(int)(position + 1)])
			{
				case ((byte)0x81):
				case ((byte)0x8D):
				case ((byte)0x8F):
				case ((byte)0x90):
				case ((byte)0x9D):
					nonPrintableMultiBytesCharLength = 2;
					break;
				default:
					if ((bytes[(int)(position + 1)] & 0xFF) >= 0xA0 &&
							(bytes[(int)(position + 1)] & 0xFF) <= 0xBF)
					{
						nonPrintableMultiBytesCharLength = 2;
					}

					break;
			}
		}
		else
		{
			if (bytes.length >= position + 2 &&
					(bytes[(int)position] & 0xFF) == (0xC3))
			{
				if ((bytes[(int)(position + 1)] & 0xFF) >= 0x80 &&
						(bytes[(int)(position + 1)] & 0xFF) <= 0xBF)
				{
					nonPrintableMultiBytesCharLength = 2;
				}
			}
			else
			{
				if (bytes.length >= position + 2 &&
						(bytes[(int)position] & 0xFF) == (0xC5))
				{
					switch (bytes[(int)(position + 1)])
					{
						case ((byte)0x92):
						case ((byte)0x93):
						case ((byte)0xA0):
						case ((byte)0xA1):
						case ((byte)0xB8):
						case ((byte)0xBD):
						case ((byte)0xBE):
							nonPrintableMultiBytesCharLength = 2;
							break;
						default:
							break;
					}
				}
				else
				{
					if (bytes.length >= position + 2 &&
							(bytes[(int)position] & 0xFF) == (0xC6))
					{
						switch (bytes[(int)(position + 1)])
						{
							case ((byte)0x92):
								nonPrintableMultiBytesCharLength = 2;
								break;
							default:
								break;
						}
					}
					else
					{
						if (bytes.length >= position + 2 &&
								(bytes[(int)position] & 0xFF) == (0xCB))
						{
							switch (bytes[(int)(position + 1)])
							{
								case ((byte)0x86):
								case ((byte)0x9C):
									nonPrintableMultiBytesCharLength = 2;
									break;
								default:
									break;
							}
						}
						else
						{
							// Only E2 80 with a listed third byte, E2 82 AC and E2 84 A2 count as
							// three-byte sequences.
							if (bytes.length >= position + 3 &&
									(bytes[(int)position] & 0xFF) == (0xE2))
							{
								if ((bytes[(int)(position + 1)] & 0xFF) == (0x80))
								{
									switch (bytes[(int)(position + 2)])
									{
										case ((byte)0x93):
										case ((byte)0x94):
										case ((byte)0x98):
										case ((byte)0x99):
										case ((byte)0x9A):
										case ((byte)0x9C):
										case ((byte)0x9D):
										case ((byte)0x9E):
										case ((byte)0xA0):
										case ((byte)0xA1):
										case ((byte)0xA2):
										case ((byte)0xA6):
										case ((byte)0xB0):
										case ((byte)0xB9):
										case ((byte)0xBA):
											nonPrintableMultiBytesCharLength = 3;
											break;
										default:
											break;
									}
								}
								else if ((bytes[(int)(position + 1)] & 0xFF) == (0x82) &&
										(bytes[(int)(position + 2)] & 0xFF) == (0xAC))
								{
									nonPrintableMultiBytesCharLength = 3;
								}
								else if ((bytes[(int)(position + 1)] & 0xFF) == (0x84) &&
										(bytes[(int)(position + 2)] & 0xFF) == (0xA2))
								{
									nonPrintableMultiBytesCharLength = 3;
								}
							}
						}
					}
				}
			}
		}

		return nonPrintableMultiBytesCharLength;
	}
}
