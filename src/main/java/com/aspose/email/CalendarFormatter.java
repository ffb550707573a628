/*
 * Renders a Calendar as text into a StringAccumulator. writeCalendar wraps the output in a
 * separated block through the inherited writeBlockSeparated, and the block's callback writes the
 * calendar's properties at the nested level. format is the entry point: it starts at level 0 with
 * no sheath and no path, then returns the accumulated text.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarFormatter extends TextWriterBase
{
    public void writeCalendar(com.aspose.email.internal.text.StringAccumulator sb, int level, boolean withSheath,
                              String sPath, final Calendar calendar)
    {
        // The block header depends on sPath: a null or empty path uses one fixed text, and any
        // other path is inserted into a format string.
        writeBlockSeparated(sb, level, withSheath,
                com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(sPath) ? StringDecoder.decode(new byte[] { }) : com.aspose.email.internal.core.StringExtensions.format(StringDecoder.decode(new byte[] { }), new Object[] { sPath }),
                StringDecoder.decode(new byte[] { }),
                new Action<Integer>()
        {
            // Runs at the nested level that writeBlockSeparated passes in. The kind property is
            // always written. Id, summary, description, location and time zone follow in that
            // order, each only when it is non-null and non-empty.
            public void invoke(Integer subLevel)
            {
                writeEscapedStringProperty(sb, subLevel, false, StringDecoder.decode(new byte[] { }), Calendar.CALENDAR_KIND);

                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getId()))
                {
                    writeStringProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getId());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getSummary()))
                {
                    writeStringProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getSummary());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getDescription()))
                {
                    writeStringProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getDescription());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getLocation()))
                {
                    writeStringProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getLocation());
                }
                if (!com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(calendar.getTimeZone()))
                {
                    writeStringProperty(sb, subLevel, StringDecoder.decode(new byte[] { }), calendar.getTimeZone());
                }
            }
        });
    }

    public String format(Calendar calendar)
    {
        com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator();
        // A null path selects the unformatted header text in writeCalendar.
        writeCalendar(sb, 0, false, null, calendar);
        return sb.toString();
    }
}
