package com.aspose.email;

/// <summary>
/// AsyncSmtpCommand for EHLO.
/// </summary>
class EhloCommand extends AsyncSmtpCommand {
    public EhloCommand(MailSession session, String commandsDependencyGuidTrimString) {
        super(StringDecoder.decode(new byte[]{}), session, commandsDependencyGuidTrimString);
    }

    @Override
    public void processResponse() {
        super.processResponse();
        switch (getStatusCode()) {
            case 250:
                extensions = new String[getResponseLines().length - 1];
                for (int i = 1; i < getResponseLines().length; i++) {
                    extensions[i - 1] = getResponseLines()[i].getText();
                }

                break;
            default:
                if (getStatusCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }

                throw new SmtpException(getStatusCode(), getResponseText(), true);
        }
    }

    public String[] getExtensions() {
        return extensions;
    }

    private volatile String[] extensions;
}
