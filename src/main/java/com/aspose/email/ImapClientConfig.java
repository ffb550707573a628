/*
 * Holds the IMAP client's per-connection settings and the server feature flags that ImapSession
 * fills in while parsing capability lists. It also supplies ImapSession as the connection type,
 * with default port 143 and the four authenticators built in the static block. Most feature values
 * are Booleans that stay null until something is recorded, each read and written under its own
 * lock object. ImapSession.applyNames only replaces a null with true. When a connection is
 * replaced, onConnectionReplaced reselects a folder on the new session, and getFolderName lazily
 * caches the default folder name that the session resolved after connecting.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;

class ImapClientConfig extends ProtocolBase
{
    // supported features
    private final Object aclLock = new Object();
    /**
     * Every feature Boolean in this class follows one pattern: null means not yet recorded, and
     * the value is read and written only under its paired lock, so a caller can tell "unknown"
     * apart from true or false.
     */
    private Boolean aclSupported;
    
    private final Object quotaLock = new Object();
    private Boolean quotaSupported;
    
    private final Object idleLock = new Object();
    private Boolean idleSupported;
    
    
    
    // other properties
    private final Object settingsLock = new Object();
    /**
     * Guarded by settingsLock, which it shares with identificationRequired and the two
     * identification fields, rather than by a lock of its own.
     */
    private Boolean startTlsSupported;
    private boolean identificationRequired;
    /**
     * Sent by ImapSession.connectOnce only when the start-TLS flag is recorded as true and
     * identificationRequired is set; it starts from ImapIdentificationInfo.getDefaultValue().
     */
    private ImapIdentificationInfo identificationInfo = ImapIdentificationInfo.getDefaultValue();
    private ImapIdentificationInfo serverIdentificationInfo;

    private final Object literalPlusLock = new Object();
    private Boolean literalPlusSupported;
    
    private final Object namespaceLock = new Object();
    private Boolean namespaceSupported;
    
    private final Object unselectLock = new Object();
    private Boolean unselectSupported;

    private final Object enableLock = new Object();
    private Boolean enableSupported;

    private final Object condStoreLock = new Object();
    private Boolean condStoreSupported;

    private final Object qResyncLock = new Object();
    private Boolean qResyncSupported;

    private final Object sortLock = new Object();
    private Boolean sortSupported;

    private final Object threadLock = new Object();
    private Boolean threadSupported;
    
    private final Object uidPlusLock = new Object();
    private Boolean uidPlusSupported;
    
    private final Object moveLock = new Object();
    private Boolean moveSupported;
    
    private final Object idLock = new Object();
    private Boolean idSupported;
    
    private final Object saslIrLock = new Object();
    private Boolean saslIrSupported;
    
    private final Object loginReferralsLock = new Object();
    private Boolean loginReferralsSupported;
    
    private final Object flagsLock = new Object();
    /**
     * Bit set built up by ImapSession.applyNames, which only ORs bits in and never clears them;
     * isMechanismAllowed tests 0x100, 8, 0x20 and 2 to decide which authenticators may run.
     */
    private int capabilityFlags = 0;
    
    /**
     * Guarded by idLock, not flagsLock; applyNames sets bit 1 here when the capability that
     * records idSupported carries the parameter found at index 18 of its name map.
     */
    private int extraCapabilityFlags = 0;
    
    /**
     * Only null, 0 or 1 can be stored, because setAuthMechanism rejects anything else; it is also
     * guarded by idLock.
     */
    private Integer authMechanism;
    
    private final Object folderNameLock = new Object();
    /**
     * Cached default folder name; while it is null, getFolderName asks the default session again
     * on every call.
     */
    private String folderName;
    
    /**
     * Authenticators handed to every instance through the constructor; the static block further
     * down fills this array.
     */
    private static final Authenticator[] defaultCapabilities;
    /**
     * Process-wide default that is copied into serverName when each instance is created;
     * setDefaultServerName keeps it null rather than empty.
     */
    private static String defaultServerName = null;
    
    /**
     * Initializes a new instance of the ImapClientConfig class
    */
    public ImapClientConfig(ImapClient client)
    {
        // Passes the shared authenticator array and 143 as the default port to ProtocolBase.
        super(client, defaultCapabilities, 143);
    }
    
    @Override
    public String getClientName()
    {
        return StringDecoder.decode(new byte[] {});
    }
    
    @Override
    protected SmtpSessionBase createConnection(int port)
    {
        // Each new connection is an ImapSession bound to this config, which lets the session cast
        // getConfig() back to ImapClientConfig.
        return new ImapSession(this, getEndPoints(), getLogger(), port);
    }
    
    
    /**
     * Reselects the folder on the new session.
    */
    @Override
    protected void onConnectionReplaced(SmtpSessionBase oldSettings, SmtpSessionBase newSettings)
    {
        // The value returned by getCredentials() is cast to ImapClient, whose selectWritableFolder
        // does the reselection on the new session.
        ImapClient client = (ImapClient)getCredentials();
        ImapSession prevState = (ImapSession)oldSettings;
        ImapSession newState = (ImapSession)newSettings;
    
        // it's needed to select correct folder
        if (prevState == null)
        {
            // With no previous session, the configured server name, if non-empty, is selected as
            // the folder. With a previous session, its selected folder is reselected by name, and
            // nothing happens when that folder or its name is missing.
            if (!StringFormatter.isNullOrEmpty(getServerName()))
                client.selectWritableFolder(newState, getServerName());
        }
        else
        {
            // select correct folder
            if ((prevState.getSelectedFolder() != null) && !StringFormatter.isNullOrEmpty(prevState.getSelectedFolder().getName()))
                client.selectWritableFolder(newState, prevState.getSelectedFolder().getName());
        }
    }
    
    
    public String getFolderName()
    { 
        synchronized (folderNameLock)
        {
            if (folderName == null)
            {
                // The session's default folder name is only set once
                // ImapSession.resolveDefaultFolder has run at the end of a successful connect.
                // Before that it returns null, which leaves the cache empty, so a later call tries
                // again.
                folderName = TypeConverter.cast(getDefaultSession(), ImapSession.class).getDefaultFolderName();
            }
    
            return folderName;
        }
    }
    
    public void setFolderName(String set) 
    {
        synchronized (folderNameLock) 
        {
            // Setting null clears the cache, so the next getFolderName call takes the default from
            // the session again.
            folderName = set;
        }
    }
    
    
    /**
     * This flag and the five after it use the same null-until-recorded pattern, but applyNames
     * does not touch them; within this class only their setters write them.
     */
    private final Object extendedListLock = new Object();
    private Boolean extendedListSupported;

    public Boolean getExtendedListSupported()
    {
        synchronized (extendedListLock)
        {
            return extendedListSupported;
        }
    }

    public void setExtendedListSupported(Boolean set)
    {
        synchronized (extendedListLock)
        {
            extendedListSupported = set;
        }
    }

    private final Object specialUseLock = new Object();
    private Boolean specialUseSupported;

    public Boolean getSpecialUseSupported()
    {
        synchronized (specialUseLock)
        {
            return specialUseSupported;
        }
    }

    public void setSpecialUseSupported(Boolean set)
    {
        synchronized (specialUseLock)
        {
            specialUseSupported = set;
        }
    }

    private final Object annotateLock = new Object();
    private Boolean annotateSupported;

    public Boolean getAnnotateSupported()
    {
        synchronized (annotateLock)
        {
            return annotateSupported;
        }
    }

    public void setAnnotateSupported(Boolean set)
    {
        synchronized (annotateLock)
        {
            annotateSupported = set;
        }
    }

    private final Object childrenLock = new Object();
    private Boolean childrenSupported;

    public Boolean getChildrenSupported()
    {
        synchronized (childrenLock)
        {
            return childrenSupported;
        }
    }

    public void setChildrenSupported(Boolean set)
    {
        synchronized (childrenLock)
        {
            childrenSupported = set;
        }
    }

    private final Object eSearchLock = new Object();
    private Boolean eSearchSupported;

    public Boolean getESearchSupported()
    {
        synchronized (eSearchLock)
        {
            return eSearchSupported;
        }
    }

    public void setESearchSupported(Boolean set)
    {
        synchronized (eSearchLock)
        {
            eSearchSupported = set;
        }
    }

    private final Object compressLock = new Object();
    private Boolean compressSupported;

    public Boolean getCompressSupported()
    {
        synchronized (compressLock)
        {
            return compressSupported;
        }
    }

    public void setCompressSupported(Boolean set)
    {
        synchronized (compressLock)
        {
            compressSupported = set;
        }
    }

    /**
     * The compression algorithm the server supports: 1 (DEFLATE) when compression is supported, otherwise 0.
     */
    public int getServerSupportedCompression()
    {
        // A null flag, meaning nothing has been recorded yet, counts as unsupported and gives 0.
        Boolean compress = getCompressSupported();
        return compress != null && compress.booleanValue() ? 1 : 0;
    }

    // LOGINDISABLED (RFC 3501): the server refuses the LOGIN command on this connection
    private volatile boolean loginDisabled;

    /**
     * Written by ImapSession.applyNames, which resets it to false at the start of every capability
     * pass.
     */
    public void setLoginDisabled(boolean set)
    {
        loginDisabled = set;
    }

    public Boolean getAclSupported()
    {
        synchronized (aclLock) 
        {
            return aclSupported;
        }
    }
    
    public void setAclSupported(Boolean set)
    {
        synchronized (aclLock) 
        {
            aclSupported = set;
        }
    }
    
    
    public Boolean getQuotaSupported() 
    {
        synchronized (quotaLock) 
        {
            return quotaSupported;
        }
    }
    
    public void setQuotaSupported(Boolean set) 
    {
        synchronized (quotaLock) 
        {
            quotaSupported = set;
        }
    }
    
    
    public Boolean getIdleSupported() 
    {
        synchronized (idleLock) 
        {
            return idleSupported;
        }
    }
    
    public void setIdleSupported(Boolean set) 
    {
        synchronized (idleLock) 
        {
            idleSupported = set;
        }
    }
    
    
    public Boolean getStartTlsSupported()
    {
        
        synchronized (settingsLock) 
        {
            return startTlsSupported;
        }
    }
    
    
    public void setStartTlsSupported(Boolean set) 
    {
        synchronized (settingsLock) 
        {
            startTlsSupported = set;
        }
    }
    
    
    public Boolean getLiteralPlusSupported() 
    {
        synchronized (literalPlusLock) 
        {
            return literalPlusSupported;
        }
    }
    
    public void setLiteralPlusSupported(Boolean set) 
    {
        synchronized (literalPlusLock) 
        {
            literalPlusSupported = set;
        }
    }
    
    
    public boolean isIdentificationRequired()
    {
        
        synchronized (settingsLock) 
        {
            return identificationRequired;
        }
    } 
    
    public void setIdentificationRequired(boolean set) 
    {
        synchronized (settingsLock) 
        {
            identificationRequired = set;
        }
    }
    
    
    public ImapIdentificationInfo getIdentificationInfo()
    {
        synchronized (settingsLock) 
        {
            return identificationInfo;
        }
    }
    
    public void setIdentificationInfo(ImapIdentificationInfo set) 
    {
        synchronized (settingsLock) 
        {
            identificationInfo = set;
        }
    }
    
    public ImapIdentificationInfo getServerIdentificationInfo()
    {
        synchronized (settingsLock) 
        {
            return serverIdentificationInfo;
        }
    }
    
    public void setServerIdentificationInfo(ImapIdentificationInfo set) 
    {
        synchronized (settingsLock) 
        {
            serverIdentificationInfo = set;
        }
    }
    
    
    public Boolean getNamespaceSupported()
    {
        synchronized (namespaceLock) 
        {
            return namespaceSupported == null ? null : (namespaceSupported);
        }
    }
    
    
    public void setNamespaceSupported(Boolean set)
    {
        synchronized (namespaceLock) 
        {
            namespaceSupported = set;
        }
    }

    
    public Boolean getUnselectSupported()
    {
        synchronized (unselectLock) 
        {
            return unselectSupported;
        }
    }
    
    public void setUnselectSupported(Boolean set) 
    {
        synchronized (unselectLock) 
        {
            unselectSupported = set;
        }
    }
    
    
    public Boolean getEnableSupported()
    {
        synchronized (enableLock)
        {
            return enableSupported;
        }
    }
    
    public void setEnableSupported(Boolean set)
    {
        synchronized (enableLock)
        {
            enableSupported = set;
        }
    }
    
    
    public Boolean getCondStoreSupported()
    {
        synchronized (condStoreLock)
        {
            return condStoreSupported;
        }
    }
    
    public void setCondStoreSupported(Boolean set)
    {
        synchronized (condStoreLock)
        {
            condStoreSupported = set;
        }
    }
    
    
    public Boolean getQResyncSupported()
    {
        synchronized (qResyncLock)
        {
            return qResyncSupported;
        }
    }
    
    public void setQResyncSupported(Boolean set)
    {
        synchronized (qResyncLock)
        {
            qResyncSupported = set;
        }
    }
    
    
    public Boolean getSortSupported()
    {
        synchronized (sortLock)
        {
            return sortSupported;
        }
    }
    
    public void setSortSupported(Boolean set)
    {
        synchronized (sortLock)
        {
            sortSupported = set;
        }
    }
    
    
    public Boolean getThreadSupported()
    {
        synchronized (threadLock)
        {
            return threadSupported;
        }
    }
    
    public void setThreadSupported(Boolean set)
    {
        synchronized (threadLock)
        {
            threadSupported = set;
        }
    }
    
    
    public Boolean getUidPlusSupported()
    {
        synchronized (uidPlusLock)
        {
            return uidPlusSupported;
        }
    }
    
    public void setUidPlusSupported(Boolean set)
    {
        synchronized (uidPlusLock)
        {
            uidPlusSupported = set;
        }
    }
    
    
    public Boolean getMoveSupported()
    {
        synchronized (moveLock)
        {
            return moveSupported;
        }
    }
    
    public void setMoveSupported(Boolean set)
    {
        synchronized (moveLock)
        {
            moveSupported = set;
        }
    }
    
    
    public Boolean getIdSupported()
    {
        synchronized (idLock)
        {
            return idSupported;
        }
    }
    
    public void setIdSupported(Boolean set)
    {
        synchronized (idLock)
        {
            idSupported = set;
        }
    }
    
    
    public Boolean getSaslIrSupported()
    {
        synchronized (saslIrLock)
        {
            return saslIrSupported;
        }
    }
    
    public void setSaslIrSupported(Boolean set)
    {
        synchronized (saslIrLock)
        {
            saslIrSupported = set;
        }
    }
    
    
    public Boolean getLoginReferralsSupported()
    {
        synchronized (loginReferralsLock)
        {
            return loginReferralsSupported;
        }
    }
    
    public void setLoginReferralsSupported(Boolean set)
    {
        synchronized (loginReferralsLock)
        {
            loginReferralsSupported = set;
        }
    }
    
    public int getCapabilityFlags()
    {
        synchronized (flagsLock)
        {
            return capabilityFlags;
        }
    }
    
    /**
     * Replaces the whole set. applyNames adds a bit by reading the set, ORing in the bit and
     * writing the result back; for example, 0x100 | 8 stores 0x108.
     */
    public void setCapabilityFlags(int set)
    {
        synchronized (flagsLock)
        {
            capabilityFlags = set;
        }
    }
    
    
    public int getExtraCapabilityFlags()
    {
        // Uses idLock, the same lock as idSupported and authMechanism, so access to these three
        // values is serialized together.
        synchronized (idLock) 
        {
            return extraCapabilityFlags;
        }
    }
    
    public void setExtraCapabilityFlags(int set) 
    {
        synchronized (idLock) 
        {
            extraCapabilityFlags = set;
        }
    }

    public Integer getAuthMechanism()
    {
        synchronized (idLock)
        {
            // Collapses the stored value to 0 or 1, so this getter never returns null. A null
            // value gives 0, a value with bit 1 set gives 1, and anything else gives 0; for
            // example, a stored 1 returns 1.
            if (authMechanism == null)
            {
                return 0;
            }
            else if ((authMechanism & 1) != 0)
            {
                return 1;
            }
            return 0;
        }
    }
    
    public void setAuthMechanism(Integer set)
    {
        synchronized (idLock)
        {
            // A null argument is stored as is, which clears the value. Only 0 and 1 are otherwise
            // accepted; any other number, such as 2, raises AsposeArgumentOutOfRangeException
            // naming that value.
            if (set == null)
            {
                authMechanism = set;
            }
            else
            {
                switch (set)
                {
                    case 0:
                    case 1:
                        authMechanism = set;
                        break;
                    default:
                        throw new AsposeArgumentOutOfRangeException(
                            "Unexpected value is discovered: {0}", TypeConverter.convertToString(set));
                }
            }
           
        }
    }
    
    static 
    {
        // This array is what ProtocolBase receives; ImapSession.isMechanismAllowed permits each of
        // these four only when its capability bit has been recorded.
        defaultCapabilities = new Authenticator[] {
            new ImapAuthPlainMechanism(), 
            new ImapAuthDigestMechanism(),
            new ImapAuthNtlmMechanism(),
            new ImapAuthLoginMechanism() };
    }
    
    /**
     * Gets the name of the default mail server.
     * @return The name of the default mail server.
    */
    public static String getDefaultServerName()
    { 
        return defaultServerName;
    }
    public static void setDefaultServerName(String value)
    {
        // An empty string is turned into null, so this value is always either null or a non-empty
        // name.
        defaultServerName = StringFormatter.isNullOrEmpty(value) ? null : value;
    }
    
    /**
     * Read once per instance at construction, so a later setDefaultServerName call does not change
     * configs that already exist.
     */
    private String serverName = ImapClientConfig.getDefaultServerName();
    
    public String getServerName()
    {
        return serverName;
    }
}
