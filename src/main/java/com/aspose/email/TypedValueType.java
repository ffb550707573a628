package com.aspose.email;

class TypedValueType extends HeaderField {
    public static final TypedValueType DEFAULT = new TypedValueType(ByteStringConverter.decode(new byte[] {}));
    public static final TypedValueType ALT = new TypedValueType(ByteStringConverter.decode(new byte[] {}));
    public static final TypedValueType SHORT = new TypedValueType(ByteStringConverter.decode(new byte[] {}));
    public static final TypedValueType LONG = new TypedValueType(ByteStringConverter.decode(new byte[] {}));
    public static final TypedValueType EXTENDED = new TypedValueType(ByteStringConverter.decode(new byte[] {}));
    public static final TypedValueType COMPACT = new TypedValueType(ByteStringConverter.decode(new byte[] {}));
    public static final TypedValueType FULL = new TypedValueType(ByteStringConverter.decode(new byte[] {}));

    private String text;

    public TypedValueType(String value) {
        super(KEY_TYPED_VALUE);
        this.text = StringUtil.unquote(value);
    }

    @Override
    protected String getText() {
        return text;
    }
}
