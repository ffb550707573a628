/*
 * Base class for message loading settings. It holds a preferred text encoding, stored as a
 * TextEncoding but offered to callers as a java.nio Charset, along with a message format, a flag
 * for keeping the format of embedded messages, and package-level format settings.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

public abstract class LoadOptions {
    TextEncoding encoding = null;
    /**
     * This class has no setter for it, so only code in the package assigns it.
     */
    MessageFormat messageFormat;
    private VerifiedBlock formatSettings;

    private boolean preserveEmbeddedMessageFormat;

    TextEncoding getEncoding() {
        return encoding;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public java.nio.charset.Charset getPrefferedTextEncoding() {
        // The getter and setter convert between Charset and the stored TextEncoding on every call.
        return TextEncoding.toCharset(getEncoding());
    }

    ////////////////////////////////////////////////////////////////////////////////

    void setEncoding(TextEncoding value) {
        encoding = value;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public void setPrefferedTextEncoding(java.nio.charset.Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    ////////////////////////////////////////////////////////////////////////////////
    public MessageFormat getMessageFormat() {
        return messageFormat;

    }

    ////////////////////////////////////////////////////////////////////////////////

    public boolean getPreserveEmbeddedMessageFormat() {
        return this.preserveEmbeddedMessageFormat;
    }

    public void setPreserveEmbeddedMessageFormat(boolean value) {
        this.preserveEmbeddedMessageFormat = value;
    }

    VerifiedBlock getFormatSettings() {
        return formatSettings;
    }

}
