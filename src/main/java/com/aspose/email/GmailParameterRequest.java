package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.net.QueryStringBuilder;

/**
 * A Gmail request whose parameters go into the query string, built with a {@link QueryStringBuilder}.
 */
abstract class GmailParameterRequest extends GmailResponseReader
{
	GmailParameterRequest(IBaseGmailClient client)
	{
		super(client);
	}

	/** Adds the request's parameters: by default those that {@link #addParameters} gives. */
	protected void appendParameters(QueryStringBuilder builder)
	{
		// A new collection on each call, so parameters from an earlier build never carry over into
		// this one.
		NameValueCollection parameters = new NameValueCollection();
		addParameters(parameters);
		for (String key : (Iterable<String>) parameters)
		{
			builder.add(key, parameters.getValue(key));
		}
	}

	@Override
	protected String buildParameters()
	{
		// Each call builds the query string anew, so subclasses that override appendParameters add
		// to it here.
		QueryStringBuilder builder = new QueryStringBuilder();
		appendParameters(builder);
		return builder.toString();
	}
}
