package com.aspose.email;

/**
 * IMAP command that checks the status of the last response.
 */
class ImapSimpleResponseCommand extends ImapCommand
{

	/**
	 * Creates new IMAP command.
	 * 
	 * @param session The parent session.
	 */
	public ImapSimpleResponseCommand(ImapSession session)
	{
		super(StringDecoder.decodeString(new byte[]{}), session);
	}

	/**
	 * The callback, that is invoked after the command has finished 
	 * reading the server response.
	 */
	@Override
	public void onFinish()
	{
		if (this.getResults() == null || this.getResults().length == 0) throw new ImapException("Empty response was received");

		ImapBodyPart resp = this.getResults()[this.getResults().length - 1];
		if (resp.getLength() != 0) throw new ImapException(resp.getLength(), resp.getFormattedText());
	}

}
