/*
 * Base for POP3 commands. sendCommand writes only the command name and CRLF to the connection, and
 * marks the request finished in a finally block even when the write throws. The constructors
 * record whether a multi-line response is expected, false by default. The reply lines are the
 * operation's generic result cast to an EncodedText2 array.
 */
package com.aspose.email;

abstract class Pop3Command extends ImapRequest
{
    private volatile boolean multiLine;
    private final Object multiLineLock = new Object();

    public Pop3Command(String name, Pop3Session session)
    {
        this(name, false, session, (String) null);
    }

    public Pop3Command(String name, boolean haveResponse, Pop3Session session)
    {
        this(name, haveResponse, session, (String) null);
    }

    public Pop3Command(String name, boolean haveResponse, Pop3Session session, String argument)
    {
        super(name, session, argument);
        // Set once here; nothing in this class changes it afterwards.
        multiLine = haveResponse;
    }

    public EncodedText2[] getEntries()
    {
        // A direct cast, so a result of another type throws ClassCastException, while a null
        // result returns null.
        return (EncodedText2[]) getResult();
    }

    public EncodedText2[] getResponses()
    {
        return getEntries();
    }

    void setEntries(EncodedText2[] entries)
    {
        setResult(entries);
    }

    public boolean isMultiLine()
    {
        synchronized (multiLineLock)
        {
            return multiLine;
        }
    }

    public boolean isSingleLine()
    {
        return isMultiLine();
    }

    @Override
    public void sendCommand()
    {
        try
        {
            BufferWriter wr = new BufferWriter();

            wr.appendString(getName2());
            wr.appendBytes(CRLF);

            getConnection().writeAll(wr.toByteArray());
        }
        finally
        {
            setFinished(true);
        }
    }
}
