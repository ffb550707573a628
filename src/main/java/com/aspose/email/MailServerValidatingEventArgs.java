/*
 * Event data for validating a mail server, holding the values given to DomainValidatingEventArgs
 * plus the mail exchange server names. Both getters return the same stored array without copying
 * it.
 */
package com.aspose.email;

/**
    Contains domain and other information of the validating address
*/
public class MailServerValidatingEventArgs extends DomainValidatingEventArgs {
    private String[] mailExchangeServers;
    
    public MailServerValidatingEventArgs(String mail, MailAddress mailaddress, String[] mailExchangeList) {
        super(mail, mailaddress);
        mailExchangeServers = mailExchangeList;
    }
    
    @Deprecated
    public String[] getMailExchangeServers_MailServerValidatingEventArgs_New() {
        return mailExchangeServers;
    }
    
    @Override
    public String[] getMailExchangeServers() {
        return mailExchangeServers;
    }
}
