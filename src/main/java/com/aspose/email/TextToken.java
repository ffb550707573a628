package com.aspose.email;

class TextToken extends HeaderField {
    private String value;

    public TextToken(String text) {
        super(TEXT_TOKEN_TYPE);
        value = StringUtil.unquote(text);
    }

    @Override
    protected String getText() {
        return value;
    }
}
