/*
 * An exception tied to an IMAP session and created with a fixed message.
 */
package com.aspose.email;

class ImapBaseSessionCommand extends NestedException
{
	  public ImapBaseSessionCommand (ImapSession session)
	     { 
	         super(StringDecoder.decodeString(new byte[]{}), session);
	     }
}
