/*
 * Encoding uses the JDK's standard Base64 encoder, with padding. Decoding first strips spaces,
 * tabs, CR and LF, then checks the length, then decodes and turns the JDK's
 * IllegalArgumentException into a FormatException.
 */
package com.aspose.email.internal.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Base64 text to bytes and back (.NET Convert.ToBase64String / FromBase64String): white space in the
 * input is skipped, a bad character or length throws FormatException.
 */
public final class Base64Converter
{
	private Base64Converter()
	{
	}

	public static String toBase64String(byte[] inArray)
	{
		if (inArray == null)
		{
			throw new ArgumentNullException("inArray");
		}
		return java.util.Base64.getEncoder().encodeToString(inArray);
	}

	public static byte[] fromBase64String(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Only these four whitespace characters are skipped; any other character, such as a
			// form feed, stays in and makes the decode fail.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				sb.append(c);
			}
		}
		// Padding is required: "QQ==" passes, while "QQ", with length 2, throws here before any
		// decoding.
		if (sb.length() % 4 != 0)
		{
			throw new FormatException("Invalid length for a Base-64 char array or string.");
		}
		try
		{
			return java.util.Base64.getDecoder().decode(sb.toString());
		}
		catch (IllegalArgumentException e)
		{
			throw new FormatException("The input is not a valid Base-64 string as it contains a non-base 64 character, more than two padding characters, or an illegal character among the padding characters.");
		}
	}
}
