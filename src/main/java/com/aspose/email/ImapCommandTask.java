package com.aspose.email;

class ImapCommandTask extends ImapCommand {
    private volatile ImapResponse response;
    private volatile boolean pendingSend;
    private volatile int waitCount;

    @Override
    public void waitResponse() {
        if (waitCount++ == 0) {
            waitHandle.reset();
        } else {
            waitHandle.waitOne();
        }
    }

    @Override
    public void sendRequest() {
        if (pendingSend) {
            BufferWriter writer = new BufferWriter();
            writer.appendString(getCommandText());
            writer.appendString(lineTerminator);
            connection().send(writer.toByteArray());
        } else {
            super.sendRequest();
        }

        setPending(false);
    }

    @Override
    public void readResponse() {
        response = new ImapResponse(readCommandId(), readResponseLines());
        setPending(true);
        waitHandle.set();
    }
}
