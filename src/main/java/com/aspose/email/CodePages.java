package com.aspose.email;

/**
 * RTF character set and code page support: the \fcharset values of the RTF specification with
 * their Windows code pages, the character set that a Windows language id (LCID) implies, the
 * ASCII characters that RTF text must escape, and hex pairs of \'xx escapes.
 * <p>
 * A character set is kept as an index into {@link #CHARSETS}: index 10 is the symbol character set.
 */
final class CodePages
{
	private CodePages()
	{
	}

	// \fcharset number, Windows code page (per the RTF specification)
	private static final int[][] CHARSETS = new int[][]{
		{0, 1252},     // 0 ANSI
		{1, 1252},     // 1 default
		{238, 1250},   // 2 Eastern European
		{204, 1251},   // 3 Cyrillic
		{161, 1253},   // 4 Greek
		{162, 1254},   // 5 Turkish
		{186, 1257},   // 6 Baltic
		{163, 1258},   // 7 Vietnamese
		{177, 1255},   // 8 Hebrew
		{178, 1256},   // 9 Arabic
		{2, 1252},     // 10 symbol
		{222, 874},    // 11 Thai
		{128, 932},    // 12 Shift JIS
		{129, 949},    // 13 Hangul
		{134, 936},    // 14 GB2312
		{136, 950},    // 15 Big5
		{130, 1361},   // 16 Johab
		{77, 10000},   // 17 Mac Roman
		{254, 437},    // 18 PC 437
		{255, 850},    // 19 OEM
		{179, 1256},   // 20 Arabic traditional
		{180, 1256},   // 21 Arabic user
		{181, 1255},   // 22 Hebrew user
	};

	/**
	 * These are row indexes into CHARSETS: reordering or inserting table rows breaks them and the
	 * literals 17, 18 and 19 below.
	 */
	private static final byte ANSI = 0;
	private static final byte DEFAULT = 1;
	private static final byte EASTERN_EUROPEAN = 2;
	private static final byte CYRILLIC = 3;
	private static final byte GREEK = 4;
	private static final byte TURKISH = 5;
	private static final byte BALTIC = 6;
	private static final byte VIETNAMESE = 7;
	private static final byte HEBREW = 8;
	private static final byte ARABIC = 9;
	private static final byte THAI = 11;
	private static final byte SHIFT_JIS = 12;
	private static final byte HANGUL = 13;
	private static final byte GB2312 = 14;
	private static final byte BIG5 = 15;
	private static final byte JOHAB = 16;

	/** Non-zero for the ASCII characters that RTF text does not write as they are. */
	static final byte[] escapeFlags = buildEscapeFlags();

	/**
	 * Flags control chars 0x00 to 0x1F, DEL, the double quote, backslash and both braces. The
	 * array covers only ASCII, so callers must keep the index below 128.
	 */
	private static byte[] buildEscapeFlags()
	{
		byte[] flags = new byte[128];
		for (int ch = 0; ch < 0x20; ch++)
		{
			flags[ch] = 1;
		}
		flags['"'] = 1;
		flags['\\'] = 1;
		flags['{'] = 1;
		flags['}'] = 1;
		flags[0x7F] = 1;
		return flags;
	}

	/** Writes the low byte of ch as two lower-case hex digits at buffer[position]. */
	static void writeHex(char ch, byte[] buffer, int position)
	{
		// Only the low 8 bits are written, e.g. 0xE9 gives "e9"; higher bits of ch are dropped.
		// Two bytes from position must fit.
		final String digits = "0123456789abcdef";
		buffer[position] = (byte) digits.charAt((ch >> 4) & 0xF);
		buffer[position + 1] = (byte) digits.charAt(ch & 0xF);
	}

	/** The byte value of two hex digits, or 256 when either is no hex digit. */
	static int parseHexPair(byte high, byte low)
	{
		int h = Character.digit((char) (high & 0xFF), 16);
		int l = Character.digit((char) (low & 0xFF), 16);
		if (h < 0 || l < 0)
		{
			// 256 is outside the byte range, so it never collides with a valid result; upper- and
			// lower-case digits both parse, e.g. 'A','f' gives 0xAF.
			return 256;
		}
		return (h << 4) | l;
	}

	/** The \fcharset number for a code page (0, ANSI, when none names it). */
	static int getCharset(int codePage)
	{
		byte charSet = charSetFromCodePage(codePage);
		// Unknown code pages land on row 0, so e.g. 1251 gives 204 but 1252 or 65001 give 0.
		return CHARSETS[charSet][0];
	}

