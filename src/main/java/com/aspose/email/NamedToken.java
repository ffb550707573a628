/*
 * Header field of kind KEY_NAMED_TOKEN whose fixed instances serve as shared constants. Each
 * instance stores the name it is given after StringUtil.unquote and returns it from getValue. The
 * named aliases point to the same objects as the numbered ones rather than to new instances.
 */
package com.aspose.email;

/*package*/class NamedToken extends HeaderField
{
    /**
     * Each constant is built once on class load, so code can compare against it with == as a
     * single object.
     */
    public static final NamedToken KIND_1 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_2 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_3 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_4 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_5 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_6 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_7 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_8 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_9 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_10 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_11 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_12 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_13 = new NamedToken(StringDecoder.decode(new byte[]{}));
    public static final NamedToken KIND_14 = new NamedToken(StringDecoder.decode(new byte[]{}));
    // The kinds are declared in the order of the value types of RFC 5545 3.2.20 (BINARY first, as
    // BinaryAttachmentProperty uses KIND_1; PERIOD ninth, as ParameterizedField uses KIND_9):
    public static final NamedToken DATE = KIND_4;
    public static final NamedToken DATE_TIME = KIND_5;
    // TRIGGER: a duration value (StructuredHeaderValue.setParsedValue), an absolute date-time (setDateValue)
    public static final NamedToken PARSED_VALUE_SET = KIND_6;
    /**
     * Same object as DATE_TIME, so an identity check on the instance cannot tell the two apart.
     */
    public static final NamedToken SOURCE_SET = KIND_5;

    /**
     * Set only in the constructor; the class has no setter for it.
     */
    private String value;

    /**
     * Public, so instances beyond the constants can be made; they are distinct objects even with
     * an equal name.
     */
    public NamedToken(String name)
    {
        super(KEY_NAMED_TOKEN);
        this.value = StringUtil.unquote(name);
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
