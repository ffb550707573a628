/*
 * Registers an enum-like type that maps the integers 0 to 4 to names from StringDecoder;
 * ImapTaggedCommand converts its command type to text through this registry.
 */
package com.aspose.email;

/**
 * All imap commands types for tagged command.
 */
final class ImapCommandType extends com.aspose.email.system.Enum {

    /**
     * Private, so the type is used only through its registered constants.
     */
    private ImapCommandType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandType.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] { }), 0L);
                addConstant(StringDecoder.decodeString(new byte[] { }), 1L);
                addConstant(StringDecoder.decodeString(new byte[] { }), 2L);
                addConstant(StringDecoder.decodeString(new byte[] { }), 3L);
                addConstant(StringDecoder.decodeString(new byte[] { }), 4L);
            }
        });
    }
}
