/*
 * Pop3SingleResponseCommand for a session, using a command string decoded by StringDecoder.
 */
package com.aspose.email;

class DefaultNamedItem extends Pop3SingleResponseCommand
{
    public DefaultNamedItem(Pop3Session session)
    {
        super(StringDecoder.decode(new byte[] {}), session);
    }
}
