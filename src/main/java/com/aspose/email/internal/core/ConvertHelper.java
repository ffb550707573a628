/*
 * Encodes through Numbers.toBase64, then optionally splits the text into 76-character lines.
 */
package com.aspose.email.internal.core;

/**
 * Convert.ToBase64String(bytes, options): option 1 (InsertLineBreaks) breaks the text every 76 characters with CRLF.
 */
public final class ConvertHelper
{
	private ConvertHelper()
	{
	}

	public static String toBase64String(byte[] data, int options)
	{
		String text = Numbers.toBase64(data);
		// When the option bit is clear or the text has at most 76 characters it is returned
		// unchanged; 100 characters become 76, CRLF, then 24.
		if ((options & 1) == 0 || text.length() <= 76)
			return text;
		StringBuilder sb = new StringBuilder(text.length() + text.length() / 76 * 2);
		for (int i = 0; i < text.length(); i += 76)
		{
			if (i > 0)
				sb.append("\r\n");
			sb.append(text, i, Math.min(text.length(), i + 76));
		}
		return sb.toString();
	}
}
