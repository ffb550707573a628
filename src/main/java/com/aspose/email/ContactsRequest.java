/*
 * Fetches the contact feed and converts each Atom entry into a Contact through ContactConverter.
 * The constructor fixes the request path and HTTP method, and readResponse refills the contacts
 * list from the response XML. getContacts returns that list as an array. ContactSearchRequest
 * inherits this parsing but supplies its own parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlSubtreeReader;
import com.aspose.email.system.collections.generic.List;

/**
 * Retrieve Contact list.
 */
class ContactsRequest extends GmailFeedRequest
{
	ContactsRequest(IBaseGmailClient client)
	{
		super(client);

		this.requestPath = StringDecoder.decode(new byte[]{});

		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(NameValueCollection nvc)
	{
		nvc.addValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected void readResponse(XmlReader reader, StringAccumulator text)
	{
		// Cleared so that each response replaces the previously read contacts.
		contacts.clear();

		{
			reader.readToFollowing(AtomElements.FEED);
			reader.read();

			while (reader.readToNextSibling(AtomElements.ENTRY))
			{
				// readSubtree limits reading to one entry, and the subtree reader is disposed in
				// finally even if conversion throws.
				XmlSubtreeReader subtree = reader.readSubtree();
				try
				{
					XmlDocument entryDoc;

					while (subtree.read())
					{
						entryDoc = new XmlDocument();
						// The entry XML is reparsed on its own, with the ResponseTokens.namespaces
						// fragment replaced, before it is converted.
						entryDoc.loadXml(StringFormatter.replace(
									subtree.readOuterXml(),
									StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseTokens.namespaces}),
									StringDecoder.decode(new byte[0])));

						contacts.addItem((new ContactConverter(entryDoc)).toContact());
					}
				}
				finally
				{
					if (subtree != null)
					{
						subtree.dispose();
					}
				}
			}
		}
	}

	protected List<Contact> contacts = new List<Contact>();

	public Contact[] getContacts()
	{
		return contacts.toArray(new Contact[0]);
	}
}
