/*
 * Maps Windows code page numbers and web names to java.nio charsets through a static table. It
 * turns each code page into one TextEncoding that holds the charset, names, byte order mark and
 * fallbacks. Lookups by name resolve to a code page and then go through getEncoding(int), which
 * builds each code page once and keeps it in a synchronized cache, so most getters hand out shared
 * instances. getEncoding with fallbacks clones one of those and marks the copy read-only. Encoding
 * and decoding run through encodeChars and decodeBytes, which drive a reporting CharsetEncoder or
 * CharsetDecoder and hand each error to the fallback's buffer before continuing.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.ac.EncodingDescriptor;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A character encoding addressed the .NET way: by Windows code page number or by web name, built over
 * java.nio.charset. Unmappable characters go through the encoder fallback ('?' by default), bad bytes
 * through the decoder fallback (U+FFFD by default). Instances got from the static getters are shared.
 */
public class TextEncoding implements Cloneable, com.aspose.email.system.text.IEncoding
{
	// code page, Java charset, web name, display name
	private static final Object[][] TABLE = {
		{37, "IBM037", "IBM037", "IBM EBCDIC (US-Canada)"},
		{437, "IBM437", "IBM437", "OEM United States"},
		{500, "IBM500", "IBM500", "IBM EBCDIC (International)"},
		{708, "ISO-8859-6", "ASMO-708", "Arabic (ASMO 708)"},
		{737, "x-IBM737", "ibm737", "Greek (DOS)"},
		{775, "IBM775", "ibm775", "Baltic (DOS)"},
		{850, "IBM850", "ibm850", "Western European (DOS)"},
		{852, "IBM852", "ibm852", "Central European (DOS)"},
		{855, "IBM855", "IBM855", "OEM Cyrillic"},
		{857, "IBM857", "ibm857", "Turkish (DOS)"},
		{858, "IBM00858", "IBM00858", "OEM Multilingual Latin I"},
		{860, "IBM860", "IBM860", "Portuguese (DOS)"},
		{861, "IBM861", "ibm861", "Icelandic (DOS)"},
		{862, "IBM862", "DOS-862", "Hebrew (DOS)"},
		{863, "IBM863", "IBM863", "French Canadian (DOS)"},
		{864, "IBM864", "IBM864", "Arabic (864)"},
		{865, "IBM865", "IBM865", "Nordic (DOS)"},
		{866, "IBM866", "cp866", "Cyrillic (DOS)"},
		{869, "IBM869", "ibm869", "Greek, Modern (DOS)"},
		{874, "x-windows-874", "windows-874", "Thai (Windows)"},
		{932, "windows-31j", "shift_jis", "Japanese (Shift-JIS)"},
		{936, "GBK", "gb2312", "Chinese Simplified (GB2312)"},
		{949, "x-windows-949", "ks_c_5601-1987", "Korean"},
		{950, "x-windows-950", "big5", "Chinese Traditional (Big5)"},
		{1200, "UTF-16LE", "utf-16", "Unicode"},
		{1201, "UTF-16BE", "utf-16BE", "Unicode (Big-Endian)"},
		{1250, "windows-1250", "windows-1250", "Central European (Windows)"},
		{1251, "windows-1251", "windows-1251", "Cyrillic (Windows)"},
		{1252, "windows-1252", "Windows-1252", "Western European (Windows)"},
		{1253, "windows-1253", "windows-1253", "Greek (Windows)"},
		{1254, "windows-1254", "windows-1254", "Turkish (Windows)"},
		{1255, "windows-1255", "windows-1255", "Hebrew (Windows)"},
		{1256, "windows-1256", "windows-1256", "Arabic (Windows)"},
		{1257, "windows-1257", "windows-1257", "Baltic (Windows)"},
		{1258, "windows-1258", "windows-1258", "Vietnamese (Windows)"},
		{1361, "x-Johab", "Johab", "Korean (Johab)"},
		{10000, "x-MacRoman", "macintosh", "Western European (Mac)"},
		{10007, "x-MacCyrillic", "x-mac-cyrillic", "Cyrillic (Mac)"},
		{12000, "UTF-32LE", "utf-32", "Unicode (UTF-32)"},
		{12001, "UTF-32BE", "utf-32BE", "Unicode (UTF-32 Big-Endian)"},
		{20127, "US-ASCII", "us-ascii", "US-ASCII"},
		{20866, "KOI8-R", "koi8-r", "Cyrillic (KOI8-R)"},
		{20932, "x-JIS0208", "EUC-JP", "Japanese (JIS 0208-1990 and 0212-1990)"},
		{21866, "KOI8-U", "koi8-u", "Cyrillic (KOI8-U)"},
		{28591, "ISO-8859-1", "iso-8859-1", "Western European (ISO)"},
		{28592, "ISO-8859-2", "iso-8859-2", "Central European (ISO)"},
		{28593, "ISO-8859-3", "iso-8859-3", "Latin 3 (ISO)"},
		{28594, "ISO-8859-4", "iso-8859-4", "Baltic (ISO)"},
		{28595, "ISO-8859-5", "iso-8859-5", "Cyrillic (ISO)"},
		{28596, "ISO-8859-6", "iso-8859-6", "Arabic (ISO)"},
		{28597, "ISO-8859-7", "iso-8859-7", "Greek (ISO)"},
		{28598, "ISO-8859-8", "iso-8859-8", "Hebrew (ISO-Visual)"},
		{28599, "ISO-8859-9", "iso-8859-9", "Turkish (ISO)"},
		{28603, "ISO-8859-13", "iso-8859-13", "Estonian (ISO)"},
		{28605, "ISO-8859-15", "iso-8859-15", "Latin 9 (ISO)"},
		{38598, "ISO-8859-8", "iso-8859-8-i", "Hebrew (ISO-Logical)"},
		{50220, "ISO-2022-JP", "iso-2022-jp", "Japanese (JIS)"},
		{50221, "ISO-2022-JP", "csISO2022JP", "Japanese (JIS-Allow 1 byte Kana)"},
		{50222, "ISO-2022-JP", "iso-2022-jp", "Japanese (JIS-Allow 1 byte Kana - SO/SI)"},
		{50225, "ISO-2022-KR", "iso-2022-kr", "Korean (ISO)"},
		{51932, "EUC-JP", "euc-jp", "Japanese (EUC)"},
		{51936, "GB2312", "EUC-CN", "Chinese Simplified (EUC)"},
		{51949, "EUC-KR", "euc-kr", "Korean (EUC)"},
		{52936, "GB2312", "hz-gb-2312", "Chinese Simplified (HZ)"},
		{54936, "GB18030", "GB18030", "Chinese Simplified (GB18030)"},
		{65000, null, "utf-7", "Unicode (UTF-7)"},
		{65001, "UTF-8", "utf-8", "Unicode (UTF-8)"},
	};

