/*
 * Fetches one contact by id. The constructor turns the trimmed id into the request path, and
 * readResponse converts the first Atom entry into the Contact that getContact returns, which is
 * null until a response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

/**
 * Single contact data retrieval.
 */

class SingleContactRequest extends GmailFeedRequest
{
	private Contact contact;

	public SingleContactRequest(IBaseGmailClient client, String contactId)
	{
		super(client);

		// The id is trimmed, and then two fixed replacements are applied in turn to form the path.
		this.requestPath = StringFormatter.replace(
					StringFormatter.replace(
						StringFormatter.trim(contactId),
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}))
					, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		this.httpMethod = StringDecoder.decode(new byte[]{});
	}


	@Override
	protected void readResponse(XmlReader reader, StringAccumulator text)
	{
		{
			reader.readToFollowing(AtomElements.ENTRY);

			XmlDocument entryDoc;

			entryDoc = new XmlDocument();

			// The entry is reparsed on its own, with the ResponseTokens.namespaces fragment
			// replaced, before ContactConverter reads it.
			entryDoc.loadXml(StringFormatter.replace(reader.readOuterXml(),
						StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseTokens.namespaces}),
						StringDecoder.decode(new byte[0])));

			contact = (new ContactConverter(entryDoc)).toContact();
		}
	}

	public Contact getContact()
	{
		return contact;
	}
}
