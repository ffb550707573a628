package com.aspose.email;

/**
 * Builds an ImapSelectCommand for the given session and name, passing a fixed decoded string as
 * its first argument.
 */
class NamedProperty extends ImapSelectCommand
{
    public NamedProperty(ImapSession session, String name)
    {
        super(StringDecoder.decode(new byte[]{}), session, name);
    }
}
