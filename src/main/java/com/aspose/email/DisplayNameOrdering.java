package com.aspose.email;

/**
 * <p>Specifies the ordering of the display name</p>
 *
 */
@Deprecated

public final class DisplayNameOrdering extends com.aspose.email.system.Enum
{
    /** <p>Formats the name using the following syntax: Prefix FirstName MiddleName LastName, Suffix</p> */
    public final static int PrefixFirstMiddleLastSuffix = 0;
    /** <p>Formats the name using the following syntax: Prefix FirstName MiddleName LastName</p> */
    public final static int PrefixFirstMiddleLast = 1;
    /** <p>Formats the name using the following syntax: FirstName MiddleName LastName, Suffix</p> */
    public final static int FirstMiddleLastSuffix = 2;
    /** <p>Formats the name using the following syntax: FirstName MiddleName LastName</p> */
    public final static int FirstMiddleLast = 3;
    /** <p>Formats the name using the following syntax: Prefix FirstName LastName, Suffix</p> */
    public final static int PrefixFirstLastSuffix = 4;
    /** <p>Formats the name using the following syntax: Prefix FirstName LastName</p> */
    public final static int PrefixFirstLast = 5;
    /** <p>Formats the name using the following syntax: FirstName LastName, Suffix</p> */
    public final static int FirstLastSuffix = 6;
    /** <p>Formats the name using the following syntax: FirstName LastName</p> */
    public final static int FirstLast = 7;
    /** <p>Formats the name using the following syntax: Prefix LastName FirstName MiddleName, Suffix</p> */
    public final static int PrefixLastFirstMiddleSuffix = 8;
    /** <p>Formats the name using the following syntax: Prefix LastName FirstName MiddleName</p> */
    public final static int PrefixLastFirstMiddle = 9;
    /** <p>Formats the name using the following syntax: LastName FirstName MiddleName, Suffix</p> */
    public final static int LastFirstMiddleSuffix = 10;
    /** <p>Formats the name using the following syntax: LastName FirstName MiddleName</p> */
    public final static int LastFirstMiddle = 11;
    /** <p>Formats the name using the following syntax: Prefix LastName FirstName, Suffix</p> */
    public final static int PrefixLastFirstSuffix = 12;
    /** <p>Formats the name using the following syntax: Prefix LastName FirstName</p> */
    public final static int PrefixLastFirst = 13;
    /** <p>Formats the name using the following syntax: LastName FirstName, Suffix</p> */
    public final static int LastFirstSuffix = 14;
    /** <p>Formats the name using the following syntax: LastName FirstName</p> */
    public final static int LastFirst = 15;
    /** <p>Uses only the first name of the people.</p> */
    public final static int FirstName = 16;
    /** <p>Uses only the last name of the people.</p> */
    public final static int LastName = 17;
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(DisplayNameOrdering.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
            }});
    }
    private DisplayNameOrdering() {}
}
