/*
 * Requests the contact-group feed and turns each Atom entry into a GoogleContactGroup. The
 * constructor sets a fixed request path and HTTP method, and addParameters adds one fixed query
 * pair. readResponse rebuilds the groups collection from the response XML, and getGroups returns
 * that collection.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlSubtreeReader;

/**
 * Retrieving a group list information
 */
class ContactGroupsRequest extends GmailFeedRequest
{

	ContactGroupsRequest(IBaseGmailClient client)
	{
		super(client);

		this.requestPath = StringDecoder.decode(new byte[]{});

		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(
			NameValueCollection nvc)
	{
		nvc.addValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	}

	@Override
	protected void readResponse(XmlReader reader, StringAccumulator text)
	{
		// Cleared first so that a repeated response replaces the list instead of extending it.
		groups.clear();

		{
			reader.readToFollowing(AtomElements.FEED);
			// Steps into the feed element so that readToNextSibling walks its child entries.
			reader.read();

			while (reader.readToNextSibling(AtomElements.ENTRY))
			{
				XmlSubtreeReader subtree = reader.readSubtree();
				try
				{

					XmlDocument entryDoc;

					while (subtree.read())
					{
						entryDoc = new XmlDocument();
						// Each entry is reparsed as its own document after the fragment formatted
						// from ResponseTokens.namespaces is replaced.
						entryDoc.loadXml(StringFormatter.replace(
									subtree.readOuterXml(),
									StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseTokens.namespaces}),
									StringDecoder.decode(new byte[0])));

						// This one-element array serves as an out parameter that readContactGroup
						// fills.
						GoogleContactGroup[] group = new GoogleContactGroup[] { null };
						(new GoogleContactGroupReader()).readContactGroup(entryDoc.getDocumentElement(), group);

						GoogleContactGroup googleGroup = group[0];

						groups.addItem(googleGroup);

					}
				}
				finally
				{
					// Disposed in finally so that an entry that fails to parse still releases its
					// subtree reader.
					if (subtree != null)
					{
						subtree.dispose();
					}
				}
			}
		}
	}

	protected ContactGroupCollection groups = new ContactGroupCollection();

	public ContactGroupCollection getGroups()
	{
		return groups;
	}
}
