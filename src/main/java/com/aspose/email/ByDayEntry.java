/*
 * Models one weekday entry as a day code plus an integer that sits before it in text form. An
 * entry can be parsed from text, built from a code and number, or derived from another entry with
 * a new number. toString writes the entry back in the same text form. Equality and hashing use
 * both parts. The two switch methods turn the code's position in dayCodeMap into small integers.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NullReferenceException;

class ByDayEntry
{

    public int getValue()
    {
        return value;
    }
    /**
     * Every named constant carries 0, so each prints as its bare day code; the upper-case names
     * below are aliases to these same objects, so == holds between them.
     */
    public static final ByDayEntry Sunday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry Monday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry Tuesday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry Wednesday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry Thursday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry Friday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry Saturday = new ByDayEntry(StringDecoder.decodeString(new byte[]{}), 0);
    public static final ByDayEntry SUNDAY = Sunday;
    public static final ByDayEntry MONDAY = Monday;
    public static final ByDayEntry TUESDAY = Tuesday;
    public static final ByDayEntry WEDNESDAY = Wednesday;
    public static final ByDayEntry THURSDAY = Thursday;
    public static final ByDayEntry FRIDAY = Friday;
    public static final ByDayEntry SATURDAY = Saturday;
    private final String dayCode;
    private final int value;

    // The last two characters are the day code; anything before them is the numeric prefix.
    public ByDayEntry(String s)
    {
        // For example "2MO" gives value 2 and code "MO", while a string of two characters or fewer
        // gives 0; a null string fails on length().
        value = s.length() > 2 ? IntConverter.parse(StringFormatter.substring(s, 0, (s.length() - 2) - 0)) : 0;
        dayCode = StringFormatter.substringFrom(s, s.length() - 2);
    }

    public ByDayEntry(String s, int i)
    {
        dayCode = s;
        value = i;
    }

    /**
     * Keeps the other entry's day code and pairs it with a new number, so a prefixed entry can be
     * derived from one of the constants.
     */
    public ByDayEntry(ByDayEntry byDayEntry, int i)
    {
        dayCode = byDayEntry.getDayCode();
        value = i;
    }

    public String getDayCode()
    {
        return dayCode;
    }

    /** The day code (RFC 5545 3.3.10, weekday: SU, MO, ...). */
    public String getDayName()
    {
        return getDayCode();
    }

    /** The week number before the day code: the n-th such day of the period, negative from its end. */
    public int getOffset()
    {
        return getValue();
    }

    @Override
    public String toString()
    {
        StringAccumulator stringBuilder = new StringAccumulator();
        // A zero value is omitted, so an entry parsed from a bare code prints back without a
        // prefix; any non-zero value, negative included, is written before the code.
        if (getValue() != 0)
            stringBuilder.appendInt(getValue());

        stringBuilder.append(getDayCode());
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (!(obj instanceof ByDayEntry))
            return false;

        ByDayEntry entry = (ByDayEntry)obj;
        // Both parts must match, so entries with the same code but numbers 1 and 0 are not equal.
        return StringFormatter.areEqual(entry.getDayCode(), getDayCode()) && entry.getValue() == getValue();
    }

    @Override
    public int hashCode()
    {
        // Hashes the code followed by the number's text, so equal entries give equal hashes; every
        // entry with a null code hashes one fixed string.
        String s = dayCode == null ? StringDecoder.decodeString(new byte[]{}) : StringFormatter.concat(new String[] {
            dayCode, IntConverter.toString(getValue())
        });
        return s.hashCode();
    }

    int getOrdinalCode()
    {
        if (dayCode == null)
            throw new NullReferenceException(StringDecoder.decodeString(new byte[]{}));
        // The normalized code's position in dayCodeMap, 0 to 9, becomes that position plus one, so
        // the results run 1 to 10; any other position reaches the default and throws
        // FormatException.
        switch (dayCodeMap.indexOf(StringFormatter.normalize(dayCode)))
        {
        case 0:
            return 1;

        case 1:
            return 2;

        case 2:
            return 3;

        case 3:
            return 4;

        case 4:
            return 5;

        case 5:
            return 6;

        case 6:
            return 7;

        case 7:
            return 8;

        case 8:
            return 9;

        case 9:
            return 10;

        default:
            throw new FormatException(StringFormatter.concat(new String[] {}));
        }
    }

    int getDayIndex()
    {
        if (dayCode == null)
            throw new NullReferenceException(StringDecoder.decodeString(new byte[]{}));
        
        // Only the first seven positions are accepted here: 0 to 5 give 1 to 6 and position 6
        // wraps to 0. Positions 7 to 9, which getOrdinalCode accepts, throw FormatException.
        switch (dayCodeMap.indexOf(StringFormatter.normalize(dayCode)))
        {
        case 0:
            return 1;

        case 1:
            return 2;

        case 2:
            return 3;

        case 3:
            return 4;

        case 4:
            return 5;

        case 5:
            return 6;

        case 6:
            return 0;

        default:
            throw new FormatException(StringFormatter.concat(new String[] {}));
        }
    }
    
    /**
     * Holds ten names whose order drives both switches, so reordering them changes the results of
     * getOrdinalCode and getDayIndex.
     */
    private static final NameIndexMap dayCodeMap = new NameIndexMap(
        StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})
    );

}
