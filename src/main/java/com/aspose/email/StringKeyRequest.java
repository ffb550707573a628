/*
 * Select-style command that passes its mailbox name to the ImapSelectCommand3 base only after
 * encoding it.
 */
package com.aspose.email;

class StringKeyRequest extends ImapSelectCommand3 {
    public StringKeyRequest(ImapSession session, String mailbox) {
        super(StringDecoder.decode(new byte[]{}), session, MailboxNameEncoder.encodeMailboxName(mailbox));
    }
}
