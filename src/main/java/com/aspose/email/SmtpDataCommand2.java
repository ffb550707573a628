/*
 * Writes one SMTP command line made of the command name, a separator, the argument and CRLF. Once
 * the reply arrives, it throws SmtpException for any code outside an accepted set.
 */
package com.aspose.email;

class SmtpDataCommand2 extends AsyncSmtpCommand
{
    public SmtpDataCommand2(MailSession session, String domain) {
        super(StringDecoder.decodeString(new byte[] {}), session, domain);
        
    }
    
    @Override
    public void sendCommand() {
        BufferWriter sdata = new BufferWriter();
        
        sdata.appendString(getName2());
        sdata.appendString(StringDecoder.decodeString(new byte[] {}));
        sdata.appendString(this.getArgument());
        // The command is marked finished right after the write; the reply is judged later in
        // onFinish.
        sdata.appendBytes(CRLF);
        getConnection().write(sdata.toByteArray());
        this.setFinished(true);
        
    }
    
    public String getCommandText() {
        return this.getArgument();
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        // Codes 250, 251, 450, 452 and 550-553 return quietly. Any other code below 400 is a
        // protocol violation (e.g. 354), and the rest become coded exceptions (e.g. 421).
        switch (this.getResponseCode()) {
            case 250:
            case 251:
            case 450:
            case 452:
            case 550:
            case 551:
            case 552:
            case 553:
                return;
            default:
                if (this.getResponseCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
                else
                    throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
        }
        
    }
    
}