	/** The character set of a \fcharset number (the default character set when unknown). */
	static byte toCharSet(int number)
	{
		// Returns the first matching row; each \fcharset number occurs once. Unknown numbers map
		// to DEFAULT, whose code page is 1252.
		for (int i = 0; i < CHARSETS.length; i++)
		{
			if (CHARSETS[i][0] == number)
			{
				return (byte) i;
			}
		}
		return DEFAULT;
	}

	/** The Windows code page of a character set. */
	static int codePageFromCharSet(byte charSet)
	{
		// Out-of-range indexes fall back to 1252.
		return charSet >= 0 && charSet < CHARSETS.length ? CHARSETS[charSet][1] : 1252;
	}

	/** The character set of a Windows code page (ANSI when none matches). */
	static byte charSetFromCodePage(int codePage)
	{
		switch (codePage)
		{
			case 1250:
				return EASTERN_EUROPEAN;
			case 1251:
				return CYRILLIC;
			case 1253:
				return GREEK;
			case 1254:
				return TURKISH;
			case 1255:
				return HEBREW;
			case 1256:
				return ARABIC;
			case 1257:
				return BALTIC;
			case 1258:
				return VIETNAMESE;
			case 874:
				return THAI;
			case 932:
				return SHIFT_JIS;
			case 936:
				return GB2312;
			case 949:
				return HANGUL;
			case 950:
				return BIG5;
			case 1361:
				return JOHAB;
			case 10000:
				return 17;
			case 437:
				return 18;
			case 850:
				return 19;
			// 1252 itself has no case and lands here; rows 10 and 20 to 22 are never returned by
			// this mapping.
			default:
				return ANSI;
		}
	}

	/** The character set that a Windows language id implies. */
	static byte charSetFromLanguage(int language)
	{
		// The low 10 bits are the primary language, e.g. 0x0419 & 0x3FF = 0x19, Russian, giving
		// CYRILLIC.
		int primary = language & 0x3FF;
		switch (primary)
		{
			case 0x01: // Arabic
			case 0x20: // Urdu
			case 0x29: // Farsi
				return ARABIC;
			case 0x0D: // Hebrew
			case 0x3D: // Yiddish
				return HEBREW;
			case 0x1E: // Thai
				return THAI;
			case 0x11: // Japanese
				return SHIFT_JIS;
			case 0x12: // Korean
				return HANGUL;
			case 0x04: // Chinese
			{
				// The sort-order bits above 16 are dropped before comparing, so 0x00050404 still
				// counts as 0x0404 and gives BIG5; 0x0804 gives GB2312.
				int lcid = language & 0xFFFF;
				return lcid == 0x0404 || lcid == 0x0C04 || lcid == 0x1404 ? BIG5 : GB2312;
			}
			case 0x02: // Bulgarian
			case 0x19: // Russian
			case 0x22: // Ukrainian
			case 0x23: // Belarusian
			case 0x2F: // Macedonian
			case 0x3F: // Kazakh
			case 0x40: // Kyrgyz
			case 0x44: // Tatar
			case 0x50: // Mongolian
				return CYRILLIC;
			case 0x1A: // Croatian, Serbian, Bosnian: the Cyrillic sublanguages use 1251
			{
				int lcid = language & 0xFFFF;
				// E.g. 0x0C1A gives CYRILLIC, while 0x041A gives EASTERN_EUROPEAN.
				return lcid == 0x0C1A || lcid == 0x1C1A || lcid == 0x201A ? CYRILLIC : EASTERN_EUROPEAN;
			}
			case 0x05: // Czech
			case 0x0E: // Hungarian
			case 0x15: // Polish
			case 0x18: // Romanian
			case 0x1B: // Slovak
			case 0x1C: // Albanian
			case 0x24: // Slovenian
				return EASTERN_EUROPEAN;
			case 0x08: // Greek
				return GREEK;
			case 0x1F: // Turkish
			case 0x2C: // Azeri
			case 0x43: // Uzbek
				return TURKISH;
			case 0x25: // Estonian
			case 0x26: // Latvian
			case 0x27: // Lithuanian
				return BALTIC;
			case 0x2A: // Vietnamese
				return VIETNAMESE;
			default:
				return ANSI;
		}
	}

