/*
 * Supplies .NET-style string helpers as statics: null checks, mode-aware equality and ordering,
 * searches, slicing, trimming, case mapping, split and join, concatenation and composite
 * formatting. Every comparison mode reaches one test, ignoresCase, so codes 1, 3 and 5 mean
 * case-insensitive and all other codes mean exact matching by UTF-16 code unit; comparisons apply
 * no culture rules. Many public methods are aliases that forward to one core overload, so a
 * behaviour change belongs in that overload. Where a range check is present it raises
 * ArgumentOutOfRangeException before the java.lang.String call.
 */
package com.aspose.email.internal.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * .NET-style string operations (System.String statics and instance methods) for the ported code.
 * Comparison modes are the .NET StringComparison values: 0 CurrentCulture, 1 CurrentCultureIgnoreCase,
 * 2 InvariantCulture, 3 InvariantCultureIgnoreCase, 4 Ordinal, 5 OrdinalIgnoreCase.
 * Split options are the .NET StringSplitOptions values: 0 None, 1 RemoveEmptyEntries.
 */
public class StringFormatter
{
	/**
	 * All seven constants hold the empty string and are interchangeable; isNullOrEmpty treats each
	 * of them as empty.
	 */
	public static final String EMPTY = "";
	public static final String Empty = "";
	public static final String empty = "";
	public static final String emptyText = "";
	public static final String emptyString = "";
	public static final String EmptyValue = "";
	public static final String FALLBACK_TEXT = "";

	/**
	 * Protected rather than private so StringExtensions can extend this class and expose its
	 * statics under further names.
	 */
	protected StringFormatter()
	{
	}

	// ---------------------------------------------------------------- emptiness

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	public static boolean isEmpty(String value)
	{
		return isNullOrEmpty(value);
	}

	/**
	 * The empty string passes the loop without a test and counts as blank, like null.
	 */
	public static boolean isNullOrWhiteSpace(String value)
	{
		if (value == null)
			return true;
		for (int i = 0; i < value.length(); i++)
		{
			// Both Character tests are needed: isWhitespace rejects no-break spaces that
			// isSpaceChar accepts, and isSpaceChar rejects tab and newline, which isWhitespace
			// accepts.
			if (!Character.isWhitespace(value.charAt(i)) && !Character.isSpaceChar(value.charAt(i)))
				return false;
		}
		return true;
	}

	public static boolean isBlank(String value)
	{
		return isNullOrWhiteSpace(value);
	}

	// ---------------------------------------------------------------- comparison

	static boolean ignoresCase(short comparison)
	{
		// Only modes 1, 3 and 5 fold case; any other value, unknown ones included, compares
		// case-sensitively, so modes 0 and 4 give identical results.
		return comparison == 1 || comparison == 3 || comparison == 5;
	}

