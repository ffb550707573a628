/*
 * Builds a message summary from one raw reply item. parseMessageInfo uses the item's title as the
 * unique URI, then reads each contained field whose value names a known header. It decodes that
 * field's type into the sender, recipients, subject, dates, read state, attachment flag or message
 * kind. Conversion failures are caught for each field or each entry, so one bad value does not
 * stop the rest. Only parseMessageInfo creates instances, because the constructor is private.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo {
    private ParsedMessageInfo() {
    }

    private String uniqueUri;
    private boolean read;
    protected boolean attachments2;
    private int messageInfoType = 0;

    @Override
    public String getUniqueUri() {
        return uniqueUri;
    }

    @Override
    void setUniqueUri(String value) {
        uniqueUri = value;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    void setRead(boolean value) {
        read = value;
    }

    @Override
    public boolean hasAttachments() {
        return attachments2;
    }

    @Override
    void setHasAttachments(boolean value) {
        attachments2 = value;
    }

    @Override
    public int getMessageInfoType() {
        return messageInfoType;
    }

    @Override
    void setMessageInfoType(int value) {
        messageInfoType = value;
    }

    /**
     * The result comes back through parsedInfo[0], so callers must pass an array of length at
     * least one. The slot can hold a new object even when false is returned, so callers must test
     * the return value rather than the slot.
     */
    static boolean parseMessageInfo(RawMessageInfo info, ParsedMessageInfo[] parsedInfo) {
        // Clearing the slot first means null or entry-less input leaves it null, not holding an
        // earlier value.
        parsedInfo[0] = null;
        boolean ok = false;
        // Null info, null entries and a zero-length entries array all return false without
        // creating an object.
        if (info != null && info.getEntries() != null && info.getEntries().length != 0) {
            parsedInfo[0] = new ParsedMessageInfo();
            // A non-null title is enough for success on its own: an item with a title and no
            // recognized field still returns true.
            if (!(info.getTitle() == null)) {
                parsedInfo[0].setUniqueUri(info.getTitle());
                ok = true;
            }
            // Each entry has its own try, so an exception skips only that entry's remaining
            // fields, and the loop moves on to the next entry.
            for (ContainerEntry entry : info.getEntries()) {
                try {
                    // An entry is used only if its id matches the decoded pattern and it has a
                    // non-empty items array. Other entries are passed over without affecting the
                    // result.
                    if (!(entry.getId() == null) && com.aspose.email.internal.core.StringFormatter.matches(entry.getId(), StringDecoder.decode(new byte[]{})) && !(entry.getContainer() == null) && !(entry.getContainer().getItems() == null) && entry.getContainer().getItems().length > 0) {
                        for (ContactField field : entry.getContainer().getItems()) {
                            // The field's value, once normalized, is the header name looked up in
                            // headerTypes, and its type holds the HTML-encoded content. A field
                            // with a null value is skipped.
                            if (!(field.getValue() == null)) {
                                // Indexes 0 to 10 select a case; any other index falls to default
                                // and the field is ignored.
                                switch (headerTypes.indexOf(com.aspose.email.internal.core.StringFormatter.normalize(field.getValue()))) {
                                    case 0: {
                                        // Every recognized case sets ok before converting
                                        // anything, so a header counts as found even when its
                                        // content cannot be parsed.
                                        ok = true;
                                        String value = HtmlEncoder.decode(field.getType());
                                        try {
                                            // Tries DateFormatter.parseAddress first. If that
                                            // throws a RuntimeException, the same text goes to
                                            // MailAddress.to_MailAddress, and a failure there
                                            // reaches the entry's outer catch.
                                            parsedInfo[0].messageData.setFrom(DateFormatter.parseAddress(value, new int[]{0}, false));
                                        } catch (RuntimeException tex) {
                                            parsedInfo[0].messageData.setFrom(MailAddress.to_MailAddress(value));
                                        }
                                        break;
                                    }
                                    case 1: {
                                        ok = true;
                                        try {
                                            // This also sets From, using the first address parsed
                                            // into a collection. When fields for case 0 and case 1
                                            // both appear, whichever comes later replaces the
                                            // earlier sender, and an empty collection leaves From
                                            // unchanged.
                                            MailAddressCollection addresses = new MailAddressCollection();
                                            addresses.add(HtmlEncoder.decode(field.getType()));
                                            if (addresses.size() > 0) {
                                                parsedInfo[0].messageData.setFrom(addresses.get_Item(0));
                                            }
                                        } catch (RuntimeException ignored) {
                                        }
                                        break;
                                    }
                                    case 2: {
                                        ok = true;
                                        try {
                                            // A failing To address is written to debug output
                                            // together with the unique URI and then skipped, and
                                            // later fields are still read.
                                            parsedInfo[0].messageData.getTo().add(HtmlEncoder.decode(field.getType()));
                                        } catch (RuntimeException tex) {
                                            com.aspose.email.internal.diagnostics.Debug.writeMessage(HtmlEncoder.decode(field.getType()));
                                            com.aspose.email.internal.diagnostics.Debug.writeMessage(parsedInfo[0].getUniqueUri());
                                        }
                                        break;
                                    }
                                    case 3: {
                                        ok = true;
                                        try {
                                            // Cc here and Bcc in case 4 add the decoded text in
                                            // the same way, but failures are dropped silently.
                                            parsedInfo[0].messageData.getCc().add(HtmlEncoder.decode(field.getType()));
                                        } catch (RuntimeException ignored) {
                                        }
                                        break;
                                    }
                                    case 4: {
                                        ok = true;
                                        try {
                                            parsedInfo[0].messageData.getBcc().add(HtmlEncoder.decode(field.getType()));
                                        } catch (RuntimeException ignored) {
                                        }
                                        break;
                                    }
                                    case 5: {
                                        ok = true;
                                        try {
                                            parsedInfo[0].messageData.setSubject(HtmlEncoder.decode(field.getType()));
                                        } catch (RuntimeException ignored) {
                                        }
                                        break;
                                    }
                                    case 6: {
                                        ok = true;
                                        try {
                                            // This is the message's own date. Case 7 parses the
                                            // same way but stores into the internal date instead,
                                            // and text that DateTime.parse rejects leaves the
                                            // earlier value in place.
                                            parsedInfo[0].messageData.setDate(DateTime.parse(HtmlEncoder.decode(field.getType())).Clone());
                                        } catch (RuntimeException ignored) {
                                        }
                                        break;
                                    }
                                    case 7: {
                                        ok = true;
                                        try {
                                            parsedInfo[0].setInternalDateTime(DateTime.parse(HtmlEncoder.decode(field.getType())).Clone());
                                        } catch (RuntimeException ignored) {
                                        }
                                        break;
                                    }
                                    case 8: {
                                        ok = true;
                                        try {
                                            // Read is true only when the decoded text equals the
                                            // decoded constant exactly under String.equals; any
                                            // other text sets it false.
                                            parsedInfo[0].setRead(StringDecoder.decode(new byte[]{}).equals(HtmlEncoder.decode(field.getType())));
                                        } catch (RuntimeException tex) {
                                            com.aspose.email.internal.diagnostics.Debug.writeMessage(tex.getMessage());
                                        }
                                        break;
                                    }
                                    case 9: {
                                        ok = true;
                                        // This uses the same exact-equality test, but outside a
                                        // try, so an exception here goes to the entry's catch and
                                        // skips that entry's remaining fields.
                                        parsedInfo[0].setHasAttachments(StringDecoder.decode(new byte[]{}).equals(HtmlEncoder.decode(field.getType())));
                                        break;
                                    }
                                    case 10: {
                                        ok = true;
                                        String messageClass = HtmlEncoder.decode(field.getType());
                                        // The decoded text is compared with three decoded
                                        // constants in turn. The first match sets type 1, 5 or 2,
                                        // and if none match the type is 0.
                                        if (com.aspose.email.internal.core.StringFormatter.areEqual(messageClass, StringDecoder.decode(new byte[]{}))) {
                                            parsedInfo[0].setMessageInfoType(1);
                                        } else if (com.aspose.email.internal.core.StringFormatter.areEqual(messageClass, StringDecoder.decode(new byte[]{}))) {
                                            parsedInfo[0].setMessageInfoType(5);
                                        } else if (com.aspose.email.internal.core.StringFormatter.areEqual(messageClass, StringDecoder.decode(new byte[]{}))) {
                                            parsedInfo[0].setMessageInfoType(2);
                                        } else {
                                            parsedInfo[0].setMessageInfoType(0);
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                } catch (RuntimeException tex) {
                }
            }
            // Reached whenever entries exist; the result is true if the title or any recognized
            // header was seen.
            return ok;
        }
        return false;
    }

    /**
     * parseMessageInfo switches on the index this map returns for a normalized name, and cases 0
     * to 10 cover these eleven names.
     */
    private static final com.aspose.email.internal.runtime.NameIndexMap headerTypes =
            new com.aspose.email.internal.runtime.NameIndexMap(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
}
