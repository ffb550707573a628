/*
 * Header whose value lives in a TextBuffer2: setValue replaces the whole buffer and getValue
 * renders it with toString.
 */
package com.aspose.email;

class TextNode2 extends Header {
    static final String TEXT_NODE_TYPE = TEXT_NODE2_NAME;
    private TextBuffer2 text;

    public TextBuffer2 getBuffer() {
        return text;
    }

    public TextNode2() {
        super(TEXT_NODE_TYPE);
        text = new TextBuffer2();
    }

    public TextNode2(Context ctx, String value) {
        super(TEXT_NODE_TYPE, ctx);
        // Goes through setValue so the buffer is built from the given value.
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        text = new TextBuffer2(value);
    }

    @Override
    protected String getValue() {
        return getBuffer().toString();
    }
}
