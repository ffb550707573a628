package com.aspose.email;

import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

/**
 * Each contact might have a picture.
 */
class ContactPhotoRequest extends GmailRequest
{
	ContactPhotoRequest(IBaseGmailClient client, String photoId)
	{
		super(client);

		this.requestPath = StringFormatter.replace(photoId,
				StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}));
		this.requestParameter = StringDecoder.a(new byte[]{});
	}


	@Override
	protected void parsePhoto(String photoId, byte[] photoData, StringAccumulator text)
	{
		photo = new ContactPhoto(photoData, -1);
	}

	protected ContactPhoto photo = null;

	public ContactPhoto getPhoto()
	{
		return photo;
	}
}
