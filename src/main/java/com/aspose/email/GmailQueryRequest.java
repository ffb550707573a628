/*
 * Parameterized request whose path is the normalized query with two string replacements applied in
 * turn. It adds one fixed query parameter after the base parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.net.QueryStringBuilder;

class GmailQueryRequest extends GmailParameterRequest {
	GmailQueryRequest(IBaseGmailClient client, String query) {
		super(client);
		// The replacements run in order, so text produced by the inner one can be rewritten by the
		// outer one.
		requestPath = StringFormatter.replace(
				StringFormatter.replace(StringFormatter.normalize(query),
						StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		httpMethod = StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void appendParameters(QueryStringBuilder builder) {
		super.appendParameters(builder);

		builder.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));
	}

}
