package com.aspose.email;

/**
 * Character classes used when HTML output is wrapped.
 */
final class CharUtil
{
	/**
	 * Only static helpers live here; the private constructor keeps the class from being
	 * instantiated.
	 */
	private CharUtil()
	{
	}

	/**
	 * True for the East Asian characters other than Hangul (kana, CJK ideographs, CJK symbols and
	 * punctuation, full-width forms): text in these scripts has no spaces between words, so a line
	 * break put in before such a character must still be followed by the space it replaced.
	 */
	static boolean isWide(char ch)
	{
		// Hangul syllables (U+AC00 to U+D7A3) fall outside every range, so Korean text is never
		// treated as wide.
		return ch >= '\u3000' && ch <= '\u30FF'     // CJK symbols and punctuation, Hiragana, Katakana
			|| ch >= '\u3400' && ch <= '\u4DBF'     // CJK unified ideographs extension A
			|| ch >= '\u4E00' && ch <= '\u9FFF'     // CJK unified ideographs
			|| ch >= '\uF900' && ch <= '\uFAFF'     // CJK compatibility ideographs
			|| ch >= '\uFF00' && ch <= '\uFFEF';    // half-width and full-width forms
	}
}
