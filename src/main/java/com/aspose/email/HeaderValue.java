/*
 * Header field that carries one string. The constructor stores the result of StringUtil.unquote,
 * and getValue returns that stored form. Five shared instances are built once from decoded
 * strings.
 */
package com.aspose.email;

class HeaderValue extends HeaderField
{
    public static final HeaderValue PRIMARY = new HeaderValue(StringDecoder.decode(new byte[]{}));
    public static final HeaderValue SECONDARY = new HeaderValue(StringDecoder.decode(new byte[]{}));
    public static final HeaderValue TERTIARY = new HeaderValue(StringDecoder.decode(new byte[]{}));
    public static final HeaderValue QUATERNARY = new HeaderValue(StringDecoder.decode(new byte[]{}));
    public static final HeaderValue QUINARY = new HeaderValue(StringDecoder.decode(new byte[]{}));
    private String value;

    public HeaderValue(String text)
    {
        super(KEY_HEADER_VALUE);
        // Stores the output of StringUtil.unquote rather than the raw text, so getValue never
        // returns the caller's original string unchanged.
        value = StringUtil.unquote(text);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
