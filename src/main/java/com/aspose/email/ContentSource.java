/*
 * A POP3 single-response command with a fixed command name, bound to a session.
 */
package com.aspose.email;

class ContentSource extends Pop3SingleResponseCommand
{
	public ContentSource(Pop3Session session)
	{
		super(StringDecoder.decode(new byte[] {}), session);
	}
}
