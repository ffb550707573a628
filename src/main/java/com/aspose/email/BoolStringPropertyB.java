/*
 * Holds one string value in a Header built with constant61, and also serves as a ResultCallback
 * whose onResult stores a boolean flag. Four shared instances are created when the class loads.
 * The string constructors store their argument through setValue. The flag starts true from the
 * instance initializer, which runs after the Header constructor.
 */
package com.aspose.email;

class BoolStringPropertyB extends Header
    implements ResultCallback
{

    public static final BoolStringPropertyB Primary = new BoolStringPropertyB(StringDecoder.decodeString(new byte[]{}));
    public static final BoolStringPropertyB Secondary = new BoolStringPropertyB(StringDecoder.decodeString(new byte[]{}));
    public static final BoolStringPropertyB Tertiary = new BoolStringPropertyB(StringDecoder.decodeString(new byte[]{}));
    public static final BoolStringPropertyB Quaternary = new BoolStringPropertyB(StringDecoder.decodeString(new byte[]{}));
    private String value;

    public BoolStringPropertyB()
    {
        super(constant61);
    }

    public BoolStringPropertyB(String s)
    {
        super(constant61);
        setValue(s);
    }

    public BoolStringPropertyB(Context context, String s)
    {
        super(constant61, context);
        setValue(s);
    }

    @Override
    protected void setValue(String s)
    {
        value = s;
    }

    @Override
    protected String getValue()
    {
        return value;
    }

    @Override
    public void onResult(boolean flag)
    {
        // Only records the flag; nothing in this class reads it back.
        enabled = flag;
    }

    private boolean enabled;


    {
        enabled = true;
    }
}
