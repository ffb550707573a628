package com.aspose.email;

/**
 * Represents a list of possible values for Read access on the calendar items.
 */
public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum
{
    /**
     * No read access.
     */
    public static final int None = 0;

    /**
     * Full details.
     */
    public static final int FullDetails = 1;

    /**
     * Time only.
     */
    public static final int TimeOnly = 1 << 1;

    /**
     * Time and subject and location.
     */
    public static final int TimeAndSubjectAndLocation = 1 << 2;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), FullDetails);
                addConstant(StringDecoder.decode(new byte[]{}), TimeOnly);
                addConstant(StringDecoder.decode(new byte[]{}), TimeAndSubjectAndLocation);
            }
        });
    }

    private ExchangeCalendarPermissionReadAccess()
    {
    }
}
