/*
 * Runs an IMAP command that can be sent over several rounds. The first send goes through the base
 * class. After each finish, onFinish stores an ImapResponse and sets pendingSend, so the next send
 * writes only the argument text plus CRLF. cancelEvent orders the rounds.
 */
package com.aspose.email;

class ImapCommandTask extends ImapCommand {
    private volatile ImapResponse response;
    private volatile boolean pendingSend;
    private volatile int waitCount;

    public ImapCommandTask(String commandName, ImapSession session, String arguments) {
        super(commandName, session, arguments);
    }

    @Override
    public void onStart() {
        // The first start resets the event. Each later start blocks until the previous round's
        // onFinish sets it.
        if (waitCount++ == 0) {
            cancelEvent.reset();
        } else {
            cancelEvent.waitOne();
        }
    }

    @Override
    public void sendCommand() {
        if (pendingSend) {
            BufferWriter writer = new BufferWriter();
            writer.appendString(getArgument());
            writer.appendBytes(CRLF);
            getConnection().writeAll(writer.toByteArray());
        } else {
            super.sendCommand();
        }

        pendingSend = false;
    }

    @Override
    public void onFinish() {
        response = new ImapResponse(getTag(), getResults());
        pendingSend = true;
        cancelEvent.set();
    }
}
