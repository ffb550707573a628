package com.aspose.email;

/**
 * Character classes of the text, HTML, CSS and RTF scanners. A class is a bit set (long); the scanners read
 * their buffers up to a terminating NUL, which is the end marker.
 */
final class CharClass
{
	static final long END = 0x1L;
	static final long CONTROL = 0x2L;
	static final long WHITESPACE = 0x4L;
	static final long NBSP = 0x8L;
	static final long DIGIT = 0x10L;
	static final long HEX_LETTER = 0x20L;
	static final long LETTER = 0x40L;
	static final long QUOTE = 0x80L;
	static final long LT = 0x100L;
	static final long GT = 0x200L;
	static final long AMP = 0x400L;
	static final long SLASH = 0x800L;
	static final long EQUALS = 0x1000L;
	static final long BACKSLASH = 0x2000L;
	static final long BRACE = 0x4000L;
	static final long LINE_BREAK = 0x8000L;
	static final long NAME_PUNCT = 0x10000L;
	static final long PUNCT = 0x20000L;
	static final long SURROGATE = 0x40000L;
	static final long OTHER = 0x80000L;
	static final long IDEOGRAPH = 0x100000L;
	static final long NON_ASCII = 0x200000L;

	/**
	 * Classes of characters 0-127 are built once here; every other character is classified on each
	 * call.
	 */
	private static final long[] ASCII = new long[128];

	/**
	 * The windows-1252 characters for bytes 0x80-0x9F. The five bytes that code page leaves
	 * undefined map to themselves.
	 */
	private static final char[] C1_MAP = {
		'\u20AC', '\u0081', '\u201A', '\u0192', '\u201E', '\u2026', '\u2020', '\u2021',
		'\u02C6', '\u2030', '\u0160', '\u2039', '\u0152', '\u008D', '\u017D', '\u008F',
		'\u0090', '\u2018', '\u2019', '\u201C', '\u201D', '\u2022', '\u2013', '\u2014',
		'\u02DC', '\u2122', '\u0161', '\u203A', '\u0153', '\u009D', '\u017E', '\u0178' };

	static
	{
		for (int i = 0; i < 128; i++)
		{
			long cl;
			// NUL is both END and CONTROL, so isVisible is false for it. Hex letters also get
			// LETTER, so isLetter holds for them.
			if (i == 0)
				cl = END | CONTROL;
			else if (i == ' ' || i == '\t' || i == '\f')
				cl = WHITESPACE;
			else if (i == '\r' || i == '\n')
				cl = WHITESPACE | LINE_BREAK;
			else if (i < 0x20 || i == 0x7F)
				cl = CONTROL;
			else if (i >= '0' && i <= '9')
				cl = DIGIT;
			else if ((i >= 'a' && i <= 'f') || (i >= 'A' && i <= 'F'))
				cl = LETTER | HEX_LETTER;
			else if ((i >= 'a' && i <= 'z') || (i >= 'A' && i <= 'Z'))
				cl = LETTER;
			else if (i == '"' || i == '\'')
				cl = QUOTE;
			else if (i == '<')
				cl = LT;
			else if (i == '>')
				cl = GT;
			else if (i == '&')
				cl = AMP;
			else if (i == '/')
				cl = SLASH;
			else if (i == '=')
				cl = EQUALS;
			else if (i == '\\')
				cl = BACKSLASH;
			else if (i == '{' || i == '}')
				cl = BRACE;
			else if (i == '-' || i == '_' || i == ':' || i == '.')
				cl = NAME_PUNCT;
			else
				cl = PUNCT;
			ASCII[i] = cl;
		}
	}

	private CharClass()
	{
	}

	static long classify(char ch)
	{
		if (ch < 128)
			return ASCII[ch];
		// NBSP carries no WHITESPACE, so isWhitespace is false for it. isFormatChar and
		// isPlainTextChar exclude it separately.
		if (ch == '\u00A0')
			return NBSP | NON_ASCII;
		// C1 controls carry CONTROL and are skipped like ASCII ones.
		if (ch >= '\u0080' && ch < '\u00A0')
			return CONTROL | NON_ASCII;
		// Each half of a surrogate pair is classified on its own.
		if (Character.isSurrogate(ch))
			return SURROGATE | NON_ASCII;
		// CJK radicals through unified ideographs (kana included), Hangul syllables, compatibility
		// ideographs and halfwidth/fullwidth forms.
		if ((ch >= '\u2E80' && ch <= '\u9FFF') || (ch >= '\uAC00' && ch <= '\uD7AF') || (ch >= '\uF900' && ch <= '\uFAFF')
				|| (ch >= '\uFF00' && ch <= '\uFFEF'))
			return IDEOGRAPH | NON_ASCII;
		// The Unicode line and paragraph separators break lines like CR and LF.
		if (ch == '\u2028' || ch == '\u2029')
			return WHITESPACE | LINE_BREAK | NON_ASCII;
		if (Character.isLetter(ch))
			return LETTER | NON_ASCII;
		return OTHER | NON_ASCII;
	}

