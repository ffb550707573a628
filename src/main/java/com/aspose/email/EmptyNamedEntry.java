/*
 * Creates a POP3 single-response command bound to the given session.
 */
package com.aspose.email;

class EmptyNamedEntry extends Pop3SingleResponseCommand
{
	public EmptyNamedEntry(Pop3Session session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}
}
