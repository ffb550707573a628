package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a base Mime Header.
 */
public class MimeHeader {

    private String rawContent;
    private String name;

    /**
     * Initializes a new instance of the MimeHeader.
     *
     * @param name  The header name.
     * @param value The header raw content.
     */
    public MimeHeader(String name, String value) {

        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.name = name;
        this.rawContent = value;
    }

    /**
     * Header's name
     */
    public String getName() {
        return name;
    }


    /**
     * Header's raw content
     */
    public String getRawContent() {
        return rawContent;
    }

    /**
     * Deep clone a specified MimeHeader.
     *
     * @return The cloned MimeHeader.
     */
    public MimeHeader deepClone() {
        return new MimeHeader(name, rawContent);
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return Return string representation of object.
     */
    @Override
    public String toString() {

        return StringFormatter.format(new String[]{name, StringDecoder.decode(new byte[]{}), rawContent});
    }
}
