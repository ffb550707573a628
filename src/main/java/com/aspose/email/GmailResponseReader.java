/*
 * Handles a raw response body in two passes over the same bytes. First, a ResponseErrorParser
 * looks for an error, and a GoogleClientException is thrown if one is found. Otherwise a fresh
 * reader goes to parseContent, which is empty here, so only an overriding subclass fills the
 * accumulator.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class GmailResponseReader extends GmailClientBase
{		
	/// <summary>Creates a new instance for the given client.</summary>
	public GmailResponseReader(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	public String getContentType()
	{
		return StringDecoder.decode(new byte[] { });
	}

	/// <summary>Throws a GoogleClientException if the response holds an error, otherwise parses its content.</summary>
	@Override
	protected void processResponse(String url, byte[] rawData, StringAccumulator writer)
	{
		MemoryStream stream = new MemoryStream(rawData);
		StreamReader sr = new StreamReader(stream, TextEncoding.getResponseEncoding());		
		{
			GoogleClientException[] argOut0 = new GoogleClientException[1];
			new ResponseErrorParser().parseGoogleError(sr, argOut0);
			GoogleClientException clientEx = argOut0[0];
			if (clientEx != null)
			{
				// The thrown exception reuses the found error's message and keeps that error as
				// its cause.
				throw new GoogleClientException(clientEx.getMessage(), clientEx);
			}
		}

		// A new stream and reader are built so that parseContent starts from the first byte,
		// whatever the error parser read.
		stream = new MemoryStream(rawData);
		sr = new StreamReader(stream, TextEncoding.getResponseEncoding());		
		{
			parseContent(sr, writer);
		}
	}

	protected void parseContent(StreamReader sr, StringAccumulator writer)
	{
	}
}