	public static boolean areEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areEqual(String a, String b, short comparison)
	{
		// Two nulls are equal and a single null is not; otherwise the mode only chooses between
		// equalsIgnoreCase and equals, so the culture modes act as ordinal ones.
		if (a == null || b == null)
			return a == b;
		return ignoresCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean equals(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equals(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsOrdinal(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equalsValue(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean isEqual(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean compareEqual(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	/**
	 * Fixed mode 5 (OrdinalIgnoreCase): "Subject" and "SUBJECT" are equal, while null equals only
	 * null.
	 */
	public static boolean equalsText(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	public static boolean equalsIgnoreCase(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	public static boolean sameText(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	public static boolean isSameText(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	public static boolean sameName(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	public static boolean matches(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	public static boolean matchesText(String a, String b)
	{
		return areEqual(a, b, (short) 5);
	}

	/**
	 * Case handling follows the comparison argument, not the name: passing 4 makes this overload
	 * case-sensitive.
	 */
	public static boolean equalsIgnoreCase(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWithComparison(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean areEqualWithComparison(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWithMode(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWith(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean isEqualTo(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean compareEquals(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean matches(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	/** String.Compare(a, b): null sorts first. */
	public static int compare(String a, String b)
	{
		return compare(a, b, (short) 0);
	}

	public static int compare(String a, String b, boolean ignoreCase)
	{
		return compare(a, b, ignoreCase ? (short) 1 : (short) 0);
	}

	/**
	 * The same reference, including two nulls, gives 0, and null orders before any string.
	 */
	public static int compare(String a, String b, short comparison)
	{
		if (a == b)
			return 0;
		if (a == null)
			return -1;
		if (b == null)
			return 1;
		// Ordering is by UTF-16 code unit, so "Z" sorts before "a" in modes 0 and 4; signum clamps
		// the result, so compare("a", "c", 0) yields -1 rather than compareTo's -2.
		int r = ignoresCase(comparison) ? a.compareToIgnoreCase(b) : a.compareTo(b);
		return Integer.signum(r);
	}

	/** String.Compare(a, b, ignoreCase, culture): the culture's rules are those of the invariant culture. */
	public static int compare(String a, String b, boolean ignoreCase, com.aspose.email.internal.globalization.CultureInfo culture)
	{
		return compare(a, b, ignoreCase);
	}

	/** String.Compare(strA, indexA, strB, indexB, length, ignoreCase). */
	public static int compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase)
	{
		return regionMatches(a, indexA, b, indexB, length, ignoreCase);
	}

	public static int compareIgnoreCase(String a, String b, boolean ignoreCase)
	{
		return compare(a, b, ignoreCase);
	}

	public static int compareText(String a, String b, short comparison)
	{
		return compare(a, b, comparison);
	}

	public static int compareValues(String a, String b, short comparison)
	{
		return compare(a, b, comparison);
	}

	public static int compareOrdinal(String a, String b, short comparison)
	{
		return compare(a, b, comparison);
	}

	public static int compareOrdinal(String a, String b)
	{
		// Mode 4 is case-sensitive code-unit ordering, the same result mode 0 gives here.
		return compare(a, b, (short) 4);
	}

	/** String.Compare(strA, indexA, strB, indexB, length, ignoreCase). */
	public static int regionMatches(String a, int indexA, String b, int indexB, int length, boolean ignoreCase)
	{
		// With either string null the whole strings are compared instead, so null sorts first and
		// the indexes are never checked.
		if (a == null || b == null)
			return compare(a, b);
		// Each slice is clipped at the end of its own string, so lengths may differ: "abc" from 1
		// against "abcd" from 1 over 5 compares "bc" with "bcd" and returns -1. A negative index
		// or one past the end still throws from substring.
		String sa = a.substring(indexA, Math.min(a.length(), indexA + length));
		String sb = b.substring(indexB, Math.min(b.length(), indexB + length));
		return compare(sa, sb, ignoreCase);
	}

	/** StartsWith with a comparison mode. */
	public static boolean regionMatches(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	// ---------------------------------------------------------------- starts/ends/contains

	public static boolean startsWith(String value, String prefix)
	{
		return value.startsWith(prefix);
	}

	public static boolean startsWith(String value, String prefix, short comparison)
	{
		// An empty prefix matches any string; a prefix longer than value can never match, so the
		// check returns false before comparing.
		if (prefix.length() > value.length())
			return false;
		// Compares the first prefix.length() chars from offset 0, folding case per char only when
		// the mode ignores case.
		return value.regionMatches(ignoresCase(comparison), 0, prefix, 0, prefix.length());
	}

	public static boolean startsWith(String value, String prefix, boolean ignoreCase, com.aspose.email.internal.globalization.CultureInfo culture)
	{
		// Ignoring case maps to mode 1 and otherwise to mode 0; the culture argument plays no
		// part.
		return startsWith(value, prefix, ignoreCase ? (short) 1 : (short) 0);
	}

	public static boolean startsWithComparison(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean startsWithMode(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean startsWithIgnoreCase(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean matchesPrefix(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean hasPrefix(String value, String prefix)
	{
		return value.startsWith(prefix);
	}

	public static boolean endsWith(String value, String suffix)
	{
		return value.endsWith(suffix);
	}

	public static boolean endsWithOrdinal(String value, String suffix)
	{
		return value.endsWith(suffix);
	}

	public static boolean endsWith(String value, String suffix, short comparison)
	{
		if (suffix.length() > value.length())
			return false;
		// Aligns the suffix with the tail: for "report.PDF" and ".pdf" in mode 5 the region starts
		// at 10 - 4 = 6 and matches.
		return value.regionMatches(ignoresCase(comparison), value.length() - suffix.length(), suffix, 0, suffix.length());
	}

	public static boolean endsWith(String value, String suffix, boolean ignoreCase, com.aspose.email.internal.globalization.CultureInfo culture)
	{
		return endsWith(value, suffix, ignoreCase ? (short) 1 : (short) 0);
	}

	public static boolean contains(String value, String part)
	{
		return value.contains(part);
	}

	public static boolean includes(String value, String part)
	{
		return value.contains(part);
	}

	public static boolean contains(String value, String part, short comparison)
	{
		// Uses the full-range indexOf, so an empty part is found at 0 and contains returns true.
		return indexOf(value, part, comparison) >= 0;
	}

	public static boolean containsText(String value, String part)
	{
		return value.contains(part);
	}

	public static boolean containsText(String value, String part, short comparison)
	{
		return contains(value, part, comparison);
	}

	// ---------------------------------------------------------------- searching

	public static int indexOf(String value, char ch)
	{
		return value.indexOf(ch);
	}

	public static int findChar(String value, char ch)
	{
		return value.indexOf(ch);
	}

	public static int indexOf(String value, char ch, int start)
	{
		// start may equal value.length(), which yields -1 rather than an exception; anything
		// beyond the length, or negative, throws.
		checkStart(value, start);
		return value.indexOf(ch, start);
	}

	public static int indexOfChar(String value, char ch, int start)
	{
		return indexOf(value, ch, start);
	}

	public static int indexOfAfter(String value, char ch, int start)
	{
		return indexOf(value, ch, start);
	}

	public static int indexOf(String value, String part)
	{
		return value.indexOf(part);
	}

	public static int indexOf(String value, String part, int start)
	{
		checkStart(value, start);
		return value.indexOf(part, start);
	}

	public static int indexOfFrom(String value, String part, int start)
	{
		return indexOf(value, part, start);
	}

	public static int indexOfFrom(String value, String part, int start, short comparison)
	{
		return indexOf(value, part, start, comparison);
	}

	public static int indexOf(String value, String part, short comparison)
	{
		// Covers the whole string by passing start 0 and count value.length().
		return indexOf(value, part, 0, value.length(), comparison);
	}

	public static int indexOfText(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfIgnoreCase(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfWithComparison(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int find(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOf(String value, String part, int start, short comparison)
	{
		// Count runs from start to the end; a negative start, or a start past the end (which makes
		// the count negative), is rejected by checkRange in the five-argument overload.
		return indexOf(value, part, start, value.length() - start, comparison);
	}

	public static int indexOfWithComparison(String value, String part, int start, short comparison)
	{
		return indexOf(value, part, start, comparison);
	}

	public static int indexOfInRange(String value, String part, int start, int count)
	{
		// Mode 0 makes this range search case-sensitive.
		return indexOf(value, part, start, count, (short) 0);
	}

	public static int indexOfRange(String value, String part, int start, int count, short comparison)
	{
		return indexOf(value, part, start, count, comparison);
	}

	public static int indexOf(String value, String part, int start, int count, short comparison)
	{
		// Validates the window [start, start + count) before any matching.
		checkRange(value, start, count);
		boolean ignoreCase = ignoresCase(comparison);
		// last is the final index where part still fits in the window: "a-b-c" with start 1, count
		// 3 and part "-" gives last = 1 + 3 - 1 = 3, and the loop returns 1. When part is longer
		// than the window, last falls below start and the loop returns -1 without testing; an
		// empty part returns start.
		int last = start + count - part.length();
		for (int i = start; i <= last; i++)
		{
			if (value.regionMatches(ignoreCase, i, part, 0, part.length()))
				return i;
		}
		return -1;
	}

	public static int indexOfAny(String value, char[] chars)
	{
		return indexOfAny(value, chars, 0);
	}

	public static int firstIndexOfAny(String value, char[] chars)
	{
		return indexOfAny(value, chars, 0);
	}

	public static int indexOfAny(String value, char[] chars, int start)
	{
		// Returns the first position at or after start holding any listed char; an empty chars
		// array finds nothing, and start equal to the length gives -1.
		checkStart(value, start);
		for (int i = start; i < value.length(); i++)
		{
			char c = value.charAt(i);
			for (char x : chars)
			{
				if (x == c)
					return i;
			}
		}
		return -1;
	}

	public static int lastIndexOf(String value, char ch)
	{
		return value.lastIndexOf(ch);
	}

	public static int lastIndexOf(String value, String part, short comparison)
	{
		boolean ignoreCase = ignoresCase(comparison);
		// Scans right to left from the last start where part fits, so "a.b.c" with "." returns 3;
		// an empty part returns value.length(), and a part longer than value makes the first index
		// negative, giving -1.
		for (int i = value.length() - part.length(); i >= 0; i--)
		{
			if (value.regionMatches(ignoreCase, i, part, 0, part.length()))
				return i;
		}
		return -1;
	}

	/** String.LastIndexOf(char, startIndex, count): searches backwards from startIndex over count chars. */
	public static int lastIndexOf(String value, char ch, int startIndex, int count)
	{
		// An empty string returns -1 before the range checks, so any startIndex and count are
		// accepted for it.
		if (value.length() == 0)
			return -1;
		// The window runs from startIndex down to startIndex - count + 1 and must stay inside the
		// string: for "a,b,c" with ',', startIndex 4 and count 3, the loop checks 4 and 3 and
		// returns 3. A count of 0 passes and returns -1.
		if (startIndex < 0 || startIndex >= value.length() || count < 0 || startIndex - count + 1 < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex/count");
		for (int i = startIndex; i > startIndex - count; i--)
		{
			if (value.charAt(i) == ch)
				return i;
		}
		return -1;
	}

	private static void checkStart(String value, int start)
	{
		// Allows start equal to value.length() so a search may begin just past the last char; only
		// negative or larger values throw.
		if (start < 0 || start > value.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex");
	}

	private static void checkRange(String value, int start, int count)
	{
		// Accepts an empty window at the end (start == length, count 0); any window running past
		// the last char throws.
		if (start < 0 || count < 0 || start + count > value.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex/count");
	}

	// ---------------------------------------------------------------- substrings

	/** String.Substring(start, length). */
	public static String substring(String value, int start, int length)
	{
		// Takes a start and a length rather than Java's end index: substring("message", 3, 2)
		// returns "sa".
		if (start < 0 || length < 0 || start + length > value.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex/length");
		return value.substring(start, start + length);
	}

	public static String substring(String value, int start)
	{
		if (start < 0 || start > value.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex");
		return value.substring(start);
	}

	public static String substringFrom(String value, int start)
	{
		return substring(value, start);
	}

	public static String strip(String value, int start)
	{
		return substring(value, start);
	}

	public static String substringTrimmed(String value, int start, int length)
	{
		// The slice is range-checked first, then white space is stripped from both ends of it.
		return trim(substring(value, start, length));
	}

	public static String remove(String value, int start, int count)
	{
		// Called only for its range check: it throws when start and count leave the string, and
		// its result is discarded.
		substring(value, start, count);
		// remove("abcdef", 1, 3) keeps "a" and "ef", giving "aef".
		return value.substring(0, start) + value.substring(start + count);
	}

	public static String insert(String value, int index, String part)
	{
		// index may equal the length, which appends part at the end.
		if (index < 0 || index > value.length())
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("startIndex");
		return value.substring(0, index) + part + value.substring(index);
	}

	public static String insertAt(String value, int index, String part)
	{
		return insert(value, index, part);
	}

	// ---------------------------------------------------------------- trimming

	static boolean isTrimWhite(char c)
	{
		// U+0085 is added explicitly because neither Character.isWhitespace nor isSpaceChar counts
		// it, so trimming also strips it.
		return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
	}

	public static String trim(String value)
	{
		int s = 0, e = value.length();
		// Advances s past leading white space, then moves e back past trailing white space; the e
		// > s bound stops an all-blank string at "" instead of crossing over.
		while (s < e && isTrimWhite(value.charAt(s)))
			s++;
		while (e > s && isTrimWhite(value.charAt(e - 1)))
			e--;
		return value.substring(s, e);
	}

	public static String trim(String value, char... chars)
	{
		// Trims the start first and then the end with the same set; an empty or null set falls
		// back to white space through trims.
		return trimEnd(trimStart(value, chars), chars);
	}

	public static String trimChars(String value, char[] chars)
	{
		return trim(value, chars);
	}

	private static boolean trims(char c, char[] chars)
	{
		// Shared membership test for trimming and char splitting: a null or empty set means white
		// space, otherwise exact char equality with no case folding.
		if (chars == null || chars.length == 0)
			return isTrimWhite(c);
		for (char x : chars)
		{
			if (x == c)
				return true;
		}
		return false;
	}

	public static String trimStart(String value, char... chars)
	{
		int s = 0;
		// trimStart("--id--", '-') stops at index 2 and returns "id--".
		while (s < value.length() && trims(value.charAt(s), chars))
			s++;
		return value.substring(s);
	}

	public static String trimEnd(String value, char... chars)
	{
		int e = value.length();
		while (e > 0 && trims(value.charAt(e - 1), chars))
			e--;
		return value.substring(0, e);
	}

	public static String trimEnd(String value)
	{
		// Passes an empty set so trims falls back to white space, giving the same result as trim
		// on the right end only.
		return trimEnd(value, new char[0]);
	}

	// ---------------------------------------------------------------- case

	public static String toLowerInvariant(String value)
	{
		// Locale.ROOT keeps results independent of the machine: "TITLE" becomes "title" even under
		// a Turkish default locale, where toLowerCase() alone yields a dotless i.
		return value.toLowerCase(Locale.ROOT);
	}

	public static String toUpperInvariant(String value)
	{
		return value.toUpperCase(Locale.ROOT);
	}

	public static String toLower(String value)
	{
		// Uses the JVM default locale, so the result can differ between machines, unlike
		// toLowerInvariant.
		return value.toLowerCase();
	}

	public static String toLowerCase(String value)
	{
		return value.toLowerCase();
	}

	public static String toUpper(String value)
	{
		// Uses the JVM default locale, unlike toUpperInvariant, so locale-specific mappings apply.
		return value.toUpperCase();
	}

	public static String toUpperCase(String value)
	{
		return value.toUpperCase();
	}

	/** Lower-cases a key before it is looked up in a case-insensitive switch table. */
	public static String normalize(String value)
	{
		return toLowerInvariant(value);
	}

	public static String parseCode(String value)
	{
		return toLowerInvariant(value);
	}

	/** Upper-cases a value (address search keys, component names). */
	public static String normalizeCase(String value)
	{
		return toUpperInvariant(value);
	}

	public static String normalizeKey(String value)
	{
		return toUpperInvariant(value);
	}

	// ---------------------------------------------------------------- replace

	public static String replace(String value, String oldValue, String newValue)
	{
		// A null pattern throws ArgumentNullException, while a null replacement deletes each
		// match.
		if (oldValue == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("oldValue");
		if (oldValue.length() == 0)
			return value; // the library's hidden texts read as empty: an empty pattern replaces nothing
		// Replaces non-overlapping matches from left to right: replace("aaa", "aa", "b") gives
		// "ba".
		return value.replace(oldValue, newValue == null ? "" : newValue);
	}

	public static String replaceText(String value, String oldValue, String newValue)
	{
		return replace(value, oldValue, newValue);
	}

	public static String replace(String value, char oldChar, char newChar)
	{
		return value.replace(oldChar, newChar);
	}

	public static String replaceChar(String value, char oldChar, char newChar)
	{
		return value.replace(oldChar, newChar);
	}

	// ---------------------------------------------------------------- split / join

	public static String[] split(String value, char... separators)
	{
		// Unlimited pieces and mode 0 keep empty entries: split("a,,b", ',') gives "a", "", "b".
		return split(value, separators, Integer.MAX_VALUE, (short) 0);
	}

	/** String.Split(string separator): splits on each occurrence of the separator text. */
	public static String[] split(String value, String separator)
	{
		// Keeps empty entries; a null or empty separator never matches in the string-array
		// overload, so the whole value comes back as one piece.
		return split(value, new String[] { separator }, Integer.MAX_VALUE, 0);
	}

	public static String[] splitOn(String value, char... separators)
	{
		return split(value, separators);
	}

	public static String[] splitOnChar(String value, char separator)
	{
		return split(value, separator);
	}

	public static String[] splitByChar(String value, char separator)
	{
		return split(value, separator);
	}

	public static String[] split(String value, char[] separators, short options)
	{
		return split(value, separators, Integer.MAX_VALUE, options);
	}

	public static String[] splitWithOptions(String value, char[] separators, short options)
	{
		return split(value, separators, options);
	}

	public static String[] splitByChars(String value, char[] separators, short options)
	{
		return split(value, separators, options);
	}

	/** String.Split(char[], count, options); empty or null separators split on white space. */
	public static String[] split(String value, char[] separators, int count, short options)
	{
		List<String> parts = new ArrayList<String>();
		// Only bit 1 of options is read, selecting RemoveEmptyEntries; other bits are ignored.
		boolean removeEmpty = (options & 1) != 0;
		// A count of 0, or an empty value with empty entries removed, gives an empty array; an
		// empty value otherwise yields one empty piece.
		if (count == 0 || (removeEmpty && value.length() == 0))
			return new String[0];
		int start = 0;
		// The loop stops once count - 1 pieces are gathered, so the rest, separators included,
		// becomes the final piece: split("a,b,c", {','}, 2, 0) gives "a" and "b,c".
		for (int i = 0; i < value.length() && parts.size() < count - 1; i++)
		{
			// trims supplies the separator test, so a null or empty separator array splits on
			// white space.
			if (trims(value.charAt(i), separators))
			{
				String part = value.substring(start, i);
				if (!removeEmpty || part.length() > 0)
					parts.add(part);
				start = i + 1;
			}
		}
		String last = value.substring(start);
		// With count 2 and mode 1, "a,,b" collects "a" at index 1, and the tail ",b" loses its
		// leading separator, giving "a" and "b".
		if (removeEmpty && parts.size() == count - 1 && count > 1)
		{
			// .NET trims leading separators from the last piece when empty entries are removed
			int k = 0;
			while (k < last.length() && trims(last.charAt(k), separators))
				k++;
			last = last.substring(k);
		}
		if (!removeEmpty || last.length() > 0)
			parts.add(last);
		return parts.toArray(new String[0]);
	}

	public static String[] split(String value, String[] separators, int options)
	{
		return split(value, separators, Integer.MAX_VALUE, options);
	}

	public static String[] splitByStrings(String value, String[] separators, int options)
	{
		return split(value, separators, options);
	}

	/** String.Split(string[], count, options). */
	public static String[] split(String value, String[] separators, int count, int options)
	{
		// With no separators it defers to the char overload with an empty set, which splits on
		// white space.
		if (separators == null || separators.length == 0)
			return split(value, new char[0], count, (short) options);
		List<String> parts = new ArrayList<String>();
		boolean removeEmpty = (options & 1) != 0;
		int start = 0;
		int i = 0;
		// At each index the first listed separator that matches wins, so order matters: {"\r",
		// "\r\n"} on "a\r\nb" splits at "\r" and leaves "\nb".
		while (i < value.length() && parts.size() < count - 1)
		{
			int matched = -1;
			for (String sep : separators)
			{
				if (sep != null && sep.length() > 0 && value.startsWith(sep, i))
				{
					matched = sep.length();
					break;
				}
			}
			if (matched > 0)
			{
				String part = value.substring(start, i);
				if (!removeEmpty || part.length() > 0)
					parts.add(part);
				// Jumps past the whole separator so its chars are never rescanned, and the next
				// piece starts right after it.
				i += matched;
				start = i;
			}
			else
				i++;
		}
		String last = value.substring(start);
		if (!removeEmpty || last.length() > 0)
			parts.add(last);
		return parts.toArray(new String[0]);
	}

	public static String join(String separator, String[] values)
	{
		// A null array throws, but null elements add nothing and a null separator joins with no
		// gap: join(",", {"a", null, "b"}) gives "a,,b".
		if (values == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0 && separator != null)
				sb.append(separator);
			if (values[i] != null)
				sb.append(values[i]);
		}
		return sb.toString();
	}

	/** Joins the pieces with no separator (String.Concat over an array). */
	public static String join(String[] values)
	{
		return concat(values);
	}

	/** String.Replace(oldValue, newValue) on the first argument. */
	public static String joinWith(String value, String oldValue, String newValue)
	{
		return replace(value, oldValue, newValue);
	}

	// ---------------------------------------------------------------- concat

	public static String concat(String... values)
	{
		StringBuilder sb = new StringBuilder();
		// Null entries contribute nothing, so they act as empty strings.
		for (String v : values)
		{
			if (v != null)
				sb.append(v);
		}
		return sb.toString();
	}

	public static String concat(Object... values)
	{
		StringBuilder sb = new StringBuilder();
		for (Object v : values)
		{
			// Each non-null value is rendered by CompositeFormatter.formatValue with a null
			// format, through toStringValue.
			if (v != null)
				sb.append(toStringValue(v));
		}
		return sb.toString();
	}

	public static String concat(String a, String b)
	{
		// The explicit String[] is needed: concat(a, b) here would call this same method again,
		// while the array binds to the String varargs overload, which skips nulls.
		return concat(new String[] { a, b });
	}

	public static String concat(String a, String b, String c)
	{
		return concat(new String[] { a, b, c });
	}

	public static String concatPair(String a, String b)
	{
		return concat(a, b);
	}

	public static String concatAll(String... values)
	{
		return concat(values);
	}

	public static String concatAll(Object... values)
	{
		return concat(values);
	}

	public static String concatStrings(String... values)
	{
		return concat(values);
	}

	public static String concatObjects(Object... values)
	{
		return concat(values);
	}

	public static String append(String value, char ch)
	{
		// A null value is treated as empty, so append(null, 'x') gives "x".
		return (value == null ? "" : value) + ch;
	}

	// ---------------------------------------------------------------- chars / copies

	public static String repeat(char ch, int count)
	{
		// Negative counts throw; a count of 0 gives the empty string.
		if (count < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("count");
		char[] chars = new char[count];
		java.util.Arrays.fill(chars, ch);
		return new String(chars);
	}

	public static String fromChars(char[] chars)
	{
		return new String(chars);
	}

	public static String newString(char[] chars)
	{
		// .NET: new string((char[])null) is the empty string
		return chars == null ? "" : new String(chars);
	}

	public static String fromChars(char[] chars, int offset, int count)
	{
		return new String(chars, offset, count);
	}

	public static String valueOf(char[] chars, int offset, int count)
	{
		return new String(chars, offset, count);
	}

	public static String createString(char[] chars, int offset, int count)
	{
		return new String(chars, offset, count);
	}

	public static char[] toCharArray(String value)
	{
		return value.toCharArray();
	}

	/** String.CopyTo(sourceIndex, destination, destinationIndex, count). */
	public static void copyTo(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		// Converts the count into the exclusive end index getChars expects: sourceIndex 2 with
		// count 3 copies chars 2, 3 and 4.
		value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	public static void copyChars(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		copyTo(value, sourceIndex, destination, destinationIndex, count);
	}

	public static void getChars(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		copyTo(value, sourceIndex, destination, destinationIndex, count);
	}

	public static String copy(String value)
	{
		// new String always gives a distinct object with equal content, so == against the input is
		// false while equals holds; null passes through.
		return value == null ? null : new String(value);
	}

	public static String intern(String value)
	{
		return value.intern();
	}

	/** String.Trim() under the name its protocol callers use (tokens and argument text). */
	public static String quote(String value)
	{
		return trim(value);
	}

	private static String quoted(String value)
	{
		// Wraps the value in double quotes and puts a backslash before each quote and backslash,
		// so a"b becomes "a\"b"; the builder is sized for the two added quotes.
		StringBuilder sb = new StringBuilder(value.length() + 2);
		sb.append('"');
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '"' || c == '\\')
				sb.append('\\');
			sb.append(c);
		}
		sb.append('"');
		return sb.toString();
	}

	/** Returns the value as an atom, quoting it when it holds white space, quotes or brackets. */
	public static String encode(String value)
	{
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Any char at or below space (control chars included), a quote, a backslash, a
			// parenthesis, an open brace, % or * forces quoting; "My Folder" becomes "\"My
			// Folder\"", while other text, the empty string included, is returned unchanged.
			if (c <= ' ' || c == '"' || c == '\\' || c == '(' || c == ')' || c == '{' || c == '%' || c == '*')
				return quoted(value);
		}
		return value;
	}

	// ---------------------------------------------------------------- formatting

	public static String format(String format, Object... args)
	{
		return CompositeFormatter.format(format, args);
	}

	/** String.Format(provider, format, args): formatting is that of the invariant culture. */
	public static String format(com.aspose.email.internal.globalization.CultureInfo provider, String format, Object... args)
	{
		return CompositeFormatter.format(format, args);
	}

	public static String format(String format, Object value)
	{
		// Builds the one-element argument array CompositeFormatter expects, so placeholder 0
		// refers to value.
		return CompositeFormatter.format(format, new Object[] { value });
	}

	public static String format(String format, String value)
	{
		return CompositeFormatter.format(format, new Object[] { value });
	}

	public static String format(String format, String first, String second)
	{
		return CompositeFormatter.format(format, new Object[] { first, second });
	}

	/** String.Format with the format string first and its arguments after it, all strings. */
	public static String format(String[] formatAndArgs)
	{
		// Element 0 is the format and the rest shift down one place, so {"{0}", "x"} passes "x" as
		// argument 0; an empty array throws NegativeArraySizeException here.
		Object[] args = new Object[formatAndArgs.length - 1];
		System.arraycopy(formatAndArgs, 1, args, 0, args.length);
		return CompositeFormatter.format(formatAndArgs[0], args);
	}

	public static String toStringValue(Object value)
	{
		// Formats with a null format string, the same path concat(Object...) takes for each value.
		return CompositeFormatter.formatValue(value, null);
	}
}
