/*
 * Compiles a .NET-style pattern once: translate turns named groups and named back references into
 * numbered ones while filling a name table. That table is indexed by group number, with slot 0 for
 * the whole match, and expand and groupNumber read it later for replacement patterns. match,
 * replace and split each begin with a find from a start index and then walk further results
 * through Match.nextMatch, so they share that Match's iteration rules. The static helpers build a
 * new instance on every call, so each call compiles the pattern again.
 */
package com.aspose.email.internal.regex;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A regular expression with .NET Regex behaviour over java.util.regex: match / matches / isMatch,
 * replace with .NET replacement patterns ($1, ${name}, $$, $&amp;, $`, $', $+, $_), and split that keeps
 * empty pieces and captured text. Named groups ((?&lt;name&gt;...) and (?'name'...)) may use any name.
 * The options are java.util.regex.Pattern flags (e.g. 66 = CASE_INSENSITIVE | UNICODE_CASE).
 */
public class StringSplitter
{
	/**
	 * The pattern text exactly as the caller gave it, returned by toString.
	 */
	private final String source;
	private final int options;
	private final Pattern pattern;
	/**
	 * Entry i is the name of capturing group i, or null when that group is unnamed; entry 0 is
	 * always null for the whole match, so the length is one more than the number of groups
	 * translate counted.
	 */
	private final String[] groupNames;

	public StringSplitter(String pattern)
	{
		this(pattern, 0);
	}

	public StringSplitter(String pattern, int options)
	{
		if (pattern == null)
		{
			throw new ArgumentNullException("pattern");
		}
		this.source = pattern;
		this.options = options;
		List<String> names = new ArrayList<String>();
		// Seeds slot 0 so that list positions equal Java group numbers.
		names.add(null);
		String translated = translate(pattern, names);
		try
		{
			// Compiled after translation, so Java only ever sees numbered groups; the options pass
			// straight through as Pattern flags.
			this.pattern = Pattern.compile(translated, options);
		}
		catch (PatternSyntaxException e)
		{
			// A syntax error is reported as ArgumentException quoting the caller's pattern, not
			// the translated one.
			throw new ArgumentException("Invalid pattern '" + pattern + "': " + e.getDescription());
		}
		this.groupNames = names.toArray(new String[0]);
	}

	/**
	 * Turns named groups into numbered ones (recording their names) and named back references into
	 * numbered ones, so that names Java would refuse still work.
	 */
	private static String translate(String p, List<String> names)
	{
		StringBuilder sb = new StringBuilder(p.length());
		List<String> order = new ArrayList<String>();
		// inClass tracks being inside [...], where parentheses and \k are plain characters that
		// must be neither counted nor rewritten.
		boolean inClass = false;
		for (int i = 0; i < p.length(); i++)
		{
			char c = p.charAt(i);
			// Escapes are handled before the class check, so an escaped ']' never ends a class and
			// an escaped '(' never counts as a group.
			if (c == '\\' && i + 1 < p.length())
			{
				char n = p.charAt(i + 1);
				if (!inClass && n == 'k' && i + 2 < p.length() && (p.charAt(i + 2) == '<' || p.charAt(i + 2) == '\''))
				{
					char close = p.charAt(i + 2) == '<' ? '>' : '\'';
					int end = p.indexOf(close, i + 3);
					// Without a closing delimiter the text is left as it is, and Java reports any
					// error.
					if (end > 0)
					{
						String name = p.substring(i + 3, end);
						int num = order.indexOf(name);
						// The reference becomes (?:\N), where N is the group's position among the
						// groups opened so far, or the name itself when it is all digits; the
						// wrapper keeps a following literal digit out of the number, e.g. \k<a>1
						// with a as group 1 gives (?:\1)1 rather than \11.
						sb.append("(?:\\").append(num >= 0 ? num + 1 : Integer.parseInt(isNumber(name) ? name : "0")).append(')');
						i = end;
						continue;
					}
				}
				sb.append(c).append(n);
				i++;
				continue;
			}
			if (inClass)
			{
				if (c == ']')
				{
					inClass = false;
				}
				sb.append(c);
				continue;
			}
			if (c == '[')
			{
				inClass = true;
				sb.append(c);
				// A '^' and then a ']' straight after '[' belong to the class; that ']' is escaped
				// so Java also reads it as a literal, e.g. []a] becomes [\]a].
				if (i + 1 < p.length() && p.charAt(i + 1) == '^')
				{
					sb.append('^');
					i++;
				}
				if (i + 1 < p.length() && p.charAt(i + 1) == ']')
				{
					sb.append("\\]");
					i++;
				}
				continue;
			}
			if (c == '(')
			{
				if (i + 1 < p.length() && p.charAt(i + 1) == '?')
				{
					// (?<name> and (?'name' open a named group, while (?<= and (?<! are
					// lookbehinds and pass through untouched.
					if (i + 2 < p.length() && (p.charAt(i + 2) == '<' || p.charAt(i + 2) == '\'') && i + 3 < p.length()
						&& p.charAt(i + 3) != '=' && p.charAt(i + 3) != '!')
					{
						char close = p.charAt(i + 2) == '<' ? '>' : '\'';
						int end = p.indexOf(close, i + 3);
						if (end > 0)
						{
							String name = p.substring(i + 3, end);
							order.add(name);
							names.add(name);
							// The name is dropped from the output and recorded at the index Java
							// will give the group, so (?<year>\d+) becomes (\d+) with year stored
							// at that number.
							sb.append('(');
							i = end;
							continue;
						}
					}
					// Other (?...) forms such as (?: or (?i) capture nothing, so they take no
					// slot.
					sb.append(c);
					continue;
				}
				// A plain '(' is an unnamed capturing group and still takes a slot, so later
				// numbers stay aligned.
				order.add(null);
				names.add(null);
				sb.append(c);
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * True for a non-empty run of digits; lets \k<2> and ${2} be read as numbers.
	 */
	private static boolean isNumber(String s)
	{
		if (s.length() == 0)
		{
			return false;
		}
		for (int i = 0; i < s.length(); i++)
		{
			if (!Character.isDigit(s.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	String[] groupNames()
	{
		return groupNames;
	}

	public int getOptions()
	{
		return options;
	}

	@Override
	public String toString()
	{
		return source;
	}

	// ------------------------------------------------------------------ instance

	public Match match(String input)
	{
		checkInput(input);
		return match(input, 0);
	}

	public Match match(String input, int startat)
	{
		checkInput(input);
		// startat may equal the input length, where only an empty match can be found.
		if (startat < 0 || startat > input.length())
		{
			throw new ArgumentOutOfRangeException("startat", "Start index cannot be less than 0 or greater than input length.");
		}
		Matcher m = pattern.matcher(input);
		// find(startat) resets the matcher and searches from that index; when nothing is found an
		// unsuccessful Match is returned, not null.
		if (m.find(startat))
		{
			return new Match(this, input, m);
		}
		return Match.empty(this, input);
	}

	public Match firstMatch(String input)
	{
		return match(input);
	}

	/** The next match at or after startat (Regex.Match(input, startat)). */
	public Match nextMatch(String input, int startat)
	{
		return match(input, startat);
	}

	public boolean isMatch(String input)
	{
		checkInput(input);
		// Searches anywhere in the input, not only from its start.
		return pattern.matcher(input).find();
	}

	public MatchCollection matches(String input)
	{
		checkInput(input);
		// The collection is built from the first match found from index 0.
		return new MatchCollection(match(input, 0));
	}

	public String replace(String input, String replacement)
	{
		return replace(input, replacement, -1);
	}

	public String replace(String input, String replacement, int count)
	{
		checkInput(input);
		if (replacement == null)
		{
			throw new ArgumentNullException("replacement");
		}
		// Zero replaces nothing; any negative count, such as the default -1, replaces every match.
		if (count == 0)
		{
			return input;
		}
		StringBuilder sb = new StringBuilder();
		int last = 0;
		int done = 0;
		// Text between matches is copied as it is and each match is replaced by its expansion,
		// e.g. "a1b2" with \d, "#" and count 1 gives "a#b2".
		for (Match m = match(input, 0); m.isSuccess(); m = m.nextMatch())
		{
			sb.append(input, last, m.getIndex());
			sb.append(expand(m, input, replacement));
			last = m.getIndex() + m.getLength();
			if (count > 0 && ++done == count)
			{
				break;
			}
		}
		// The text after the last replaced match is kept.
		sb.append(input, last, input.length());
		return sb.toString();
	}

	/** Regex.Split: the pieces between matches, with captured group text in between, empty pieces kept. */
	public String[] split(String input)
	{
		return split(input, 0);
	}

	public String[] split(String input, int count)
	{
		checkInput(input);
		// A count of 0 means no limit; a negative count is refused.
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Count cannot be less than -1.");
		}
		// A limit of one returns the input as its only piece without searching.
		if (count == 1)
		{
			return new String[] {input};
		}
		List<String> parts = new ArrayList<String>();
		int last = 0;
		int pieces = 0;
		for (Match m = match(input, 0); m.isSuccess(); m = m.nextMatch())
		{
			// Empty pieces are kept, so "a,,b" split on "," gives a, an empty string, and b.
			parts.add(input.substring(last, m.getIndex()));
			last = m.getIndex() + m.getLength();
			// The text of each group that took part is inserted after the piece before the match;
			// groups that did not take part add nothing, so "a,b" split on "(,)" gives a, ",", b.
			for (int g = 1; g < m.getGroups().getCount(); g++)
			{
				if (m.getGroups().get(g).isSuccess())
				{
					parts.add(m.getGroups().get(g).getValue());
				}
			}
			// A count of n stops after n - 1 matches, so the remaining text becomes the nth piece
			// without being split.
			if (count > 0 && ++pieces == count - 1)
			{
				break;
			}
		}
		// The remainder after the last match, possibly empty, is always the final piece.
		parts.add(input.substring(last));
		return parts.toArray(new String[0]);
	}

	String expand(Match m, String input, String replacement)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < replacement.length(); i++)
		{
			char c = replacement.charAt(i);
			// Any character other than '$', and a '$' at the very end, is copied literally.
			if (c != '$' || i + 1 >= replacement.length())
			{
				sb.append(c);
				continue;
			}
			char n = replacement.charAt(i + 1);
			if (n == '$')
			{
				sb.append('$');
				i++;
			}
			else if (n == '&')
			{
				sb.append(m.getValue());
				i++;
			}
			else if (n == '`')
			{
				sb.append(input, 0, m.getIndex());
				i++;
			}
			else if (n == '\'')
			{
				sb.append(input.substring(m.getIndex() + m.getLength()));
				i++;
			}
			else if (n == '_')
			{
				sb.append(input);
				i++;
			}
			else if (n == '+')
			{
				MatchGroups gs = m.getGroups();
				// $+ gives the highest-numbered group, or the whole match when the pattern has no
				// groups.
				sb.append(gs.getCount() > 1 ? gs.get(gs.getCount() - 1).getValue() : m.getValue());
				i++;
			}
			else if (n == '{')
			{
				// ${...} takes a group name or number; if it is unknown or the brace is never
				// closed, only the '$' is written and the rest is then copied as ordinary text.
				int end = replacement.indexOf('}', i + 2);
				String name = end > 0 ? replacement.substring(i + 2, end) : null;
				int num = name == null ? -1 : groupNumber(name);
				if (num >= 0)
				{
					sb.append(m.getGroups().get(num).getValue());
					i = end;
				}
				else
				{
					sb.append(c);
				}
			}
			else if (Character.isDigit(n))
			{
				// the longest group number that exists, as .NET reads "$10" when there are ten groups
				int j = i + 1;
				int num = -1;
				int numEnd = i;
				int value = 0;
				while (j < replacement.length() && Character.isDigit(replacement.charAt(j)))
				{
					value = value * 10 + (replacement.charAt(j) - '0');
					// With two groups, "$10" gives group 1 followed by a literal 0; with ten
					// groups it gives group 10.
					if (value < groupNames.length)
					{
						num = value;
						numEnd = j;
					}
					j++;
				}
				if (num >= 0)
				{
					sb.append(m.getGroups().get(num).getValue());
					i = numEnd;
				}
				else
				{
					// A digit run that names no group leaves the '$' and the digits as literal
					// text; $0 always names the whole match.
					sb.append(c);
				}
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private int groupNumber(String name)
	{
		// A name match wins over reading the text as a number; slot 0 is null and never equals a
		// name.
		for (int i = 0; i < groupNames.length; i++)
		{
			if (name.equals(groupNames[i]))
			{
				return i;
			}
		}
		if (isNumber(name))
		{
			int n = Integer.parseInt(name);
			// A number past the last group gives -1, which expand writes out as literal text.
			return n < groupNames.length ? n : -1;
		}
		return -1;
	}

	private static void checkInput(String input)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}
	}

	// ------------------------------------------------------------------ static

	public static Match match(String input, String pattern)
	{
		return new StringSplitter(pattern).match(input);
	}

	public static Match match(String input, String pattern, int options)
	{
		return new StringSplitter(pattern, options).match(input);
	}

	public static boolean isMatch(String input, String pattern)
	{
		return new StringSplitter(pattern).isMatch(input);
	}

	public static boolean isMatch(String input, String pattern, int options)
	{
		return new StringSplitter(pattern, options).isMatch(input);
	}

	public static boolean hasMatch(String input, String pattern, int options)
	{
		return isMatch(input, pattern, options);
	}

	/** Whether the pattern matches at the very start of the input. */
	public static boolean startsWith(String input, String pattern)
	{
		checkInput(input);
		// lookingAt anchors at the start of the input but not at its end, so "ab" starts with the
		// pattern a.
		return new StringSplitter(pattern).pattern.matcher(input).lookingAt();
	}

	public static MatchCollection matches(String input, String pattern)
	{
		return new StringSplitter(pattern).matches(input);
	}

	public static MatchCollection matches(String input, String pattern, int options)
	{
		return new StringSplitter(pattern, options).matches(input);
	}

	public static MatchCollection findMatches(String input, String pattern, int options)
	{
		return matches(input, pattern, options);
	}

	public static MatchCollection matchAll(String input, String pattern)
	{
		return matches(input, pattern);
	}

	public static String replace(String input, String pattern, String replacement)
	{
		return new StringSplitter(pattern).replace(input, replacement);
	}

	public static String replace(String input, String pattern, String replacement, int options)
	{
		return new StringSplitter(pattern, options).replace(input, replacement);
	}

	/** Regex.Replace of the pattern (the separators to drop) in the text. */
	public static String trim(String input, String pattern, String replacement)
	{
		// Follows the same path as replace and adds no behaviour of its own.
		return replace(input, pattern, replacement);
	}

	public static String splitAndTrim(String input, String pattern, String replacement)
	{
		return replace(input, pattern, replacement);
	}

	public static String[] split(String input, String pattern)
	{
		return new StringSplitter(pattern).split(input);
	}
}
