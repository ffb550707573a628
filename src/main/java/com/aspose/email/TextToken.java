/*
 * Header field under the text-token key whose value is the given text after StringUtil.unquote.
 */
package com.aspose.email;

class TextToken extends HeaderField {
    private String value;

    public TextToken(String text) {
        super(KEY_TEXT_TOKEN);
        value = StringUtil.unquote(text);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