	/** True for \fcharset numbers of complex scripts (Hebrew, Arabic, Thai). */
	static boolean isComplexCharSetNumber(int number)
	{
		switch (number)
		{
			case 177:
			case 178:
			case 179:
			case 180:
			case 181:
			case 222:
				// These are the \fcharset numbers of rows 8, 9, 11 and 20 to 22.
				return true;
			default:
				return false;
		}
	}

	/** True for the character sets of complex scripts (Hebrew, Arabic, Thai). */
	static boolean isComplexCharSet(byte charSet)
	{
		return charSet >= 0 && charSet < CHARSETS.length && isComplexCharSetNumber(CHARSETS[charSet][0]);
	}

	/** True for the East Asian double-byte character sets. */
	static boolean isEastAsianCharSet(byte charSet)
	{
		return charSet == SHIFT_JIS || charSet == HANGUL || charSet == GB2312 || charSet == BIG5 || charSet == JOHAB;
	}

	/** True for the languages written in a complex script. */
	static boolean isComplexLanguage(int language)
	{
		return isComplexCharSet(charSetFromLanguage(language));
	}

	static boolean isHebrewLanguage(int language)
	{
		int primary = language & 0x3FF;
		return primary == 0x0D || primary == 0x3D;
	}

	static boolean isArabicLanguage(int language)
	{
		int primary = language & 0x3FF;
		return primary == 0x01 || primary == 0x20 || primary == 0x29;
	}

	static boolean isThaiLanguage(int language)
	{
		return (language & 0x3FF) == 0x1E;
	}

	// ---------------------------------------------------------------- field instructions

	/** One token of a field instruction: its text and whether it was a quoted string or a switch. */
	private static final class FieldToken
	{
		final int start;
		final int length;
		final boolean isSwitch;

		FieldToken(int start, int length, boolean isSwitch)
		{
			this.start = start;
			this.length = length;
			this.isSwitch = isSwitch;
		}
	}

	/** Splits a field instruction into words, "quoted strings" and \switches. */
	private static java.util.List<FieldToken> tokenize(GrowableCharBuffer buffer)
	{
		java.util.List<FieldToken> tokens = new java.util.ArrayList<FieldToken>();
		char[] chars = buffer.getChars();
		int length = buffer.getLength();
		int i = 0;
		while (i < length)
		{
			char ch = chars[i];
			if (Character.isWhitespace(ch))
			{
				i++;
			}
			else if (ch == '"')
			{
				// An unclosed quote takes the rest of the text; the i++ after the token steps over
				// the closing quote.
				int start = ++i;
				while (i < length && chars[i] != '"')
				{
					i++;
				}
				tokens.add(new FieldToken(start, i - start, false));
				i++;
			}
			else if (ch == '\\' && i + 1 < length && !Character.isWhitespace(chars[i + 1]))
			{
				// The switch name excludes the backslash and ends at whitespace or a quote, e.g.
				// \l gives "l".
				int start = ++i;
				while (i < length && !Character.isWhitespace(chars[i]) && chars[i] != '"')
				{
					i++;
				}
				tokens.add(new FieldToken(start, i - start, true));
			}
			else
			{
				int start = i;
				while (i < length && !Character.isWhitespace(chars[i]) && chars[i] != '"')
				{
					i++;
				}
				tokens.add(new FieldToken(start, i - start, false));
			}
		}
		return tokens;
	}

	private static boolean isWord(GrowableCharBuffer buffer, FieldToken token, String word)
	{
		// Case-insensitive; a quoted token also matches, but a switch never does.
		return !token.isSwitch && token.length == word.length()
			&& new String(buffer.getChars(), token.start, token.length).equalsIgnoreCase(word);
	}

	private static boolean isSwitch(GrowableCharBuffer buffer, FieldToken token, char name)
	{
		// Only single-letter switches match, in either case.
		return token.isSwitch && token.length == 1 && Character.toLowerCase(buffer.getChars()[token.start]) == name;
	}

