/*
 * Sets up a request with the account inserted into a fixed path format and a fixed body; response
 * reading is inherited.
 */
package com.aspose.email;

class GmailRequest extends GmailResponseReader
{
    public GmailRequest(IBaseGmailClient client, String account)
    {
        super(client);
        requestPath = com.aspose.email.internal.core.StringExtensions.format(StringDecoder.decode(new byte[] { }), new Object[] { account });
        requestBody = StringDecoder.decode(new byte[] { });
    }
}
