package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Date parsing support
/// </summary>
class MailDateParser
{

    /// <summary>
    /// Changes the value of a specified character byte to its equivalent uppercase ASCII value
    /// </summary>
    /// <param name="ch">Specified character byte</param>
    /// <returns>Uppercase version of the specified character</returns>
    private static byte toUpperAscii(byte ch)
    {
        return ((ch & 0xFF) >= 'a' && (ch & 0xFF) <= 'z' ? (byte)(((ch & 0xFF) - 'a') + 'A') : (byte)(ch & 0xFF));
    }

    /// <summary>
    /// Parses the time zone abbreviation and translates to numeric zone offset
    /// </summary>
    /// <param name="zone">Zone part of date string being parsed</param>
    /// <param name="offset">Current zone offset position in parser</param>
    /// <param name="zoneLength">Length of the time zone being parsed</param>
    /// <returns>The numeric zone offset</returns>
    private static int parseZoneOffset(byte[] zone, int offset, int zoneLength)
    {
        int value = 0;

        switch (toUpperAscii(zone[offset++]))
        {
            case 'G':
            case 'U':
                value = 0;
                break;

            case 'E':
                if (--zoneLength != 0 && 'D' == toUpperAscii(zone[offset++]))
                {
                    value = -400;
                }
                else
                {
                    value = -500;
                }

                break;

            case 'C':
                if (--zoneLength != 0 && 'D' == toUpperAscii(zone[offset++]))
                {
                    value = -500;
                }
                else
                {
                    value = -600;
                }

                break;

            case 'M':
                if (--zoneLength != 0 && 'D' == toUpperAscii(zone[offset++]))
                {
                    value = -600;
                }
                else
                {
                    value = -700;
                }

                break;

            case 'P':
                if (--zoneLength != 0 && 'D' == toUpperAscii(zone[offset++]))
                {
                    value = -700;
                }
                else
                {
                    value = -800;
                }

                break;

            case 'J':
                value = 900;
                break;

            case 'K':
                value = 900;
                break;

            default:
                value = 0;
                break;
        }

        return value;
    }

    /// <summary>
    /// Parses the month abbreviation and translates it to numeric value
    /// </summary>
    /// <param name="month">Month part of date string being parsed</param>
    /// <param name="offset">Current month offset position in parser</param>
    /// <param name="monthLength">Length of the month part being parsed</param>
    /// <returns>The numeric value of the month being parsed</returns>
    private static int parseMonth(byte[] month, int offset, int monthLength)
    {
        int value = 0;

        switch (toUpperAscii(month[offset++]))
        {
            case 'D':
                value = 12;
                break;

            case 'F':
                value = 2;
                break;

            case 'N':
                value = 11;
                break;

            case 'O':
                value = 10;
                break;

            case 'S':
                value = 9;
                break;

            case 'M':
                if (--monthLength != 0 && 'A' == toUpperAscii(month[offset++]))
                {
                    if (--monthLength != 0 && 'Y' == toUpperAscii(month[offset++]))
                    {
                        value = 5;
                    }
                    else
                    {
                        value = 3;
                    }
                }
                else
                {
                    value = 3;
                }

                break;

            case 'A':
                if (--monthLength != 0 && 'U' == toUpperAscii(month[offset++]))
                {
                    value = 8;
                }
                else
                {
                    value = 4;
                }

                break;

            case 'J':
                if (--monthLength != 0 && 'U' == toUpperAscii(month[offset++]))
                {
                    if (--monthLength != 0 && 'L' == toUpperAscii(month[offset++]))
                    {
                        value = 7;
                    }
                    else
                    {
                        value = 6;
                    }
                }
                else
                {
                    value = 1;
                }

                break;

            default:
                value = 1;
                break;
        }

        return value;
    }

    /// <summary>
    /// Parses specified date string and converts into DateTime.
    /// </summary>
    /// <param name="date">Date string to parse.</param>
    /// <returns>Returns <see cref="DateTime"/> value parsed from date string</returns>
    static DateTime parseDate(String date)
    {
        DateTime parsedDate = new DateTime();
        TimeSpan parsedOffset = new TimeSpan();

        // A null string is parsed as empty input
        byte[] ba;
        if (date != null)
        {
            ba = com.aspose.email.internal.text.TextEncoding.getDefaultEncoding().getBytes(date);
        }
        else {
            ba = new byte[0];
        }
        BufferChain text = new BufferChain(ba, 0, ba.length);
        DateTime[] pr1 = new DateTime[1];
        pr1[0] = parsedDate;

        TimeSpan[] pr2 = new TimeSpan[1];
        pr2[0] = parsedOffset;

        parseDateInto(text, pr1, pr2);
        pr1[0].CloneTo(parsedDate);
        pr2[0].CloneTo(parsedOffset);

        return parsedDate;
    }

