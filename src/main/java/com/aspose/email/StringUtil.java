package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/// <summary>
/// Common string operations
/// </summary>
class StringUtil
{
    public static final String constant = bcx.a(new byte[]{});
    
	/// <summary>
	/// Formats the value as text.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns></returns>
	public static String formatValue(Object value)
	{
		if (value != null)
            return StringFormatter.format(bcx.a(new byte[]{}), new Object[] { value });

		return bcx.a(new byte[]{});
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
        x = StringFormatter.replace(x, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
        x = StringFormatter.replace(x, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
        x = StringFormatter.replace(x, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
        x = StringFormatter.replace(x, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
        x = StringFormatter.replace(x, bcx.a(new byte[]{}), bcx.a(new byte[]{}));

        return x;
    }

	/// <summary>
	/// Sanitizes the specified value.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns></returns>
	public static String sanitize(String value)
    {
		value = StringFormatter.replace(value, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		value = StringFormatter.replace(value, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		value = StringFormatter.replace(value, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		value = StringFormatter.replace(value, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		value = StringFormatter.replace(value, bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		value = StringFormatter.replace(value, bcx.a(new byte[]{}), bcx.a(new byte[]{}));

		return value;
	}

	/// <summary>
	/// Converts the object to text. Handles null
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns>Object as text</returns>
	public static String toText(Object value)
	{
		return value == null ? bcx.a(new byte[0]) : value.toString();
	}
}
