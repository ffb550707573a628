/*
 * Request reader whose path is formatted from the Gmail object name and the text before the first
 * '@' of the address; an address without '@' is used whole.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class GmailAddressRequest extends GmailResponseReader {
	public GmailAddressRequest(IBaseGmailClient client, String gmailObject, String address) {
		super(client);
		requestPath = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { gmailObject,
				StringFormatter.split(address, '@')[0] });
		httpMethod = StringDecoder.decode(new byte[] {});
	}
}
