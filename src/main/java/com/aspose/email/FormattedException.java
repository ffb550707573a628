/*
 * Exception carrying an IMAP session, a description, an argument string and a numeric code;
 * getArgument formats the stored argument and the code together through a pattern string.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

class FormattedException extends ErrorBase {

    private String description;
    private String argument;
    private int code;

    public FormattedException(ImapSession session, String description,
        String arg, int code) {
        super(StringDecoder.decode(new byte[] {}), session);
        this.description = description;
        this.argument = arg;
        this.code = code;
    }

    @Override
    public String getArgument() {
        // The code is boxed so that both values reach the formatter as objects, as its first and
        // second format arguments.
        return StringFormatter
                .format(StringDecoder.decode(new byte[] {}),
                        new Object[] { argument, TypeConverter.box(Integer.valueOf(code)) });
    }

}
