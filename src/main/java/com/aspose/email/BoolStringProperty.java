/*
 * Holds one string value in a Header built with constant60, and also serves as a ResultCallback
 * whose onResult stores a boolean flag. Four shared instances are created when the class loads.
 * The string constructors store their argument through setValue. The flag starts true from the
 * instance initializer, which runs after the Header constructor.
 */
package com.aspose.email;

class BoolStringProperty extends Header
    implements ResultCallback
{

    public static final BoolStringProperty Primary = new BoolStringProperty(StringDecoder.decodeString(new byte[]{}));
    public static final BoolStringProperty Secondary = new BoolStringProperty(StringDecoder.decodeString(new byte[]{}));
    public static final BoolStringProperty Tertiary = new BoolStringProperty(StringDecoder.decodeString(new byte[]{}));
    public static final BoolStringProperty Quaternary = new BoolStringProperty(StringDecoder.decodeString(new byte[]{}));
    private String value;

    public BoolStringProperty()
    {
        super(constant60);
    }

    public BoolStringProperty(String s)
    {
        super(constant60);
        setValue(s);
    }

    public BoolStringProperty(Context context, String s)
    {
        super(constant60, context);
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