	/**
	 * Reads a HYPERLINK field instruction: its address goes into target[0]; skip[0] tells whether it
	 * is a link within the document (the \l switch). False when the instruction is no HYPERLINK.
	 */
	static boolean tryParseInstruction(GrowableCharBuffer[] buffer, boolean[] skip, CharSlice[] target)
	{
		java.util.List<FieldToken> tokens = tokenize(buffer[0]);
		if (tokens.isEmpty() || !isWord(buffer[0], tokens.get(0), "HYPERLINK"))
		{
			return false;
		}
		boolean local = false;
		FieldToken address = null;
		for (int i = 1; i < tokens.size(); i++)
		{
			FieldToken token = tokens.get(i);
			if (isSwitch(buffer[0], token, 'l'))
			{
				local = true;
				// \l, \o and \t take the next token as their argument, so a bookmark after \l is
				// not read as the address.
				i++;
			}
			else if (isSwitch(buffer[0], token, 'o') || isSwitch(buffer[0], token, 't'))
			{
				i++;
			}
			else if (!token.isSwitch && address == null)
			{
				// The first remaining plain token is the address; later ones are ignored. With
				// none, target[0] is an empty slice but the call still returns true.
				address = token;
			}
		}
		skip[0] = local;
		target[0] = address == null ? new CharSlice(buffer[0].getChars(), 0, 0) : new CharSlice(buffer[0].getChars(), address.start, address.length);
		return true;
	}

	/**
	 * Reads an INCLUDEPICTURE field instruction: the picture's address goes into target[0]. False
	 * when the instruction is no INCLUDEPICTURE.
	 */
	static boolean tryParseTarget(GrowableCharBuffer[] buffer, CharSlice[] target)
	{
		java.util.List<FieldToken> tokens = tokenize(buffer[0]);
		if (tokens.isEmpty() || !isWord(buffer[0], tokens.get(0), "INCLUDEPICTURE"))
		{
			return false;
		}
		FieldToken address = null;
		for (int i = 1; i < tokens.size() && address == null; i++)
		{
			FieldToken token = tokens.get(i);
			if (isSwitch(buffer[0], token, 'c'))
			{
				// \c consumes its argument; the loop ends at the first plain token.
				i++;
			}
			else if (!token.isSwitch)
			{
				address = token;
			}
		}
		target[0] = address == null ? new CharSlice(buffer[0].getChars(), 0, 0) : new CharSlice(buffer[0].getChars(), address.start, address.length);
		return true;
	}

	/**
	 * Reads a SYMBOL field instruction: the character (decimal or 0x hex), the text mapping of the
	 * font named by \f (see {@link ByteCollector}) and the point size given by \s. False when the
	 * instruction is no SYMBOL field or has no valid character number.
	 */
	static boolean tryParseSymbol(GrowableCharBuffer[] buffer, byte[] fontMapping, char[] symbol, short[] points)
	{
		java.util.List<FieldToken> tokens = tokenize(buffer[0]);
		if (tokens.size() < 2 || !isWord(buffer[0], tokens.get(0), "SYMBOL") || tokens.get(1).isSwitch)
		{
			return false;
		}
		char[] chars = buffer[0].getChars();
		String number = new String(chars, tokens.get(1).start, tokens.get(1).length);
		int code;
		try
		{
			// A case-insensitive "0x" prefix means hex, e.g. "0xF0B7" gives 61623; "0x" alone
			// throws and returns false.
			code = number.regionMatches(true, 0, "0x", 0, 2) ? Integer.parseInt(number.substring(2), 16) : Integer.parseInt(number);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		// Zero and negatives such as "-5" are rejected, as are codes beyond one UTF-16 unit.
		if (code <= 0 || code > 0xFFFF)
		{
			return false;
		}
		byte mapping = 0;
		short size = 0;
		for (int i = 2; i < tokens.size(); i++)
		{
			FieldToken token = tokens.get(i);
			// A trailing \f or \s without a value is ignored; when a switch repeats, the last one
			// wins.
			if (isSwitch(buffer[0], token, 'f') && i + 1 < tokens.size())
			{
				FieldToken name = tokens.get(++i);
				ByteCollector recognizer = new ByteCollector();
				for (int k = 0; k < name.length && !recognizer.isFull(); k++)
				{
					recognizer.add(chars[name.start + k]);
				}
				recognizer.add(';');
				mapping = recognizer.getResult();
			}
			else if (isSwitch(buffer[0], token, 's') && i + 1 < tokens.size())
			{
				FieldToken value = tokens.get(++i);
				try
				{
					// Values above 32767 are clamped; a non-number leaves size 0.
					size = (short) Math.min(Short.MAX_VALUE, Integer.parseInt(new String(chars, value.start, value.length)));
				}
				catch (NumberFormatException e)
				{
					size = 0;
				}
			}
		}
		// The outputs are written only on success; on false the arrays stay untouched.
		fontMapping[0] = mapping;
		symbol[0] = (char) code;
		points[0] = size;
		return true;
	}
}
