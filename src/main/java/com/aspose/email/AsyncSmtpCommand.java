/*
 * Base for SMTP commands sent through the request queue. sendCommand writes the command name, an
 * optional space-separated argument and CRLF to the connection, then marks the request finished.
 * onFinish turns the reply lines, stored as the operation's result, into the accumulated response
 * text and the code of the last line.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

/// Generic smtp Async command that parse multiple smtp codes and store in memory.
/// 
abstract class AsyncSmtpCommand extends ImapRequest
{
    /// Last server response code.
    /// 
    private volatile int responseCode = 0;

    /// Full server response text.
    /// 
    private final StringAccumulator responseText = new StringAccumulator();

    public AsyncSmtpCommand(String commandName, MailSession conn)
    {
        this(commandName, conn, (String) null);
    }

    public AsyncSmtpCommand(String commandName, MailSession conn, String commandArg)
    {
        super(commandName, conn, commandArg);
    }

    /// Parses smtp reply.
    /// 
    @Override
    public void onFinish()
    {
        // An absent or empty reply array is an error. For example, replies with codes 250, 250,
        // 250 give response code 250 and three text lines.
        if (getLines() != null && getLines().length != 0)
        {
            // Cleared first, so a repeated finish does not append to earlier text.
            responseText.setLength(0);

            for (SmtpReply r : getLines())
                responseText.appendLine(r.getText());

            responseCode = getLines()[getLines().length - 1].getCode();

            return;
        }

        throw new SmtpException("The server returned an unexpected response.");
    }

    /// Gets the last response code.
    /// 
    public int getResponseCode()
    {
        return responseCode;
    }

    /// Gets the full server response text.
    /// 
    public String getResponseText()
    {
        return responseText.toString();
    }

    public SmtpReply[] getLines()
    {
        // The reply lines are the operation's generic result, read back with tryCast.
        return TypeConverter.tryCast(getResult(), SmtpReply[].class);
    }

    void setLines(SmtpReply[] value)
    {
        setResult(value);
    }

    /// Sends smtp command
    /// 
    @Override
    public void sendCommand()
    {
        BufferWriter wr = new BufferWriter();
        wr.appendString(getName2());

        if (!StringFormatter.isNullOrEmpty(getArgument()))
        {
            wr.appendChar(' ');
            wr.appendString(getArgument());
        }

        wr.appendBytes(CRLF);

        getConnection().writeAll(wr.toByteArray());

        // Finished is set only after writeAll returns; an exception from the write leaves it
        // unset.
        setFinished(true);
    }
}
