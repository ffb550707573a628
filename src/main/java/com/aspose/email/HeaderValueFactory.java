/*
 * Turns mail header fields into typed values and back. createHeaderValue works from a name and
 * value string, and parseHeaderValue from a named byte field decoded with an optional encoding.
 * Both pick the result type from the index of the lowercased header name in headerFieldNames:
 * content type, disposition, single address, address collection, encoded text, priority,
 * sensitivity, tokenized or structured value, and otherwise the plain string. The same map also
 * holds known value words at indices 15 to 24, which select the priority and sensitivity enums.
 * toHeaderString turns a value back into header text.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.MatchResult;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class HeaderValueFactory
{
	/**
	 * An empty or null name throws ArgumentException, while an empty or null value returns null
	 * instead of a typed object.
	 */
	static Object createHeaderValue(String name, String value)
	{
		if (StringFormatter.isNullOrEmpty(name))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(value))
		{
			return null;
		}

		// The index of the lowercased name selects the type. Any index without a case falls to
		// default, which returns the value string unchanged.
		switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(name)))
		{
			case 0:
                    return new ContentType(value);
			case 1:
                    return new ContentDisposition(value);
			case 2:
			case 3:
                    // Indices 2 and 3 parse one address, and the one-element array passes start
                    // offset 0 to parseAddress.
                    try
                    {
                        int[] index = new int[]{0};
                        return DateFormatter.parseAddress(value, index, false);
                    }
                    catch (RuntimeException e)
                    {
                        // Fall back to taking the address from the raw value and the rest as the display name
                        MatchResult tokens =
                            StringSplitter.match(
                                value, StringDecoder.decode(new byte[]{})
                            );
                        // The display name is the raw value with the matched text removed and the
                        // characters '>' and '<' trimmed from its ends.
                        if (tokens.isSuccess())
                        {
                            String displayName =
                                StringFormatter.trim(
                                    StringFormatter
                                        .replace(value, tokens.getValue(),
                                            StringFormatter.empty),
                                    '>', '<'
                                );
                            MailAddress emailAddress = new MailAddress(tokens.getValue(), displayName);
                            return emailAddress;
                        }

                        // When neither the parser nor the match finds an address, the caller gets
                        // null rather than the exception.
                        return null;
                    }
			case 4:
			case 5:
			case 6:
			case 7:
                    // Indices 4 to 7 parse the whole value as a list of addresses and return the
                    // filled collection.
                    MailAddressCollection expandedAddresses = new MailAddressCollection();
                    expandedAddresses.parse(value, false);
                    return expandedAddresses;
			case 8:
                    return new EncodedText3(value);
			case 9:
                // The value itself is looked up in the same map, and each priority header has its
                // own pair of value words. Here index 15 gives High and 16 gives Low, while any
                // other word, known or not, gives Normal.
                switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(value)))
                {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
			case 10:
                switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(value)))
                {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
			case 11:
                switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(value)))
                {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
			// Sensitivity value words at indices 21 to 24 map to four levels, and any other word
			// gives None.
			case 12:
                switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(value)))
                {
                    case 21:
                        return MailSensitivity.CompanyConfidential;
                    case 22:
                        return MailSensitivity.Private;
                    case 23:
                        return MailSensitivity.Normal;
                    case 24:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
			case 13:
                    return new TokenizedHeaderValue(value);
			case 14:
                    return new StructuredHeaderValue(value);
			default:
                    return value;
		}
	}

	/**
	 * A null field throws ArgumentNullException and an empty name throws ArgumentException. Null
	 * or empty data returns the empty string, unlike createHeaderValue, which returns null.
	 */
	static Object parseHeaderValue(NamedBlob field, TextEncoding enc)
	{
		if (field == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringFormatter.isNullOrEmpty(field.getName()))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		if (field.getData() == null || field.getData().length < 1)
			return StringFormatter.empty;

        // ASCII-only bytes, or a missing encoding, are decoded with the raw encoding. Only
        // non-ASCII bytes with a known encoding use enc.
        String headerValue = CharsetValidator.isAsciiBytes(field.getData()) ? TextEncoding.getRawEncoding().decode(field.getData()) : enc == null ? TextEncoding.getRawEncoding().decode(field.getData()) : enc.decode(field.getData());
        // When the marker text is present and an encoding is known, it is replaced by a formatted
        // string carrying the encoding's code page. The field's data is then re-encoded, so the
        // caller's field is changed here and later reads of its data see the new bytes.
        if (StringFormatter.contains(headerValue, StringDecoder.decode(new byte[]{})) && enc != null)
        {
            headerValue = StringFormatter.replace(headerValue, StringDecoder.decode(new byte[]{}), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{enc.getCodePage()}));
            field.setData(CharsetValidator.isAsciiBytes(field.getData()) ? TextEncoding.getRawEncoding().encode(headerValue) : enc.encode(headerValue));
        }

		// Two substrings are stripped from the value, and if nothing remains the empty string is
		// returned.
		headerValue = StringFormatter
			.replace(StringFormatter
				.replace(headerValue, StringDecoder.decode(new byte[]{}),
					StringFormatter.empty),
				StringDecoder.decode(new byte[]{}), StringFormatter.empty);
        if (StringFormatter.isNullOrEmpty(headerValue))
			return StringFormatter.empty;

		// The mapping mostly mirrors createHeaderValue, but index 25 also yields an address
		// collection and index 10 yields the plain string. A single address has no fallback here.
		switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(field.getName())))
		{
			case 0:
					return new ContentType(headerValue);
			case 1:
					return new ContentDisposition(headerValue);
			case 2:
			case 3:
					// No catch surrounds this call, so a parse failure reaches the caller.
					return DateFormatter.parseAddress(headerValue, new int[]{0}, false);
			case 4:
			case 5:
			case 6:
			case 7:
			case 25:
					MailAddressCollection expandedAddresses = new MailAddressCollection();
					expandedAddresses.parse(headerValue, false);
					return expandedAddresses;
			case 8:
			{
					// The encoding comes from the charset named in an encoded word found in the
					// raw-decoded bytes. When none is found, the encoding passed in is used
					// instead.
					TextEncoding valueEncoding = CharsetValidator.getCharsetOfEncodedWord(TextEncoding.getRawEncoding().decode(field.getData()));
					if (valueEncoding == null)
					{
						valueEncoding = enc;
					}

					// Non-ASCII bytes containing the marker text are decoded, then re-encoded
					// through encodeIfNonAscii into default-encoded bytes. The field's data is
					// replaced, so EncodedText3 is built from the rewritten bytes.
					if (!CharsetValidator.isAsciiBytes(field.getData()) && valueEncoding != null)
					{
						String valueString = valueEncoding.decode(field.getData());
						if (StringFormatter.contains(valueString, StringDecoder.decode(new byte[]{})))
						{
							valueString = CharsetValidator.decodeHeaderValue(valueString);
							field.setData(TextEncoding.getDefault().encode(CharsetValidator.encodeIfNonAscii(valueString, valueEncoding, true)));
						}
					}

                    EncodedText3 text = new EncodedText3(field.getData(), valueEncoding);
					if (StringFormatter.indexOfAny(text.getText(), new char[] {}) >= 0)
					{
						text.setText(StringFormatter
							.replace(StringFormatter
								.replace(text.getText(),
									StringDecoder.decode(new byte[]{}),
									StringFormatter.empty),
								StringDecoder.decode(new byte[]{}), StringFormatter.empty));
					}

                    // When valueEncoding is neither null nor the default and the text starts with
                    // its own bytes decoded by valueEncoding, that decoding replaces the text.
                    if (valueEncoding != null && !ObjectHelper.referenceEquals(valueEncoding, TextEncoding.getDefault()) && StringFormatter.startsWith(text.getText(), valueEncoding.decode(text.getBytes()), (short)4))
					{
						  text.setText(valueEncoding.decode(text.getBytes()));
					}

					return text;
			}
			case 9:
					switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(headerValue)))
					{
						case 15:
							return MailPriority.High;
						case 16:
							return MailPriority.Low;
						default:
							return MailPriority.Normal;
					}
			// Unlike createHeaderValue, index 10 returns the cleaned string rather than a
			// priority.
			case 10:
					return headerValue;
			case 11:
					switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(headerValue)))
					{
						case 19:
							return MailPriority.High;
						case 20:
							return MailPriority.Low;
						default:
							return MailPriority.Normal;
					}
			case 12:
					switch (headerFieldNames.indexOf(StringFormatter.toLowerCase(headerValue)))
					{
						case 21:
							return MailSensitivity.CompanyConfidential;
						case 22:
							return MailSensitivity.Private;
						case 23:
							return MailSensitivity.Normal;
						case 24:
							return MailSensitivity.Personal;
						default:
							return MailSensitivity.None;
					}
			case 13:
					return new TokenizedHeaderValue(headerValue);
			case 14:
					return new StructuredHeaderValue(headerValue);
			default:
				return headerValue;
		}
	}

	/**
	 * Null passes through as null. Address collections use their header value form and a single
	 * address its encoded string, while every other value uses toString.
	 */
	static String toHeaderString(Object value)
	{
		if (value == null)
			return null;

		if (value instanceof MailAddressCollection)
			return ((MailAddressCollection) value).toHeaderValue();

		if (value instanceof MailAddress)
			return ((MailAddress) value).toEncodedString();

		return value.toString();
	}

  // Header names and known header values, looked up by their index
  private static final NameIndexMap headerFieldNames = new NameIndexMap(StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}));

}
