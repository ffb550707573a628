/*
 * Request reader that sets a fixed request path and HTTP method when it is constructed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class GmailDefaultRequest extends GmailResponseReader {
	public GmailDefaultRequest(IBaseGmailClient client, String gmailObject) {
		super(client);
		requestPath = StringFormatter.concat(new String[] {});
		httpMethod = StringDecoder.decode(new byte[] {});
	}
}
