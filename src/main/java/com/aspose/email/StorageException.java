/*
 * An exception built from an IMAP session with a fixed message text.
 */
package com.aspose.email;

class StorageException extends NestedException
{
    public StorageException(ImapSession session)
    {
        super(StringDecoder.decode(new byte[] { }), session);
    }
}
