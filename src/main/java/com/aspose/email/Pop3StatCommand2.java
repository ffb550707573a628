/*
 * Parses a single POP3 reply into a message count and a total byte size. onFinish takes the first
 * entry, or an empty one, and throws Pop3Exception unless its type is 1. It then reads two tokens
 * from the decoded text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class Pop3StatCommand2 extends Pop3SingleResponseCommand
{
	private long totalBytes;
	public long getTotalBytes()
	{
		return totalBytes;
	}

	private long messageCount;
	public long getMessageCount()
	{
		return messageCount;
	}

	public Pop3StatCommand2(Pop3Session session)
	{
		super(StringDecoder.decodeString(new byte[] {}), session);
	}

	@Override
	public void onFinish()
	{
		// Both values are reset first, so a reused command never reports numbers from an earlier
		// reply.
		totalBytes = 0;
		messageCount = 0;

		response = getEntries() != null && getEntries().length > 0 ? getEntries()[0] : new EncodedText2();
		if (getResponse().getType() != 1)
		{
			throw new Pop3Exception(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), getName2(), getResponse().decodeText()));
		}

		QuotedTokenEnumerator tokenEnumerator = new QuotedTokenEnumerator(getResponse().decodeText());

		tokenEnumerator.hasNext();
		String[] tokens = new String[2];
		// The values are parsed only when two tokens are read, the first as the count and the
		// second as the size. Otherwise both stay 0.
		if (2 == tokenEnumerator.readTokens(tokens.length, tokens))
		{
			long[] messageCountRef = new long[]{messageCount};
			TryParseHelper.tryParseLongArrayAlt(tokens[0], messageCountRef);
			messageCount = messageCountRef[0];
			long[] totalByteRef = new long[]{totalBytes};
			TryParseHelper.tryParseLongArrayAlt(tokens[1], totalByteRef);
			totalBytes = totalByteRef[0];
		}
	}
}
