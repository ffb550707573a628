/*
 * Base for IMAP commands. sendCommand writes the tag, a space, the command name, an optional
 * space-separated argument and CRLF to the connection, and marks the request finished in a finally
 * block. The tag comes from the session state's nextTag on first use and is then kept, so the same
 * tag labels the command each time it is read. Results are the operation's generic result viewed
 * as an ImapBodyPart array.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;

/// Base imap async command.
abstract class ImapCommand extends ImapRequest
{
    private volatile String folderName;

    public ImapSession getSession()
    {
        return (ImapSession) getConnection();
    }

    public String getFolderName()
    {
        // Only a null or empty value draws a new tag, so repeated calls return the same one.
        if (StringFormatter.isNullOrEmpty(folderName))
            folderName = getSession().getState().nextTag();

        return folderName;
    }

    public String getTag()
    {
        return getFolderName();
    }

    public ImapBodyPart[] getResults()
    {
        return TypeConverter.tryCast(super.getResult(), ImapBodyPart[].class);
    }

    public ImapBodyPart[] getResponses()
    {
        return getResults();
    }

    void setResults(ImapBodyPart[] value)
    {
        super.setResult(value);

    }

    public ImapCommand(String commandName, ImapSession conn)
    {
        this(commandName, conn, (String) null);
    }

    public ImapCommand(String commandName, ImapSession conn, String parms)
    {
        super(commandName, conn, parms);

    }

    @Override
    public void sendCommand()
    {
        try
        {
            BufferWriter wr = new BufferWriter();

            wr.appendString(getFolderName());
            wr.appendChar(' ');
            wr.appendString(getName2());

            if (!StringFormatter.isNullOrEmpty(getArgument()))
            {
                wr.appendChar(' ');
                wr.appendString(getArgument());
            }

            wr.appendBytes(CRLF);

            getConnection().writeAll(wr.toByteArray());
        }
        catch (RuntimeException ex)
        {
            // Any send failure is wrapped in an ImapException with the original as its cause, and
            // the finally block still marks the request finished.
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
        finally
        {
            setFinished(true);
        }
    }
}
