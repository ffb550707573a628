package com.aspose.email;

/**
 * Class to fetch header data for message.
 */
class ImapFetchHeaderCommand extends ImapFetchCommandBase {

    /**
     * Inits new instance of command.
     *
     * @param start Index of message.
     * @param fieldNames List of fields to retrieve from header. (like FROM, TO)
     */
    public ImapFetchHeaderCommand(ImapSession session, int start, Iterable<String> fieldNames) {
        super(StringDecoder.decode(new byte[]{}), session,
                com.aspose.email.internal.conversion.TypeConverter.toInvariantString(Integer.valueOf(start)),
                fieldNames);
    }
}
