package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Proxies ImapClientConfig and exposes IMAP commands. The most part of the class functionality
/// is inherited from CredentialsByHostClient class.
/// </summary>
public final class ImapClient extends CredentialsByHostClient {
    Dictionary<String, ImapFetchCommand3> monitors = new Dictionary<>();
    Object monitorLock = new Object();
    private boolean autoCommit = true;
    // lookup table of keyword strings
    private static final com.aspose.email.internal.collections.StringSwitchMap queryTokens = new com.aspose.email.internal.collections.StringSwitchMap(StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Answered", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "MessageSize", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "!=",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /// <summary>
    /// Initializes a new instance of the ImapClient class.
    /// </summary>
    public ImapClient() {
        initialize();
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    public ImapClient(String hostName) {
        super(hostName, 143);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, short securityOptions) {
        super(hostName, 143, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    public ImapClient(String hostName, int portNumber) {
        super(hostName, portNumber);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, int portNumber, int securityOptions) {
        super(hostName, portNumber, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, user name and password.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="username">User name.</param>
    /// <param name="password">Password.</param>
    public ImapClient(String hostName, String username, String password) {
        super(hostName, 143, username, password);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, user name, password and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="username">User name.</param>
    /// <param name="password">Password.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, String username, String password, int securityOptions) {
        super(hostName, 143, username, password, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number, user name and password.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="username">User name.</param>
    /// <param name="password">Password.</param>
    public ImapClient(String hostName, int portNumber, String username, String password) {
        super(hostName, portNumber, username, password);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number, user name, password
    /// and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="username">User name.</param>
    /// <param name="password">Password.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, int portNumber, String username, String password, int securityOptions) {
        super(hostName, portNumber, username, password, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number, user name, password
    /// and a user callback for custom certificate validation.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="username">User name.</param>
    /// <param name="password">Password.</param>
    /// <param name="userCertificateValidationCallback">User callback for custom certificate validation.</param>
    public ImapClient(String hostName, int portNumber, String username, String password,
                      com.aspose.email.internal.security.CertificateValidationCallback userCertificateValidationCallback) {
        super(hostName, portNumber, username, password);
        getConfig().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number, user name, password,
    /// security options and a user callback for custom certificate validation.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="username">User name.</param>
    /// <param name="password">Password.</param>
    /// <param name="userCertificateValidationCallback">User callback for custom certificate validation.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, int portNumber, String username, String password,
                      com.aspose.email.internal.security.CertificateValidationCallback userCertificateValidationCallback, int securityOptions) {
        super(hostName, portNumber, username, password, securityOptions);
        getConfig().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, user name, authInfo and type of authentication.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="username">User name.</param>
    /// <param name="authInfo">Password for basic authentication, token for OAuth2</param>
    /// <param name="useOAuth">Type of authentication.</param>
    public ImapClient(String hostName, String username, String authInfo, boolean useOAuth) {
        super(hostName, 143, username, authInfo, useOAuth);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, user name, authInfo, type of authentication and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="username">User name.</param>
    /// <param name="authInfo">Password for basic authentication, token for OAuth2</param>
    /// <param name="useOAuth">Type of authentication.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(hostName, 143, username, authInfo, useOAuth, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number, user name, authInfo and type of authentication.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="username">User name.</param>
    /// <param name="authInfo">Password for basic authentication, token for OAuth2</param>
    /// <param name="useOAuth">Type of authentication.</param>
    public ImapClient(String hostName, int portNumber, String username, String authInfo,
                      boolean useOAuth) {
        super(hostName, portNumber, username, authInfo, useOAuth);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port number, user name, authInfo, type of authentication and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="portNumber">Port number.</param>
    /// <param name="username">User name.</param>
    /// <param name="authInfo">Password for basic authentication, token for OAuth2</param>
    /// <param name="useOAuth">Type of authentication.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, int portNumber, String username, String authInfo, boolean useOAuth,
                      int securityOptions) {
        super(hostName, portNumber, username, authInfo, useOAuth, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, user name and interface for token operations.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="username">User name.</param>
    /// <param name="tokenProvider">Interface for token operations.</param>
    public ImapClient(String hostName, String username, ITokenProvider tokenProvider) {
        super(hostName, 143, username, tokenProvider);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, user name, interface for token operations and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="username">User name.</param>
    /// <param name="tokenProvider">Interface for token operations.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(hostName, 143, username, tokenProvider, securityOptions);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port, user name and interface for token operations.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="port">Port.</param>
    /// <param name="username">User name.</param>
    /// <param name="tokenProvider">Interface for token operations.</param>
    public ImapClient(String hostName, int port, String username, ITokenProvider tokenProvider) {
        super(hostName, port, username, tokenProvider);
    }

    /// <summary>
    /// Initializes a new instance of the ImapClient class with specified host name, port, user name, interface for token operations and security options.
    /// </summary>
    /// <param name="hostName">Host name.</param>
    /// <param name="port">Port.</param>
    /// <param name="username">User name.</param>
    /// <param name="tokenProvider">Interface for token operations.</param>
    /// <param name="securityOptions">Security options.</param>
    public ImapClient(String hostName, int port, String username, ITokenProvider tokenProvider,
                      int securityOptions) {
        super(hostName, port, username, tokenProvider, securityOptions);
    }

    /// <summary>
    /// Gets or sets the characters that is used in IMAP commands as path delimiter.
    /// </summary>
    public String getDelimiter() {
        return ((ImapClientConfig) getConfig()).getDelimiter();
    }

    public void setDelimiter(String value) {
        ((ImapClientConfig) getConfig()).setDelimiter(value);
    }

    /// <summary>
    /// Gets or sets the value that indicates whether ImapClient unselects the selected folder automatically.
    /// </summary>
    public boolean getAutoCommit() {
        return autoCommit;
    }

    public void setAutoCommit(boolean value) {
        autoCommit = value;
    }

    /// <summary>
    /// Gets or sets whether QUOTA command is supported.
    /// </summary>
    public boolean getQuotaSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getQuotaSupported() == null ? false : config.getQuotaSupported();
    }

    public void setQuotaSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setQuotaSupported(value);
    }

    /// <summary>
    /// Gets or sets whether LIST-EXTENDED extensions are supported.
    /// </summary>
    public boolean getExtendedListSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getExtendedListSupported() == null ? false : config.getExtendedListSupported();
    }

    public void setExtendedListSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setExtendedListSupported(value);
    }

    /// <summary>
    /// Gets or sets whether SPECIAL-USE extension is supported.
    /// </summary>
    public boolean getSpecialUseSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getSpecialUseSupported() == null ? false : config.getSpecialUseSupported();
    }

    public void setSpecialUseSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setSpecialUseSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ID extension is supported.
    /// </summary>
    public boolean getIdSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getIdSupported() == null ? false : config.getIdSupported();
    }

    public void setIdSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setIdSupported(value);
    }

    /// <summary>
    /// Gets or sets whether NAMESPACE command is supported.
    /// </summary>
    public boolean getNamespaceSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getNamespaceSupported() == null ? false : config.getNamespaceSupported();
    }

    public void setNamespaceSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setNamespaceSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the UNSELECT extension is supported.
    /// </summary>
    public boolean getUnselectSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getUnselectSupported() == null ? false : config.getUnselectSupported();
    }

    public void setUnselectSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setUnselectSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the SASL-IR extensions is supported.
    /// </summary>
    public boolean getSaslIrSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getSaslIrSupported() == null ? false : config.getSaslIrSupported();
    }

    public void setSaslIrSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setSaslIrSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the MOVE extension is supported.
    /// </summary>
    public boolean getMoveSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getMoveSupported() == null ? false : config.getMoveSupported();
    }

    public void setMoveSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setMoveSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the CONDSTORE extension is supported.
    /// </summary>
    public boolean getCondstoreSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getCondstoreSupported() == null ? false : config.getCondstoreSupported();
    }

    public void setCondstoreSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setCondstoreSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the QRESYNC extension is supported.
    /// </summary>
    public boolean getQresyncSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getQresyncSupported() == null ? false : config.getQresyncSupported();
    }

    public void setQresyncSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setQresyncSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ANNOTATE extension is supported.
    /// </summary>
    public boolean getAnnotateSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getAnnotateSupported() == null ? false : config.getAnnotateSupported();
    }

    public void setAnnotateSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setAnnotateSupported(value);
    }

