/*
 * A header field holding a StringList built from an unquoted string; its value is rendered by the
 * list's toString.
 */
package com.aspose.email;

class MapiTextContent extends HeaderField {
    private StringList list;

    public MapiTextContent(String value) {
        this(new StringList(StringUtil.unquote(value)));

    }

    public MapiTextContent(StringList value) {
        super(KEY_GENERIC);

        list = value;
    }

    @Override
    protected String getValue() {

        return needsQuoting().toString();
    }

    public StringList needsQuoting() {

        return list;
    }
}
