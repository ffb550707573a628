/*
 * Holds a header token whose text has its quotes removed when it is built; getValue returns that
 * stored text. EMPTY and DEFAULT are built from the same decoded input but are separate instances.
 */
package com.aspose.email;

class ConstantToken extends HeaderField
{
    private String tokenText;
    public ConstantToken(String name) {
        super(HeaderField.KEY_CHOICE);
        this.tokenText = StringUtil.unquote(name);
    }
    
    @Override
    protected String getValue() {
        return this.tokenText;
    }
    
    public static final ConstantToken EMPTY = new ConstantToken(StringDecoder.decodeString(new byte[] {}));
    public static final ConstantToken DEFAULT = new ConstantToken(StringDecoder.decodeString(new byte[] {}));
}
