/*
 * Header field under the placeholder key holding text after StringUtil.unquote; four shared
 * instances are built once, each from a decoded string.
 */
package com.aspose.email;

class PlaceholderValue extends HeaderField {
    public static final PlaceholderValue FIRST = new PlaceholderValue(StringDecoder.decode(new byte[]{}));
    public static final PlaceholderValue SECOND = new PlaceholderValue(StringDecoder.decode(new byte[]{}));
    public static final PlaceholderValue THIRD = new PlaceholderValue(StringDecoder.decode(new byte[]{}));
    public static final PlaceholderValue FOURTH = new PlaceholderValue(StringDecoder.decode(new byte[]{}));
    private String text;

    public PlaceholderValue(String data) {
        super(KEY_PLACEHOLDER);
        // Unquoting happens once here, so getValue returns the stored text with no further work.
        text = StringUtil.unquote(data);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
