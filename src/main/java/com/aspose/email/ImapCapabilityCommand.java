/*
 * An IMAP command whose sendCommand writes nothing to the connection and only marks itself
 * finished.
 */
package com.aspose.email;

class ImapCapabilityCommand extends ImapCommand
{
    public ImapCapabilityCommand(ImapSession session) {
        super(null, session);
    }
    
    @Override
    public void sendCommand() {
        this.setFinished(true);
    }
    
}
