/*
 * Request task that uploads a contact photo's bytes to the path taken from the photo's id, with
 * its own content type. After the base class processes the response headers, it adds one more
 * header pair to them.
 */
package com.aspose.email;

import com.aspose.email.internal.net.WebHeaderCollection;

class SaveContactPhotoTask extends GmailFeedRequest {
    private byte[] photoData;

    SaveContactPhotoTask(IBaseGmailClient client, ContactPhoto photo)
    {
        super(client);

        this.requestPath = photo.getId().getGoogleId();
        this.httpMethod = StringDecoder.decode(new byte[]{});
        // The byte array is captured at construction and returned unchanged as the request body.
        this.photoData = photo.getData();
    }

    @Override
    protected byte[] getRequestBody() {
        return this.photoData;
    }

    @Override
    public String getContentType()
    {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void readResponseHeaders(WebHeaderCollection headers)
    {
        // The base handling runs first, so the added pair comes after whatever the base class
        // processed.
        super.readResponseHeaders(headers);

        headers.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
    }
}
