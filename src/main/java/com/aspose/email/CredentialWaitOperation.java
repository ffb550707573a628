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

        credential = pop3Session.getClient().getCredentials() == null ? null : pop3Session.getClient().getCredentials().getCredential(pop3Session.getClient().getHost(), pop3Session.getClient().getPort(), session.getMethodName());
    }

    @Override
    public void waitForCompletion() {
        if (!waitHandle.waitOne(getTimeout()))
            setError(new TimeoutException("The operation '{0}' has timed out. Timeout '{1}' has been reached.", getCommandName(), TypeConverter.toText(Integer.valueOf(getTimeout()))));
    }

    @Override
    public void execute() {
        BufferWriter buff = new BufferWriter();
        if (response == null) {
            buff.appendString(getCommandName());
            buff.appendChar(' ');
            buff.appendString(session.getMethodName());
            buff.appendString(newLine);
            waitHandle.reset();
            getConnection().send(buff.toByteArray());
        } else {
            NamedValue2 result = session.createResponse(response == null ? null : response.getLine(), credential, this);
            buff.appendString(result.getValue());
            buff.appendString(newLine);
            waitHandle.reset();
            getConnection().sendMasked(buff.toByteArray(), StringFormatter.concat(new String[] { result.getDescription(), StringDecoder.decode(new byte[] {}) }));
        }
    }

    @Override
    public void onFinish() {
        response = getResponses()[getResponses().length - 1];
        setSuccessful(!(StringFormatter.startsWith(response.getLine(), StringDecoder.decode(new byte[] {})) || (StringDecoder.decode(new byte[] {}).equals(StringFormatter.trim(response.getLine())))));
        waitHandle.set();
    }

}
