/*
 * Formats a log entry's message into text and caches the result on the entry, so each formatter
 * builds it once per entry. When the entry carries contextual properties, every message line
 * becomes one formatted line holding the source, level, category and message-source values.
 * Otherwise the first line is prefixed with the entry's timestamp and later lines are padded to
 * line up under it. Header and footer are always empty.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ContextualLogFormatter extends Formatter
{
    public static final String sourceKey = StringDecoder.decodeString(new byte[] { });
    public static final String levelKey = StringDecoder.decodeString(new byte[] { });
    public static final String categoryKey = StringDecoder.decodeString(new byte[] { });
    public static final String messageKey = StringDecoder.decodeString(new byte[] { });

    public ContextualLogFormatter(String formatString)
    {
        super(formatString);
    }

    public ContextualLogFormatter()
    {
        super();
    }

    @Override
    public String format(LogEntry logEntry)
    {
        // The formatted text is cached on the entry per formatter
        if (logEntry.formatterTexts.containsKey(this))
        {
            // A hit returns the text built on an earlier call, so later changes to the entry's
            // properties or message are not reflected.
            return logEntry.formatterTexts.get_Item(this);
        }
        com.aspose.email.internal.ac.TextBuilder logBuilder = new com.aspose.email.internal.ac.TextBuilder();

        Dictionary contextProperties =
            (Dictionary)logEntry.getContextualProperties();
        // A null property map selects the timestamp layout in the else branch.
        if (contextProperties != null)
        {
            String category =
                (String)contextProperties.get_Item(categoryKey);
            String source = (String)contextProperties.get_Item(sourceKey);
            String level = (String)contextProperties.get_Item(levelKey);
            String messageSource =
                (String)contextProperties.get_Item(messageKey);

            String message = logEntry.getMessage();
            if (com.aspose.email.internal.common.StringHelper.isNullOrEmpty(message))
            {
                // An empty or null message returns before the cache write, so it is not stored and
                // is recomputed on each call.
                return StringDecoder.decodeString(new byte[0]);
            }

            // The message is split on either of two separators, and the four context values are
            // repeated on every resulting line.
            String[] messageLines = com.aspose.email.internal.common.StringHelper.split(
                        message, new String[] { StringDecoder.decodeString(new byte[] { }), StringDecoder.decodeString(new byte[] { }) }, 0);

            for (String _messageLine : messageLines)
            {
                logBuilder.appendLine(com.aspose.email.internal.common.StringHelper.format(StringDecoder.decodeString(new byte[] { }), new Object[] { source, level, category, messageSource, _messageLine }));
            }
        }
        else
        {
            String time = logEntry.getTimeStampValue().toString();
            // Continuation lines are indented to the width of the timestamp
            char[] spaces = new char[time.length()];
            for (int i = 0; i < spaces.length; i++)
                spaces[i] = ' ';
            // Occurrences of one decoded sequence are replaced before the split on '\n', so each
            // remaining piece becomes one output line.
            String[] lines =
                com.aspose.email.internal.common.StringHelper.split(com.aspose.email.internal.common.StringHelper.replace(
                                logEntry.getMessage(), StringDecoder.decodeString(new byte[] { }), StringDecoder.decodeString(new byte[0])
                            ), '\n');

            int index = 0;
            for (String line : lines)
            {
                // The post-increment makes this true only for the first element; for a three-line
                // message, line one gets the timestamp and lines two and three get the padding.
                if (index++ == 0)
                {
                    logBuilder.appendFormat(StringDecoder.decodeString(new byte[] { }), new Object[] { time, line });
                }
                else
                {
                    logBuilder.append(spaces);
                    logBuilder.append(StringDecoder.decodeString(new byte[] { }));
                    logBuilder.appendLine(line);
                }
            }
        }
        String formattedText = logBuilder.toString();
        // Stored under this formatter instance to match the lookup at the top; reaching here means
        // that key was absent.
        logEntry.formatterTexts.addItem(this, formattedText);
        return formattedText;
    }

    @Override
    public String getHeader()
    {
        // No header or footer text is added around formatted entries.
        return com.aspose.email.internal.common.StringHelper.EMPTY;
    }

    @Override
    public String getFooter()
    {
        return com.aspose.email.internal.common.StringHelper.EMPTY;
    }
}
