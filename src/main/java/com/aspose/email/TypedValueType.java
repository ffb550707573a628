/*
 * Header field under KEY_TYPED_VALUE that holds text unquoted once at construction and returned
 * unchanged by getValue. The ten static instances are shared constants built the same way, so
 * their stored text is unquoted too. FormatRegistry's TypedValueTypeFactory returns one of the
 * first seven when it matches, while ACCEPTED, DECLINED and TENTATIVE are reached only by naming
 * them directly.
 */
package com.aspose.email;

class TypedValueType extends HeaderField {
    public static final TypedValueType DEFAULT = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType ALT = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType SHORT = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType LONG = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType EXTENDED = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType COMPACT = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType FULL = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType ACCEPTED = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType DECLINED = new TypedValueType(StringDecoder.decode(new byte[] {}));
    public static final TypedValueType TENTATIVE = new TypedValueType(StringDecoder.decode(new byte[] {}));

    private String text;

    public TypedValueType(String value) {
        super(KEY_TYPED_VALUE);
        this.text = StringUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