	static long classOf(char ch)
	{
		return classify(ch);
	}

	/** The class of a byte read as a character of the 0-255 range. */
	static long classOf(byte b)
	{
		return classify((char) (b & 0xFF));
	}

	static long codeOf(char ch)
	{
		return classify(ch);
	}

	private static boolean any(long cl, long mask)
	{
		return (cl & mask) != 0;
	}

	static boolean isEndMarker(long cl)
	{
		return any(cl, END);
	}

	static boolean isWhitespace(long cl)
	{
		return any(cl, WHITESPACE);
	}

	static boolean isSpace(long cl)
	{
		return any(cl, WHITESPACE);
	}

	static boolean isNonBreakingSpace(long cl)
	{
		return any(cl, NBSP);
	}

	static boolean isQuote(long cl)
	{
		return any(cl, QUOTE);
	}

	static boolean isDigit(long cl)
	{
		return any(cl, DIGIT);
	}

	static boolean isHexDigit(long cl)
	{
		return any(cl, DIGIT | HEX_LETTER);
	}

	static boolean isLetter(long cl)
	{
		// Non-ASCII letters are excluded, so only A-Z and a-z qualify.
		return any(cl, LETTER) && !any(cl, NON_ASCII);
	}

	/**
	 * Control characters (NUL included) that the text scanner skips.
	 */
	static boolean isIgnorable(long cl)
	{
		return any(cl, CONTROL);
	}

	static boolean isControl(long cl)
	{
		return isIgnorable(cl);
	}

	/**
	 * A printable character: not whitespace, not a control character, not the end marker.
	 */
	static boolean isVisible(long cl)
	{
		// NBSP counts as visible here, since it carries no WHITESPACE.
		return !any(cl, CONTROL | WHITESPACE);
	}

	static boolean isVisibleChar(char ch)
	{
		return isVisible(classify(ch));
	}

	/**
	 * A plain printable character that stays in the running text (not a space of any kind, not a character
	 * that starts a run of its own).
	 */
	static boolean isFormatChar(long cl)
	{
		return !any(cl, CONTROL | WHITESPACE | NBSP | IDEOGRAPH | SURROGATE);
	}

	/**
	 * A character that starts a run of its own in plain text: ideographs and surrogate pairs.
	 */
	static boolean isWordStart(long cl)
	{
		return any(cl, IDEOGRAPH | SURROGATE);
	}

	/**
	 * RTF text stops at a control word, a group brace, a line break or the end of the buffer.
	 */
	static boolean isBoundary(long cl)
	{
		// END is included so that a scan stops at the NUL terminator.
		return any(cl, BACKSLASH | BRACE | LINE_BREAK | END);
	}

	/**
	 * A quote opens a quoted section of a tag only after '=' or whitespace.
	 */
	static boolean canPrecedeQuote(long cl)
	{
		return any(cl, EQUALS | WHITESPACE);
	}

	static boolean isMarkupDelimiter(long cl)
	{
		return any(cl, LT | GT);
	}

	static boolean isTagStartChar(long cl)
	{
		// A tag name may also start with any non-ASCII character other than a control, space or
		// NBSP.
		return any(cl, LETTER) || any(cl, NON_ASCII) && !any(cl, CONTROL | WHITESPACE | NBSP);
	}

	static boolean isTagNameTerminator(long cl)
	{
		return any(cl, WHITESPACE | SLASH | GT | END);
	}

	static boolean isTagNameChar(long cl)
	{
		return !isTagNameTerminator(cl);
	}

	static boolean isSimpleTagNameChar(long cl)
	{
		return any(cl, LETTER | DIGIT) && !any(cl, NON_ASCII);
	}

	static boolean isAttributeNameTerminator(long cl)
	{
		return any(cl, WHITESPACE | SLASH | GT | EQUALS | END);
	}

	static boolean isAttributeNameChar(long cl)
	{
		return !isAttributeNameTerminator(cl);
	}

	static boolean isSimpleAttributeNameChar(long cl)
	{
		return any(cl, LETTER | DIGIT | NAME_PUNCT) && !any(cl, NON_ASCII);
	}

	static boolean isUnquotedValueTerminator(long cl)
	{
		return any(cl, WHITESPACE | GT | END);
	}

