/*
 * Runs one IMAP connection: it opens the stream in a chosen security mode, reads the server's
 * capability list into the shared ImapClientConfig, authenticates, and resolves a default folder
 * name. connect can bound the whole process by the configured timeout by running it as a separate
 * operation. connectWithRetry walks an ordered list of security modes derived from the configured
 * mode and the port, while connectOnce makes a single attempt. authenticate tries each permitted
 * authenticator before falling back to a login command. applyNames turns capability strings into
 * the config's feature flags and bit sets, which isMechanismAllowed later reads.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

class ImapSession extends SmtpSessionBase
{
    /**
     * The folder currently selected on this session; ImapClientConfig.onConnectionReplaced reads
     * it from the old session to reselect the same folder on the new one.
     */
    private ImapFolderInfo selectedFolder;
    private boolean authenticated;
    /**
     * Stays null until resolveDefaultFolder runs at the end of a successful connect attempt;
     * ImapClientConfig.getFolderName caches it from there.
     */
    private String defaultFolderName;
    
    /**
     * Initializes a new instance of the ImapSession class
    */    
    ImapSession(ProtocolBase config, Authenticator[] capabilities, Logger log, int defaultPort)
    {
        super(config, capabilities, log, defaultPort); 
        // The command worker is created after the base constructor so that it receives the fully
        // built session; getState returns it cast to ImapCommandWorker.
        session = new ImapCommandWorker(this);        
    }
    
    @Override
    protected String getProtocolName()
    {
        return StringDecoder.decode(new byte[] {});
    }
    
    public ImapCommandWorker getState()
    {
        return (com.aspose.email.ImapCommandWorker)getSession();
    }
    
    public ImapClientConfig getSettings()
    {
        return ((ImapClientConfig)getConfig());
    }
    
    public String getDefaultFolderName()
    {
        return defaultFolderName;
    }
    
    
    private void resolveDefaultFolder()
    {
        try
        {
            // Lists folders with both filter arguments null, then uses the delimiter of the first
            // folder whose delimiter is non-empty as the default folder name.
            ImapFolderListReader folderListReader = new ImapFolderListReader(this, null, null);
            folderListReader.execute();
            
            // pick up the first folder with non-empty name
            for (ImapFolderInfo folder : folderListReader.getFolders())
            {
                if (!StringFormatter.isNullOrEmpty(folder.getDelimiter()))
                {
                    defaultFolderName = folder.getDelimiter();
                    return;
                }
            }
        }
        catch (RuntimeException ex)
        {
            //fail silently
        }
        
        // Reached when the listing throws or no folder has a non-empty delimiter; a match returns
        // before this line, so a listing error never fails the connection.
        defaultFolderName = StringDecoder.decode(new byte[] {});
    }
    
    public ImapFolderInfo getSelectedFolder()
    {
        return selectedFolder;
    }
    public void setSelectedFolder(ImapFolderInfo value)
    {
        this.selectedFolder = value;
    }

    /**
     * Records that messages of the selected folder were flagged as deleted and wait for an expunge.
     */
    void setDeletesPending(boolean value)
    {
        this.authenticated = value;
    }

    boolean isAuthenticated() 
    {
        return authenticated;
    }
    void setAuthenticated(boolean value) 
    {
        this.authenticated = value;
    }
    
    @Override
    protected void applyNames(String[] capabilities)
    {
        if (capabilities == null)
        {
            return;
        }
        
        // Collects every token from every entry, so setCapabilities at the end receives the full
        // split list while the flags are updated token by token.
        List<String> capsList = new List<String>();
        ImapClientConfig config = (ImapClientConfig)getConfig();
        // Reset on every pass, including the reload that follows authentication.
        config.setLoginDisabled(false);
        
        for (String cap : capabilities)
        {
            // Only trimmed here, so tokens keep their case in capsList unless the prefix branch
            // below upper-cases them; each capability name is upper-cased before lookup anyway.
            String capLower = StringFormatter.trim(cap);
            // a prefixed capability line is stripped of its prefix before splitting
            if (StringFormatter.startsWith(cap, StringDecoder.decode(new byte[] {}),true, CultureInfo.getInvariantCulture()))
            {
                capLower = StringFormatter.toUpper(StringFormatter.trim(StringFormatter.substring(cap, StringDecoder.decode(new byte[] {}).length())));
            }
            
            // Each entry is split into sub-capabilities, and each of those is split again. The
            // first token names the capability, and the second, when present, is the parameter
            // that cases 16 and 17 read.
            String[] subCaps = StringFormatter.split(capLower,new char[] {}, (short)1);
            capsList.addRange(Array.toGenericList(subCaps));
            for(String subCap : subCaps)
            {
                String[] parsedFlags = StringFormatter.split(subCap,new char[] {}, (short)1);
                String capability = parsedFlags[0];
                // The map position selects the case, and cases 0 to 16 each set one config flag. A
                // flag is set to true only while it is still null, so a value recorded in an
                // earlier pass or set beforehand by a caller is kept.
                switch (capabilityIndex.indexOf(StringFormatter.toUpper(capability)))
                {
                    case 0:
                        if (config.getAclSupported() == null)
                        {
                            config.setAclSupported(true);
                        }
                        break;
                    case 1:
                        if (config.getQuotaSupported() == null)
                        {
                            config.setQuotaSupported(true);
                        }
                        break;
                    case 2:
                        if (config.getIdleSupported() == null)
                        {
                            config.setIdleSupported(true);
                        }
                        break;
                    case 3:
                        if (config.getStartTlsSupported() == null)
                        {
                            config.setStartTlsSupported(true);
                        }
                        break;
                    case 4:
                        if (config.getLiteralPlusSupported() == null)
                        {
                            config.setLiteralPlusSupported(true);
                        }
                        break;
                    case 5:
                        if (config.getNamespaceSupported() == null)
                        {
                            config.setNamespaceSupported(true);
                        }
                        break;
                    case 6:
                        if (config.getUnselectSupported() == null)
                        {
                            config.setUnselectSupported(true);
                        }
                        break;
                    case 7:
                        if (config.getEnableSupported() == null)
                        {
                            config.setEnableSupported(true);
                        }
                        break;
                    case 8:
                        if (config.getCondStoreSupported() == null)
                        {
                            config.setCondStoreSupported(true);
                        }
                        break;
                    case 9:
                        if (config.getQResyncSupported() == null)
                        {
                            config.setQResyncSupported(true);
                        }
                        break;
                    case 10:
                        if (config.getSortSupported() == null)
                        {
                            config.setSortSupported(true);
                        }
                        break;
                    case 11:
                        if (config.getLoginReferralsSupported() == null)
                        {
                            config.setLoginReferralsSupported(true);
                        }
                        break;
                    case 12:
                        if (config.getThreadSupported() == null)
                        {
                            config.setThreadSupported(true);
                        }
                        break;
                    case 13:
                        if (config.getUidPlusSupported() == null)
                        {
                            config.setUidPlusSupported(true);
                        }
                        break;
                    case 14:
                        if (config.getMoveSupported() == null)
                        {
                            config.setMoveSupported(true);
                        }
                        break;
                    case 15:
                        if (config.getSaslIrSupported() == null)
                        {
                            config.setSaslIrSupported(true);
                            // The bit is ORed in only when the flag is first recorded; for
                            // example, capabilityFlags 0x100 becomes 0x101.
                            config.setCapabilityFlags(config.getCapabilityFlags() | 1);
                        }
                        break;
                    case 16:
                        if (config.getIdSupported() == null)
                        {
                            config.setIdSupported(true);
                            if (parsedFlags.length > 1)
                            {
                                // Only the parameter matching index 18 of the map is acted on, and
                                // it sets bit 1 of the extra capability flags.
                                String idVersion = StringFormatter.toUpper(parsedFlags[1]);
                                switch (capabilityIndex.indexOf(idVersion))
                                {
                                    case 18:
                                        config.setExtraCapabilityFlags(config.getExtraCapabilityFlags() | 1);
                                        if (config.getAuthMechanism() == null)
                                        {
                                            config.setAuthMechanism(1);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case 17:
                        // Each recognized parameter ORs a distinct bit into capabilityFlags, and
                        // index 15 here is the same map entry the outer switch handles as case 15.
                        // For example, two entries matching indexes 21 and 20 give 2 | 8 = 10, so
                        // isMechanismAllowed permits both the login and digest authenticators.
                        String authMech = StringFormatter.toUpper(parsedFlags[1]);
                        switch (capabilityIndex.indexOf(authMech))
                        {
                            case 15:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 0x100);
                                break;
                            case 19:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 4);
                                break;
                            case 20:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 8);
                                break;
                            case 21:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 2);
                                break;
                            case 22:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 0x20);
                                break;
                            case 23:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 0x10);
                                break;
                            case 24:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 0x80);
                                break;
                            case 25:
                                config.setCapabilityFlags(config.getCapabilityFlags() | 0x40);
                                break;
                            default:
                                break;
                        }                     
                        break;
                    default:
                        break;
                }
            }
        }
        
        String[] caps = new String[capsList.size()];
        caps = capsList.toArray(caps);
        setCapabilities(caps);
    }

    /**
     * Connects to the server, giving up after the configured timeout.
     * @param host The server hostname.
     * @param port The server port.
    */
    @Override
    public void connect(final String host, final int port)
    {
        // A timeout of zero or below runs the attempts directly on the calling thread; a positive
        // timeout bounds all attempts together.
        final int timeout = getConfig().getTimeout();
    
        if (timeout > 0)
        {
            // A one-element array lets the anonymous delegate hand its exception back to the
            // waiting thread.
            final RuntimeException[] error={ (RuntimeException) null };
            CancellationTokenSource cts=new CancellationTokenSource();
    
            AsyncOperation connectThread=new AsyncOperation(new UnaryDelegate<Object>()
            {
                @Override
                public void handle(Object state)
                {
                    try
                    {
                        // ThreadAbortException is swallowed without being recorded; any other
                        // runtime failure is kept in error[0] and rethrown after the wait.
                        connectWithRetry(host, port);
                    }
                    catch (ThreadAbortException e)
                    {
                    
                    }
                    catch (RuntimeException ex)
                    {
                        error[0] = ex;
                    }
                }
            }, 
            cts.getToken(),cts.getToken(),2);
            connectThread.start();
    
            // A false result from waitFor is treated as the timeout having expired; for example, a
            // timeout of 10000 with the attempts still running after 10 s sets Cancelled.
            final boolean Cancelled=!connectThread.waitFor(timeout);
            
    
            if (Cancelled)
            { 
                // Errors from cancelling are ignored, so the TimeoutException below is the one the
                // caller sees.
                try
                {
                    // cancel pending I/O operations
                    cts.cancel();
                }
                catch (Throwable e)
                {
                    // nop        
                }
    
                String message0 = "Connection failure. Timeout '{0}' has been reached.";
                String message1 = StringFormatter.format(message0, new Object[] {
                    TypeConverter.convertToString(timeout)});
                
                log(message1);
                throw new TimeoutException(message1);
            }
            else
            {
                if (error[0] != null)
                {
                    // A failure from the worker is rethrown wrapped in AsposeException, with the
                    // original kept as its cause.
                    throw new AsposeException(error[0].getMessage(), error[0]);
                }
            }
        }
        else
        {
            connectWithRetry(host, port);
        }
    }
    
    private void connectWithRetry(String host, int port)
    {
        int[] group = new int[0];
        // main is the mode whose connect failure is reported when attempts fail; for modes 4 and
        // 256 it is reset to the first mode tried.
        int main = getConfig().getSecurityMode();
        switch (getConfig().getSecurityMode())
        {
            case 0:
                group = new int[] { 0 };
                break;
            case 1:
                group = new int[] { 1 };
                break;
            case 2:
                group = new int[] { 2 };
                break;
            case 4:
                // Mode 4 tries modes 1 and 2, starting with 1 on port 143 and with 2 on any other
                // port, such as 993.
                switch (port)//"simple" fallback algorithm
                {
                    case 143:
                        main = 1;
                        group = new int[] { 1, 2 };
                        break;
    
                    default:
                        main = 2;
                        group = new int[] { 2, 1 };
                        break;
                }
                break;
            case 256:
                // Mode 256 tries all three modes: 0, 1, 2 on port 143 and 2, 1, 0 on any other
                // port.
                switch (port)
                {
                    case 143:
                        main = 0;
                        group = new int[] { 0, 1, 2 };
                        break;
    
                    default:
                        main = 2;
                        group = new int[] { 2, 1, 0 };
                        break;
                }
                break;
            default:
                break;
        }
    
        RuntimeException exception = null;
    
        int Timeout = 5 * 1000 * 60; // 5 min
        if (getConfig().getTimeout() > 0)
        {
            // The overall timeout is split evenly among the planned attempts. For example, 30000
            // ms over three modes gives 10000 ms each, while 2 ms over three gives 0, which is
            // raised to 1.
            Timeout = getConfig().getTimeout() / group.length; // adjustment on the assumption that all tries will take the same time
            if (Timeout == 0) Timeout = 1; // don't allow infinite timeout
        }
    
        for (int Mechanism : group)
        {
            try
            {
                // Closes any stream left by the previous attempt, including one whose
                // authentication failed, before a new one is opened.
                closeStream();
                connectOnce(host, port, Mechanism, Timeout);
                if (getConfig().isAuthenticationRequired())
                {
                    try
                    {
                        authenticate(host, port, Timeout);
                    }
                    catch (RuntimeException ex)
                    {
                        // Walks the cause chain looking for an ImapException; a status code of 1
                        // stops all further modes and becomes the error that is finally thrown.
                        Throwable t = ex;
                        while (!TypeConverter.isInstance(t,ImapException.class) && t.getCause() != null) t = t.getCause();
    
                        if (TypeConverter.isInstance(t,ImapException.class))
                        {
                            ImapException err = TypeConverter.cast(t,ImapException.class);
                            if (err.getStatusCode() == 1)
                            {
                                exception = err;
                                break;// exit from the for loop.
                            }
                        }
    
                        // Otherwise the first authentication failure is kept. An SSPIException
                        // ends the loop, and any other failure moves on to the next mode, whose
                        // closeStream call discards this stream.
                        if (exception == null) exception = ex;
                        if (TypeConverter.isInstance(exception,SSPIException.class))
                        {
                            break;// exit from the for loop.
                        }
                        continue;// try the next mechanism.
                    }
    
                    // reload the capabilities after authentication
                    ImapCapabilityRequest capabilityRequest = new ImapCapabilityRequest(this);
                    capabilityRequest.setTimeout(Timeout);
                    capabilityRequest.execute();
                    // Flags recorded before authentication survive this pass and newly listed ones
                    // are added, because applyNames only fills null flags and ORs bits.
                    applyNames(capabilityRequest.getCapabilities());
                }
                // Stores the mode that succeeded, so a later connect with this config tries only
                // that single mode.
                getConfig().setSecurityMode(Mechanism);
                resolveDefaultFolder();
                final int INFINITE = 5 * 60 * 1000;
                // After a successful connect, read and write timeouts return to 5 minutes,
                // whatever per-attempt timeout was used.
                stream.setReadTimeout(INFINITE);
                stream.setWriteTimeout(INFINITE);
                stream.updateTimeout();
                return;
            }
            catch (RuntimeException ex)
            {
                closeStream();
    
                // Only the main mode's connect failure replaces the recorded error; for example,
                // mode 4 on port 993 tries 2 then 1, and if both connects fail the error from mode
                // 2 is thrown.
                if (Mechanism == main)
                    exception = ex;
            }
        }
    
        if (exception != null)
        {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }
    
    private void connectOnce(String host, int port, int selectedSecurityMode, int timeoutCurrent)
    {
        // A per-attempt timeout of zero or below falls back to 5 minutes for opening the stream
        // and running the commands.
        int timeout = (timeoutCurrent>0) ? timeoutCurrent : 5 * 1000 * 60; // 5 min
        // With a proxy, the socket goes to the proxy's address and port, and setUpStream then
        // routes it to the real host and port.
        HostConnector connector = getConfig().getProxy() != null ? 
            new HostConnector(getConfig().getProxy().getAddress(), getConfig().getProxy().getPort()) : 
            new HostConnector(host, port);
            
        stream = createStream(connector, timeout);
       
    
        if (getConfig().getProxy() != null)
        {
            getConfig().getProxy().setUpStream(stream, host, port);
        }
    
        stream.setReadTimeout(5 * 1000 * 60);
        stream.setWriteTimeout(5 * 1000 * 60);
        stream.updateTimeout();
    
        // The worker's pending-read flag is set before the first command runs and again after mode
        // 1's commands.
        getState().setPendingRead(true);
    
        ImapCapabilityCommand capabilitiesCommand = null;
        // Mode 0 leaves the stream as opened and mode 2 wraps it at once. Mode 1 first runs a
        // capability command and an ImapBodyPartLoader on the plain stream, then falls into the
        // mode 2 wrapping.
        switch (selectedSecurityMode)
        {
            case 1:
                capabilitiesCommand = new ImapCapabilityCommand(this);
                capabilitiesCommand.setTimeout(timeout);
                capabilitiesCommand.execute();
                ImapBodyPartLoader greetingCommand = new ImapBodyPartLoader(this);
                greetingCommand.setTimeout(timeout);
                greetingCommand.execute();
    
                getState().setPendingRead(true);
                // falls through to the secure layer setup
            case 2:
                 
                // The inner stream is replaced by a ConnectionListener built with the connector's
                // host, the config's settings and its certificate validation callback, and the
                // timeouts are reapplied to the wrapped stream.
                stream.setInnerStream(new ConnectionListener(connector.getHost(), stream.getInnerStream(),
                    getConfig().getSettings(), connector, getConfig(), null, getConfig().getCertificateValidationCallback()));
                
                stream.setReadTimeout(5 * 1000 * 60);
                stream.setWriteTimeout(5 * 1000 * 60);
                stream.updateTimeout();
                break;
            default:
                break;
        }
    
        // Modes 0 and 2 run the capability command only here, after any wrapping, so it goes over
        // the final stream.
        if (capabilitiesCommand == null)
        {
            capabilitiesCommand = new ImapCapabilityCommand(this);
            capabilitiesCommand.setTimeout(timeout);
            capabilitiesCommand.execute();
        }
        
        ImapCapabilityRequest capabilityRequest = new ImapCapabilityRequest(this);
        capabilityRequest.setTimeout(timeout);
        capabilityRequest.execute();
        // These capabilities set the start-TLS flag used by the identification step below and the
        // mechanism bits that authenticate relies on.
        applyNames(capabilityRequest.getCapabilities());
    
        ImapClientConfig configuration = (ImapClientConfig)getConfig();
    
        // Identification is sent only when the start-TLS flag is recorded as true and
        // identificationRequired is set; its failures are ignored so they do not abort the
        // attempt.
        if ((configuration.getStartTlsSupported() != null) && configuration.getStartTlsSupported() && configuration.isIdentificationRequired())
        {
            ImapIdentifyCommand identifyCommand = new ImapIdentifyCommand(this, configuration.getIdentificationInfo());
    
            try
            {
                identifyCommand.execute();
            }
            catch (RuntimeException e)
            {
                // Ignore errors
            }
        }
    
        stream.setReadTimeout(5 * 1000 * 60);
        stream.setWriteTimeout(5 * 1000 * 60);
    }
    
    private void authenticate(String host, int port, int timeout)
    {
        // With neither credentials nor default credentials there is nothing to authenticate with,
        // so the method returns and the connection goes on without authentication.
        if (getConfig().getCredentials() == null && !getConfig().getUseDefaultCredentials())
        {
            return;
        }
    
        NetworkCredential cred = null;
    
        boolean isLoginReferralsSupported = getSettings().getLoginReferralsSupported() != null && getSettings().getLoginReferralsSupported();
    
        // try the authentication mechanisms advertised by the server first
        for (Authenticator authenticator : getAuthenticators().getValues())
        {
            // The login authenticator is first given the host, and any authenticator whose
            // capability bit is not set is skipped.
            if (authenticator instanceof ImapAuthLoginMechanism) ((ImapAuthLoginMechanism)authenticator).setHost(host);
            if (!isMechanismAllowed(authenticator))
            {
                continue;
            }
    
            // accepts receives the credential for this host, port and method name, or null when
            // the config has no credentials object.
            if (authenticator.accepts(getConfig().getCredentials() == null ? null : getConfig().getCredentials().getCredential(host, port, authenticator.getMethodName())))
            {
                ImapAuthenticateCommand authenticateCommand = new ImapAuthenticateCommand(this, authenticator, isLoginReferralsSupported);
                authenticateCommand.setTimeout(timeout);
                authenticateCommand.execute();
    
                // A zero-length response counts as success and ends authentication; any other
                // result moves on to the next authenticator.
                if (authenticateCommand.getResponse().getLength() == 0)
                    return;
            }
        }
    
        // fall back to the plain login command
        cred = getConfig().getCredentials() == null ? null : getConfig().getCredentials().getCredential(host, port, ImapAuthConstants.LOGIN);
        // The fallback uses the credential for ImapAuthConstants.LOGIN; without one, a generic
        // ImapException is thrown.
        if (cred != null)
        {
            ImapLoginCommand loginCommand = new ImapLoginCommand(this, cred.getUserName(), cred.getPassword());
            loginCommand.setTimeout(timeout);
            loginCommand.execute();
    
            ImapBodyPart response = loginCommand.getLastResponse();
            // A non-empty response becomes an ImapException whose status code is the response
            // length; connectWithRetry stops trying further modes when that code is 1.
            if (response.getLength() == 0)
            {
                return;
            }
            else
                throw new ImapException(response.getLength(), response.getFormattedText());
        }
        else
        {
            throw new ImapException("Authentication failed.");
        }
    }

    
    boolean isMechanismAllowed(Authenticator authenticator)
    {
        // Each of the four built-in authenticators maps to one bit set by applyNames: plain 0x100,
        // digest 8, NTLM 0x20 and login 2. Any other authenticator, or one whose bit is clear, is
        // refused; for example, flags 0x102 allow only the plain and login authenticators.
        int capabilityFlags = ((ImapClientConfig)getConfig()).getCapabilityFlags();

        if (TypeConverter.isInstance(authenticator,ImapAuthPlainMechanism.class ) && (capabilityFlags & 0x100) > 0)
        {
            return true;
        }
        if (TypeConverter.isInstance(authenticator,ImapAuthDigestMechanism.class ) && (capabilityFlags & 8) > 0)
        {
            return true;
        }
        if (TypeConverter.isInstance(authenticator,ImapAuthNtlmMechanism.class ) && (capabilityFlags & 0x20) > 0)
        {
            return true;
        }
        if (TypeConverter.isInstance(authenticator,ImapAuthLoginMechanism.class ) && (capabilityFlags & 2) > 0)
        {
            return true;
        }

        return false;
    }
    
    /**
     * Lookup table for applyNames: a token's position in this map selects its switch case, so
     * reordering the entries changes which flag or bit each capability sets.
     */
    private static final NameIndexMap capabilityIndex =
        new NameIndexMap(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
