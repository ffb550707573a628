/*
 * Handles the reply to the SMTP EHLO command. Once the command finishes, a 250 reply yields the
 * server's extension lines, and any other reply raises an SmtpException.
 */
package com.aspose.email;

/// <summary>
/// AsyncSmtpCommand for EHLO.
/// </summary>
class EhloCommand extends AsyncSmtpCommand {
    public EhloCommand(MailSession session, String commandsDependencyGuidTrimString) {
        super(StringDecoder.decode(new byte[]{}), session, commandsDependencyGuidTrimString);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        switch (getResponseCode()) {
            case 250:
                extensions = new String[getLines().length - 1];
                for (int i = 1; i < getLines().length; i++) {
                    extensions[i - 1] = getLines()[i].getText();
                }

                break;
            default:
                // Codes below 400 other than 250 are unexpected here, so they are reported as a
                // protocol violation.
                if (getResponseCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }

                throw new SmtpException(getResponseCode(), getResponseText(), true);
        }
    }

    public String[] getExtensions() {
        return extensions;
    }

    /**
     * Stays null until a 250 reply has been processed.
     */
    private volatile String[] extensions;
}
