package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfos;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

/**
 * The Append command. Will append a message to a mailbox.
 */
class ImapAppendCommand extends ImapCommand {

    /**
     * The state of the command: 0 none, 1 command sent, 2 literal sent,
     * Integer.MAX_VALUE finished.
     */
    private volatile int state = 0;

    private final Object stateLock2 = new Object();

    /**
     * The response of the server.
     */
    private volatile ImapResult response;

    /**
     * The data to append.
     */
    private volatile Stream data;

    /**
     * The flags of the added message.
     */
    private volatile ImapMessageFlags flags;

    /**
     * The destination mailbox of the added message.
     */
    private volatile String tag;

    /**
     * Internal Date.
     */
    private DateTime date = DateTime.MinValue.Clone();

    /**
     * Initializes a new instance of the ImapAppendCommand class.
     *
     * @param session The session.
     * @param tag The destination mailbox of the added message.
     * @param flags The flags of the added message.
     * @param internalDate The internal date.
     * @param data The data to append.
     */
    public ImapAppendCommand(ImapSession session, String tag, ImapMessageFlags flags, DateTime internalDate,
            Stream data) {
        super(StringDecoder.decodeString(new byte[] {}), session);

        this.data = data;
        this.tag = tag;

        this.flags = flags;

        if (DateTime.op_Inequality(internalDate, DateTime.MinValue)) {
            // A date of unspecified kind gets an explicit kind before conversion to UTC.
            if (internalDate.getKind() == 0L) {
                DateTime.specifyKind(internalDate.Clone(), 2L).CloneTo(internalDate);
            }

            internalDate.toUniversalTime().CloneTo(this.date);
        }
    }

    private int getState() {
        synchronized (stateLock2) {
            return state;
        }
    }

    private void setState(int value) {
        synchronized (stateLock2) {
            this.state = value;
        }
    }

    /**
     * Returns the argument of the Append command.
     * 
     * @return The argument of the Append command.
     */
    @Override
    public String getArgument() {
        String arg = null;
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            arg = StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { MailboxNameEncoder.encodeMailboxName(tag), flags.toImapString(),
                            TypeConverter.box(Long.valueOf(data.getLength())) });
        } else {
            String dateFormat = date.toString(StringDecoder.decodeString(new byte[] {}),
                    CultureInfos.getInvariantCulture());
            arg = StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { MailboxNameEncoder.encodeMailboxName(tag), flags.toImapString(), dateFormat,
                            TypeConverter.box(Long.valueOf(data.getLength())) });
        }

        return arg;
    }

    /**
     * Returns a flag indicates whether command is finished.
     * 
     * @return The value indicates whether command is finished.
     */
    @Override
    public boolean isFinished() {
        return isCanceled() || getErrorInfo() != null || getState() == Integer.MAX_VALUE;
    }

    /**
     * Called when the command is started.
     *
     * @throws ImapException
     */
    @Override
    public void onStart() {
        switch (getState()) {
            case 0: // nothing sent yet
                cancelEvent.reset();
                setState(1);
                break;

            case 1: // command sent, waiting for the server before the literal
                cancelEvent.waitOne();
                if (getResponse().getStatus() != 0) {
                    throw new ImapException("The server returned an invalid response.");
                }
                setState(2);
                break;

            case 2: // literal sent
                setState(Integer.MAX_VALUE);
                break;
        }
    }

    /**
     * Sends a command to connection
     * 
     * @throws ImapException
     *             sending fails.
     */
    @Override
    public void sendCommand() {
        try {
            switch (getState()) {
                case 1: // command
                    super.sendCommand();
                    break;

                case 2: // literal data
                    data.seek(0, 0);
                    getConnection().copyFrom(data);

                    getConnection().send(CRLF);

                    getConnection().flush();
                    break;
            }
        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    /**
     * Gets the response of the Append command.
     * 
     * @return The response of the Append command.
     */
    public ImapResult getResponse() {
        return response;
    }

    /**
     * Called when command is finished.
     *
     * @throws ImapException
     */
    @Override
    public void onFinish() {
        if (getResults() == null || getResults().length == 0) {
            throw new ImapException("Empty response was received");
        }

        ImapBodyPart lastResult = getResults()[getResults().length - 1];

        if (lastResult.getIndex() != 0 && lastResult.getLength() != 0) {
            throw new ImapException(lastResult.getLength(), lastResult.getFormattedText());
        }

        response = new ImapResult(getResults()[getResults().length - 1]);
    }
}
