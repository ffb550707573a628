/*
 * Event data for domain validation that keeps the MailAddress being validated beside the raw text
 * passed to the base class.
 */
package com.aspose.email;

public class DomainValidatingEventArgs extends SyntaxValidatingEventArgs {
    private MailAddress mailAddress;

    public DomainValidatingEventArgs(String mail, MailAddress mailaddress) {
        super(mail);
        this.mailAddress = mailaddress;
    }
    /**
     * Reads the host from the address stored by the constructor.
     */
    public String getDomain() {
        return this.mailAddress.getHost();
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }
}
