package com.aspose.email;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Which characters above U+007F each Windows/ISO code page can encode, as sorted ranges
 * (read by {@link CodePageCharFilter}). The ranges are worked out from the JDK charsets: each run of
 * characters that the code page's encoder accepts is one range, encodable as a whole (offset 0xFFFF),
 * so the code map that a partly encodable range would point into stays empty.
 */
class CodePageMapData
{
	/** The code pages covered: the Windows ANSI and East Asian code pages and their ISO/EUC relatives. */
	private static final int[] CODE_PAGES = new int[]{
		874, 932, 936, 949, 950, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258,
		20866, 21866, 28591, 28592, 28593, 28594, 28595, 28596, 28597, 28598, 28599, 28603, 28605,
		50220, 51932, 51936, 51949, 54936
	};

	static final CodePageEntry[] mvEntries = buildEntries();

	/**
	 * Empty because every built range has offset 0xFFFF, so no lookup ever indexes into it.
	 */
	static final byte[] codeMap = new byte[0];

	/** One code page and its ranges. */
	static class CodePageEntry
	{
		final int cpid;
		final CodePageRange[] ranges;

		CodePageEntry(int cpid, CodePageRange[] ranges)
		{
			this.cpid = cpid;
			this.ranges = ranges;
		}
	}

	private static CodePageEntry[] buildEntries()
	{
		ArrayList<CodePageEntry> entries = new ArrayList<CodePageEntry>();
		for (int codePage : CODE_PAGES)
		{
			CharsetEncoder encoder = encoderOf(codePage);
			// A code page whose charset is missing or cannot encode is left out, so mvEntries may
			// cover fewer pages than CODE_PAGES lists.
			if (encoder == null)
			{
				continue;
			}
			entries.add(new CodePageEntry(codePage, rangesOf(encoder)));
		}
		return entries.toArray(new CodePageEntry[0]);
	}

	private static CharsetEncoder encoderOf(int codePage)
	{
		try
		{
			Charset charset = TextEncoding.toCharset(TextEncoding.getEncoding(codePage));
			return charset == null || !charset.canEncode() ? null : charset.newEncoder();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	private static CodePageRange[] rangesOf(CharsetEncoder encoder)
	{
		ArrayList<CodePageRange> ranges = new ArrayList<CodePageRange>();
		int start = -1;
		// The loop runs one step past U+FFFF with encodable false, so a run that reaches U+FFFF is
		// still closed and recorded.
		for (int ch = 0x80; ch <= 0x10000; ch++)
		{
			// Surrogates are excluded because a lone surrogate char can never be encoded on its
			// own.
			boolean encodable = ch < 0x10000 && !Character.isSurrogate((char) ch) && encoder.canEncode((char) ch);
			if (encodable && start < 0)
			{
				start = ch;
			}
			else if (!encodable && start >= 0)
			{
				// A run closes at the first unencodable char: if U+0080 to U+00FF encode and
				// U+0100 does not, the range is 0x80..0xFF.
				ranges.add(new CodePageRange((char) start, (char) (ch - 1), (char) 0xFFFF, (byte) 0));
				start = -1;
			}
		}
		return ranges.toArray(new CodePageRange[0]);
	}
}
