package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/// <summary>
/// Common string operations
/// </summary>
class StringUtil extends StringFormatter
{
    public static final String constant = StringDecoder.decode(new byte[]{});

    /** The line end of iCalendar and vCard text (CRLF, RFC 5545 and RFC 6350). */
    public static final String NEW_LINE = "\r\n";
    public static final String LINE_BREAK = NEW_LINE;
    public static final String SEPARATOR = NEW_LINE;
    
	/// <summary>
	/// Formats the value as text.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns></returns>
	public static String formatValue(Object value)
	{
		if (value != null)
            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { value });

		return StringDecoder.decode(new byte[]{});
	}

	/// <summary>
	/// Removes quote characters.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns></returns>
	public static String unquote(String value)
    {
		if (value != null
            && value.length() >= 2
            && value.charAt(0) == '"'
            && value.charAt(value.length() - 1) == '"')
        {
			value = StringFormatter.substring(value, 1, value.length() - 2);
		}

		return value;
	}

	/// <summary>
	/// Applies a fixed series of text replacements to the value.
	/// </summary>
	/// <param name="x">The value.</param>
	/// <returns></returns>
    public static String normalize(String x)
    {
        x = StringFormatter.replace(x, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        x = StringFormatter.replace(x, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        x = StringFormatter.replace(x, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        x = StringFormatter.replace(x, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        x = StringFormatter.replace(x, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        return x;
    }

	/// <summary>
	/// Sanitizes the specified value.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns></returns>
	public static String sanitize(String value)
    {
		value = StringFormatter.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		value = StringFormatter.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		value = StringFormatter.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		value = StringFormatter.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		value = StringFormatter.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		value = StringFormatter.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		return value;
	}

	/// <summary>
	/// Converts the object to text. Handles null
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns>Object as text</returns>
	public static String toText(Object value)
	{
		return value == null ? StringDecoder.decode(new byte[0]) : value.toString();
	}
}
