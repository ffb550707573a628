/*
 * Header field holding a MailboxUrl, built from unquoted text when given a string; its string form
 * is the field value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;

class TextBlock extends HeaderField {
    private MailboxUrl url;

    public TextBlock(String text) {
        this(new MailboxUrl(StringUtil.unquote(text), 0));
    }

    public TextBlock(MailboxUrl url) {
        super(KEY_TEXT_BLOCK);
        this.url = url;
    }

    @Override
    protected String getValue() {
        return this.url.toString();
    }
}
