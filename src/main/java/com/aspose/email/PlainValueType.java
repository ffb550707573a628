/*
 * Header field under KEY_PLAIN_VALUE whose text is unquoted by StringUtil.unquote at construction
 * and returned as is by getValue. The seven static instances are shared constants;
 * FormatRegistry's PlainValueTypeFactory returns DEFAULT, ALT, SHORT or LONG instead of a new
 * object when one of them matches.
 */
package com.aspose.email;

class PlainValueType extends HeaderField {
    public static final PlainValueType DEFAULT = new PlainValueType(StringDecoder.decode(new byte[] {}));
    public static final PlainValueType ALT = new PlainValueType(StringDecoder.decode(new byte[] {}));
    public static final PlainValueType SHORT = new PlainValueType(StringDecoder.decode(new byte[] {}));
    public static final PlainValueType LONG = new PlainValueType(StringDecoder.decode(new byte[] {}));
    public static final PlainValueType REQUIRED = new PlainValueType(StringDecoder.decode(new byte[] {}));
    public static final PlainValueType OPTIONAL = new PlainValueType(StringDecoder.decode(new byte[] {}));
    public static final PlainValueType BCC = new PlainValueType(StringDecoder.decode(new byte[] {}));

    private String value;

    public PlainValueType(String text) {
        super(KEY_PLAIN_VALUE);
        this.value = StringUtil.unquote(text);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
