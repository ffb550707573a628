package com.aspose.email;

class ImapCapabilityCommand extends ImapCommandBase
{
    public ImapCapabilityCommand(ImapSession session) {
        super(null, session);
    }
    
    @Override
    public void sendCommand() {
        this.setCompleted(true);
    }
    
}
