/*
 * Sends a contact to a Gmail feed address built from its Google id and reads the changed contact
 * back. The constructor fixes the path and method, getRequestBody turns the stored contact into
 * XML through ContactXmlWriter, and readResponse converts the returned element into parsedContact.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

class UpdateContactTask extends GmailFeedRequest
{
	UpdateContactTask(IBaseGmailClient client, Contact contact)
	{
		super(client);
		// The path starts with the contact's Google id, so the contact must have an id.
		this.requestPath = StringFormatter.concat(StringFormatter.concat(contact.getId().getGoogleId(), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
		this.contact = contact;
	} // UpdateContactTask 
	
	@Override
	public String getContentType()
	{
		return StringDecoder.decodeString(new byte[]{});
	} // getContentType 

	@Override
	protected byte[] getRequestBody()
	{
		return (new ContactXmlWriter(contact)).toBytes();
	} // getRequestBody 

	@Override
	protected void readResponse(XmlReader reader, StringAccumulator data)
	{
		// Moves to the first FeedNames.ELEMENT, whose whole markup readOuterXml then returns.
		reader.readToFollowing(FeedNames.ELEMENT);

		XmlDocument doc = new XmlDocument();
		// The loaded text is that element's outer XML, then a piece formatted with
		// ResponseTokens.TAG_NAME, then one more decoded string.
		doc.loadXml(StringFormatter.concat(reader.readOuterXml(), StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { ResponseTokens.TAG_NAME }), StringDecoder.decodeString(new byte[0])));
		parsedContact = (new ContactConverter(doc)).toContact();
	} // readFeed 

	@Override
	protected void readResponseHeaders(WebHeaderCollection responseHeaders)
	{
		// The base class handles the headers first, and then one more entry is added.
		super.readResponseHeaders(responseHeaders);

		responseHeaders.add(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[0]));
	} // readResponseHeaders 

	private Contact parsedContact;
	protected Contact contact = null;
} // UpdateContactTask
