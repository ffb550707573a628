/*
 * Request task that creates a contact for a user. The path embeds the escaped user email, and the
 * body is the contact written as XML by ContactXmlWriter. readResponse turns the returned XML back
 * into a Contact, which getContact returns.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

class CreateContactTask extends GmailFeedRequest {
    /**
     * The contact built from the server's reply, kept separate from the contact that was sent.
     */
    private Contact currentContact;

    CreateContactTask(IBaseGmailClient client, Contact contact, String userEmail)
    {
        super(client);

        this.requestPath = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] {
                HeaderDecoder.escape(userEmail) });
        this.httpMethod = StringDecoder.decode(new byte[]{});

        this.contact = contact;
    }

    protected Contact contact = null;

    /**
     * Adds no query parameters for this request.
     */
    @Override
    protected void addParameters(NameValueCollection parameters)
    {
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected byte[] getRequestBody()
    {
        return new ContactXmlWriter(this.contact).toBytes();
    }

    @Override
    protected void readResponse(XmlReader cr, StringAccumulator strData)
    {
        // Positions the reader on the element whose outer XML is loaded below.
        cr.moveTo(EncodedStrings.constant04);

        XmlDocument doc = new XmlDocument();
        // Removes every occurrence of a string formatted from ResponseTokens.tokenC from the outer
        // XML before it is loaded as a document.
        doc.loadXml(StringFormatter.replace(cr.readOuterXml(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] {
                ResponseTokens.tokenC }), StringDecoder.decode(new byte[0])));

        this.currentContact = new ContactConverter(doc).toContact();
    }

    public Contact getContact() {
        return this.currentContact;
    }
}
