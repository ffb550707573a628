/*
 * Hands the header's entry to the base class and keeps the first piece of the split header name;
 * firstToken stays null when the name is null.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class TokenizedField extends PropertyEntry {
    private String firstToken;

    TokenizedField(PropertyHeader header) {
        super(header.getEntry());

        if (header.name != null) {
            String[] tokens = StringFormatter.split(header.name, new char[] {});

            if (tokens.length > 0) {
                firstToken = tokens[0];
            }
        }
    }
}
