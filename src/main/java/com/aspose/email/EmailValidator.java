/*
 * Checks an email address in up to three stages that validate chains according to a policy. It
 * parses the address, resolves mail exchange servers for its host, then connects to those servers
 * and runs a short command exchange. Each stage first raises its event so a subscriber can set
 * Skip and supply its own result. Each stage returns a ValidationResult whose code is 0 on success
 * and -1, -2 or -3 for syntax, domain or server failure. The parsed MailAddress and the server
 * list pass between stages through one-element arrays, while timeout, dnsServers and a lazily
 * cached local host name are shared by all calls; beginValidate and endValidate run validate on a
 * worker through AsyncInvoker.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncResult;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.threading.AsyncInvoker;
import com.aspose.email.internal.threading.AsyncWorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.FormatException;

public final class EmailValidator
{
    /**
     * Passed to the resolver as its timeout and, when positive, set as a socket option; zero or a
     * negative value leaves the socket at its default.
     */
    private int timeout;
    private MxResolver resolver;
    /**
     * Filled on the first probe that connects and reused by later calls.
     */
    private String heloDomain;
    /**
     * When null or empty, checkDomain falls back to the resolver's own lookup instead of these
     * servers.
     */
    private String[] dnsServers;

    public String[] getDnsServers()
    {
        return dnsServers;
    }
    
    public void setDnsServers(String[] value)
    {
        dnsServers = value;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(int value)
    {
        timeout = value;
    }

    /** 
     Initializes a new instance of the EmailValidator class. 
    */
    public EmailValidator()
    {
        resolver = new MxResolver();
    }

    SyntaxValidatingEventHandler syntaxValidatingHandler;
    /**
     * The event's constructor assigns syntaxValidatingHandler, so this initializer is what
     * connects the event to raiseSyntaxValidating.
     */
    public final Event<SyntaxValidatingEventHandler> SyntaxValidating = new EmailValidator$1(this);
    
    /**
     * Arguments travel in a one-element array so the caller rereads args[0] afterwards; with no
     * handler installed nothing runs and the caller keeps the args it created.
     */
    private void raiseSyntaxValidating( SyntaxValidatingEventArgs[] args )
    {
        if (syntaxValidatingHandler != null)
            syntaxValidatingHandler.invoke(this, args[0]);
    }

    DomainValidatingEventHandler domainValidatingHandler;
    public final Event<DomainValidatingEventHandler> DomainValidating = new EmailValidator$2(this);
        
        private void raiseDomainValidating(DomainValidatingEventArgs[] args)
        {
        	if (domainValidatingHandler != null)
        		domainValidatingHandler.invoke(this, args[0]);
        }

        MailServerValidatingEventHandler mailServerValidatingHandler;
        public final Event<MailServerValidatingEventHandler> MailServerValidating = new EmailValidator$3(this);

        private void raiseMailServerValidating(MailServerValidatingEventArgs[] args)
        {
        	if (mailServerValidatingHandler != null)
        		mailServerValidatingHandler.invoke(this, args[0]);
        }

        private String[] resolveMxServers(String[] dnsServers, String domain, int timeout)
        {
            return resolver.resolveWithFallback(dnsServers, domain, timeout);
        }

        private String[] lookupMxServers(String domain, int timeout)
        {
            return resolver.parseAddress(domain, timeout);
        }

        /**
         * Every server reply is checked against this pattern, and a reply that does not match ends
         * the probe with false.
         */
        private static boolean isValidDomainName(String s)
        {
            return StringSplitter.isMatch(s, StringDecoder.decode(new byte[] {}));

        }

        /**
         * A string that parses as an IP address is used directly; one that fails to parse is
         * resolved through DNS.
         */
        private IPAddress[] resolveAddresses(String name)
        {
            try
            {
                return new IPAddress[] { IPAddress.parse(name) };
            }
            catch (FormatException e)
            {
                return Dns.getHostEntry(name).getAddressList();
            }
        }

        private boolean probeMailServers(String address, String[] mailExchangeServers, RuntimeException[] outExn)
        {
            outExn[0] = null;

            // Each reply is read with a single receive into this buffer, so at most 1024 bytes of
            // it are examined.
            byte[] buffer = new byte[1024 ];

            // Tries each server on port 25, then on 587. An exception is recorded in outExn and
            // the loop moves on to the next port or server, but a reply that fails a check returns
            // false at once without trying the rest.
            for ( String name : mailExchangeServers )
            {
                for (int port : new int[] { 25, 587 })
                {
                    Socket socket = new Socket(2, 1, 6);
                    try
                    {
                        if (timeout != 0 && timeout > 0)
                        {
                            socket.setSocketOption(65535, 4102, this.timeout);
                        }

                        IPAddress[] addrs = resolveAddresses(name);

                        // Only the first resolved address is tried; an empty address list throws
                        // and is handled like any other connection failure.
                        socket.connect(new IPEndPoint(addrs[0], port));

                        // Looked up once and kept in the field, so later calls on this instance
                        // reuse the same name.
                        if (heloDomain == null)
                            heloDomain = Dns.getHostName();

                        int res = socket.receive(buffer);

                        String str = TextEncoding.getEncoding().getString(buffer, 0, res);

                        if (!isValidDomainName(str))
                            return false;

                        // The greeting must also begin with a fixed prefix before any command is
                        // sent.
                        if (!StringFormatter.startsWith(str, StringDecoder.decode(new byte[] {})))
                            return false;

                        socket.send(TextEncoding.getEncoding().getBytes(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { heloDomain })));

                        res = socket.receive(buffer);

                        if (!isValidDomainName(TextEncoding.getEncoding().getString(buffer, 0, res)))
                        {
                            return false;
                        }

                        socket.send(TextEncoding.getEncoding().getBytes(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {})));
                        res = socket.receive(buffer);

                        if (!isValidDomainName(TextEncoding.getEncoding().getString(buffer, 0, res)))
                        {
                            return false;
                        }

                        socket.send(TextEncoding.getEncoding().getBytes(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { address })));

                        res = socket.receive(buffer);

                        if (!isValidDomainName(TextEncoding.getEncoding().getString(buffer, 0, res)))
                        {
                            return false;
                        }

                        // The last command is sent without reading a reply, and reaching this
                        // point counts as success.
                        socket.send(TextEncoding.getEncoding().getBytes(StringDecoder.decode(new byte[] {})));

                        outExn[0] = null;

                        return true;
                    }
                    catch (RuntimeException ex)
                    {
                        outExn[0] = ex;
                    }
                    finally
                    {
                        // Runs on every path, including the early returns, so each attempt closes
                        // its own socket.
                        socket.close();
                        socket = null;
                    }
                }
            }

            // Reached only when every attempt threw, leaving the last exception in outExn, or when
            // the server list is empty, leaving null.
            return false;
        }

        private ValidationResult checkSyntax(String address, MailAddress[] mailAddress)
        {
            // Cleared first so that a parse failure leaves null behind. The event is raised only
            // after MailAddress parsing succeeds, so a subscriber cannot override a malformed
            // address. Only FormatException becomes -1; any other exception propagates out of
            // validate.
            mailAddress[0] = null;

            try
            {
            	SyntaxValidatingEventArgs a = new SyntaxValidatingEventArgs(address);
                mailAddress[0] = new MailAddress(address);
                SyntaxValidatingEventArgs[] arg = { a };
                raiseSyntaxValidating(arg);   
                a = arg[0];
                if (a.getSkip()) return a.getResult();
                return new ValidationResult(0);
            }
            catch (FormatException e)
            {
                return new ValidationResult(-1);
            }
        }

        private ValidationResult checkDomain(String address, MailAddress mailAddress, String[][] mailExchangeServers)
        {
        	mailExchangeServers[0] = null;

            try
            {
            	DomainValidatingEventArgs a = new DomainValidatingEventArgs(address, mailAddress);
                DomainValidatingEventArgs[] arg = { a };
                raiseDomainValidating(arg);   
                a = arg[0];
                // When a subscriber skips, its own server list is passed on to checkMailServers;
                // otherwise the list is resolved below.
                if (a.getSkip())
                {
                	mailExchangeServers[0] = a.getMailExchangeServers();
                	return a.getResult();                	
                }

                if (mailExchangeServers[0] == null ||
                		mailExchangeServers[0].length == 0)
                {
                    // Configured DNS servers go to resolveWithFallback, and without them the
                    // resolver's parseAddress lookup is used; both receive the host part and the
                    // shared timeout.
                    if (dnsServers != null && dnsServers.length > 0)
                    {
                        mailExchangeServers[0] = resolveMxServers(dnsServers, mailAddress.getHost(), timeout);
                    }
                    else
                    {
                        mailExchangeServers[0] = lookupMxServers(mailAddress.getHost(), timeout);
                    }
                }

                // A null or empty server list is a -2 failure even though no exception occurred.
                return
                    mailExchangeServers[0] != null && mailExchangeServers[0].length > 0 ?
                        new ValidationResult(0) :
                        new ValidationResult(-2,
                            new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[] {})));
            }
            catch (RuntimeException e)
            {
                // Any runtime failure during resolution or inside a subscriber becomes -2 carrying
                // that exception.
                return new ValidationResult(-2, e);
            }
        }

        private ValidationResult checkMailServers(String address, MailAddress mailAddress, String[] mailExchangeServers)
        {
            try
            {
            	MailServerValidatingEventArgs a = new MailServerValidatingEventArgs(address, mailAddress, mailExchangeServers);
                MailServerValidatingEventArgs[] arg = { a };
                raiseMailServerValidating(arg);   
                a = arg[0];
                // A skipping subscriber's result is returned as is, and no connection is made.
                if (a.getSkip()) return a.getResult();
                
                
                if (mailExchangeServers != null && mailExchangeServers.length > 0)
                {
                    RuntimeException[] e = new RuntimeException[] { null };
                    boolean ok = probeMailServers(address, mailExchangeServers, e);

                    // On failure, -3 carries whatever the probe recorded: null, or an exception
                    // from an earlier attempt when a reply check ended the probe.
                    return ok ? new ValidationResult(0) : new ValidationResult(-3, e[0]);
                }

                return new ValidationResult(-3,
                    new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[] {})));
            }
            catch (RuntimeException e)
            {
                return new ValidationResult(-3, e);
            }
        }

        /**
         * result must have at least one slot. Policy 0 stops after syntax, policy 1 after the
         * domain check, and any other value goes on to probe the mail servers; each later stage
         * runs only when the previous one returned 0.
         */
        public void validate(String address, int policy, ValidationResult[] result)
        {
            MailAddress[] mailAddress = { null };
            result[0] = checkSyntax(address, mailAddress);
            MailAddress ma = mailAddress[0];

            if (0 == policy) return;

            if (result[0].getReturnCode() != 0) return;

            String[][] mx = { null };
            result[0] = checkDomain(address, ma, mx);
            String[] mailExchange = mx[0];

            if (result[0].getReturnCode() != 0) return;

            if (1 == policy) return;

            result[0] = checkMailServers(address, ma, mailExchange);
        }

        /**
         * Uses policy 1: syntax and domain checks, with no server connection.
         */
        public void validate(String address, ValidationResult[] result)
        {
            validate(address, 1, result);
        }

        /**
         * The worker writes into this same result array and also stores it as an out parameter, so
         * endValidate can copy the outcome into another array.
         */
        public IAsyncResult beginValidate(String address, int policy, ValidationResult[] result, AsyncCallback callback,
            Object state)
        {
            final String fAddress = address;
            final int fPolicy = policy;
            final ValidationResult[] fResult = result;

            return new ValidationDelegate()
            {
                @Override
                public void invoke(String address, int policy, ValidationResult[] result)
                {
                    EmailValidator.this.validate(address, policy, result);
                }
            }
            .beginInvoke(fAddress, fPolicy, fResult, callback, state);
        }

        public void endValidate(ValidationResult[] validationResult, IAsyncResult asyncResult)
        {
            // The cast requires the AsyncResult produced by beginValidate, whose delegate is the
            // ValidationDelegate created there.
            ValidationDelegate validationDelegate = (ValidationDelegate)((AsyncResult)asyncResult).getDelegate();
            validationDelegate.endInvoke(validationResult, asyncResult);
        }

        private abstract static class ValidationDelegate extends MulticastDelegate
        {
            public abstract void invoke(String address, int policy, ValidationResult[] result);

            /**
             * The work item runs invoke and then stores the result array as out parameter 0, the
             * slot that endInvoke reads back.
             */
            public final IAsyncResult beginInvoke(final String mailAddress, final int policy, final ValidationResult[] result, AsyncCallback callback, Object state)
            {
                return AsyncInvoker.begin(new AsyncWorkItem(this, callback, state)
                {
                	@Override
                    public void execute()
                    {
                        ValidationDelegate.this.invoke(mailAddress, policy,result);
                        ValidationDelegate.this.pushOutRefParams(new Object [] { result});
                    }
                });
            }

			public final void endInvoke(ValidationResult[] outResult, IAsyncResult asyncResult)
            {
                AsyncInvoker.end(this, asyncResult);
                // Out parameter 0 is read only after AsyncInvoker.end returns, and its first
                // element is copied into the caller's array.
                ValidationResult[] outRes = (ValidationResult[])peekOutRefParam(0);
                outResult[0] = outRes[0];
            }
        }
}