    /// <summary>
    /// Parse date string.
    /// </summary>
    /// <param name="text">Date string to parse.</param>
    /// <param name="parsed">Reference to <see cref="DateTime"/> variable to store parsed result.</param>
    /// <param name="offset">Reference to <see cref="TimeSpan"/> variable to store parsed zone offset of source date string.</param>
    private static void parseDateInto(BufferChain text, DateTime parsed[], TimeSpan offset[])
    {
        BufferChain temp = new BufferChain();
        byte ch = 0, previousCh = (byte)' ';
        int state = 0;
        // values: [1] day, [2] month, [3] year, [4] hour, [5] minute, [6] second, [7] zone offset
        int[] values = new int[8];

        ChunkReader i = new ChunkReader(text);
        while (state != 8)
        {
            i.readSequence(false, temp);
            ch = i.readByte();
            if (ch == (byte)'\0')
            {
                break;
            }

            if (CharTable.isTokenFlag(ch) && ch != (byte)'-' && ch != (byte)'+')
            {
                if (CharTable.isLinearWhitespace(ch))
                {
                    // Numeric token: day, year, time part or zone offset

                    if (state == 0)
                    {
                        ++state;
                    }

                    if (state == 6 && previousCh != (byte)':')
                    {
                        ++state;
                    }

                    int length = 0;

                    do
                    {
                        ++length;
                        values[state] *= 10;
                        values[state] += (ch & 0xFF) - '0';
                    }

                    while ((ch = i.readByte()) != (byte)'\0' && CharTable.isLinearWhitespace(ch));

                    if (ch != (byte)'\0')
                    {
                        i.unreadByte();
                    }

                    // Two-digit years: below 30 means 20xx, otherwise 19xx
                    if (state == 3 && length <= 2)
                    {
                        values[state] += values[state] < 30 ? 2000 : 1900;
                    }

                    if (state == 7 && length <= 2)
                    {
                        values[state] *= 100;
                    }

                    if (state == 7 && previousCh == (byte)'-')
                    {
                        values[state] = -values[state];
                    }

                    ++state;
                }
                else if (CharTable.isSpecialFlag(ch))
                {
                    // Alphabetic token: day name, month name, AM/PM or zone name
                    i.unreadByte(); ByteSlice slice = i.readBytes();

                    if (state == 0)
                    {
                        ++state;
                    }
                    else if (state == 2)
                    {
                        values[state++] = parseMonth(slice.getBytes(), slice.getOffset(), slice.length());
                    }
                    else if (state >= 6)
                    {
                        if (slice.length() == 2 && 'A' == toUpperAscii(slice.byteAt(0)) && 'M' == toUpperAscii(slice.byteAt(1)))
                        {
                            if (values[4] == 12)
                            {
                                values[4] = 0;
                            }

                            state = 7;
                        }
                        else if (slice.length() == 2 && 'P' == toUpperAscii(slice.byteAt(0)) && 'M' == toUpperAscii(slice.byteAt(1)))
                        {
                            if (values[4] < 12)
                            {
                                values[4] += 12;
                            }

                            state = 7;
                        }
                        else
                        {
                            values[7] = parseZoneOffset(slice.getBytes(), slice.getOffset(), slice.length());
                            state = 8;
                        }
                    }
                }

                previousCh = (byte)' ';
                continue;
            }

            // Remember the separator; it decides the sign of the zone offset and whether seconds follow
            previousCh = ch;
            i.readSequence(false, temp);
        }

        // Was parse a success?
        if (state > 3)
        {
            int y = values[3], M = values[2], d = values[1];
            int h = values[4], m = values[5], s = values[6];

            if (h == 23 && m == 59 && s == 60)
            {
                s = 59;
            }

            if (y >= 1900 && y <= 9999 && M >= 1 && M <= 12 && d >= 1 && d <= DateTime.daysInMonth(y, M) &&
                h >= 0 && h < 24 && m >= 0 && m < 60 && s >= 0 && s < 60)
            {
                try
                {
                    parsed[0] = new DateTime(y, M, d, h, m, s, 0, 1L
                    );
                }
                catch (com.aspose.email.system.exceptions.ArgumentException e1)
                {
                    DateTime.MinValue.CloneTo(parsed[0]);
                }
            }
            else
            {
                DateTime.MinValue.CloneTo(parsed[0]);
            }
        }
        else
        {
            DateTime.MinValue.CloneTo(parsed[0]);
        }

        // Apply the zone offset
        if (state == 8 && DateTime.op_GreaterThan(parsed[0], DateTime.MinValue
        ))
        {
            int v = values[7], h = v / 100, m = v % 100;

            // Discard out-of-range offset parts

            if (h > 99 || h < -99)
            {
                h = m = 0;
            }

            if (m > 59 || m < -59)
            {
                m = 0;
            }

            offset[0] = new TimeSpan(h, m, 0);

            // Convert to UTC

            if (parsed[0].getTicks() >= offset[0].getTicks())
            {
                DateTime.op_Subtraction(parsed[0], offset[0]).CloneTo(parsed[0]);
            }
            else
            {
                DateTime.MinValue.CloneTo(parsed[0]);
                TimeSpan.Zero.CloneTo(offset[0]);
            }
        }
        else
        {
            // No offset
            TimeSpan.Zero.CloneTo(offset[0]);
        }
    }
}