	/**
	 * Holds the first table row for each code page; getEncodings compares rows against these by
	 * identity to list each code page once.
	 */
	private static final Map<Integer, Object[]> BY_CODE_PAGE = new HashMap<Integer, Object[]>();
	/**
	 * Maps lower-case web names and aliases to code pages. A table web name keeps its first code
	 * page, so iso-2022-jp goes to 50220, not 50222. The aliases are put afterwards and override:
	 * euc-jp first maps to 20932 from the table, then the alias sets it to 51932.
	 */
	private static final Map<String, Integer> BY_NAME = new HashMap<String, Integer>();
	/**
	 * Keyed by the code page the caller asked for, so 0 and 1252 get separate entries that both
	 * report 1252. Access is guarded by synchronizing on the map itself.
	 */
	private static final Map<Integer, TextEncoding> CACHE = new HashMap<Integer, TextEncoding>();

	static
	{
		for (Object[] row : TABLE)
		{
			Integer cp = (Integer) row[0];
			if (!BY_CODE_PAGE.containsKey(cp))
			{
				BY_CODE_PAGE.put(cp, row);
			}
			String web = ((String) row[2]).toLowerCase(Locale.ROOT);
			if (!BY_NAME.containsKey(web))
			{
				BY_NAME.put(web, cp);
			}
		}
		String[][] aliases = {
			{"utf8", "65001"}, {"unicode-1-1-utf-8", "65001"}, {"unicode-2-0-utf-8", "65001"},
			{"utf-16le", "1200"}, {"unicode", "1200"}, {"ucs-2", "1200"}, {"unicodefffe", "1201"},
			{"utf-32le", "12000"}, {"ascii", "20127"}, {"us", "20127"}, {"ansi_x3.4-1968", "20127"},
			{"iso646-us", "20127"}, {"latin1", "28591"}, {"iso_8859-1", "28591"}, {"l1", "28591"},
			{"cp1252", "1252"}, {"x-ansi", "1252"}, {"cp1250", "1250"}, {"cp1251", "1251"},
			{"iso-8859-8-e", "28598"}, {"iso_8859-2", "28592"}, {"latin2", "28592"}, {"latin9", "28605"},
			{"sjis", "932"}, {"x-sjis", "932"}, {"ms_kanji", "932"}, {"csshiftjis", "932"},
			{"gbk", "936"}, {"cp936", "936"}, {"ks_c_5601", "949"}, {"korean", "949"},
			{"big5-hkscs", "950"}, {"cn-big5", "950"}, {"euc-jp", "51932"}, {"x-euc-jp", "51932"}, {"x-euc-cn", "51936"},
			{"gb_2312-80", "936"}, {"csiso2022jp", "50221"}, {"x-unicode-2-0-utf-7", "65000"},
			{"unicode-1-1-utf-7", "65000"}, {"csunicode11utf7", "65000"}, {"koi8r", "20866"},
			{"koi", "20866"}, {"koi8", "20866"}, {"cp866", "866"}, {"ibm866", "866"}, {"cp437", "437"},
			{"cp850", "850"}, {"x-mac-roman", "10000"}, {"tis-620", "874"}, {"iso-8859-11", "874"},
		};
		for (String[] alias : aliases)
		{
			BY_NAME.put(alias[0], Integer.valueOf(alias[1]));
		}
	}

