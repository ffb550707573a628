package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Represents months of the year.
/// </summary>
public final class CalendarMonth extends Enum
{
    /// <summary>
    /// Indicates other than a month of the year, or lack thereof as a valid month.
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Represents the first month of the year: January.
    /// </summary>
    public static final int January = 1;
    /// <summary>
    /// Represents the second month of the year: February.
    /// </summary>
    public static final int February = 2;
    /// <summary>
    /// Represents the third month of the year: March.
    /// </summary>
    public static final int March = 3;
    /// <summary>
    /// Represents the fourth month of the year: April.
    /// </summary>
    public static final int April = 4;
    /// <summary>
    /// Represents the fifth month of the year: May.
    /// </summary>
    public static final int May = 5;
    /// <summary>
    /// Represents the sixth month of the year: June.
    /// </summary>
    public static final int June = 6;
    /// <summary>
    /// Represents the seventh month of the year: July.
    /// </summary>
    public static final int July = 7;
    /// <summary>
    /// Represents the eighth month of the year: August.
    /// </summary>
    public static final int August = 8;
    /// <summary>
    /// Represents the ninth month of the year: September.
    /// </summary>
    public static final int September = 9;
    /// <summary>
    /// Represents the tenth month of the year: October.
    /// </summary>
    public static final int October = 10;
    /// <summary>
    /// Represents the eleventh month of the year: Novemeber.
    /// </summary>
    public static final int Novemeber = 11;
    /// <summary>
    /// Represents the twelfth month of the year: December.
    /// </summary>
    public static final int December = 12;

    static
    {
        register(new SimpleEnum(CalendarMonth.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 3L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 5L);
                addConstant(StringDecoder.decode(new byte[] {}), 6L);
                addConstant(StringDecoder.decode(new byte[] {}), 7L);
                addConstant(StringDecoder.decode(new byte[] {}), 8L);
                addConstant(StringDecoder.decode(new byte[] {}), 9L);
                addConstant(StringDecoder.decode(new byte[] {}), 10L);
                addConstant(StringDecoder.decode(new byte[] {}), 11L);
                addConstant(StringDecoder.decode(new byte[] {}), 12L);
            }
        });
    }

    private CalendarMonth()
    {
    }
}
