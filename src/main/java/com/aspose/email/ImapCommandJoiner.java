/*
 * Builds one IMAP command whose argument is the given lines joined by a separator and, on
 * completion, turns the response into an array of names. The session and a decoded command name
 * are handed to ImapCommand.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class ImapCommandJoiner extends ImapCommand
{
    /**
     * Iterated anew by each getArgument call.
     */
    private volatile IGenericEnumerable<String> lines;

    public ImapCommandJoiner(ImapSession session, IGenericEnumerable<String> lines)
    {
        super(StringDecoder.decodeString(new byte[]{}), session);
        this.lines = lines;
    }

    @Override
    public String getArgument()
    {
        StringAccumulator sa = new StringAccumulator();
        // The separator goes before each line except while nothing has been appended yet, so lines
        // a and b give a, separator, b; an empty first line also drops the separator before the
        // second.
        for (String line : this.lines)
        {
            sa.append(sa.length() > 0 ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[0])).append(line);
        }
        return sa.toString();
    }

    @Override
    public void onFinish()
    {
        // The last response part must be empty; otherwise an ImapException carries its text.
        ImapBodyPart finalResult = this.getResults()[this.getResults().length - 1];

        if (finalResult.getLength() != 0)
        {
            throw new ImapException("An error has arisen while command is sent.",
                    finalResult.toString());
        }

        List<String> names = new List<String>();
        for (ImapBodyPart part : this.getResults())
        {
            // From parts with index 1 whose text starts with a decoded prefix, the third
            // space-separated token is kept, so p q r gives r; lines with fewer tokens are
            // skipped.
            if (part.getIndex() == 1 &&
                    StringFormatter.startsWith(part.getFormattedText(), StringDecoder.decodeString(new byte[]{})))
            {

                String[] tokens =
                        StringFormatter.split(part.getFormattedText(), ' ');
                if (tokens.length >= 3)
                {
                    names.addItem(tokens[2]);
                }
            }
        }
        this.setResult(names.toArray(new String[0]));
    }
}