	static boolean isUnquotedValueChar(long cl)
	{
		// A quote or '&' does not end an unquoted value (see isUnquotedValueTerminator), but the
		// scan stops there so the caller can handle it.
		return !any(cl, WHITESPACE | GT | END | QUOTE | AMP);
	}

	static boolean isQuotedValueChar(long cl)
	{
		return !any(cl, QUOTE | AMP | END);
	}

	/**
	 * Value characters that need no attention inside a tag: no quote, no entity, no tag end, no space.
	 */
	static boolean isPlainValueChar(long cl)
	{
		return !any(cl, QUOTE | AMP | GT | WHITESPACE | END);
	}

	/**
	 * Text characters that need no attention in content: no markup, no entity, no space, no control.
	 */
	static boolean isPlainTextChar(long cl)
	{
		return !any(cl, LT | AMP | WHITESPACE | NBSP | CONTROL);
	}

	static boolean isEntityNameChar(long cl)
	{
		return any(cl, LETTER | DIGIT) && !any(cl, NON_ASCII);
	}

	/**
	 * Whether two characters belong to the same class that is written without spaces between words
	 * (ideographs with ideographs): the one line break between such characters is dropped (the text writer's
	 * only use), while between letters of other scripts it stays a space.
	 */
	static boolean isSameClass(char first, char second)
	{
		// For example, two Han characters are the same class. 'a' and 'b' are not, since neither
		// is IDEOGRAPH.
		return (classify(first) & IDEOGRAPH) != 0 && (classify(second) & IDEOGRAPH) != 0;
	}

	static int hexValue(char ch)
	{
		if (ch >= '0' && ch <= '9')
			return ch - '0';
		if (ch >= 'a' && ch <= 'f')
			return ch - 'a' + 10;
		if (ch >= 'A' && ch <= 'F')
			return ch - 'A' + 10;
		// A non-hex character gives 0, the same as '0'; isHexDigit tells the two apart.
		return 0;
	}

	static int digitValue(char ch)
	{
		return ch >= '0' && ch <= '9' ? ch - '0' : 0;
	}

	static char foldCase(char ch)
	{
		// ASCII only: 'Q' becomes 'q', and every other character is returned unchanged.
		return ch >= 'A' && ch <= 'Z' ? (char) (ch + 32) : ch;
	}

	static char fold(char ch)
	{
		return foldCase(ch);
	}

	static char toLowerChar(char ch)
	{
		return foldCase(ch);
	}

	/**
	 * A numeric reference in the C1 range means the windows-1252 character of that byte.
	 */
	static int mapC1ControlChar(int code)
	{
		// For example, 0x80 gives U+20AC (the euro sign), while 0x81 stays 0x81.
		return code >= 0x80 && code <= 0x9F ? C1_MAP[code - 0x80] : code;
	}

	static char highSurrogate(int codePoint)
	{
		return EncoderState.highSurrogate(codePoint);
	}

	static char lowSurrogate(int codePoint)
	{
		return EncoderState.lowSurrogate(codePoint);
	}

	static char getHighSurrogate(int codePoint)
	{
		return EncoderState.highSurrogate(codePoint);
	}

	static char getLowSurrogate(int codePoint)
	{
		return EncoderState.lowSurrogate(codePoint);
	}

	/**
	 * The lead-byte set of a double-byte code page: 0 for single-byte code pages.
	 */
	static byte maskOf(int codePage)
	{
		// 932 is Shift_JIS, 936 GBK, 949 Korean, 950 Big5 and 1361 Johab. 936, 949 and 950 share
		// one lead-byte range.
		switch (codePage)
		{
			case 932:
				return 1;
			case 936:
			case 949:
			case 950:
				return 2;
			case 1361:
				return 3;
			default:
				return 0;
		}
	}

	/**
	 * Whether a byte is a lead byte in the double-byte code page described by mask.
	 */
	static boolean matchesMask(byte value, byte mask)
	{
		int b = value & 0xFF;
		switch (mask)
		{
			case 1:
				// Shift_JIS lead bytes: 0x82 is one, 0xA0 is not.
				return (b >= 0x81 && b <= 0x9F) || (b >= 0xE0 && b <= 0xFC);
			case 2:
				// GBK, Korean and Big5 lead bytes all fall in 0x81-0xFE.
				return b >= 0x81 && b <= 0xFE;
			case 3:
				// Johab lead bytes.
				return (b >= 0x84 && b <= 0xD3) || (b >= 0xD8 && b <= 0xDE) || (b >= 0xE0 && b <= 0xF9);
			default:
				return false;
		}
	}
}
