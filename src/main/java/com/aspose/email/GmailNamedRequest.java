/*
 * Parameterized request whose path is the given name and whose HTTP method is fixed; it adds one
 * fixed query parameter after whatever the base class appends.
 */
package com.aspose.email;

import com.aspose.email.internal.net.QueryStringBuilder;

class GmailNamedRequest extends GmailParameterRequest {
	GmailNamedRequest(IBaseGmailClient client, String name) {
		super(client);
		requestPath = name;

		httpMethod = StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void appendParameters(QueryStringBuilder builder) {
		super.appendParameters(builder);
		builder.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));
	}

}
