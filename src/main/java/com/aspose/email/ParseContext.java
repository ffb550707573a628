/*
 * Holds the encoding for 8-bit strings; when it is null, PropertyParser.decodeValue uses the
 * default encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

final class ParseContext {
    private TextEncoding encoding;

    public TextEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(TextEncoding value) {
        encoding = value;
    }

    public ParseContext() {
    }
}
