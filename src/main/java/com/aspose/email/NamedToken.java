package com.aspose.email;

/*package*/class NamedToken extends HeaderField
{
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

    private String value;

    public NamedToken(String name)
    {
        super(NAMED_TOKEN_KIND);
        this.value = StringUtil.unquote(name);
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
