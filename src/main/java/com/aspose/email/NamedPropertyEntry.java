/*
 * Stream entry of a property storage whose name is split, once at construction, into a
 * four-character kind code and the value name that follows it. Both parts are empty when the name
 * lacks namePrefix.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
 * Represents a stream entry of the property storage.
 *
 */
class NamedPropertyEntry extends PropertyEntry {
    NamedPropertyEntry() {
    }

    /**
     * The header is copied before it reaches the base constructor, and both derived fields are
     * read from the name the base stored.
     */
    NamedPropertyEntry(PropertyHeader c) {
        super(c.copy());

        this.kindCode = extractKindCode(super.getName());
        this.valueName = extractValueName(super.getName());
    }

    private String kindCode;

    /**
     * Returns the four characters right after the prefix; for a name of prefix plus "ABCDrest"
     * this gives "ABCD", and for a name without the prefix it gives the empty string.
     */
    static String extractKindCode(String name) {
        String _out = StringFormatter.EMPTY;
        if (StringFormatter.startsWith(name, namePrefix))
            _out = StringFormatter.substring(name, namePrefix.length(), 4);

        return _out;
    }

    private String valueName;

    /**
     * Returns everything after the prefix and the four kind characters; for prefix plus "ABCDrest"
     * this gives "rest".
     */
    static String extractValueName(String name) {
        String _out = StringFormatter.EMPTY;
        if (StringFormatter.startsWith(name, namePrefix)) {
            _out = StringFormatter.substring(name, namePrefix.length() + 4);
        } // end if
        return _out;
    }


    private static final String namePrefix = StringDecoder.decode(new byte[]{});
    private static final String stringPrefix = StringDecoder.decode(new byte[]{});
    private static final String nameSuffix = StringDecoder.decode(new byte[]{});
}
