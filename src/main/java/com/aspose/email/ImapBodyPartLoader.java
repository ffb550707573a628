package com.aspose.email;

class ImapBodyPartLoader extends ImapCommand
{
	private volatile ImapBodyPart bodyPart;

	public ImapBodyPartLoader(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}

	@Override
	public void loadBodyPart()
	{
		this.bodyPart = this.getBodyParts()[0];
	}

}
