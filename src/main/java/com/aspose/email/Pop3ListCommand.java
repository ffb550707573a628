package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.LongConverter;

/// <summary>
/// Represents the POP3 LIST command.
/// </summary>
class Pop3ListCommand extends Pop3UidlCommand {
	/// <summary>
	/// Initializes a new command object for the specified session without arguments.
	/// </summary>
	/// <param name="session">The access to message session.</param>
	public Pop3ListCommand(Pop3Session session) {
		super(StringDecoder.decode(new byte[] {}), session, null);
	}

	/// <summary>
	/// Initializes a new command object for the specified session and message.
	/// </summary>
	/// <param name="session">The access to message session.</param>
	/// <param name="sequenceNumber">The sequence number of the message to list.</param>
	public Pop3ListCommand(Pop3Session session, int sequenceNumber) {
		super(StringDecoder.decode(new byte[] {}), session, IntConverter.toString(sequenceNumber));
	}

	/// <summary>
	/// Processes the server response to the LIST command.
	/// </summary>
	@Override
	public void onFinish() {
		messageInfos = new Pop3MessageInfoCollection();

		if (getResponses() == null || getResponses().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the LIST command.");

		Pop3MessageInfoCollection li = new Pop3MessageInfoCollection();

		if (getResponses()[0].getType() == 1) {
			int expectedFields = isSingleLine() ? 3 : 2;
			for (EncodedText2 responseItem : getResponses()) {
				int num = 0;
				// Split the line into at most three tokens.
				String[] tokens = new String[3];
				QuotedTokenEnumerator tokenEnumerator = new QuotedTokenEnumerator(responseItem.decodeText());
				num = tokenEnumerator.readTokens(tokens.length, tokens);

				if (expectedFields != num)
					continue;

				try {
					switch (num) {
						case 3:
							if (!StringDecoder.decode(new byte[] {}).equals(tokens[0]))
								continue;
							li.addItem(new Pop3MessageInfo(IntConverter.parse(
											tokens[1]), null,
									LongConverter.parse(tokens[2])));
							break;
						case 2:
							if (StringDecoder.decode(new byte[] {}).equals(tokens[0]))
								continue;
							li.addItem(new Pop3MessageInfo(IntConverter.parse(
											tokens[0]), null,
									LongConverter.parse(tokens[1])));
							break;
						default:
							break;
					}
				} catch (RuntimeException ex) {
					throw new Pop3Exception("The server returned an invalid response to the LIST command.");
				}
			}

			if (li != null)
				messageInfos = li;
		}
	}
}