	private int codePage;
	private Charset charset;
	private String webName;
	private String displayName;
	/**
	 * Empty unless the code page constructor sets a byte order mark; the Charset constructor
	 * leaves it empty.
	 */
	private byte[] preamble = new byte[0];
	/**
	 * Both fallbacks start as the shared replacement instances; only getEncoding with fallbacks
	 * swaps them, on a clone.
	 */
	private EncoderFallback encoderFallback = EncoderFallback.getReplacementFallback();
	private DecoderFallback decoderFallback = DecoderFallback.getReplacementFallback();
	private boolean readOnly;

	protected TextEncoding()
	{
		this(0);
	}

	protected TextEncoding(int codePage)
	{
		if (codePage < 0)
		{
			throw new ArgumentOutOfRangeException("codePage");
		}
		this.codePage = codePage;
		if (codePage == 0)
		{
			// code page 0 stands for the system ANSI code page, as in .NET
			codePage = 1252;
		}
		// The local codePage is now the lookup key, while the field still holds 0 until it is set
		// to 1252 below.
		Object[] row = BY_CODE_PAGE.get(codePage);
		if (row != null)
		{
			this.webName = (String) row[2];
			this.displayName = (String) row[3];
			// A row with no Java charset name is served only for 65000, by Utf7Charset. Any other
			// such row, or a charset the runtime lacks, ends in NotSupportedException.
			if (row[1] != null)
			{
				this.charset = lookupCharset((String) row[1]);
			}
			else if (codePage == 65000)
			{
				this.charset = new Utf7Charset();
			}
			if (this.charset == null)
			{
				throw new NotSupportedException("No data is available for encoding " + codePage + ".");
			}
		}
		else
		{
			// Code pages outside the table are tried as Java charset names with three prefixes in
			// turn. For 1047 that is x-IBM1047, then IBM1047, then cp1047; the first the runtime
			// supports wins, and its canonical name becomes the web name.
			Charset cs = lookupCharset("x-IBM" + codePage);
			if (cs == null)
			{
				cs = lookupCharset("IBM" + codePage);
			}
			if (cs == null)
			{
				cs = lookupCharset("cp" + codePage);
			}
			if (cs == null)
			{
				throw new NotSupportedException("No data is available for encoding " + codePage + ".");
			}
			this.charset = cs;
			this.webName = cs.name().toLowerCase(Locale.ROOT);
			this.displayName = cs.displayName();
		}
		// Finishes the code page 0 case: the field reports 1252, so preamble selection and
		// getWindowsCodePage treat it as windows-1252.
		if (this.codePage == 0)
		{
			this.codePage = 1252;
		}
		// Byte order marks depend on the stored code page and are set only for UTF-8, UTF-16 and
		// UTF-32 in either byte order; every other code page keeps an empty preamble.
		switch (this.codePage)
		{
			case 65001:
				preamble = new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
				break;
			case 1200:
				preamble = new byte[] {(byte) 0xFF, (byte) 0xFE};
				break;
			case 1201:
				preamble = new byte[] {(byte) 0xFE, (byte) 0xFF};
				break;
			case 12000:
				preamble = new byte[] {(byte) 0xFF, (byte) 0xFE, 0, 0};
				break;
			case 12001:
				preamble = new byte[] {0, 0, (byte) 0xFE, (byte) 0xFF};
				break;
			default:
				break;
		}
	}

