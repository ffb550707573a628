/*
 * Fetches a contact's photo. The request path comes from one string replacement on the photo id,
 * and processResponse wraps the returned bytes in a ContactPhoto; getPhoto returns null until a
 * response has been processed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

/**
 * Each contact might have a picture.
 */
class ContactPhotoRequest extends GmailFeedRequest
{
	ContactPhotoRequest(IBaseGmailClient client, String photoId)
	{
		super(client);

		this.requestPath = StringFormatter.replace(photoId,
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}


	@Override
	protected void processResponse(String photoId, byte[] photoData, StringAccumulator text)
	{
		photo = new ContactPhoto(photoData, -1);
	}

	protected ContactPhoto photo = null;

	public ContactPhoto getPhoto()
	{
		return photo;
	}
}
