package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class ImapDelayedCommand extends ImapCommand {
    private volatile int delayMillis;

    //Public constructor
    //The function translates input parameter values to local class variables
    public ImapDelayedCommand(ImapSession session, int delayMilliseconds) {
        super(StringDecoder.decode(new byte[]{}), session);
        delayMillis = delayMilliseconds;
    }

    //This function overrides ImapCommand class virtual method.
    //The function throws ImapException when server returns not ok response.
    @Override
    public void onFinish() {
        if (getResponses() == null || getResponses().length < 1) {
            throw new ImapException("Empty response was received");
        }
        ImapBodyPart statusInfo = getResponses()[getResponses().length - 1];
        if (statusInfo.getLength() != 0) {
            throw new ImapException(statusInfo.getLength(), statusInfo.getFormattedText());
        } else {
            getSession().setAuthenticated(false);
        }
    }

    //This function overrides ImapCommand class virtual method
    //The method checks if the current command is awaiting for the response
    public boolean isAwaitingResponse() {
        return !getSession().isAuthenticated();
    }

    @Override
    public Object endExecute(IAsyncResult result) {
        super.endExecute(result);
        if (delayMillis > 0) {
            ThreadLocalId.waitFor(delayMillis);
        }
        return getResult();
    }
}
