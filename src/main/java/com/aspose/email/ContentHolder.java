/*
 * Holds a text builder, a separate text string and a source encoding. toString returns the
 * builder's contents and ignores the text field, so setText has no effect on it.
 */
package com.aspose.email;

class ContentHolder {

    public ContentHolder() {
    }

    /**
     * Seeds the builder; the encoding constructor leaves it empty.
     */
    public ContentHolder(String str) {
        buffer.append(str);
    }

    private String text;

    private final com.aspose.email.internal.ac.TextBuilder buffer = new com.aspose.email.internal.ac.TextBuilder();

    /**
     * Returns the live builder, so a caller's appends change what toString returns.
     */
    public com.aspose.email.internal.ac.TextBuilder getBuffer() {
        return this.buffer;
    }

    private com.aspose.email.internal.text.TextEncoding source;

    public ContentHolder(com.aspose.email.internal.text.TextEncoding s) {
        this.source = s;
    }

    public com.aspose.email.internal.text.TextEncoding getSource() {
        return this.source;
    }

    public void setSource(com.aspose.email.internal.text.TextEncoding value) {
        this.source = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    @Override
    public String toString() {
        return getBuffer().toString();
    }
}
