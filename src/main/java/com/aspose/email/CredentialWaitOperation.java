/*
 * Runs a POP3 authentication exchange for an Authenticator, one command line per round, and paces
 * each round with a wait event. The constructor looks up a credential. The first sendCommand sends
 * the command name with the method name, and each later one passes the last reply to authenticate
 * and sends the answer masked. onFinish keeps that reply and signals the event that onStart waits
 * on.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.threading.WaitEvent;
import com.aspose.email.system.NetworkCredential;

class CredentialWaitOperation extends Pop3SingleResponseCommand {
    private volatile WaitEvent waitHandle;
    private volatile Authenticator session;
    private volatile NetworkCredential credential;

    public CredentialWaitOperation(Pop3Session pop3Session, Authenticator session) {
        super(StringDecoder.decode(new byte[] { }), pop3Session);
        this.waitHandle = new WaitEvent(true);
        this.credential = null;
        this.session = session;

        // The lookup uses the client's host, port and the authenticator's method name. With no
        // credential store on the client, the credential stays null and is still passed to
        // authenticate.
        credential = pop3Session.getClient().getCredentials() == null ? null : pop3Session.getClient().getCredentials().getCredential(pop3Session.getClient().getHost(), pop3Session.getClient().getPort(), session.getMethodName());
    }

    @Override
    public void onStart() {
        // If the event is not signaled within getTimeout(), a TimeoutException is recorded as
        // error info rather than thrown.
        if (!waitHandle.waitOne(getTimeout()))
            setErrorInfo(new TimeoutException("The operation '{0}' has timed out. Timeout '{1}' has been reached.", getName2(), TypeConverter.toText(Integer.valueOf(getTimeout()))));
    }

    @Override
    public void sendCommand() {
        BufferWriter buff = new BufferWriter();
        if (response == null) {
            buff.appendString(getName2());
            buff.appendChar(' ');
            buff.appendString(session.getMethodName());
            buff.appendBytes(CRLF);
            // Resetting before the send, not after it, keeps a quick reply's set() in onFinish
            // from being wiped out.
            waitHandle.reset();
            getConnection().send(buff.toByteArray());
        } else {
            NamedValue2 result = session.authenticate(response == null ? null : response.decodeText(), credential, this);
            buff.appendString(result.getValue());
            buff.appendBytes(CRLF);
            waitHandle.reset();
            getConnection().sendMasked(buff.toByteArray(), StringFormatter.concat(new String[] { result.getDescription(), StringDecoder.decode(new byte[] {}) }));
        }
    }

    @Override
    public void onFinish() {
        response = getResponses()[getResponses().length - 1];
        // A reply that starts with one fixed prefix, or that equals another fixed text once
        // trimmed, leaves the command unfinished for another round.
        setFinished(!(StringFormatter.startsWith(response.decodeText(), StringDecoder.decode(new byte[] {})) || (StringDecoder.decode(new byte[] {}).equals(StringFormatter.trim(response.decodeText())))));
        waitHandle.set();
    }

}
