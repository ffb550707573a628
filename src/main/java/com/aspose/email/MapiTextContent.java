package com.aspose.email;

class MapiTextContent extends HeaderField {
    private StringList list;

    public MapiTextContent(String value) {
        this(new StringList(StringUtil.unquote(value)));

    }

    public MapiTextContent(StringList value) {
        super(FIELD_KIND);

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
