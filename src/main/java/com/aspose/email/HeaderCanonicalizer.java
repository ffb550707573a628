/*
 * Turns message headers and bodies into the exact input that DkimSigner hashes and signs.
 * serializeHeaders writes the selected headers as bytes through HeaderWriter, while
 * canonicalizeHeaders builds a string of lowercased names and whitespace-collapsed values; both
 * read their names from copyHeaderList, which adds default names without changing the caller's
 * list. canonicalizeBody applies one of two line-based schemes, and unfold does the whitespace
 * collapsing shared by headers and the second scheme.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.io.StringLineReader;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Header and body canonicalization helpers for DKIM signing.
 */
class HeaderCanonicalizer
{

    /**
     * Returns the serialized form of headers included in the canonicalization.
     * 
     * @param headers The headers to process
     * @param fields The list of headers to be digitally signed.
     */
    public static byte[] serializeHeaders(HeaderCollection headers, HeaderList fields) {
        // Works on a copy so the names copyHeaderList adds never reach the caller's list.
        HeaderList fieldsCopy = copyHeaderList(fields);
        MemoryStream mstream = new MemoryStream();
        try {
            HeaderWriter stream = new HeaderWriter(mstream);
            try {
                for (Object field : fieldsCopy) {
                    String fieldName = (String)field;
                    // Null names are skipped; a name absent from the message aborts the whole call
                    // with ArgumentException.
                    if (fieldName == null) {
                        continue;
                    }

                    if (!headers.contains(fieldName)) {
                        // If field is not available - throw exception
                        throw new ArgumentException(StringFormatter.concat(new String[]{}));
                    }
                    String cookedString = headers.get(fieldName);
                    stream.addHeader(fieldName, cookedString);
                }

                // Flushed before the bytes are taken so buffered header text is included.
                stream.flushBuffer();
                return mstream.toArray();
            } finally {
                // Writer and stream are disposed in nested finally blocks, writer first, on
                // success or failure.
                stream.dispose();
            }
        } finally {
            mstream.dispose();
        }
    }

    /**
     * Each header becomes its trimmed lowercased name, a colon, the trimmed value with whitespace
     * runs collapsed, and a separator; Subject with "  Hi\r\n  there " gives subject:Hi there.
     */
    public static String canonicalizeHeaders(HeaderCollection headers, HeaderList fields) {
        StringAccumulator result = new StringAccumulator();
        HeaderList fieldsCopy = copyHeaderList(fields);

        for (Object field : fieldsCopy) {
        	String fieldName = (String)field;
            if (fieldName == null)
                continue;
            if (!headers.contains(fieldName)) {
                throw new ArgumentException(StringFormatter.concat(new String[]{}));
            }
            String cookedString = headers.get(fieldName);
            result.append(StringFormatter.toLowerInvariant(StringFormatter.trim(fieldName)));
            result.append(':');
            result.append(unfold(StringFormatter.trim(cookedString)));
            result.append(StringDecoder.decode(new byte[]{}));
        }

        // Cuts the separator that followed the last header.
        result.setLength(result.length() - StringDecoder.decode(new byte[]{}).length());

        return result.toString();
    }

    /**
     * Null or empty bodies return a fixed string before canonicalization is checked, so an unknown
     * setting does not throw for them.
     */
    public static String canonicalizeBody(String body, int canonicalization)
    {
        if (StringFormatter.isNullOrEmpty(body))
        {
            return StringDecoder.decode(new byte[]{});
        }

        // preallocate enough for body
        StringAccumulator sb = new StringAccumulator(body.length() + StringDecoder.decode(new byte[]{}).length());

        switch (canonicalization)
        {
            case 0:
                {
                    StringLineReader reader = new StringLineReader(body);
                    try
                    {
                        // Blank lines are counted and written only when a later non-blank line
                        // appears, so trailing ones vanish: lines a, empty, b, empty, empty give
                        // a, one blank line, b.
                        int blankLines = 0;
                        String line;
                        while ((line = reader.readLine()) != null)
                        {
                            // The raw line is compared, so a line holding only spaces counts as
                            // content here.
                            if (StringFormatter.areEqual(line, StringFormatter.EMPTY))
                            {
                                blankLines++;
                            }
                            else
                            {
                                for (; blankLines > 0; blankLines--)
                                    sb.appendLine();

                                sb.appendLine(line);
                            }
                        }
                    }
                    finally
                    {
                        reader.dispose();
                    }
                    // An empty result still gets one empty line.
                    if (sb.length() == 0)
                    {
                        sb.appendLine();
                    }
                    break;
                }
            // Unlike case 0, a body of only whitespace lines yields an empty string, since nothing
            // adds a fallback line.
            case 1:
                {
                    StringLineReader reader = new StringLineReader(body);
                    try
                    {
                        int blankLines = 0;
                        String line;
                        while ((line = reader.readLine()) != null)
                        {
                            // trim the line end, then collapse runs of spaces, tabs and line breaks into single spaces
                            if (StringFormatter.areEqual(StringFormatter.trimEnd(line, new char[0]), StringFormatter.EMPTY))
                            {
                                blankLines++;
                            }
                            else
                            {
                                for (; blankLines > 0; blankLines--)
                                    sb.appendLine();

                                // A leading whitespace run stays as one space: a tab and a space
                                // before "x  y" give " x y".
                                sb.appendLine(unfold(StringFormatter.trimEnd(line, new char[0])));
                            }
                        }
                    }
                    finally
                    {
                        reader.dispose();
                    }
                    break;
                }
            // For non-empty bodies only settings 0 and 1 are accepted.
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return sb.toString();
    }

	/**
	 * Treats space, tab, CR and LF alike as foldable whitespace.
	 */
	private static boolean isLineBreak(char ch)
	{
		return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
	}
	
	/**
	 * Collapses each run of those characters into one space and drops a trailing run; a leading
	 * run also becomes one space, so " a  b " gives " a b". Strings with none are returned
	 * unchanged.
	 */
	private static String unfold(String s)
	{
		if (s == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (StringFormatter.indexOfAny(s, new char[] { ' ', '\t', '\r', '\n' }) == -1)
			return s;

		StringAccumulator result = new StringAccumulator(s.length());
		boolean hasUnfoldLine = false;
		for (char ch : s.toCharArray())
		{
			if (isLineBreak(ch))
			{
				hasUnfoldLine = true;
			}
			else
			{
				if (hasUnfoldLine)
					result.append(' ');
				result.append(ch);
				hasUnfoldLine = false;
			}
		}
		return result.toString();
	}

    /**
     * Copies names in order, adds a default name when the list is empty, and appends another fixed
     * name unless present, so that name comes last whenever the caller did not supply it.
     */
    private static HeaderList copyHeaderList(HeaderList list) {
        HeaderList copy = new HeaderList();
        for (Object s : list) {
            copy.addItem((String)s);
        }

        if (copy.size() == 0) {
            copy.addItem(StringDecoder.decode(new byte[]{}));
        }

        if (!copy.contains(StringDecoder.decode(new byte[]{}))) {
            copy.addItem(StringDecoder.decode(new byte[]{}));
        }

        return copy;
    }
}
