/*
 * Request reader whose path is a format string filled with the Gmail object name and the id, in
 * that order.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class GmailTemplateRequest extends GmailResponseReader {
	public GmailTemplateRequest(IBaseGmailClient client, String gmailObject, String id) {
		super(client);
		requestPath = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { gmailObject, id });
		httpMethod = StringDecoder.decode(new byte[] {});
	}
}