    /// <summary>
    /// Gets or sets whether UIDPLUS extension is supported.
    /// </summary>
    public boolean getUidPlusSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getUidPlusSupported() == null ? false : config.getUidPlusSupported();
    }

    public void setUidPlusSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setUidPlusSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ENABLE command is supported.
    /// </summary>
    public boolean getEnableSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getEnableSupported() == null ? false : config.getEnableSupported();
    }

    public void setEnableSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setEnableSupported(value);
    }

    /// <summary>
    /// Gets or sets whether CHILDREN extension is supported.
    /// </summary>
    public boolean getChildrenSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getChildrenSupported() == null ? false : config.getChildrenSupported();
    }

    public void setChildrenSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setChildrenSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ESEARCH extension is supported.
    /// </summary>
    public boolean getESearchSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getESearchSupported() == null ? false : config.getESearchSupported();
    }

    public void setESearchSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setESearchSupported(value);
    }

    /// <summary>
    /// Gets or sets whether COMPRESS extension is supported.
    /// </summary>
    public boolean getCompressSupported() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getCompressSupported() == null ? false : config.getCompressSupported();
    }

    public void setCompressSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        config.setCompressSupported(value);
    }

    /// <summary>
    /// Gets the value indicates whether the server supports compression and specifies compression algorithm.
    /// </summary>
    public int getServerSupportedCompression() {
        ImapClientConfig config = (ImapClientConfig) getConfig();
        config.getDefaultSession();
        return config.getServerSupportedCompression();
    }

    /// <summary>
    /// Gets or sets the boolean value that indicates whether the client exchanges identification info automatically during
    /// connecting to the mail server.
    /// </summary>
    public boolean getExchangeIdAutomatically() {
        return ((ImapClientConfig) getConfig()).getExchangeIdAutomatically();
    }

    public void setExchangeIdAutomatically(boolean value) {
        ((ImapClientConfig) getConfig()).setExchangeIdAutomatically(value);
    }

    /// <summary>
    /// Gets or sets the current client identification info.
    /// </summary>
    public ImapIdentificationInfo getClientIdentificationInfo() {
        return ((ImapClientConfig) getConfig()).getClientIdentificationInfo();
    }

    public void setClientIdentificationInfo(ImapIdentificationInfo value) {
        ((ImapClientConfig) getConfig()).setClientIdentificationInfo(value);
    }

    /// <summary>
    /// Gets the current server identification info.
    /// </summary>
    public ImapIdentificationInfo getServerIdentificationInfo() {
        return ((ImapClientConfig) getConfig()).getServerIdentificationInfo();
    }

    @Override public int getDefaultPort() {
        return 143;
    }

    /// <summary>
    /// Gets or sets the name of the default folder.
    /// </summary>
    public static String getDefaultFolder() {
        return ImapClientConfig.getDefaultFolder();
    }

    public static void setDefaultFolder(String value) {
        ImapClientConfig.setDefaultFolder(value);
    }

    /// <summary>
    /// Gets or sets current folder.
    /// </summary>
    public ImapFolderInfo getCurrentFolder() {
        return ((ImapSession) getConfig().getDefaultSession()).getCurrentFolder();
    }

    /**
     * Gets or sets current folder.
     */
    public void setCurrentFolder(ImapFolderInfo value) {
        ((ImapSession) getConfig().getDefaultSession()).setCurrentFolder(value);
    }

    @Override void initialize() {
        setConfig(new ImapClientConfig(this));
        super.initialize();
    }

    @Override void unselectIfAutoCommit(Object sender, SessionEventArgs e) {
        ImapSession session = (ImapSession) e.getSession();
        if (getAutoCommit() && session.getCurrentFolder() != null) {
            endUnselectFolder(beginUnselectFolder(session, false, null, null));
        }
    }

    @Override public void dispose() {
        stopMonitoring();
        super.dispose();
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback</param>
    /// <param name="state">Methods parameters</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(IConnection context, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        List<String> uids = new ArrayList<String>();

        for (ImapMessageInfo i : messages) {
            uids.add(i.getUniqueId());
        }

        ImapSession session = (ImapSession) getConfig().getSession(context);
        return beginChangeMessageFlagsByUids(session, uids, flags, 0, unchangedSinceModSeq, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info with optional
    /// optimization.
    /// </summary>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method's parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginAddMessageFlags((IConnection) null, messages, flags, unchangedSinceModSeq, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(IConnection context, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginAddMessageFlags(context, messages, flags, 0L, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info.
    /// </summary>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginAddMessageFlags(messages, flags, 0L, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(IConnection context, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(context, messages, flags, unchangedSinceModSeq, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info with optional
    /// optimization.
    /// </summary>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(messages, flags, unchangedSinceModSeq, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(IConnection context, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginAddMessageFlags(context, messages, flags, unchangedSinceModSeq, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info with optional
    /// optimization.
    /// </summary>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginAddMessageFlags((IConnection) null, messages, flags, unchangedSinceModSeq, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(IConnection context, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(context, messages, flags, 0L, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info.
    /// </summary>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(messages, flags, 0L, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(IConnection context, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags) {
        return beginAddMessageFlags(context, messages, flags, 0L, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by message info.
    /// </summary>
    /// <param name="messages">Messages for adding flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags) {
        return beginAddMessageFlags((IConnection) null, messages, flags, 0L, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to message by UIDs with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(IConnection context, Iterable<String> uids, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConfig().getSession(context);
        return beginChangeMessageFlagsByUids(session, uids, flags, 0, unchangedSinceModSeq, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs with optional
    /// optimization.
    /// </summary>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginAddMessageFlagsByUids((IConnection) null, uids, flags, unchangedSinceModSeq, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(IConnection context, Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConfig().getSession(context);
        return beginChangeMessageFlagsBySequences(session, sequenceNumbers, flags, 0, unchangedSinceModSeq, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers with optional
    /// optimization.
    /// </summary>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, unchangedSinceModSeq, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to message by UIDs with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(IConnection context, Iterable<String> uids, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(context, uids, flags, unchangedSinceModSeq, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs with optional
    /// optimization.
    /// </summary>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(uids, flags, unchangedSinceModSeq, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs with optional
    /// optimization.
    /// </summary>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginAddMessageFlagsByUids((IConnection) null, uids, flags, unchangedSinceModSeq, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(IConnection context, Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginAddMessageFlagsBySequences(context, sequenceNumbers, flags, unchangedSinceModSeq, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers with optional
    /// optimization.
    /// </summary>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, unchangedSinceModSeq, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(IConnection context, Iterable<String> uids, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginAddMessageFlagsByUids(context, uids, flags, unchangedSinceModSeq, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(IConnection context, Iterable<String> uids, ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(context, uids, flags, 0L, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(IConnection context, Iterable<String> uids, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(context, uids, flags, 0L, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs.
    /// </summary>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids((IConnection) null, uids, flags, 0L, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(IConnection context, Iterable<Integer> sequenceNumbers, ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(context, sequenceNumbers, flags, 0L, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(IConnection context, Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(context, sequenceNumbers, flags, 0L, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers.
    /// </summary>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceNumbers, ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, 0L, null, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers.
    /// </summary>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, 0L, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers with optional
    /// optimization.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(IConnection context, Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(context, sequenceNumbers, flags, unchangedSinceModSeq, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers with optional
    /// optimization.
    /// </summary>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="unchangedSinceModSeq">
    /// Optimization only modified messages for folders that support CONDSTORE extension.
    /// </param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(sequenceNumbers, flags, unchangedSinceModSeq, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs.
    /// </summary>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsByUids((IConnection) null, uids, flags, 0L, callback, null);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(IConnection context, Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginAddMessageFlagsBySequences(context, sequenceNumbers, flags, 0L, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by sequence numbers.
    /// </summary>
    /// <param name="sequenceNumbers">Sequence numbers of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceNumbers, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, 0L, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs.
    /// </summary>
    /// <param name="context">Connection to use.</param>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(IConnection context, Iterable<String> uids, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginAddMessageFlagsByUids(context, uids, flags, 0L, callback, state);
    }

    /// <summary>
    /// Starts asynchronous operation for adding flags to messages by UIDs.
    /// </summary>
    /// <param name="uids">UIDs of messages to add flags.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Method parameters.</param>
    /// <returns>IAsyncResult which references to asynchronous operation.</returns>
    public IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uids, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginAddMessageFlagsByUids((IConnection) null, uids, flags, 0L, callback, state);
    }
}
