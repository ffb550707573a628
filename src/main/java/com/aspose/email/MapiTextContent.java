package com.aspose.email;

class MapiTextContent extends HeaderField {
    private CommaSeparatedList list;

    public MapiTextContent(String value) {
        this(new CommaSeparatedList(StringUtil.unquote(value)));

    }

    public MapiTextContent(CommaSeparatedList value) {
        super(FIELD_KIND);

        list = value;
    }

    @Override
    protected String getValue() {

        return needsQuoting().toString();
    }

    public CommaSeparatedList needsQuoting() {

        return list;
    }
}
