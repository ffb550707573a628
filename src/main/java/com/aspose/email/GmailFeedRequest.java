/*
 * Turns a Google service HTTP response into output or an error. Statuses 200 and 201 pass the body
 * through an XML reader to readResponse, which is empty in this class. Any other status throws
 * GoogleClientException carrying the status code and a message built by formatErrorMessage.
 * readResponseHeaders sets one fixed header value on the collection it is given.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class GmailFeedRequest extends GmailClientBase
{
	public GmailFeedRequest(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	public String getContentType()
	{
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void processResponse(String headers, byte[] content, com.aspose.email.internal.text.StringAccumulator output)
	{
		// status is inherited state that must already hold this response's status line.
		switch (status.getStatusCode())
		{
			case 200:
			case 201:
				MemoryStream ms = new MemoryStream(content);
				com.aspose.email.internal.xml.XmlReader reader = new com.aspose.email.internal.xml.XmlReader(ms);
				try
				{
					readResponse(reader, output);
				}
				finally
				{
					// The reader is disposed in the finally block even when readResponse throws.
					if (reader != null)
					{
						reader.dispose();
					}
				}
				break;
			default:
				String message = formatErrorMessage(content);
				throw new GoogleClientException(status.getStatusCode(), message);
		}
	}

	/**
	 * Returns an empty string for a null or empty body. Otherwise the body is loaded as XML with
	 * ResponseTokens.namespaceUri bound to a prefix, and two child values from each selected node
	 * are formatted into one message.
	 */
	protected String formatErrorMessage(byte[] content)
	{
		if (content == null || content.length == 0)
		{
			return com.aspose.email.internal.core.StringFormatter.EMPTY;
		}
		try
		{
			com.aspose.email.internal.xml.XmlDocument doc = new com.aspose.email.internal.xml.XmlDocument();
			doc.load(new MemoryStream(content));
			com.aspose.email.internal.xml.NamespaceManager nsmgr = new com.aspose.email.internal.xml.NamespaceManager(doc.getNameTable());
			nsmgr.addNamespace(StringDecoder.decode(new byte[] {}), ResponseTokens.namespaceUri);
			Iterable<com.aspose.email.internal.xml.FilterNode> nodes = doc.selectNodes(StringDecoder.decode(new byte[] {}), nsmgr);
			com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator();
			for (com.aspose.email.internal.xml.FilterNode node : nodes)
			{
				com.aspose.email.internal.xml.FilterNode ignoredNode = node.selectSingleNode(StringDecoder.decode(new byte[] {}), nsmgr);
				com.aspose.email.internal.xml.FilterNode firstValueNode = node.selectSingleNode(StringDecoder.decode(new byte[] {}), nsmgr);
				com.aspose.email.internal.xml.FilterNode secondValueNode = node.selectSingleNode(StringDecoder.decode(new byte[] {}), nsmgr);
				String ignoredText = ignoredNode != null ? ignoredNode.getInnerText() : com.aspose.email.internal.core.StringFormatter.EMPTY;
				String firstValue = firstValueNode != null ? firstValueNode.getInnerText() : com.aspose.email.internal.core.StringFormatter.EMPTY;
				String secondValue = secondValueNode != null ? secondValueNode.getInnerText() : com.aspose.email.internal.core.StringFormatter.EMPTY;
				sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {firstValue, secondValue});
			}
			return sb.toString();
		}
		catch (RuntimeException ex)
		{
			return com.aspose.email.internal.text.TextEncoding.getDefault().getString(content);
		}
	}

	protected void readResponse(com.aspose.email.internal.xml.XmlReader reader, com.aspose.email.internal.text.StringAccumulator output)
	{
	}

	@Override
	protected void readResponseHeaders(com.aspose.email.internal.net.WebHeaderCollection headers)
	{
		headers.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}
}