	/** Wraps a Java charset that the code page table does not list. */
	protected TextEncoding(Charset charset)
	{
		if (charset == null)
		{
			throw new ArgumentNullException("charset");
		}
		// Reuses a code page when the charset's canonical name, lower-cased, is a known web name
		// or alias; otherwise it reports 0.
		Integer cp = BY_NAME.get(charset.name().toLowerCase(Locale.ROOT));
		this.codePage = cp == null ? 0 : cp.intValue();
		this.charset = charset;
		this.webName = charset.name().toLowerCase(Locale.ROOT);
		this.displayName = charset.displayName();
	}

	/** Sets whether the byte order mark is announced by getPreamble (the .NET encodings' "emit identifier"). */
	protected void setEmitsPreamble(boolean emit)
	{
		// Only clears the mark: passing true keeps whatever preamble the constructor chose.
		if (!emit)
		{
			this.preamble = new byte[0];
		}
	}

	private static Charset lookupCharset(String name)
	{
		try
		{
			// Turns an unknown or illegal name into null so callers can try the next candidate.
			// IllegalCharsetNameException and UnsupportedCharsetException are both subclasses of
			// IllegalArgumentException.
			return Charset.isSupported(name) ? Charset.forName(name) : null;
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	// ------------------------------------------------------------------ shared instances

	public static TextEncoding getEncoding(int codePage)
	{
		// The range check comes before the cache, so -1 or 65536 throws before anything is built.
		if (codePage < 0 || codePage > 65535)
		{
			throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
		}
		synchronized (CACHE)
		{
			TextEncoding enc = CACHE.get(codePage);
			if (enc == null)
			{
				// Built first even when it is replaced below, so an unsupported code page throws
				// here and nothing is cached. ASCII and the two UTF-32 code pages are then served
				// by their own subclasses.
				enc = new TextEncoding(codePage);
				if (enc.codePage == 20127)
				{
					enc = new AsciiEncoding();
				}
				else if (enc.codePage == 12000 || enc.codePage == 12001)
				{
					enc = new Utf32Encoding(enc.codePage == 12001, true);
				}
				CACHE.put(codePage, enc);
			}
			return enc;
		}
	}

	public static TextEncoding getEncoding(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		// Resolves in this order: the trimmed, lower-cased name in BY_NAME; then the runtime
		// charset for the name, with its canonical name looked up in BY_NAME; then a table row
		// with that Java charset name; otherwise an uncached wrapper. For windows-31j, when the
		// runtime supports it, the first two steps miss and row 932 matches in the third.
		Integer cp = BY_NAME.get(name.trim().toLowerCase(Locale.ROOT));
		if (cp != null)
		{
			return getEncoding(cp.intValue());
		}
		Charset cs = lookupCharset(name.trim());
		if (cs == null)
		{
			throw new ArgumentException("'" + name + "' is not a supported encoding name.", "name");
		}
		cp = BY_NAME.get(cs.name().toLowerCase(Locale.ROOT));
		if (cp != null)
		{
			return getEncoding(cp.intValue());
		}
		for (Object[] row : TABLE)
		{
			if (row[1] != null && cs.name().equalsIgnoreCase((String) row[1]))
			{
				return getEncoding(((Integer) row[0]).intValue());
			}
		}
		// Not cached, so each call for such a name returns a new instance.
		return new TextEncoding(cs);
	}

	public static TextEncoding getEncoding(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback)
	{
		if (encoderFallback == null)
		{
			throw new ArgumentNullException("encoderFallback");
		}
		if (decoderFallback == null)
		{
			throw new ArgumentNullException("decoderFallback");
		}
		// Starts from the shared instance so the code page data is resolved once. The clone gets
		// its own fallback fields, which leaves the cached instance untouched.
		TextEncoding enc = (TextEncoding) getEncoding(codePage).deepClone();
		enc.encoderFallback = encoderFallback;
		enc.decoderFallback = decoderFallback;
		// deepClone cleared the flag; this is the only place shown that sets it.
		enc.readOnly = true;
		return enc;
	}

	public static EncodingInfo[] getEncodings()
	{
		java.util.List<EncodingInfo> list = new java.util.ArrayList<EncodingInfo>();
		for (Object[] row : TABLE)
		{
			int cp = ((Integer) row[0]).intValue();
			// Skips rows whose code page appeared earlier in the table. Rows whose Java charset
			// the runtime lacks are left out, while the UTF-7 row, which has no Java name, is
			// always listed.
			if (BY_CODE_PAGE.get(cp) != row)
			{
				continue;
			}
			if (row[1] == null || lookupCharset((String) row[1]) != null)
			{
				list.add(new EncodingInfo(cp, (String) row[2], (String) row[3]));
			}
		}
		return list.toArray(new EncodingInfo[0]);
	}

	public static TextEncoding fromCharset(Charset charset)
	{
		if (charset == null)
		{
			return null;
		}
		// Goes through name resolution, so a charset the table knows comes back as the shared code
		// page instance.
		return getEncoding(charset.name());
	}

	public static Charset toCharset(TextEncoding encoding)
	{
		return encoding == null ? null : encoding.getCharset();
	}

	public static byte[] convert(TextEncoding srcEncoding, TextEncoding dstEncoding, byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return convert(srcEncoding, dstEncoding, bytes, 0, bytes.length);
	}

	public static byte[] convert(TextEncoding srcEncoding, TextEncoding dstEncoding, byte[] bytes, int index, int count)
	{
		if (srcEncoding == null)
		{
			throw new ArgumentNullException("srcEncoding");
		}
		if (dstEncoding == null)
		{
			throw new ArgumentNullException("dstEncoding");
		}
		// Decodes fully with the source encoding before encoding with the destination. Bad source
		// bytes become the source's decoder replacement, and unmappable chars become the
		// destination's encoder replacement. getChars range-checks the bytes.
		return dstEncoding.getBytes(srcEncoding.getChars(bytes, index, count));
	}

	/** UTF-16 little endian, with byte order mark (.NET Encoding.Unicode). */
	public static TextEncoding getUnicode()
	{
		return getEncoding(1200);
	}

	public static TextEncoding getUtf16Le()
	{
		return getUnicode();
	}

	public static TextEncoding getInstance()
	{
		return getUnicode();
	}

	public static TextEncoding getBigEndianUnicode()
	{
		return getEncoding(1201);
	}

	public static TextEncoding getUtf16Be()
	{
		return getBigEndianUnicode();
	}

	public static TextEncoding getUtf8()
	{
		return getEncoding(65001);
	}

	public static TextEncoding getUTF8()
	{
		return getUtf8();
	}

	public static TextEncoding getUtf7()
	{
		return getEncoding(65000);
	}

	public static TextEncoding getUtf32()
	{
		return getEncoding(12000);
	}

	public static TextEncoding getUTF32()
	{
		return getUtf32();
	}

	public static TextEncoding getUtf32BigEndian()
	{
		return getEncoding(12001);
	}

	public static TextEncoding getAscii()
	{
		return getEncoding(20127);
	}

	public static TextEncoding getLatin1()
	{
		return getEncoding(28591);
	}

	/** The system ANSI code page (.NET Encoding.Default on a Western Windows system: 1252). */
	public static TextEncoding getDefault()
	{
		return getEncoding(1252);
	}

	public static TextEncoding getAnsi()
	{
		return getDefault();
	}

	public static TextEncoding getDefaultEncoding()
	{
		return getDefault();
	}

	public static TextEncoding defaultEncoding()
	{
		return getDefault();
	}

	public static TextEncoding getPreferredDefault()
	{
		return getDefault();
	}

	public static TextEncoding getLegacyEncoding()
	{
		return getDefault();
	}

	/** Decodes 8-bit MAPI strings (PT_STRING8): the ANSI code page. */
	public static TextEncoding getString8()
	{
		return getDefault();
	}

	/** 7-bit text of signatures, markers and transfer encodings. */
	public static TextEncoding getStandard()
	{
		return getAscii();
	}

	public static TextEncoding getSourceEncoding()
	{
		return getAscii();
	}

	public static TextEncoding getBoundaryEncoding()
	{
		return getAscii();
	}

	public static TextEncoding getProtocolEncoding()
	{
		return getAscii();
	}

	/** One char per byte, so raw header bytes and lines keep their byte counts. */
	public static TextEncoding getRawEncoding()
	{
		return getLatin1();
	}

	public static TextEncoding getHeaderEncoding()
	{
		return getLatin1();
	}

	public static TextEncoding getLineEncoding()
	{
		return getLatin1();
	}

	public static TextEncoding getReaderEncoding()
	{
		return getLatin1();
	}

	/** UTF-8 without byte order mark, the default of .NET readers, writers and XML. */
	public static TextEncoding getEncoding()
	{
		return getUtf8();
	}

	public static TextEncoding getBinaryEncoding()
	{
		return getUtf8();
	}

	public static TextEncoding getInternalEncoding()
	{
		return getUtf8();
	}

	public static TextEncoding getFallback()
	{
		return getUtf8();
	}

	public static TextEncoding getFallbackEncoding()
	{
		return getUtf8();
	}

	public static TextEncoding getResponseEncoding()
	{
		return getUtf8();
	}

	public static TextEncoding getLogEncoding()
	{
		return getUtf8();
	}

	public static TextEncoding getFormEncoding()
	{
		return getUtf8();
	}

	// ------------------------------------------------------------------ properties

	public int getCodePage()
	{
		return codePage;
	}

	public int getWindowsCodePage()
	{
		// Maps the Unicode code pages (UTF-7, UTF-8, UTF-16, UTF-32) to 1200 and US-ASCII and
		// Latin-1 to 1252. For example, 65001 gives 1200, 28591 gives 1252, and 1251 gives itself.
		switch (codePage)
		{
			case 1200:
			case 1201:
			case 12000:
			case 12001:
			case 65000:
			case 65001:
				return 1200;
			case 20127:
			case 28591:
				return 1252;
			default:
				return codePage;
		}
	}

	public Charset getCharset()
	{
		return charset;
	}

	public String getWebName()
	{
		return webName;
	}

	public String getName()
	{
		return getWebName();
	}

	public String getCharsetName()
	{
		return getWebName();
	}

	public String getBodyName()
	{
		return webName;
	}

	public String getHeaderName()
	{
		return webName;
	}

	public String getEncodingName()
	{
		return displayName;
	}

	public EncodingDescriptor getDescriptor()
	{
		return new EncodingDescriptor(getCodePage(), getWebName(), getEncodingName());
	}

	public boolean isSingleByte()
	{
		// A decode-only charset gives false; otherwise the result is true only when the encoder's
		// maximum is one byte per char.
		return charset.canEncode() && charset.newEncoder().maxBytesPerChar() == 1.0f;
	}

	public boolean isSupported()
	{
		return charset != null;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public DecoderFallback getDecoderFallback()
	{
		return decoderFallback;
	}

	public byte[] getPreamble()
	{
		// Returns a copy on each call, so callers can't change the shared instance's mark.
		return preamble.clone();
	}

	public Encoder getEncoder()
	{
		return new Encoder(this);
	}

	public Decoder getDecoder()
	{
		return new Decoder(this);
	}

	// ------------------------------------------------------------------ coders

	CharsetEncoder newEncoder()
	{
		// REPORT on both kinds of error hands every failure back to encodeChars or decodeBytes,
		// where the fallbacks decide the output.
		return charset.newEncoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
	}

	CharsetDecoder newDecoder()
	{
		return charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
	}

	/**
	 * Encodes chars, sending what the charset can't map through the encoder fallback. When flush is false
	 * a trailing high surrogate stays in the encoder's input (the caller keeps it for the next call).
	 */
	byte[] encodeChars(CharsetEncoder enc, CharBuffer in, boolean flush)
	{
		// Sized from the encoder's worst case plus 16. grow enlarges the buffer on overflow, so
		// the estimate only affects how often copying happens.
		ByteBuffer out = ByteBuffer.allocate(Math.max(16, (int) (in.remaining() * enc.maxBytesPerChar()) + 16));
		while (true)
		{
			// On an error result the encoder leaves the input position at the start of the bad
			// chars, and cr.length() counts them.
			CoderResult cr = enc.encode(in, out, flush);
			if (cr.isOverflow())
			{
				out = grow(out);
				continue;
			}
			if (cr.isUnderflow())
			{
				if (flush)
				{
					while (enc.flush(out).isOverflow())
					{
						out = grow(out);
					}
				}
				break;
			}
			// malformed or unmappable: the fallback supplies replacement chars
			int len = cr.length();
			char first = in.get();
			EncoderFallbackBuffer fb = encoderFallback.createFallbackBuffer();
			boolean any;
			// An unmappable surrogate pair goes to the fallback once, with the index of its high
			// char. Other bad runs are skipped char by char and reported with the index of their
			// first char.
			if (len >= 2 && Character.isHighSurrogate(first) && in.hasRemaining())
			{
				char low = in.get();
				any = fb.fallback(first, low, in.position() - 2);
			}
			else
			{
				for (int i = 1; i < len && in.hasRemaining(); i++)
				{
					in.get();
				}
				any = fb.fallback(first, in.position() - 1);
			}
			if (any)
			{
				StringBuilder sb = new StringBuilder();
				char c;
				// Reads until the buffer says nothing remains or hands back 0, which
				// StringFallbackBuffer returns once it is exhausted.
				while (fb.getRemaining() > 0 && (c = fb.getNextChar()) != 0)
				{
					sb.append(c);
				}
				// A fresh encoder set to REPLACE encodes the replacement, so fallback text the
				// charset also can't map becomes the charset's own replacement bytes rather than
				// another error. In windows-1252, "aΩ" becomes 0x61 0x3F, because Ω is unmappable
				// and '?' encodes as 0x3F.
				CharsetEncoder sub = newEncoder().onUnmappableCharacter(CodingErrorAction.REPLACE).onMalformedInput(CodingErrorAction.REPLACE);
				try
				{
					ByteBuffer rb = sub.encode(CharBuffer.wrap(sb));
					while (out.remaining() < rb.remaining())
					{
						out = grow(out);
					}
					out.put(rb);
				}
				catch (CharacterCodingException e)
				{
					throw new ArgumentException(e.getMessage());
				}
			}
		}
		// flip turns the written region into the readable one for the copy into an array of exact
		// length.
		out.flip();
		byte[] result = new byte[out.remaining()];
		out.get(result);
		return result;
	}

	/** Decodes bytes, sending invalid sequences through the decoder fallback. */
	char[] decodeBytes(CharsetDecoder dec, ByteBuffer in, boolean flush)
	{
		CharBuffer out = CharBuffer.allocate(Math.max(16, (int) (in.remaining() * dec.maxCharsPerByte()) + 16));
		while (true)
		{
			CoderResult cr = dec.decode(in, out, flush);
			if (cr.isOverflow())
			{
				out = grow(out);
				continue;
			}
			if (cr.isUnderflow())
			{
				if (flush)
				{
					while (dec.flush(out).isOverflow())
					{
						out = grow(out);
					}
				}
				break;
			}
			// The bad run's length and start position are taken before reading, then the bytes are
			// consumed so decoding resumes after them. A false result from the fallback drops them
			// with no output.
			int len = cr.length();
			byte[] bad = new byte[Math.min(len, in.remaining())];
			int at = in.position();
			in.get(bad);
			DecoderFallbackBuffer fb = decoderFallback.createFallbackBuffer();
			if (fb.fallback(bad, at))
			{
				char c;
				while (fb.getRemaining() > 0 && (c = fb.getNextChar()) != 0)
				{
					if (!out.hasRemaining())
					{
						out = grow(out);
					}
					out.put(c);
				}
			}
		}
		out.flip();
		char[] result = new char[out.remaining()];
		out.get(result);
		return result;
	}

	private static ByteBuffer grow(ByteBuffer b)
	{
		// Capacity doubles plus 16, so 16 becomes 48. flip, then put, copies the written part and
		// leaves the new buffer's position after it, so encoding or decoding keeps writing there.
		ByteBuffer n = ByteBuffer.allocate(b.capacity() * 2 + 16);
		b.flip();
		n.put(b);
		return n;
	}

	private static CharBuffer grow(CharBuffer b)
	{
		CharBuffer n = CharBuffer.allocate(b.capacity() * 2 + 16);
		b.flip();
		n.put(b);
		return n;
	}

	// ------------------------------------------------------------------ encoding

	public byte[] getBytes(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		// Flush is true in the public methods, so a trailing lone high surrogate is reported as
		// malformed and goes through the fallback.
		return encodeChars(newEncoder(), CharBuffer.wrap(s), true);
	}

	public byte[] getBytes(char[] chars)
	{
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		return getBytes(chars, 0, chars.length);
	}

	public byte[] getBytes(char[] chars, int index, int count)
	{
		// A null array is passed as length -1, which checkRange reports as ArgumentNullException
		// for chars.
		checkRange(chars == null ? -1 : chars.length, index, count, "chars");
		return encodeChars(newEncoder(), CharBuffer.wrap(chars, index, count), true);
	}

	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		byte[] enc = getBytes(chars, charIndex, charCount);
		return copyOut(enc, bytes, byteIndex);
	}

	public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		checkRange(s.length(), charIndex, charCount, "s");
		// CharBuffer.wrap takes an end index here, not a count.
		byte[] enc = encodeChars(newEncoder(), CharBuffer.wrap(s, charIndex, charIndex + charCount), true);
		return copyOut(enc, bytes, byteIndex);
	}

	public byte[] encode(String s)
	{
		return getBytes(s);
	}

	public int getByteCount(String s)
	{
		// Counts by encoding in full, so it costs as much as getBytes.
		return getBytes(s).length;
	}

	public int getByteCount(char[] chars)
	{
		return getBytes(chars).length;
	}

	public int getByteCount(char[] chars, int index, int count)
	{
		return getBytes(chars, index, count).length;
	}

	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount");
		}
		// Worst case: one extra char, times the charset's bytes per char, rounded up, times the
		// longest fallback text. If maxBytesPerChar is 3 and the fallback is '?', 10 chars give
		// ceil(11 * 3) * 1 = 33.
		float per = charset.newEncoder().maxBytesPerChar();
		int fallback = Math.max(1, encoderFallback.getMaxCharCount());
		return (int) Math.ceil((charCount + 1) * per) * fallback;
	}

	// ------------------------------------------------------------------ decoding

	public String getString(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return getString(bytes, 0, bytes.length);
	}

	public String getString(byte[] bytes, int index, int count)
	{
		return new String(getChars(bytes, index, count));
	}

	public String decode(byte[] bytes)
	{
		return getString(bytes);
	}

	public String decode(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String getStringRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String decodeBytes(byte[] bytes)
	{
		return getString(bytes);
	}

	public String decodeRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public char[] getChars(byte[] bytes, int index, int count)
	{
		checkRange(bytes == null ? -1 : bytes.length, index, count, "bytes");
		return decodeBytes(newDecoder(), ByteBuffer.wrap(bytes, index, count), true);
	}

	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		// Decodes first, so the output array is checked only after the input range. An output that
		// is too small throws ArgumentException and nothing is written into chars.
		char[] dec = getChars(bytes, byteIndex, byteCount);
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (charIndex < 0 || charIndex > chars.length)
		{
			throw new ArgumentOutOfRangeException("charIndex");
		}
		if (chars.length - charIndex < dec.length)
		{
			throw new ArgumentException("The output char buffer is too small to contain the decoded characters.", "chars");
		}
		System.arraycopy(dec, 0, chars, charIndex, dec.length);
		return dec.length;
	}

	public int getCharCount(byte[] bytes, int index, int count)
	{
		return getChars(bytes, index, count).length;
	}

	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount");
		}
		// Uses the same bound as getMaxByteCount, with the decoder's chars per byte and the
		// decoder fallback's length.
		float per = charset.newDecoder().maxCharsPerByte();
		int fallback = Math.max(1, decoderFallback.getMaxCharCount());
		return (int) Math.ceil((byteCount + 1) * per) * fallback;
	}

	// ------------------------------------------------------------------ helpers

	static void checkRange(int length, int index, int count, String name)
	{
		// A negative length marks a null array. count is compared against the space left after
		// index rather than against index + count, so large values can't overflow. For example,
		// length 10, index 8 and count 3 fail, since 2 < 3.
		if (length < 0)
		{
			throw new ArgumentNullException(name);
		}
		if (index < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
		}
		if (length - index < count)
		{
			throw new ArgumentOutOfRangeException(name, "Index and count must refer to a location within the buffer.");
		}
	}

	private static int copyOut(byte[] enc, byte[] bytes, int byteIndex)
	{
		// All checks happen before copying, so a short buffer throws and receives no bytes.
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (byteIndex < 0 || byteIndex > bytes.length)
		{
			throw new ArgumentOutOfRangeException("byteIndex");
		}
		if (bytes.length - byteIndex < enc.length)
		{
			throw new ArgumentException("The output byte buffer is too small to contain the encoded data.", "bytes");
		}
		System.arraycopy(enc, 0, bytes, byteIndex, enc.length);
		return enc.length;
	}

	public Object deepClone()
	{
		try
		{
			// Object.clone copies fields only, so the copy shares the charset, preamble array and
			// fallbacks. readOnly is cleared so the copy starts writable.
			TextEncoding copy = (TextEncoding) super.clone();
			copy.readOnly = false;
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof TextEncoding))
		{
			return false;
		}
		TextEncoding other = (TextEncoding) obj;
		// Equal encodings need the same code page, charset and preamble, and equal fallbacks. So a
		// clone with other fallbacks is not equal to the shared instance.
		return codePage == other.codePage && charset.equals(other.charset)
			&& java.util.Arrays.equals(preamble, other.preamble)
			&& encoderFallback.equals(other.encoderFallback) && decoderFallback.equals(other.decoderFallback);
	}

	@Override
	public int hashCode()
	{
		// Leaves out the preamble, which equals also compares; equal objects still get equal
		// hashes.
		return codePage ^ charset.hashCode() ^ encoderFallback.hashCode() ^ decoderFallback.hashCode();
	}

	@Override
	public String toString()
	{
		return getWebName();
	}
}
