/*
 * Holds a Content-Type value as a "type/subtype" string plus an ordered parameter dictionary. The
 * constructor parses through the DateFormatter token helpers; the boundary, charset and name
 * accessors are views onto single parameters. format writes the value back, quoting each parameter
 * through appendParameterValue, which ContentDisposition also calls. equals and hashCode compare
 * that formatted text ignoring case.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

/**
 * The value of a Content-Type header (RFC 2045): a media type "type/subtype" and its parameters.
 */
public class ContentType
{
	static final String DEFAULT_MEDIA_TYPE = "application/octet-stream";
	private static final String BOUNDARY = "boundary";
	private static final String CHARSET = "charset";
	private static final String NAME = "name";

	private String mediaType;
	private OrderedStringDictionary parameters = new OrderedStringDictionary();

	public ContentType()
	{
		this.mediaType = DEFAULT_MEDIA_TYPE;
	}

	public ContentType(String contentType)
	{
		if (contentType == null)
		{
			throw new ArgumentNullException("contentType");
		}
		if (contentType.length() == 0)
		{
			this.mediaType = DEFAULT_MEDIA_TYPE; // the library's hidden texts read as empty: the default type
			return;
		}
		parse(contentType);
	}

	private void parse(String value)
	{
		int[] index = {0};
		DateFormatter.skipWhitespace(value, index, true);
		String type = DateFormatter.readToken(value, index, null);
		// The slash must follow the type directly: "text /plain" fails because readToken stops at
		// the space, and "text" alone fails with the cursor at the end.
		if (type.length() == 0 || index[0] >= value.length() || value.charAt(index[0]) != '/')
		{
			throw new FormatException("The specified content type is invalid.");
		}
		// Steps over the '/' so the subtype token starts on the next character.
		index[0]++;
		String subType = DateFormatter.readToken(value, index, null);
		if (subType.length() == 0)
		{
			throw new FormatException("The specified content type is invalid.");
		}
		this.mediaType = type + "/" + subType;
		this.parameters = new OrderedStringDictionary();
		// Parameters are read from the cursor left after the subtype, e.g. from the ';' in
		// "text/plain; charset=utf-8".
		this.parameters.parseParameters(value, index[0]);
		this.parameters.setModified(false);
	}

	public String getMediaType()
	{
		return mediaType;
	}

	public void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length() == 0)
		{
			return; // the library's hidden texts read as empty: the type stays
		}
		// Unlike parse, no leading white space is skipped here, so " text/plain" fails at the
		// first token.
		int[] index = {0};
		String type = DateFormatter.readToken(value, index, null);
		if (type.length() == 0 || index[0] >= value.length() || value.charAt(index[0]) != '/')
		{
			throw new FormatException("The specified media type is invalid.");
		}
		index[0]++;
		String subType = DateFormatter.readToken(value, index, null);
		// The whole value must be exactly type/subtype; "text/plain; charset=x" fails because the
		// cursor stops at ';' instead of the end.
		if (subType.length() == 0 || index[0] != value.length())
		{
			throw new FormatException("The specified media type is invalid.");
		}
		// Only the media type changes; the existing parameters are kept.
		this.mediaType = value;
	}

	public OrderedStringDictionary getParameters()
	{
		return parameters;
	}

	public String getBoundary()
	{
		return parameters.get_Item(BOUNDARY);
	}

	public void setBoundary(String value)
	{
		setParameter(BOUNDARY, value);
	}

	public String getCharSet()
	{
		return parameters.get_Item(CHARSET);
	}

	public void setCharSet(String value)
	{
		setParameter(CHARSET, value);
	}

	public String getName()
	{
		String name = parameters.get_Item(NAME);
		return name == null ? null : CharsetValidator.decodeEncodedWords(name);
	}

	public void setName(String value)
	{
		setParameter(NAME, value);
	}

	private void setParameter(String name, String value)
	{
		// Null or empty removes the parameter; boundary, charset and name all go through this
		// rule.
		if (value == null || value.length() == 0)
		{
			parameters.remove(name);
		}
		else
		{
			parameters.set_Item(name, value);
		}
	}

	ContentType copy()
	{
		ContentType result = new ContentType();
		result.mediaType = this.mediaType;
		for (Iterator it = parameters.iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			result.parameters.set_Item(key, parameters.get_Item(key));
		}
		result.parameters.setModified(false);
		return result;
	}

	ContentType deepClone()
	{
		// Yields the same result as copy: a new instance with its own dictionary holding the same
		// keys and values.
		return copy();
	}

	/**
	 * The header value with parameters that hold non-ASCII text as RFC 2047 encoded words.
	 */
	String toHeaderString()
	{
		return format(true);
	}

	String format(boolean encode)
	{
		StringBuilder sb = new StringBuilder(mediaType);
		for (Iterator it = parameters.iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			String value = parameters.get_Item(key);
			sb.append("; ").append(key).append('=');
			appendParameterValue(sb, encode ? CharsetValidator.encodeIfNonAscii(value, TextEncoding.getUtf8(), false) : value);
		}
		return sb.toString();
	}

	/**
	 * Appends a parameter value as an RFC 2045 token, or as a quoted string when it is no token.
	 */
	static void appendParameterValue(StringBuilder sb, String value)
	{
		// An empty value starts as a non-token so it is written as "" rather than disappearing
		// after '='.
		boolean token = value.length() > 0;
		for (int i = 0; i < value.length() && token; i++)
		{
			char c = value.charAt(i);
			// Control characters, space, non-ASCII and RFC 2045 tspecials force quoting: "utf-8"
			// stays bare, "a b" becomes "a b" in quotes.
			if (c <= ' ' || c >= 127 || "()<>@,;:\\\"/[]?=".indexOf(c) >= 0)
			{
				token = false;
			}
		}
		if (token)
		{
			sb.append(value);
			return;
		}
		sb.append('"');
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Inside the quotes only '"' and '\' are escaped, so a\b is written as "a\\b".
			if (c == '"' || c == '\\')
			{
				sb.append('\\');
			}
			sb.append(c);
		}
		sb.append('"');
	}

	@Override
	public String toString()
	{
		return format(true);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ContentType))
		{
			return false;
		}
		// Formatted-text comparison makes equality depend on parameter order but not on letter
		// case.
		return toString().equalsIgnoreCase(obj.toString());
	}

	@Override
	public int hashCode()
	{
		// Lower-cased text keeps equal objects, which differ only in case, on the same hash.
		return toString().toLowerCase().hashCode();
	}
}
