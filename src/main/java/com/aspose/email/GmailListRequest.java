/*
 * Request reader that sets a fixed request path and HTTP method on construction.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class GmailListRequest extends GmailResponseReader {
	public GmailListRequest(IBaseGmailClient client, String query) {
		super(client);
		requestPath = StringFormatter.concat(new String[] {});
		httpMethod = StringDecoder.decode(new byte[] {});
	}
}
