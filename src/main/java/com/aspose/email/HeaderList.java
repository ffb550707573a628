/*
 * Holds headers in insertion order and turns raw header lines into Header objects. parse walks a
 * list of lines and finds where each name and its parameters end and the value begins. It builds
 * the parameters as a Context, decodes and sanitizes the value, and asks HeaderFactory for the
 * matching Header. findHeader and filterHeaders search by name, removeHeader removes the first
 * match, and toString writes the headers back out one after another.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// <summary>
/// Header list
/// </summary>
class HeaderList extends ArrayList
{
	/// <summary>
	/// Creates a new instance of HeaderList
	/// </summary>
    public HeaderList()
    {
    }

	/// <summary>
	/// Converts the object to text
	/// </summary>
	/// <returns>Object as text</returns>
	@Override
	public String toString()
	{
		// Each Header.toString already ends with its own terminator, so the lines are joined with
		// nothing between them.
		StringAccumulator builder = new StringAccumulator();
		for (IEnumerator i = iterator(); i.hasNext();)
			builder.append(i.next().toString());

		return builder.toString();
	}

	/// <summary>
	/// Finds the header in the list
	/// </summary>
	/// <param name="name">Name of the header field</param>
	/// <returns>Header field</returns>
    public Header findHeader(String name)
	{
		// Returns the first match in list order; later headers with the same name are reached only
		// through filterHeaders.
		for (IEnumerator i = iterator(); i.hasNext();)
		{
			Header header = (Header)i.next();
			
			if (StringFormatter.compare(header.getName(), name, true) == 0)
				return header;
		}
		
		return null;
	}

	/// <summary>
	/// Filters headers in the list
	/// </summary>
	/// <param name="name">Name of the header field</param>
	/// <returns>A list of header fields with the specified name</returns>
	public HeaderList filterHeaders(String name)
	{
		// The returned list is new, but it holds the same Header objects, so a change to one is
		// seen through this list too.
		HeaderList list = new HeaderList();
		
		for (IEnumerator i = iterator(); i.hasNext();)
		{
			Header header = (Header)i.next();
			
			if (StringFormatter.compare(header.getName(), name, true) == 0)
				list.addHeader(header);
		}
		
		return list;
	}

	/// <summary>
	/// Adds the header.
	/// </summary>
	/// <param name="header">Header to add</param>
	/// <returns>Returns true if the header was added.</returns>
	public boolean addHeader(Header header)
	{
		// ArrayList.addItem returns the new index, and any negative result is reported as false.
		return super.addItem(header) < 0 ? false : true; 
	}

	/// <summary>
	/// Adds the header.
	/// </summary>
	/// <param name="header">Header to add</param>
	/// <returns>Returns position of the new header in list.</returns>
	@Override
	public int addItem(Object value)
	{
		// The cast makes adding a non-Header fail with ClassCastException before anything is
		// stored.
		return super.addItem((Header)value); 
	}

	/// <summary>
	/// Removes the header.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns>Returns removed header.</returns>
	public Header removeHeader(String name)
	{
		// Only the first match is removed. This method compares with StringFormatter.areEqual,
		// while findHeader uses compare with its flag set, so the two may not match the same
		// names.
		int headerIndex = -1;
		Header result = null;

		for (int i = 0; i < size(); i++)
        {
			Header header = (Header)get_Item(i);

			if (StringFormatter.areEqual(header.getName(), name))
            {
				headerIndex = i;
				result = header;
				break;
			}
		}

		if (headerIndex > -1)
			removeAt(headerIndex);

		return result;
	}

	/// <summary>
	/// Parses the specified fields.
	/// </summary>
	/// <param name="fields">Header fields.</param>
	/// <returns>Returns parsed header list.</returns>
	static HeaderList parse(List<String> fields)
	{
		HeaderList _headers = new HeaderList();

		HeaderFactory handler = HeaderFactory.getInstance();

		for (Iterator ii = fields.iterator(); ii.hasNext();)
        {
			String field = (String)ii.next();

			if (StringFormatter.isNullOrEmpty(field)
			        || StringFormatter.indexOf(field, ':') < 0)
				continue;

			int idx = 0;
			// vlu starts at the first colon, which splits the name and parameters from the value;
			// the switch below may move it.
			int vlu = StringFormatter.indexOf(field, ':');

			String id1 = StringDecoder.decode(new byte[]{});
			String id2 = StringDecoder.decode(new byte[]{});
			// hdr is the first piece of the name part after splitting on a decoded separator, that
			// is, the header name without its parameters.
			String hdr = (String)(new ArrayList(Array.boxing(StringSplitter.split(StringFormatter.substring(field, 0, vlu), StringDecoder.decode(new byte[]{})))).get_Item(0));

			// locate the colon that separates the name and parameters from the value
			switch (knownNames.getIndex(StringFormatter.toLower(StringFormatter.trim(hdr))))
			{
                case 0:
                case 1:
                    // Records where id1 starts in the line, so the check after the switch can skip
                    // a colon that belongs to id1.
                    idx = StringFormatter.indexOfText(field, id1, (short)5);
                    break;

				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
                    // Searches from the later of the last 'T' and the first colon. With the first
                    // colon at 5 and the last 'T' at 3, the colon at 5 stays; with a 'T' at 9, the
                    // first colon at or after 9 becomes the separator.
                    vlu = StringFormatter.indexOf(field, ':', MathHelper.max(StringFormatter.lastIndexOf(field, 'T'), StringFormatter.indexOf(field, ':')));
					break;

                case 12:
                    if (StringFormatter.contains(field, id2, (short)5))
                    {
						// When the line contains id2, a regex built around id2 locates the
						// separator and its match index becomes vlu; if the regex fails, the first
						// colon stays.
						RegexMatch m = StringSplitter.match(field, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { id2 }), 66);

						if (m.isSuccess())
							vlu = m.getIndex();
					}
					break;
			}

            if (idx > 0)
            {
                // If id1 begins at 8 and its own colon is 3 characters into it, a separator found
                // at 11 is id1's colon, so the search moves on to the next colon after 11.
                if (idx + StringFormatter.indexOf(id1, ':') == vlu)
                    vlu = StringFormatter.indexOfAfter(field, ':', vlu + 1);
            }

			// Skips the line when vlu is not past position 0, because a separator at 0 would leave
			// no name.
			if (vlu <= 0)
				continue;

			ArrayList parms = new ArrayList(Array.boxing(StringSplitter.split(StringFormatter.substring(field, 0, vlu), StringDecoder.decode(new byte[]{}))));
			// The first piece is the name already held in hdr; the remaining pieces become the
			// parameters.
			parms.removeAt(0);

			Context pars = Context.fromArray(TypeConverter.cast(parms.toArray(TypeConverter.newArray(String.class)), String[].class));

			// For "x:abc" the colon is at 1, so vlu becomes 2 and the value is "abc"; a colon as
			// the last character gives an empty value.
			String value = ++vlu < field.length() ? StringFormatter.substringFrom(field, vlu) : StringFormatter.EMPTY;

            // When the line contains a decoded marker, the value is turned back into bytes by the
            // raw encoding and decoded by ByteDecoder. The resulting count bytes are read as text
            // in the charset parameter's encoding, or the default one, and two decoded parameter
            // names are then removed from pars.
            if (StringFormatter.indexOfText(field, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()) > 0)
            {
                // decode the value bytes and read them back as text
                ByteDecoder decoder = new ByteDecoder();
                byte[] b = TextEncoding.getRawEncoding().getBytes(value);
                int count = decoder.decode(b, 0, b.length);

                HeaderField charset = pars.find(StringDecoder.decode(new byte[]{}));

                if (charset != null)
                    value = EncodingUtils.getEncodingByName(charset.getValue()).getString(b, 0, count);
                else
                    value = TextEncoding.getDefaultEncoding().getString(b, 0, count);

                pars.remove(StringDecoder.decode(new byte[]{}));
                pars.remove(StringDecoder.decode(new byte[]{}));
            }

            // For one particular header name, the line is dropped if a header already parsed in
            // this same call, found under another decoded name, holds a certain decoded value.
            if (StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), StringFormatter.toLower(StringFormatter.trim(hdr))))
            {
                Header res = _headers.findHeader(StringDecoder.decode(new byte[]{}));

                if (res != null
                        && StringFormatter.areEqual(StringDecoder.decode(new byte[]{}), res.getValue()))
                    continue;
            }

			// HeaderFactory receives the lowercased, trimmed name and the value after
			// StringUtil.sanitize.
			Header header = handler.createItem(StringFormatter.toLower(StringFormatter.trim(hdr)), pars, StringUtil.sanitize(value));
			EncodedText charset = TypeConverter.safeCast(pars.find(HeaderField.CHARSET_PARAMETER), EncodedText.class);

			// Only a ResultCallback header whose charset parameter's value text sits at index 13
			// of knownNames gets onResult(false).
			if (TypeConverter.isInstance(header, ResultCallback.class) && charset != null)
			{
				ResultCallback encodings = (ResultCallback)header;

				switch (knownNames.getIndex(charset.getValueText()))
                {
                    case 13:
                        encodings.onResult(false);
                        break;
				}
			}

			_headers.addHeader(header);

            // A line ending with a decoded marker is still added, but every later line is ignored.
            if (StringFormatter.endsWith(field, StringDecoder.decode(new byte[]{}), (short)5))
                break;
		}

		return _headers;
	}

	/**
	 * Holds 14 names, and getIndex gives each one its position. Positions 0 to 12 select how parse
	 * finds the separator, and 13 is matched against the charset value; any index without a case
	 * leaves the default behaviour.
	 */
	private static final NameIndexMap knownNames = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/// <summary>
	/// Adds the property (the name the calendar writers use for addHeader).
	/// </summary>
	public boolean addProperty(Header header)
	{
		// Delegates to addHeader, so it returns the same success flag.
		return addHeader(header);
	}
}
