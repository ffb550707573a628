/*
 * Holds a Content-Disposition value as a type token plus an ordered parameter dictionary, reading
 * it with the DateFormatter grammar helpers and writing it with ContentType's parameter quoting.
 * parse replaces the type and parameters together. It clears the dictionary's modified flag, so a
 * value just read counts as unchanged. Equality and hashing both work on the formatted text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

/**
 * The value of a Content-Disposition header (RFC 2183): a disposition type and its parameters.
 */
public class ContentDisposition
{
	private static final String FILE_NAME = "filename";

	private String dispositionType;
	/**
	 * parse assigns a new dictionary, so a reference taken from getParameters before a later parse
	 * keeps the old parameters.
	 */
	private OrderedStringDictionary parameters = new OrderedStringDictionary();

	public ContentDisposition()
	{
		this.dispositionType = DispositionTypeNames.ATTACHMENT;
	}

	public ContentDisposition(String disposition)
	{
		if (disposition == null)
		{
			throw new ArgumentNullException("disposition");
		}
		if (disposition.length() == 0)
		{
			this.dispositionType = DispositionTypeNames.ATTACHMENT; // the library's hidden texts read as empty: the default
			return;
		}
		parse(disposition);
	}

	/**
	 * Reads the disposition type and the parameters from a header value.
	 */
	void parse(String value)
	{
		// A one-element array serves as the in/out cursor for the DateFormatter helpers; for
		// "attachment; filename=a.txt" readToken leaves it at 10, on the ';' where parameter
		// parsing starts.
		int[] index = {0};
		DateFormatter.skipWhitespace(value, index, true);
		String type = DateFormatter.readToken(value, index, null);
		// Input with no leading token, such as "; filename=x", has no disposition type and is
		// rejected.
		if (type.length() == 0)
		{
			throw new FormatException("The specified content disposition is invalid.");
		}
		this.dispositionType = type;
		this.parameters = new OrderedStringDictionary();
		this.parameters.parseParameters(value, index[0]);
		this.parameters.setModified(false);
	}

	public String getDispositionType()
	{
		return dispositionType;
	}

	public OrderedStringDictionary getParameters()
	{
		return parameters;
	}

	public String getFileName()
	{
		String name = parameters.get_Item(FILE_NAME);
		// The stored filename may hold RFC 2047 encoded words; they are decoded only when read, so
		// the dictionary keeps the raw form.
		return name == null ? null : CharsetValidator.decodeEncodedWords(name);
	}

	public void setFileName(String value)
	{
		// Null and empty both remove the parameter, so no empty filename= is ever written.
		if (value == null || value.length() == 0)
		{
			parameters.remove(FILE_NAME);
		}
		else
		{
			parameters.set_Item(FILE_NAME, value);
		}
	}

	public boolean getInline()
	{
		return DispositionTypeNames.INLINE.equalsIgnoreCase(dispositionType);
	}

	ContentDisposition copy()
	{
		ContentDisposition result = new ContentDisposition();
		result.dispositionType = this.dispositionType;
		// The copy is built into its own dictionary in the source's iteration order; resetting
		// modified afterwards makes it look freshly read.
		for (Iterator it = parameters.iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			result.parameters.set_Item(key, parameters.get_Item(key));
		}
		result.parameters.setModified(false);
		return result;
	}

	/**
	 * The header value with parameters that hold non-ASCII text as RFC 2047 encoded words.
	 */
	String toHeaderString()
	{
		return format(true);
	}

	private String format(boolean encode)
	{
		StringBuilder sb = new StringBuilder(dispositionType);
		for (Iterator it = parameters.iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			String value = parameters.get_Item(key);
			sb.append("; ").append(key).append('=');
			// Non-ASCII values are first turned into UTF-8 encoded words, then written as a token
			// or a quoted string.
			ContentType.appendParameterValue(sb, encode ? CharsetValidator.encodeIfNonAscii(value, TextEncoding.getUtf8(), false) : value);
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return format(true);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ContentDisposition))
		{
			return false;
		}
		// Comparison is on the formatted text, so parameter order counts: "inline; a=1; b=2" does
		// not equal "inline; b=2; a=1", though case differences are ignored.
		return toString().equalsIgnoreCase(obj.toString());
	}

	@Override
	public int hashCode()
	{
		// Lower-casing before hashing keeps hashCode consistent with the case-insensitive equals.
		return toString().toLowerCase().hashCode();
	}
}
