/*
 * IMAP command that keeps the first of its results as its body part once it finishes.
 */
package com.aspose.email;

class ImapBodyPartLoader extends ImapCommand
{
	private volatile ImapBodyPart bodyPart;

	public ImapBodyPartLoader(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}

	@Override
	public void onFinish()
	{
		// Needs at least one result; with an empty results array, index 0 throws.
		this.bodyPart = this.getResults()[0];
	}

}
