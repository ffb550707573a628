/*
 * Contact list request narrowed by a query; it reuses the response parsing in ContactsRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;

/**
 * Request contacts by search fields.
 */
class ContactSearchRequest extends ContactsRequest
{
	protected String filter;
	public ContactSearchRequest(IBaseGmailClient client, String query)
	{
		super(client);

		filter = query;
	}


	@Override
	protected void addParameters(
			NameValueCollection nvc)
	{
		// This override does not call super, so only these two pairs are sent, and the second one
		// carries the query.
		nvc.addValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		nvc.addValue(StringDecoder.decode(new byte[]{}), filter);

	}
}
