package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarFormatter extends TextWriterBase
{
    public void writeCalendar(com.aspose.email.internal.ac.TextBuilder sb, int level, boolean withSheath,
                              String sPath, final Calendar calendar)
    {
        writeBlock(sb, level, withSheath,
                com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(sPath) ? StringDecoder.decode(new byte[] { }) : com.aspose.email.internal.core.StringExtensions.format(StringDecoder.decode(new byte[] { }), new Object[] { sPath }),
                StringDecoder.decode(new byte[] { }),
                new Action<Integer>()
        {
            public void invoke(Integer subLevel)
            {
                writeKind(sb, subLevel, false, StringDecoder.decode(new byte[] { }), Calendar.CALENDAR_KIND);

                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getId()))
                {
                    writeProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getId());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getSummary()))
                {
                    writeProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getSummary());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getDescription()))
                {
                    writeProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getDescription());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getLocation()))
                {
                    writeProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getLocation());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getTimeZone()))
                {
                    writeProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getTimeZone());
                }
            }
        });
    }

    public String format(Calendar calendar)
    {
        com.aspose.email.internal.ac.TextBuilder sb = new com.aspose.email.internal.ac.TextBuilder();
        writeCalendar(sb, 0, false, null, calendar);
        return sb.toString();
    }
}
