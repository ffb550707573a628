package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;

/**
 * 
 *         Represents a Simple "text value" header.
 */
class TextValue extends Header {

    private MailboxUrl text;

    /**
     * Initializes a new instance of the TextValue class.
     */
    public TextValue() {
        super(TEXT_VALUE_HEADER);
    }

    public TextValue(String value) {
        this();
        setValue(value);
    }

    /**
     * Initializes a new instance of the TextValue class.
     * 
     * @param context The context.
     * @param value The header value.
     */
    public TextValue(Context context, String value) {
        super(TEXT_VALUE_HEADER, context);
        setValue(value);
    }

    /**
     * Sets the value.
     */
    @Override
    protected void setValue(String value) {
        text = new MailboxUrl(value);
    }

    /**
     * Returns the value.
     */
    @Override
    protected String getValue() {
        return text.toString();
    }
}
