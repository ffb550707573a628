package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.folders.FolderPathHelper;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;
import java.io.OutputStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import java.util.Iterator;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.lang.BooleanExtensions;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.paths.FolderPath;
import com.aspose.email.internal.types.TypeChecker;

/// <summary>
/// Proxies ImapClientConfig and exposes IMAP commands. The most part of the class functionality
/// is inherited from CredentialsByHostClient class.
/// </summary>
public final class ImapClient extends CredentialsByHostClient {
	Dictionary<String, ImapFetchCommand3> monitors = new Dictionary<String, ImapFetchCommand3>();
    Object monitorLock = new Object();
    private boolean autoCommit = true;
    // lookup table of keyword strings
    private static final com.aspose.email.internal.runtime.StringSwitchMap queryTokens = new com.aspose.email.internal.runtime.StringSwitchMap(StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                      com.aspose.email.internal.callbacks.CertificateValidationCallback userCertificateValidationCallback) {
        super(hostName, portNumber, username, password);
        getSessionFactory().setCertificateValidationCallback(userCertificateValidationCallback);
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
                      com.aspose.email.internal.callbacks.CertificateValidationCallback userCertificateValidationCallback, int securityOptions) {
        super(hostName, portNumber, username, password, securityOptions);
        getSessionFactory().setCertificateValidationCallback(userCertificateValidationCallback);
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
        return ((ImapClientConfig) getSessionFactory()).getFolderName();
    }

    public void setDelimiter(String value) {
        ((ImapClientConfig) getSessionFactory()).setFolderName(value);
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
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getQuotaSupported() == null ? false : config.getQuotaSupported();
    }

    public void setQuotaSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setQuotaSupported(value);
    }

    /// <summary>
    /// Gets or sets whether LIST-EXTENDED extensions are supported.
    /// </summary>
    public boolean getExtendedListSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getExtendedListSupported() == null ? false : config.getExtendedListSupported();
    }

    public void setExtendedListSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setExtendedListSupported(value);
    }

    /// <summary>
    /// Gets or sets whether SPECIAL-USE extension is supported.
    /// </summary>
    public boolean getSpecialUseSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getSpecialUseSupported() == null ? false : config.getSpecialUseSupported();
    }

    public void setSpecialUseSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setSpecialUseSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ID extension is supported.
    /// </summary>
    public boolean getIdSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getIdSupported() == null ? false : config.getIdSupported();
    }

    public void setIdSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setIdSupported(value);
    }

    /// <summary>
    /// Gets or sets whether NAMESPACE command is supported.
    /// </summary>
    public boolean getNamespaceSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getNamespaceSupported() == null ? false : config.getNamespaceSupported();
    }

    public void setNamespaceSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setNamespaceSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the UNSELECT extension is supported.
    /// </summary>
    public boolean getUnselectSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getUnselectSupported() == null ? false : config.getUnselectSupported();
    }

    public void setUnselectSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setUnselectSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the SASL-IR extensions is supported.
    /// </summary>
    public boolean getSaslIrSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getSaslIrSupported() == null ? false : config.getSaslIrSupported();
    }

    public void setSaslIrSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setSaslIrSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the MOVE extension is supported.
    /// </summary>
    public boolean getMoveSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getMoveSupported() == null ? false : config.getMoveSupported();
    }

    public void setMoveSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setMoveSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the CONDSTORE extension is supported.
    /// </summary>
    public boolean getCondstoreSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getCondStoreSupported() == null ? false : config.getCondStoreSupported();
    }

    public void setCondstoreSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setCondStoreSupported(value);
    }

    /// <summary>
    /// Gets or sets whether the QRESYNC extension is supported.
    /// </summary>
    public boolean getQresyncSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getQResyncSupported() == null ? false : config.getQResyncSupported();
    }

    public void setQresyncSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setQResyncSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ANNOTATE extension is supported.
    /// </summary>
    public boolean getAnnotateSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getAnnotateSupported() == null ? false : config.getAnnotateSupported();
    }

    public void setAnnotateSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setAnnotateSupported(value);
    }

    /// <summary>
    /// Gets or sets whether UIDPLUS extension is supported.
    /// </summary>
    public boolean getUidPlusSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getUidPlusSupported() == null ? false : config.getUidPlusSupported();
    }

    public void setUidPlusSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setUidPlusSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ENABLE command is supported.
    /// </summary>
    public boolean getEnableSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getEnableSupported() == null ? false : config.getEnableSupported();
    }

    public void setEnableSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setEnableSupported(value);
    }

    /// <summary>
    /// Gets or sets whether CHILDREN extension is supported.
    /// </summary>
    public boolean getChildrenSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getChildrenSupported() == null ? false : config.getChildrenSupported();
    }

    public void setChildrenSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setChildrenSupported(value);
    }

    /// <summary>
    /// Gets or sets whether ESEARCH extension is supported.
    /// </summary>
    public boolean getESearchSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getESearchSupported() == null ? false : config.getESearchSupported();
    }

    public void setESearchSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setESearchSupported(value);
    }

    /// <summary>
    /// Gets or sets whether COMPRESS extension is supported.
    /// </summary>
    public boolean getCompressSupported() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getCompressSupported() == null ? false : config.getCompressSupported();
    }

    public void setCompressSupported(boolean value) {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        config.setCompressSupported(value);
    }

    /// <summary>
    /// Gets the value indicates whether the server supports compression and specifies compression algorithm.
    /// </summary>
    public int getServerSupportedCompression() {
        ImapClientConfig config = (ImapClientConfig) getSessionFactory();
        config.getDefaultSession();
        return config.getServerSupportedCompression();
    }

    /// <summary>
    /// Gets or sets the boolean value that indicates whether the client exchanges identification info automatically during
    /// connecting to the mail server.
    /// </summary>
    public boolean getExchangeIdAutomatically() {
        return ((ImapClientConfig) getSessionFactory()).isIdentificationRequired();
    }

    public void setExchangeIdAutomatically(boolean value) {
        ((ImapClientConfig) getSessionFactory()).setIdentificationRequired(value);
    }

    /// <summary>
    /// Gets or sets the current client identification info.
    /// </summary>
    public ImapIdentificationInfo getClientIdentificationInfo() {
        return ((ImapClientConfig) getSessionFactory()).getIdentificationInfo();
    }

    public void setClientIdentificationInfo(ImapIdentificationInfo value) {
        ((ImapClientConfig) getSessionFactory()).setIdentificationInfo(value);
    }

    /// <summary>
    /// Gets the current server identification info.
    /// </summary>
    public ImapIdentificationInfo getServerIdentificationInfo() {
        return ((ImapClientConfig) getSessionFactory()).getServerIdentificationInfo();
    }

    @Override public int getDefaultPort() {
        return 143;
    }

    /// <summary>
    /// Gets or sets the name of the default folder.
    /// </summary>
    public static String getDefaultFolder() {
        return ImapClientConfig.getDefaultServerName();
    }

    public static void setDefaultFolder(String value) {
        ImapClientConfig.setDefaultServerName(value);
    }

    /// <summary>
    /// Gets or sets current folder.
    /// </summary>
    public ImapFolderInfo getCurrentFolder() {
        return ((ImapSession) getSessionFactory().getDefaultSession()).getSelectedFolder();
    }

    /**
     * Gets or sets current folder.
     */
    public void setCurrentFolder(ImapFolderInfo value) {
        ((ImapSession) getSessionFactory().getDefaultSession()).setSelectedFolder(value);
    }

    @Override void initialize() {
        setSessionFactory(new ImapClientConfig(this));
        super.initialize();
    }

    @Override void unselectIfAutoCommit(Object sender, SessionEventArgs e) {
        ImapSession session = (ImapSession) e.getSession();
        if (getAutoCommit() && session.getSelectedFolder() != null) {
            endUnselectFolder(beginUnselectFolderInternal(session, false, null, null));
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
        List<String> uids = new List<String>();

        for (ImapMessageInfo i : messages) {
            uids.add(i.getUniqueId());
        }

        ImapSession session = (ImapSession) getSessionFactory().getSession(context);
        return beginChangeMessageFlagsForUids(session, uids, flags, 0, unchangedSinceModSeq, callback, state);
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
        ImapSession session = (ImapSession) getSessionFactory().getSession(context);
        return beginChangeMessageFlagsForUids(session, uids, flags, 0, unchangedSinceModSeq, callback, state);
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
        ImapSession session = (ImapSession) getSessionFactory().getSession(context);
        return beginChangeMessageFlagsForSequences(session, sequenceNumbers, flags, 0, unchangedSinceModSeq, callback, state);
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
	public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags , mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
    {
        ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
        return beginChangeMessageFlagsForUidRange(session, uidStart, uidEnd, messageFlags,0, mod_seq, callback, state);
    }
    
    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback)
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
    {
        ImapSession session = (ImapSession)getSessionFactory().getSession(connection);

        return beginChangeMessageFlagsForSequenceRange(session, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, mod_seq, callback, state);
    }
    
    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, mod_seq, callback, state); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq,null,null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, callback, state); }
    
    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0,null,null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return startChangeMessageFlags((ImapSession)getSessionFactory().getSession(connection), sequenceNumber, messageFlags, 0, mod_seq, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback)
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
    {
        ImapSession session = (ImapSession)getSessionFactory().getSession(connection);

        return beginChangeMessageFlagsForUid(session, uniqueId, messageFlags, 0, mod_seq, callback, state);
    }
    
    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, mod_seq, callback, state); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback)
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, mod_seq, callback, state); }
    
    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback)
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, 0, callback, state); }
    
    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback)
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, 0, callback, state); }

    public void endAddMessageFlags(IAsyncResult asyncResult)
    {
    	endChangeMessageFlags(asyncResult);
    }
    
    public void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumber,messageFlags));
    }        

    public void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uniqueId,messageFlags));
    }

    public void addMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumber,messageFlags));
    }
    
    public void addMessageFlags(String uniqueId, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(uniqueId,messageFlags));
    }
    
    public void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumber,messageFlags,mod_seq));
    }        

    public void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uniqueId,messageFlags,mod_seq));
    }

    public void addMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumber,messageFlags,mod_seq));
    }
    
    public void addMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(uniqueId,messageFlags,mod_seq));
    }
    
    public void addMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(uidStart,uidEnd,messageFlags,null,null));
    }

    public void addMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumberStart,sequenceNumberEnd,messageFlags,null,null));
    }

    public void addMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uidStart,uidEnd,messageFlags,null,null));
    }

    public void addMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumberStart,sequenceNumberEnd,messageFlags,null,null));
    }
 
    public void addMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(uidStart,uidEnd,messageFlags,mod_seq,null,null));
    }

    public void addMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumberStart,sequenceNumberEnd,messageFlags,mod_seq,null,null));
    }

    public void addMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uidStart,uidEnd,messageFlags,mod_seq,null,null));
    }

    public void addMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumberStart,sequenceNumberEnd,messageFlags,mod_seq,null,null));
    }
 
    public void addMessageFlagsByUids(java.lang.Iterable<String> uids, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsByUids(uids, messageFlags, null, null));
    }

    public void addMessageFlagsBySequences(java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(sequence, messageFlags, null, null));
    }

    public void addMessageFlagsByUids(IConnection connection, java.lang.Iterable<String> uids, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlagsByUids(connection, uids, messageFlags, null, null));
    }

    public void addMessageFlagsBySequences(IConnection connection, java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequence, messageFlags,null,null));
    }
 
    public void addMessageFlagsByUids(java.lang.Iterable<String> uids, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsByUids(uids, messageFlags,mod_seq, null, null));
    }

    public void addMessageFlagsBySequences(java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(sequence, messageFlags, mod_seq, null,null));
    }

    public void addMessageFlagsByUids(IConnection connection, java.lang.Iterable<String> uids, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlagsByUids(connection, uids, messageFlags, mod_seq, null, null));
    }

    public void addMessageFlagsBySequences(IConnection connection, java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequence, messageFlags,mod_seq,null,null));
    }
    
    public void addMessageFlags(java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlags(messageInfoCollection, messageFlags, null, null));
    }

    public void addMessageFlags(IConnection connection, java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlags(connection, messageInfoCollection, messageFlags, null, null));
    }
 
    public void addMessageFlags(java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlags(messageInfoCollection, messageFlags, mod_seq, null, null));
    }

    public void addMessageFlags(IConnection connection, java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection, messageInfoCollection, messageFlags, mod_seq, null, null));
    }
         
    // Methods for AppendMessage    
    public IAsyncResult beginAppendMessage(IConnection connection, String fileName) { return beginAppendMessage(connection, null, fileName, null, null); }
    
    public IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName) { return beginAppendMessage(connection, folder, fileName, null, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName, AsyncCallback callback) { return beginAppendMessage(connection, folder, fileName, callback, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName, AsyncCallback asyncCallback, Object userAsyncState)
    {
    	if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
        byte[] readBuff = new byte[1024];
        int read = 0;
        MemoryStream mailStream = new MemoryStream();
        FileStream fs = FileHelper.openRead(fileName);
        try
        {
            while ((read = fs.read(readBuff, 0, readBuff.length)) > 0)
            {
                mailStream.write(readBuff, 0, read);
            }
        }
        finally
        {
            if (fs != null)
                fs.dispose();
        }
        mailStream.seek(0L, 0);
        return startAppendStream(session, mailStream, folder, ImapMessageFlags.isRead(), asyncCallback, userAsyncState);
    }
    
    public IAsyncResult beginAppendMessage(IConnection connection, MailMessage message) { return beginAppendMessage(connection, null, message, null, null); }
    
    public IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage message) { return beginAppendMessage(connection, folder, message, null, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage message, AsyncCallback callback) { return beginAppendMessage(connection, folder, message, callback, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage message, AsyncCallback asyncCallback, Object userAsyncState)
    {
    	if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
        MemoryStream mailStream = new MemoryStream();

        message.writeTo(mailStream);
        mailStream.seek(0L, 0);

        return startAppendStreamAt(session, mailStream, folder, ImapMessageFlags.isRead(), message.getDateTime(), asyncCallback, userAsyncState);
    }
    
    public IAsyncResult beginAppendMessage(String fileName) { return beginAppendMessage((String)null, fileName, null, null); }
    
    public IAsyncResult beginAppendMessage(String folder, String fileName) { return beginAppendMessage(folder, fileName, null,null); }

    public IAsyncResult beginAppendMessage(String folder, String fileName, AsyncCallback callback) { return beginAppendMessage(folder, fileName, callback, null); }
	
	private IAsyncResult startAppendStreamAt(ImapSession session, Stream messageStream,
			String folderName, ImapMessageFlags flags, DateTime messageDateTime,
			AsyncCallback callback, Object state) {
		String checkedName = folderName;
		if (checkedName == null) {
			checkedName = StringDecoder.decode(new byte[0]);
		}

		// a blank folder name means the currently selected folder
		if (StringHelper.isNullOrEmpty(StringHelper.trim(checkedName))) {
			folderName = session.getSelectedFolder() == null ? StringDecoder.decode(new byte[]{})
					: session.getSelectedFolder().getName();
		}
		ImapAppendCommand command = new ImapAppendCommand(session, folderName, flags, messageDateTime, messageStream);
		return command.begin(callback, state);

	}
	private IAsyncResult startAppendMessage(ImapSession session, String folderName,
			MailMessage mailMessage, AsyncCallback callback, Object state) {

		if (mailMessage == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MemoryStream memoryStream = new MemoryStream();

		mailMessage.writeTo(memoryStream);
		memoryStream.seek(0L, 0);

		return startAppendStreamAt(session, memoryStream, folderName, ImapMessageFlags.isRead(), mailMessage.getDateTime(), callback, state);

	}

	private IAsyncResult startAppendStream(ImapSession session, Stream messageStream,
			String folderName, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return startAppendStreamAt(session, messageStream, folderName, flags,
				DateTime.MinValue.Clone(), callback, state);
		
	}

	/**
	*  Begin operation to append message from file to mail box.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.   
	*  @param fileName Full file name of the mail file.
	*  @param callback Async Callback .
	*  @param state Async State .
	*  @see #appendMessage(String, String)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName, String fileName,
			AsyncCallback callback, Object state) {

		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
		byte[] buffer = new byte[1024];
		MemoryStream s = new MemoryStream();
		FileStream fs = FileHelper.openRead(fileName);
		try {
			int readedBytes;
			while ((readedBytes = fs.read(buffer, 0, buffer.length)) > 0) {
				s.write(buffer, 0, readedBytes);
			}
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
		s.seek(0L, 0);
		return startAppendStream(session, s, folderName,
				ImapMessageFlags.isRead(), callback, state);

	}

	/**
	*  Begin operation to append message from MailMessage object to mailbox(Current selected folder).
	*  @param message MailMessage object to append.
	*  @see #appendMessage(MailMessage)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(MailMessage message) {
		return beginAppendMessage(null, message, null, null);
	}

	/**
	* Begin operation to append given MailMessage object to specified folder.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @see #appendMessage(String, MailMessage)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName,
			MailMessage message) {
		return beginAppendMessage(folderName, message, null, null);
	}

	/**
	* Begin operation to append given MailMessage object to specified folder.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @param callback Async Callback .
	*  @see #appendMessage(String, MailMessage)
	* @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName,
			MailMessage message, AsyncCallback callback) {
		return beginAppendMessage(folderName, message, callback, null);
	}

	/**
	* Begin operation to append given MailMessage to specified folder.
	* 
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @param callback Async Callback .
	*  @param state Async State .
	*  @see #appendMessage(String, MailMessage)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName,
			MailMessage message, AsyncCallback callback, Object state) {

		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();

		return startAppendMessage(session, folderName, message, callback, state);
	}

	/**
	* End AsyncCallBack.
	* @param asyncResult The async result.
	* @return Appended message UniqueId.
	*/
	public String endAppendMessage(IAsyncResult asyncResult) {
		ImapAppendCommand _cmd = (ImapAppendCommand) asyncResult;
		_cmd.end();

		ImapResult result = _cmd.getResponse();
		if (result.getStatus() != 0) {
			throw new ImapException(result.getStatus(), result.getStatusText());
		}
		return result.getValue();
	}

	/**
	*  Append given mailMessage object to current selected folder in mail server. 
	* Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param message MailMessage object to append.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(IConnection iConnection, MailMessage message) {
		return endAppendMessage(beginAppendMessage(iConnection, message));
	}

	/**  
	*  Append a mail message to the given folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folderName Name of the folder, Pass Null to use current selected folder.
	*  @param message MailMessage.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(IConnection iConnection, String folderName,
			MailMessage message) {
		return endAppendMessage(beginAppendMessage(iConnection, folderName,
				message, null, null));
	}

	/**
	*  Append message from specified file to current selected folder in mail server.
	* Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.  
	*/
	public String appendMessage(IConnection iConnection, String fileName) {
		return endAppendMessage(beginAppendMessage(iConnection, fileName));
	}

	/**
	*  Append message from specified file to the specified folder in mail server.
	*  Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folderName Name of the folder, Pass Null to use current selected folder.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(IConnection iConnection, String folderName,
			String fileName) {
		return endAppendMessage(beginAppendMessage(iConnection, folderName,
				fileName, null, null));
	}

	/**
	*  Append given mailMessage object to specified folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(String folderName, MailMessage message) {
		return endAppendMessage(beginAppendMessage(folderName, message, null, null));
	}

	/**
	*  Append given mailMessage object to current selected folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param message MailMessage object to append.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(MailMessage message) {
		return endAppendMessage(beginAppendMessage(message));
	}

	/**
	*  Append message from specified file to current selected folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(String fileName) {
		return endAppendMessage(beginAppendMessage(fileName));
	}

	/**
	*  Append message from specified file to the specified folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param folderName Name of the folder, Pass Null to use current selected folder.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(String folderName, String fileName) {
		return endAppendMessage(beginAppendMessage(folderName, fileName,
				null, null));
	}

	/**
	*  Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folders Folders on mail server to back up.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* 	
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final String fileName,
			final int options) {
		return beginBackup(iConnection, folders, fileName,options, null, null);
	}

	/**
	*  Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folders Folders on mail server to back up.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback Async Callback.
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final String fileName,
			final int options,
			AsyncCallback callback) {
		return beginBackup(iConnection, folders, fileName,options, callback, null);
	}

	/**
	 * Begin operation to backup the specified folders into a storage file.
	 * 
	 * @param iConnection
	 *            The connection to use
	 * @param folders
	 *            List of specified folders from IMAP for backup
	 * @param fileName
	 *            The file Name for to save at
	 * @param options
	 *            FolderChildrenOptions
	 * @param callback
	 *            A callback method to call on completion
	 * @param state
	 *            Any state data needed for this backup.
	 * @return An IAsyncResult instance which represents the backup
	 */

	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final String fileName ,
			final int options,
			AsyncCallback callback, Object state)			 {
		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] sessions = new ImapSession[1];
		sessions[0] = (ImapSession) getSessionFactory()
				.getSession(iConnection);

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {
				PersonalStorage storageInfo = PersonalStorage.create(
						fileName, 0);
				try {
					backupFolders(sessions[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}

			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], action);
		return workItem.begin(callback, state);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupToStream(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final Stream stream,
			int options) {
	return startBackupToStreamWithState(iConnection, folders, stream, options, null, null);
	}

	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders, InputStream stream, int options) {
		return startBackupToStream(iConnection, folders, Stream.fromJava(stream), options);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @param callback  A call back delegate passed to the new request asynchronously
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupToStreamWithCallback(IConnection iConnection,
			ImapFolderInfoCollection folders,
			Stream stream,
			int options,
			AsyncCallback callback) {
	return startBackupToStreamWithState(iConnection, folders, stream, options, callback, null);
	}

	public IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, InputStream stream, int options,
			AsyncCallback callback) {
		return startBackupToStreamWithCallback(iConnection, folders, Stream.fromJava(stream), options, callback);
	}
	/**
	* Begin operation to backup all specific folders with the specified contents and passed state object using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	*  @param state  The user state
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupToStreamWithState(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final Stream stream,
			final int options,
			AsyncCallback callback, Object state) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] session = new ImapSession[1];
		session[0] = (ImapSession) getSessionFactory().getSession(iConnection);

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {

				PersonalStorage storageInfo = PersonalStorage.createWithVersion(
						stream, 0);
				try {
					backupFolders(session[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}

			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), session[0], action);
		return workItem.begin(callback, state);
	}


	public IAsyncResult beginBackup(IConnection iConnection, final ImapFolderInfoCollection folders,
			final InputStream stream, final int options,
			final AsyncCallback callback, final Object state) {
		return startBackupToStreamWithState(iConnection, folders,
				Stream.fromJava(stream), options, callback, state);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			final String fileName,
			final int options) {
		return beginBackup(folders, fileName, options, null, null);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
    * Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			final String fileName,
			final int options,
			AsyncCallback callback) {
		return beginBackup(folders, fileName, options, callback, null);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
	 		final  String fileName,
	 		final  int options,
	 		final AsyncCallback callback, final Object state) 		 {

		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] session = new ImapSession[1];
		session[0] = (ImapSession) getSessionFactory().getDefaultSession();

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {
				PersonalStorage storageInfo = PersonalStorage.create(
						fileName, 0);
				try {
					backupFolders(session[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}
			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), session[0], action);
		return workItem.begin(callback, state);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupWithoutConnection(ImapFolderInfoCollection folders,
			Stream stream,
			int options) {
	return startBackupWithoutConnectionAndState(folders, stream, options, null, null);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			InputStream stream, int options) {
		return startBackupWithoutConnection(folders, Stream.fromJava(stream), options);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupWithoutConnectionAndCallback(
			ImapFolderInfoCollection folders,
			Stream stream,
			int options,
			AsyncCallback callback) {
	return startBackupWithoutConnectionAndState(folders, stream, options, callback, null);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			InputStream stream, int options, AsyncCallback callback) {
		return startBackupWithoutConnectionAndCallback(folders, Stream.fromJava(stream), options, callback);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents and passed state object using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	*  @param state  The user state
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupWithoutConnectionAndState(ImapFolderInfoCollection folders,
			final Stream stream,
			final int options,
			AsyncCallback callback, Object state) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] session = new ImapSession[1];
		session[0] = (ImapSession) getSessionFactory().getDefaultSession();

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {
				PersonalStorage storageInfo = PersonalStorage.createWithVersion(
						stream, 0);
				try {
					backupFolders(session[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}
			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), session[0], action);
		return workItem.begin(callback, state);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			InputStream stream, int options, AsyncCallback callback,
			Object state) {
		return startBackupWithoutConnectionAndState(folders,
				Stream.fromJava(stream), options, callback, state);
	}


	/**
	*  Waits for the backup operation to complete.
	*  @param asyncResult A result object.
	*/
	public void endBackup(IAsyncResult asyncResult) {
		if (TypeHelper.isInstanceOf(asyncResult, WorkItem.class)) {
			((WorkItem)asyncResult).end();
			return;
		}
		throw new AsposeArgumentException("Parameter is not compatible");
	}

	/**
	*  backup contents of the mailbox into the specified storage file.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders and subFolders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/

	public void backup(IConnection iConnection, ImapFolderInfoCollection folders,
			String fileName, int options) {
		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
		PersonalStorage storageInfo = PersonalStorage.create(fileName,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	/**
	* backup contents of the mailbox into the specified stream.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/
	void backupToStreamForConnection(IConnection iConnection, ImapFolderInfoCollection folders,
			Stream stream, int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory()
				.getSession(iConnection);

		PersonalStorage storageInfo = PersonalStorage.createWithVersion(stream,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	public void backup(IConnection iConnection, ImapFolderInfoCollection folders,
			OutputStream stream, int options) {
		final IConnection connection = iConnection;
		final ImapFolderInfoCollection folderInfoList = folders;
		final int opt = options;
		StreamCallbackHelper.execute(new StreamCallback(stream) {
			@Override
			public void invoke(Stream wrappedStream) {
				backupToStreamForConnection(connection, folderInfoList, wrappedStream,
						opt);
			}
		});
	}

	/**
	*  backup contents of the mailbox into the specified storage file.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders and subFolders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/
	public void backup(ImapFolderInfoCollection folders, String fileName, int options) {
		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();

		PersonalStorage storageInfo = PersonalStorage.create(fileName,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	/**
	* backup contents of the mailbox into the specified stream.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/
	void backupToStreamDefault(ImapFolderInfoCollection folders, Stream stream, int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();

		PersonalStorage storageInfo = PersonalStorage.createWithVersion(stream,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	public void backup(final ImapFolderInfoCollection folders,
			OutputStream stream, final int options) {
		StreamCallbackHelper.execute(new StreamCallback(stream) {
			@Override
			public void invoke(Stream wrappedStream) {
				backupToStreamDefault(folders, wrappedStream, options);
			}
		});
	}

	private void backupFolders(ImapSession session, ImapFolderInfoCollection folders,
			PersonalStorage storageInfo,
			int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (storageInfo == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (folders.size() == 0)
			return;
		// work on a copy, since child folders get appended to the list
		if ((options & 1) == 1) {
			ImapFolderInfoCollection foldersList = new ImapFolderInfoCollection();
			for (ImapFolderInfo folderInfo : folders) {
				foldersList.add(folderInfo);
			}
			folders = foldersList;
		}

		try {
			for (int index = 0; index < folders.size(); index++) {
				backupFolder(session, folders, index, storageInfo, options);
			}
		} finally {
			ImapFolderInfo selectedFolder = session.getSelectedFolder();
			if (selectedFolder != null) {
				selectWritableFolder(session, selectedFolder.getName());
			}
		}
	}

	private void backupFolder(ImapSession session, ImapFolderInfoCollection folders, int index, PersonalStorage storageInfo, int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (index < 0 || index >= folders.size()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		if (storageInfo == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ImapFolderInfo folderInfo = folders.get_Item(index);
		// skip folders already backed up earlier in the list
		int i = 0;
		for (; i < index; i++) {
			if (StringHelper.equals(folders.get_Item(i).getName(),
					folderInfo.getName(), (short) 5)) {
				return;
			}
		}
		String delimiter = StringHelper.isNullOrEmpty(folderInfo.getDelimiter()) ? StringDecoder.decode(new byte[]{}) : folderInfo
				.getDelimiter();
		String[] splitName = FolderPathHelper.split(folderInfo.getName(), delimiter);
		FolderInfo tree_folder = storageInfo.getRootFolder();
		for (String s : splitName) {
			FolderInfo sub_folder = tree_folder.getSubFolder(s);
			if (sub_folder == null) {
				sub_folder = tree_folder.addSubFolder(s);
			}
			tree_folder = sub_folder;
		}
		if (folderInfo.getSelectable()) {
			selectWritableFolder(session, folderInfo.getName());
			java.lang.Iterable<ImapMessageInfo> messages = listMessagesRecursive(session, null, false, null);
			List<IAsyncResult> messagesList = new List<IAsyncResult>();
			for (ImapMessageInfo messageInfo : messages) {
				IAsyncResult message = startFetchMessage(session, messageInfo.getSequenceNumber(), false, null, null);
				messagesList.addItem(message);
			}
			for (IAsyncResult msg : messagesList) {
				MailMessage eMsg = endFetchMessage(msg);
				MapiMessage msg2 = MapiMessage.fromMailMessage(eMsg, MapiConversionOptions.getUnicodeFormat());
				tree_folder.addMessage(msg2);
			}
		}
		// backup subfolders.
		if ((options & 1) == 1) {
			java.lang.Iterable<ImapFolderInfo> subFolders = fetchFolders(session, folderInfo.getName(), false);
			for (ImapFolderInfo subFolder : subFolders) {
				folders.add(subFolder);
			}
		}

	}

	/**
	* Begin operation to change flags of specified messages in mail server.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(IConnection iConnection,
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags,
			long modificationSequence) {
		return beginChangeMessageFlags(iConnection, messageInfoSet, flags,
				modificationSequence, null, null);
	}

	/**
	* Begin operation to change flags of specified messages in mail server.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	*  @param callback Async Callback.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(IConnection iConnection,
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags,
			long modificationSequence,
			AsyncCallback callback) {
		return beginChangeMessageFlags(iConnection, messageInfoSet, flags,
				modificationSequence, callback, null);
	}

	/**
	* Begin operation to change flags of specified messages in mail server.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	*  @param callback Async Callback.
	*  @param state Async State.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(IConnection iConnection,
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback,
			Object state) {
		
		List<String> uidList = new List<String>();
		for(ImapMessageInfo msgInfo: messageInfoSet){
			uidList.addItem(msgInfo.getUniqueId());
		}

		ImapSession session = (ImapSession) getSessionFactory()
		.getSession(iConnection);
		return beginChangeMessageFlagsForUids(session, uidList, flags, 
				2, modificationSequence, callback, state);
	}

	/**
	*  Begin operation to change flags of specified messages in mail server.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags,
				modificationSequence, null, null);
	}

	public IAsyncResult beginChangeMessageFlags(
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback) {
		return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags,
				modificationSequence, callback, null);
	}
    /**
     * Overloads without a connection argument pass null as the connection, and the session manager
     * decides which session that gives. Callback and state are passed through unchanged to the
     * returned IAsyncResult.
     */
    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, callback, state);
    }

    /**
     * Overloads without a modification sequence pass 0 for it. This holds for every target kind
     * below.
     */
    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, messageInfoSet, flags, 0L, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, messageInfoSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, messageInfoSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, 0L, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // The cast requires the session manager to return an ImapSession for this connection; any
        // other session type fails here with a ClassCastException before a command is created.
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        // Mode 2 is what every by-UID, by-sequence, range and single-message entry point in this
        // class passes. The Deleted-state step in startChangeMessageFlags applies only in mode 0.
        return beginChangeMessageFlagsForUids(session, uidSet, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        return beginChangeMessageFlagsForSequences(session, sequenceSet, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags , long modificationSequence)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // The long cast has no effect because modificationSequence is already a long.
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence , callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        // The int literal 0 widens to the long modificationSequence parameter, so this matches the
        // explicit (long)0 used by the sibling overloads.
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        // The UID bounds are passed through as strings without checks in this method; any range
        // check happens in the helper.
        return beginChangeMessageFlagsForUidRange(session, startUid, endUid, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        // The sequence bounds are not checked in this method. Unlike the single-number path below,
        // no negative check is made before the helper is called.
        return beginChangeMessageFlagsForSequenceRange(session, startSequence, endSequence, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // The literal 0 selects the long modificationSequence overload through int-to-long
        // widening; the argument count of seven already rules out the other overloads.
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        // A single UID goes to its own helper instead of being treated as a one-element UID set.
        return beginChangeMessageFlagsForUid(session, uniqueId, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        // Single sequence numbers are the only target handled by startChangeMessageFlags, which
        // checks for negative values before building the command.
        return startChangeMessageFlags(session, sequenceNumber, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // The (IConnection) cast is required. A bare null would match both this overload and the
        // (String startUid, String endUid, flags, long, callback, state) overload, and the call
        // would not compile.
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // No cast is needed because the int second argument rules out every overload whose first
        // parameter could also take null.
        return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        // The cast is required for the same reason as above. With a bare null, the 0 literal
        // widens to long and the call matches the (String, String, flags, long, callback, state)
        // overload equally well.
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, 0, callback, state);
    }

    /**
     * Builds and starts the flag change for one message sequence number. The command is created
     * only after the range check passes, so a negative number never reaches the session.
     */
    private IAsyncResult startChangeMessageFlags(ImapSession session, int sequenceNumber, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only negative values are rejected here; zero passes this check and goes on to the
        // command.
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {-87, 44, 56, 52, 58, -69, 119, -118, -100, -122, -17, 28, 96, -12}));
        }

        // The mode and modification sequence are passed to the command as received. The decision
        // that follows reads them back from the command rather than from the parameters.
        ChangeFlagsBySequenceCommand command = new ChangeFlagsBySequenceCommand(session, sequenceNumber, mode, flags, modificationSequence);
        // In mode 0 a change to the Deleted flag alone is recorded on the command's state
        if (command.getMode() == 0 && ImapMessageFlags.op_Equality(command.getFlags(), ImapMessageFlags.getDeleted()))
        {
            // The check is an equality test on the whole flag set, so a set that holds Deleted
            // together with another flag does not reach this line.
            command.getSession().setDeletesPending(true);
        }
        // The IAsyncResult from the command is returned directly, with the caller's callback and
        // state passed through unchanged.
        return command.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForUid(ImapSession session, String uniqueId, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uniqueId, mode, flags, modificationSequence);
        // Record on the session that messages were flagged as deleted
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        return imapStoreCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForSequenceRange(ImapSession session, int startSequence, int endSequence, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (startSequence < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        if (endSequence < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        ChangeFlagsBySequenceCommand changeFlagsBySequenceCommand = new ChangeFlagsBySequenceCommand(session, startSequence, endSequence, mode, flags, modificationSequence);
        if (changeFlagsBySequenceCommand.getMode() == 0 && ImapMessageFlags.op_Equality(changeFlagsBySequenceCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            changeFlagsBySequenceCommand.getSession().setDeletesPending(true);
        }
        return changeFlagsBySequenceCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForUidRange(ImapSession session, String startUid, String endUid, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(startUid) || com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(endUid)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, startUid, endUid, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        return imapStoreCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForSequences(ImapSession session, Iterable<Integer> sequenceSet, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (sequenceSet == null) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        ChangeFlagsBySequenceCommand changeFlagsBySequenceCommand = new ChangeFlagsBySequenceCommand(session, sequenceSet, mode, flags, modificationSequence);
        if (changeFlagsBySequenceCommand.getMode() == 0 && ImapMessageFlags.op_Equality(changeFlagsBySequenceCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            changeFlagsBySequenceCommand.getSession().setDeletesPending(true);
        }
        return changeFlagsBySequenceCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForUids(ImapSession session, Iterable<String> uidSet, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (uidSet == null) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uidSet, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        return imapStoreCommand.beginExecute(callback, state);
    }

    public void endChangeMessageFlags(IAsyncResult asyncResult) {
        if (com.aspose.email.internal.conversion.TypeConverter.isInstance(asyncResult, ImapStoreCommand.class)) {
            ((ImapStoreCommand) asyncResult).endExecute();
        } else if (com.aspose.email.internal.conversion.TypeConverter.isInstance(asyncResult, ChangeFlagsBySequenceCommand.class)) {
            ((ChangeFlagsBySequenceCommand) asyncResult).endExecute();
        } else {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    private void runChangeMessageFlagsForUid(ImapSession session, String uniqueId, ImapMessageFlags flags, int mode, long modificationSequence) {
        if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uniqueId, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        imapStoreCommand.execute();
    }

    private void runChangeMessageFlagsForUidRange(ImapSession session, String startUid, String endUid, ImapMessageFlags flags, int mode, long modificationSequence) {
        if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(startUid) || com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(endUid)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, startUid, endUid, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        imapStoreCommand.execute();
    }

    private void runChangeMessageFlagsForUids(ImapSession session, Iterable<String> uidSet, ImapMessageFlags flags, int mode, long modificationSequence) {
        if (uidSet == null) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uidSet, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        imapStoreCommand.execute();
    }

    public void changeMessageFlags(String uniqueId, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(uniqueId, flags, null, null));
    }

    public void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(sequenceNumber, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, uniqueId, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, sequenceNumber, flags, null, null));
    }

    public void changeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(uniqueId, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(sequenceNumber, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, uniqueId, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, sequenceNumber, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, flags, null, null));
    }

    public void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(startSequence, endSequence, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startUid, endUid, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, null, null));
    }

    public void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, flags, null, null));
    }

    public void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, flags, null, null));
    }

    public void changeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(iConnection, uidSet, flags, null, null));
    }

    public void changeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, null, null));
    }

    public void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, messageInfoSet, flags, null, null));
    }

    public void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, messageInfoSet, flags, modificationSequence, null, null));
    }

    public IAsyncResult beginClientCapabilities(String... capabilityNames) {
        return beginClientCapabilities(null, capabilityNames, null, null);
    }

    public IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback) {
        return beginClientCapabilities(null, capabilityNames, callback, null);
    }

    public IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback, Object state) {
        return beginClientCapabilities(null, capabilityNames, callback, state);
    }

    public IAsyncResult beginClientCapabilities(IConnection iConnection, String... capabilityNames) {
        return beginClientCapabilities(iConnection, capabilityNames, null, null);
    }

    public IAsyncResult beginClientCapabilities(IConnection iConnection, String[] capabilityNames, AsyncCallback callback) {
        return beginClientCapabilities(iConnection, capabilityNames, callback, null);
    }

    public IAsyncResult beginClientCapabilities(IConnection iConnection, String[] capabilityNames, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        return new ImapCommandJoiner(session, Array.toGenericList(capabilityNames)).beginExecute(callback, state);
    }

    public String[] endClientCapabilities(IAsyncResult asyncResult) {
        ImapCommandJoiner imapCommandJoiner = (ImapCommandJoiner) asyncResult;
        imapCommandJoiner.endExecute();
        return (String[]) imapCommandJoiner.getResult();
    }

    public String[] clientCapabilities(String... capabilityNames) {
        return endClientCapabilities(beginClientCapabilities(null, capabilityNames, null, null));
    }

    public String[] clientCapabilities(IConnection iConnection, String... capabilityNames) {
        return endClientCapabilities(beginClientCapabilities(iConnection, capabilityNames, null, null));
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, int sleep) {
        return beginCommitDeletes(iConnection, sleep, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection) {
        return beginCommitDeletes(iConnection, 0, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, 0, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, AsyncCallback callback, Object state) {
        return beginCommitDeletes(iConnection, 0, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, int sleep, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        if (session.getSelectedFolder() == null) {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
        return new ImapDelayedCommand(session, sleep).beginExecute();
    }

    public IAsyncResult beginCommitDeletes(int sleep) {
        return beginCommitDeletes(null, sleep, null, null);
    }

    public IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, 0, null, null);
    }

    public IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, 0, callback, null);
    }

    public IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, 0, callback, state);
    }

    public IAsyncResult beginCommitDeletes(int sleep, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, sleep, callback, state);
    }

    public IAsyncResult beginCommitDeletes(Iterable<String> uidSet) {
        return beginCommitDeletes(null, uidSet, null, null);
    }

    public IAsyncResult beginCommitDeletes(Iterable<String> uidSet, AsyncCallback callback) {
        return beginCommitDeletes((IConnection) null, uidSet, callback, null);
    }

    public IAsyncResult beginCommitDeletes(Iterable<String> uidSet, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection) null, uidSet, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet) {
        return beginCommitDeletes(iConnection, uidSet, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, uidSet, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        return new ImapPlainCommand(session, uidSet).beginExecute(callback, state);
    }

    public IAsyncResult beginCommitDeletes(String startUid, String endUid) {
        return beginCommitDeletes(null, startUid, endUid, null, null);
    }

    public IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback) {
        return beginCommitDeletes(null, startUid, endUid, callback, null);
    }

    public IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, startUid, endUid, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid, String endUid) {
        return beginCommitDeletes(iConnection, startUid, endUid, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid, String endUid, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, startUid, endUid, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid, String endUid, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        return new ImapPlainCommand(session, startUid, endUid).beginExecute(callback, state);
    }

    public IAsyncResult beginCommitDeletes(String uniqueId) {
        return beginCommitDeletes(null, uniqueId, (String) null, null);
    }

    public IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback) {
        return beginCommitDeletes((IConnection) null, uniqueId, callback, null);
    }

    public IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection) null, uniqueId, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId) {
        return beginCommitDeletes(iConnection, uniqueId, (String) null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, uniqueId, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(iConnection);
        return new ImapPlainCommand(session, uniqueId).beginExecute(callback, state);
    }

    public void endCommitDeletes(IAsyncResult asyncResult) {
        if (com.aspose.email.internal.conversion.TypeConverter.isInstance(asyncResult, ImapDelayedCommand.class)) {
            ((ImapDelayedCommand) asyncResult).endExecute();
        } else if (com.aspose.email.internal.conversion.TypeConverter.isInstance(asyncResult, ImapPlainCommand.class)) {
            ((ImapPlainCommand) asyncResult).endExecute();
        } else {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public void commitDeletes(IConnection iConnection) {
        commitDeletes(iConnection, 0);
    }

    public void commitDeletes(IConnection iConnection, int sleep) {
        endCommitDeletes(beginCommitDeletes(iConnection, sleep));
    }

    public void commitDeletes() {
        commitDeletes(0);
    }

    public void commitDeletes(int sleep) {
        endCommitDeletes(beginCommitDeletes(sleep));
    }

    public void commitDeletes(Iterable<String> uidSet) {
        endCommitDeletes(beginCommitDeletes(uidSet));
    }

    public void commitDeletes(String uniqueId) {
        endCommitDeletes(beginCommitDeletes(uniqueId));
    }

    public void commitDeletes(String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(startUid, endUid));
    }

    public void commitDeletes(IConnection iConnection, Iterable<String> uidSet) {
        endCommitDeletes(beginCommitDeletes(iConnection, uidSet));
    }

    public void commitDeletes(IConnection iConnection, String uniqueId) {
        endCommitDeletes(beginCommitDeletes(iConnection, uniqueId));
    }

    private void runCommitDeletesForUid(ImapSession session, String uniqueId) {
        new ImapPlainCommand(session, uniqueId).execute();
    }

    private void runCommitDeletesForUids(ImapSession session, Iterable<String> uidSet) {
        new ImapPlainCommand(session, uidSet).execute();
    }

    private void runCommitDeletesForUidRange(ImapSession session, String startUid, String endUid) {
        new ImapPlainCommand(session, startUid, endUid).execute();
    }

    public void commitDeletes(IConnection iConnection, String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(iConnection, startUid, endUid));
    }

    public IAsyncResult beginCopyMessage(IConnection iConnection, String uniqueId, String folderName) {
        return beginCopyMessage(iConnection, uniqueId, folderName, null, null);
    }

    public IAsyncResult beginCopyMessage(IConnection iConnection, String uniqueId, String folderName, AsyncCallback callback) {
        return beginCopyMessage(iConnection, uniqueId, folderName, callback, null);
    }

	/**
	 Starts copy Message asynchronously.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, String uniqueId, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionFactory().getSession(iConnection);
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, uniqueId, folderName);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName)
	{
		return beginCopyMessage(iConnection, sequenceNumber, folderName, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName, AsyncCallback callback)
	{
		return beginCopyMessage(iConnection, sequenceNumber, folderName, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName, AsyncCallback callback, Object state)
	{
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionFactory().getSession(iConnection);
		ImapFetchCommand4 command = new ImapFetchCommand4(session, sequenceNumber, folderName);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName)
	{
		return beginCopyMessage((IConnection)null, uniqueId, folderName, null, null);
	}

	/**
	 Starts copy Message asynchronously.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback)
	{
		return beginCopyMessage((IConnection)null, uniqueId, folderName, callback, null);
	}

	/**
	 Starts copy Message asynchronously.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessage((IConnection)null, uniqueId, folderName, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, folderName, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName, AsyncCallback callback)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, folderName, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, folderName, callback, state);
	}

	/**
	 Ends an asynchronous task that was started by the beginCopyMessage method.
	 
	 @param asyncResult The generic interface instance, which is acquired when beginCopyMessage_* method was invoked.
	 @return New message UID
	 @throws AsposeArgumentException if asyncResult is not compatible.
	*/
	public final String endCopyMessage(IAsyncResult asyncResult)
	{
		if (TypeConverter.isInstanceOf(asyncResult, ImapFetchCommand4.class))
		{
			ImapFetchCommand4 command = (ImapFetchCommand4)asyncResult;
			command.waitForResult();
			return command.getResult4();
		}
		else
		{
			if (TypeConverter.isInstanceOf(asyncResult, ImapQuotedArgCommand.class))
			{
				ImapQuotedArgCommand command1 = (ImapQuotedArgCommand)asyncResult;
				command1.waitForResult();
				return command1.getResult2();
			}
		}

		throw new AsposeArgumentException("Parameter is not compatible");
	}

	// Synchronous copy of one message identified by its UID.
	private String executeCopyByUid(ImapSession imapSession, String uid, String folderName)
	{
		ImapQuotedArgCommand imapQuotedArgCommand = new ImapQuotedArgCommand(imapSession, uid, folderName);
		imapQuotedArgCommand.execute();
		return imapQuotedArgCommand.getResult2();
	}

	// Synchronous copy of one message identified by its sequence number.
	private String executeCopyBySequence(ImapSession imapSession, int sequenceNumber, String folderName)
	{
		ImapFetchCommand4 imapFetchCommand4 = new ImapFetchCommand4(imapSession, sequenceNumber, folderName);
		imapFetchCommand4.execute();
		return imapFetchCommand4.getResult4();
	}

	// Synchronous copy of a range of sequence numbers.
	private String executeCopyBySequenceRange(ImapSession imapSession, int startNumber, int endNumber, String folderName)
	{
		ImapFetchCommand4 imapFetchCommand4 = new ImapFetchCommand4(imapSession, startNumber, endNumber, folderName);
		imapFetchCommand4.execute();
		return imapFetchCommand4.getResult4();
	}

	// Synchronous copy of a set of sequence numbers.
	private String executeCopyBySequenceSet(ImapSession imapSession, Iterable<Integer> sequenceNumbers, String folderName)
	{
		ImapFetchCommand4 imapFetchCommand4 = new ImapFetchCommand4(imapSession, sequenceNumbers, folderName);
		imapFetchCommand4.execute();
		return imapFetchCommand4.getResult4();
	}

	// Synchronous copy of a range of UIDs.
	private String executeCopyByUidRange(ImapSession imapSession, String startUid, String endUid, String folderName)
	{
		ImapQuotedArgCommand imapQuotedArgCommand = new ImapQuotedArgCommand(imapSession, startUid, endUid, folderName);
		imapQuotedArgCommand.execute();
		return imapQuotedArgCommand.getResult2();
	}

	// Synchronous copy of a set of UIDs.
	private String executeCopyByUidSet(ImapSession imapSession, Iterable<String> uids, String folderName)
	{
		ImapQuotedArgCommand imapQuotedArgCommand = new ImapQuotedArgCommand(imapSession, uids, folderName);
		imapQuotedArgCommand.execute();
		return imapQuotedArgCommand.getResult2();
	}

	/**
	 Copies Message with specified sequence number to folder specified.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(IConnection iConnection, int sequenceNumber, String folderName)
	{
		IAsyncResult ar = beginCopyMessage(iConnection, sequenceNumber, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Copies message with specified unique identifier to folder specified.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(IConnection iConnection, String uniqueId, String folderName)
	{
		IAsyncResult ar = beginCopyMessage(iConnection, uniqueId, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Copies Message with specified sequence number to folder specified.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(int sequenceNumber, String folderName)
	{
		IAsyncResult ar = beginCopyMessage((IConnection)null, sequenceNumber, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Copies message with specified unique identifier to folder specified.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(String uniqueId, String folderName)
	{
		IAsyncResult ar = beginCopyMessage((IConnection)null, uniqueId, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (startSequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (endSequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(destinationFolder))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionFactory().getSession(iConnection);
		ImapFetchCommand4 command = new ImapFetchCommand4(session, startSequenceNumber, endSequenceNumber, destinationFolder);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(startUniqueId))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}
		else
		{
			if (StringFormatter.isNullOrEmpty(endUniqueId))
			{
				throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
			}
			else
			{
				if (StringFormatter.isNullOrEmpty(destinationFolder))
				{
					throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
				}
			}
		}

		ImapSession session = (ImapSession)getSessionFactory().getSession(iConnection);
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, startUniqueId, endUniqueId, destinationFolder);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (sequenceSet == null)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionFactory().getSession(iConnection);
		ImapFetchCommand4 command = new ImapFetchCommand4(session, sequenceSet, folderName);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUIDs asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (uniqueIdSet == null)
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(destinationFolder))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionFactory().getSession(iConnection);
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, uniqueIdSet, destinationFolder);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder)
	{
		return beginCopyMessages(iConnection, messageInfoSet, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, messageInfoSet, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages(iConnection, messageInfoSet, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, messageInfoSet, destinationFolder, false, null, null);
	}
	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										   AsyncCallback callback)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, false, callback, null);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  AsyncCallback callback, Object state)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, false, callback, state);
	}

	public IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions)
	{
		return this.beginCopyMessages(iConnection, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback)
	{
		return this.beginCopyMessages(iConnection, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (messageInfoSet == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<String> uidList = new com.aspose.email.system.collections.generic.List<String>();
		for (ImapMessageInfo info : messageInfoSet)
		{
			uidList.addItem(info.getUniqueId());
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession)(this.getSessionFactory().getSession(iConnection));
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, uidList, folderName);
		return command.begin(callback, state);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
	}

	public String endCopyMessages(IAsyncResult asyncResult)
	{
		String uidSet;
		if (TypeConverter.canCast(asyncResult, ImapQuotedArgCommand.class))
		{
			ImapQuotedArgCommand command = (ImapQuotedArgCommand)asyncResult;
			command.end();
			uidSet = command.getResult2();
		}
		else if (TypeConverter.canCast(asyncResult, ImapFetchCommand4.class))
		{
			ImapFetchCommand4 fetchCommand = (ImapFetchCommand4)asyncResult;
			fetchCommand.end();
			uidSet = fetchCommand.getResult4();
		}
		else if (TypeConverter.canCast(asyncResult, WorkItem.class))
		{
			WorkItem operation = (WorkItem)asyncResult;
			operation.end();
			uidSet = (String) operation.getResult();
		}
		else
			throw(new AsposeArgumentException("Parameter is not compatible"));
		return uidSet;
	}

	public void copyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startSequence, endSequence, folderName,
				commitDeletions, null, null));
	}

	public void copyMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startSequence, endSequence, folderName, commitDeletions,
				null, null));
	}

	public void copyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startSequence, endSequence, folderName, false, null,
				null));
	}

	public void copyMessages(int startSequence, int endSequence, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startSequence, endSequence, folderName, false, null, null));
	}

	public void copyMessages(IConnection iConnection, String startUid, String endUid, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startUid, endUid, folderName,
				commitDeletions, null, null));
	}

	public void copyMessages(String startUid, String endUid, String folderName, boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startUid, endUid, folderName, commitDeletions, null,
				null));
	}

	public void copyMessages(IConnection iConnection, String startUid, String endUid, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startUid, endUid, folderName, false, null, null));
	}

	public void copyMessages(String startUid, String endUid, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startUid, endUid, folderName, false, null, null));
	}

	public void copyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName,
										boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(iConnection, sequenceSet, folderName,
				commitDeletions, null, null));
	}

	public void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
										boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(null, sequenceSet, folderName, commitDeletions,
				null, null));
	}

	public void copyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, null, null));
	}

	public void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(null, sequenceSet, folderName, false, null, null));
	}

	public void copyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName,
								   boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(iConnection, uidSet, folderName, commitDeletions,
				null, null));
	}

	public void copyMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(null, uidSet, folderName, commitDeletions, null,
				null));
	}

	public void copyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(iConnection, uidSet, folderName, false, null, null));
	}

	public void copyMessagesByUids(Iterable<String> uidSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(null, uidSet, folderName, false, null, null));
	}

	public void copyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, messageInfoSet, folderName, commitDeletions,
				null, null));
	}

	public void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, null,
				null));
	}

	public void copyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, messageInfoSet, folderName, false, null, null));
	}

	public void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(null, messageInfoSet, folderName, false, null, null));
	}

	public IAsyncResult beginCreateFolder(IConnection iConnection, String folderName)
	{
		return this.beginCreateFolder(iConnection, folderName, null, null);
	}

	public IAsyncResult beginCreateFolder(IConnection iConnection, String folderName, AsyncCallback callback)
	{
		return this.beginCreateFolder(iConnection, folderName, callback, null);
	}

	public IAsyncResult beginCreateFolder(IConnection iConnection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)(this.getSessionFactory().getSession(iConnection));
		StringKeyRequest request = new StringKeyRequest(session, folderName);
		return request.begin(callback, state);
	}

	public IAsyncResult beginCreateFolder(String folderName)
	{
		return this.beginCreateFolder(folderName, null, null);
	}

	public IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback)
	{
		return this.beginCreateFolder(folderName, callback, null);
	}

	public IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)(this.getSessionFactory().getDefaultSession());
		StringKeyRequest request = new StringKeyRequest(session, folderName);
		return request.begin(callback, state);
	}

	private IAsyncResult startCreateFolder(ImapSession session, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		StringKeyRequest request = new StringKeyRequest(session, folderName);
		return request.begin(callback, state);
	}

	public void endCreateFolder(IAsyncResult asyncResult)
	{
		StringKeyRequest command = (StringKeyRequest)asyncResult;
		command.end();
	}

	public void createFolder(IConnection iConnection, String folderName)
	{
		this.endCreateFolder(this.beginCreateFolder(iConnection, folderName, null, null));
	}

	public void createFolder(String folderName)
	{
		this.endCreateFolder(this.beginCreateFolder(folderName, null, null));
	}

	private void createFolderInternal(ImapSession session, String folderName)
	{
		this.endCreateFolder(this.startCreateFolder(session, folderName, (AsyncCallback) null, (Object) null));
	}

	public IAsyncResult beginDeleteFolder(IConnection iConnection, String folderName)
	{
		return this.beginDeleteFolder(iConnection, folderName, null, null);
	}

	public IAsyncResult beginDeleteFolder(IConnection iConnection, String folderName, AsyncCallback callback)
	{
		return this.beginDeleteFolder(iConnection, folderName, callback, null);
	}

	public IAsyncResult beginDeleteFolder(IConnection iConnection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)(this.getSessionFactory().getSession(iConnection));
		com.aspose.email.ImapSelectCommand3 command = new com.aspose.email.ImapSelectCommand3(session, folderName);
		return command.begin(callback, state);
	}

	public IAsyncResult beginDeleteFolder(String folderName)
	{
		return this.beginDeleteFolder(folderName, null, null);
	}

	public IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback)
	{
		return this.beginDeleteFolder(folderName, callback, null);
	}

	public IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)(this.getSessionFactory().getDefaultSession());
		return this.startDeleteFolder(session, folderName, callback, state);
	}

	private IAsyncResult startDeleteFolder(ImapSession session, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.ImapSelectCommand3 command = new com.aspose.email.ImapSelectCommand3(session, folderName);
		return command.begin(callback, state);
	}

	public void endDeleteFolder(IAsyncResult asyncResult)
	{
		com.aspose.email.ImapSelectCommand3 command = (ImapSelectCommand3)asyncResult;
		command.end();
	}

	public void deleteFolder(IConnection iConnection, String folderName)
	{
		this.endDeleteFolder(this.beginDeleteFolder(iConnection, folderName, null, null));
	}

	public void deleteFolder(String folderName)
	{
		this.endDeleteFolder(this.beginDeleteFolder(folderName, null, null));
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, (AsyncCallback) null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, boolean commitNow)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, commitNow, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, boolean commitNow, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, boolean commitNow, AsyncCallback callback,
										   Object state)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow,
										   AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, boolean commitNow)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, commitNow, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, boolean commitNow,
										   AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, boolean commitNow,
										   AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)(this.getSessionFactory().getSession(iConnection));
		return this.startDeleteMessage(session, uniqueId, modificationSequence, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, AsyncCallback callback,
										   Object state)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, false, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence, AsyncCallback callback,
										   Object state)
	{
		ImapSession session = (ImapSession)(this.getSessionFactory().getSession(iConnection));
		return this.startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 0,
				modificationSequence, callback, state);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence)
	{
		return this.beginDeleteMessage(uniqueId, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(uniqueId, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(null, uniqueId, modificationSequence, callback, state);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence)
	{
		return this.beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(sequenceNumber, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, 0L, callback, state);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, callback, state);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber)
	{
		return this.beginDeleteMessage((IConnection) null, sequenceNumber, null, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, sequenceNumber, callback, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, sequenceNumber, callback, state);
	}

	private IAsyncResult markMessageDeleted(ImapSession session, String uniqueId)
	{
		return this.beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 0, 0L,
				null, null);
	}

	private IAsyncResult startDeleteMessage(final ImapSession session, final String uniqueId, final long modificationSequence,
												   boolean commitNow, AsyncCallback callback, Object state)
	{
		if (commitNow)
		{
			// Flags the message as deleted and then commits the deletion in a single operation.
			ItemHandler handler = new ItemHandler()
			{
				@Override
				public void handle(WorkItem operation)
				{
					ImapClient.this.runChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(),
							0, modificationSequence);
					ImapClient.this.runCommitDeletesForUid(session, uniqueId);
				}
			};
			WorkItem operation = new WorkItem(StringDecoder.decode(new byte[]{}), session, handler);
			return operation.begin(callback, state);
		}
		else
		{
			return this.beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 0,
					modificationSequence, callback, state);
		}
	}
	/**
	 * Ends an asynchronous operation to delete a message.
	 * @param asyncResult An {@link IAsyncResult} object that stores the state information and any user defined data
	 * for this asynchronous operation.
	 */
	public void endDeleteMessage(IAsyncResult asyncResult)
	{
		// Flag-change results are tested before the generic WorkItem case. This means an
		// ImapStoreCommand or ChangeFlagsBySequenceCommand is always ended through
		// endChangeMessageFlags, even if it is also an WorkItem. Reordering these
		// branches would send such results to the plain end() call instead.
		if ((asyncResult instanceof ImapStoreCommand) || (asyncResult instanceof ChangeFlagsBySequenceCommand))
		{
			endChangeMessageFlags(asyncResult);
		}
		else if (asyncResult instanceof WorkItem)
		{
			((WorkItem)((asyncResult instanceof WorkItem) ? asyncResult : null)).end();
		}
		else
		{
			// Any result not created by these begin methods is rejected here, including null.
			// Every synchronous deleteMessage overload passes its begin result straight in, so a
			// begin path that returns some other IAsyncResult type would make the synchronous call
			// throw.
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}
	/**
	 * This helper takes an already chosen session instead of a connection, so no pool lookup
	 * happens on this path.
	 */
	private void deleteMessageByUid(ImapSession session, String uid, boolean commitNow)
	{
		// The helper passes 0L as the modification sequence, the same value the public overloads
		// use when none is given. Null callback and state are passed, and the result is ended at
		// once, so the call returns only after endDeleteMessage returns.
		endDeleteMessage(startDeleteMessage(session, uid, 0L, commitNow, null, null));
	}
	private void deleteMessageBySequence(ImapSession session, int sequenceNumber)
	{
		// Deleting by sequence number is done as a flag change that sets the Deleted flag, with 0L
		// as the modification sequence. This helper has no commitNow argument, so it only ever
		// sets the flag.
		endDeleteMessage(startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 0, 0L, null, null));
	}
	private void deleteMessagesBySequences(ImapSession session, Iterable<Integer> sequenceSet)
	{
		// Same as the single-sequence helper, but for a whole set in one flag-change operation.
		// There is no commitNow argument here either.
		endDeleteMessage(beginChangeMessageFlagsForSequences(session, sequenceSet, ImapMessageFlags.getDeleted(), 0, 0L, null, null));
	}

	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param sequenceNumber The sequence number to be deleted.
	 */
	public void deleteMessage(IConnection connection, int sequenceNumber)
	{
		// Begins and ends the operation in one call. Any failure of the delete surfaces from
		// endDeleteMessage, not from the begin call.
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId)
	{
		// Begins and ends in one call. Errors surface from endDeleteMessage.
		endDeleteMessage(beginDeleteMessage(connection, uniqueId));
	}
	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param sequenceNumber The sequence number to be deleted.
	 */
	public void deleteMessage(int sequenceNumber)
	{
		endDeleteMessage(beginDeleteMessage(sequenceNumber));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 */
	public void deleteMessage(java.lang.String uniqueId)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId));
	}
	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param sequenceNumber The sequence number to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param sequenceNumber The sequence number to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(int sequenceNumber, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(sequenceNumber, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(java.lang.String uniqueId, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(java.lang.String uniqueId, boolean commitNow)
	{
		// commitNow decides between purging and only marking; that choice is made in the begin
		// overload, not here.
		endDeleteMessage(beginDeleteMessage(uniqueId, commitNow));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, commitNow));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(java.lang.String uniqueId, long modificationSequence, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence, commitNow));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId, long modificationSequence, boolean commitNow)
	{
		// This is the fullest synchronous form. The other synchronous overloads differ only in
		// which of these arguments they leave to their begin overload.
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow));
	}

	public IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow)
	{
		// The cast fixes the IConnection overload for the null connection. The modification
		// sequence defaults to 0L, and callback and state default to null.
		return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// All UID-range overloads that take commitNow end here. The connection, null included, is
		// passed unchanged to getSessionFactory().getSession, and the result is cast to ImapSession.
		return deleteMessagesByUidRangeInternal((ImapSession) getSessionFactory().getSession(connection), startUid, endUid, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, AsyncCallback callback, Object state)
	{
		// UID-range overloads without a commitNow parameter pass false, so these messages are
		// marked as "Deleted" rather than purged.
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, false, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Every sequence-range deletion ends here as a Deleted-flag change. No overload taking
		// start and end sequence numbers has a commitNow parameter, so a range given by sequence
		// numbers is only marked.
		return beginChangeMessageFlagsForSequenceRange((ImapSession) getSessionFactory().getSession(connection), startSequence, endSequence, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence)
	{
		return beginDeleteMessages(startUid, endUid, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(startUid, endUid, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, AsyncCallback callback, Object state)
	{
		// This untyped null compiles only because exactly one six-argument overload accepts this
		// argument shape. Adding another overload that also fits would make the call ambiguous.
		return beginDeleteMessages(null, startUid, endUid, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence)
	{
		return beginDeleteMessages(startSequence, endSequence, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(startSequence, endSequence, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence, AsyncCallback callback, Object state)
	{
		// The untyped null resolves to the IConnection sequence-range overload, which is the only
		// one of this shape. A new overload that also fits would break this call.
		return beginDeleteMessages(null, startSequence, endSequence, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid)
	{
		return beginDeleteMessages(connection, startUid, endUid, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback, Object state)
	{
		// When no modification sequence is given, 0L is passed, matching the default used by the
		// other overloads.
		return beginDeleteMessages(connection, startUid, endUid, 0L, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback, Object state)
	{
		// When no modification sequence is given, 0L is passed. The call then reaches the
		// sequence-range path, which only marks messages.
		return beginDeleteMessages(connection, startSequence, endSequence, 0L, callback, state);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid)
	{
		// The cast fixes the IConnection overload. This UID-range call carries no commitNow, so it
		// ends up marking only.
		return beginDeleteMessages((IConnection) null, startUid, endUid, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, callback, state);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence)
	{
		// The cast fixes the IConnection overload. Sequence ranges are only marked, never purged.
		return beginDeleteMessages((IConnection) null, startSequence, endSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startSequence, endSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startSequence, endSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		return beginDeleteMessages(messageInfoSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(messageInfoSet, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// The untyped null resolves to the IConnection message-info overload that has no commitNow
		// parameter, so commitNow defaults to false further down.
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
	{
		return beginDeleteMessages((IConnection) null, messageInfoSet, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, messageInfoSet, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, messageInfoSet, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet)
	{
		return beginDeleteMessages(connection, messageInfoSet, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		// The untyped null resolves to the full IConnection overload. The modification sequence
		// defaults to 0L and commitNow is kept as given.
		return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// collect the unique identifiers of the given messages and delete them by UID
		com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<>();
		// A null messageInfoSet throws NullPointerException from the for-each loop. An empty set
		// gives an empty UID list, which is passed on unchanged. Duplicates and null unique
		// identifiers are added as they come, in iteration order.
		for (ImapMessageInfo info : messageInfoSet)
		{
			list.addItem(info.getUniqueId());
		}
		// The session is taken from the pool only after the whole set has been read. A null set,
		// or a failure while iterating, therefore throws before any session is obtained.
		return deleteMessagesByUidsInternal((ImapSession) getSessionFactory().getSession(connection), list, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Message-info overloads without a commitNow parameter pass false, so these messages are
		// marked rather than purged.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, false, callback, state);
	}

	/**
	 * The null connection is passed through to the session pool. The modification sequence
	 * defaults to 0L, and callback and state default to null.
	 */
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// All UID-set overloads end here. The set is handed on as given, whereas the
		// ImapMessageInfo overload first builds a list of UIDs from its items.
		return deleteMessagesByUidsInternal((ImapSession) getSessionFactory().getSession(connection), uidSet, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// UID-set overloads without a commitNow parameter pass false, so these messages are marked
		// rather than purged.
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, false, callback, state);
	}

	/**
	 * Callback and state default to null. The connection and the modification sequence are passed
	 * on unchanged.
	 */
	public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, callback, null);
	}
    /// <summary>
    /// Begins asynchronous deletion of messages with the given sequence numbers using the given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    /// <returns>The IAsyncResult that references the asynchronous request.</returns>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state)    {
        return this.beginChangeMessageFlagsForSequences((ImapSession) getSessionFactory().getSession(connection), sequenceSet, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence) {
        return beginDeleteMessagesByUids(uidSet, modificationSequence, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessagesByUids(uidSet, modificationSequence, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids(null, uidSet, modificationSequence, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers).
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence) {
        return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers).
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers).
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessagesBySequences(null, sequenceSet, modificationSequence, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet) {
        return beginDeleteMessagesByUids(connection, uidSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback) {
        return beginDeleteMessagesByUids(connection, uidSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids(connection, uidSet, 0L, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers) using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet) {
        return beginDeleteMessagesBySequences(connection, sequenceSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers) using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback) {
        return beginDeleteMessagesBySequences(connection, sequenceSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers) using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback, Object state) {
        return beginDeleteMessagesBySequences(connection, sequenceSet, 0L, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet)    {
    	return beginDeleteMessagesByUids((IConnection)null, uidSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback)    {
    	return beginDeleteMessagesByUids((IConnection)null, uidSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    ///<param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback, Object state)    {
    	return beginDeleteMessagesByUids((IConnection)null, uidSet, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of message sequence numbers.
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet)    {
      return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of message sequence numbers.
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback)    {
      return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of message sequence numbers.
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    ///<param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback, Object state)    {
      return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, callback, state);
    }

///<summary>
    /// Part of deletion operation with given set of messages' unique identifiers.
    /// When commitNow is set, the messages are marked as deleted and the deletion is committed at once.
    /// </summary>
	private IAsyncResult deleteMessagesByUidsInternal(final ImapSession session, final Iterable<String> uidSet, final long modificationSequence, final boolean commitNow, AsyncCallback callback, Object state)   
	{
		if (commitNow) 
		{
			final ItemHandler t = new ItemHandler() 
			{
				@Override
				public void handle(WorkItem item) 
				{
					runChangeMessageFlagsForUids(session, uidSet, ImapMessageFlags.getDeleted(), 0, modificationSequence);
					runCommitDeletesForUids(session, uidSet);
				}
			};
			return new WorkItem(StringDecoder.decodeString(new byte[]{}), session, t).start(callback, state);
		}
		else 
	{
			return beginChangeMessageFlagsForUids(session, uidSet, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
		}
	}

///<summary>
    /// Part of deletion operation with given range of messages' unique identifiers.
    /// When commitNow is set, the messages are marked as deleted and the deletion is committed at once.
    /// </summary>
	private IAsyncResult deleteMessagesByUidRangeInternal(final ImapSession session, final String startUid, final String endUid, final long modificationSequence, final boolean commitNow, AsyncCallback callback, Object state)    {
		if (commitNow) {
			final ItemHandler t = new ItemHandler() 
			{
				@Override
				public void handle(WorkItem request) 
				{
					runChangeMessageFlagsForUidRange(session, startUid, endUid, ImapMessageFlags.getDeleted(), 0, modificationSequence);
					runCommitDeletesForUidRange(session, startUid, endUid);
				}
			};
			return (new WorkItem(StringDecoder.decodeString(new byte[]{}), session, t)).start(callback, state);
		}
		else {
			return beginChangeMessageFlagsForUidRange(session, startUid, endUid, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
		}
	}

///<summary>Ends an asynchronous delete operation.</summary>
	public void endDeleteMessages(IAsyncResult asyncResult)    {
		if (TypeHelper.isInstanceOf(asyncResult, ImapStoreCommand.class)
				|| TypeHelper.isInstanceOf(asyncResult, ChangeFlagsBySequenceCommand.class)) 
		{
			endChangeMessageFlags(asyncResult);

		}
		else if (TypeHelper.isInstanceOf(asyncResult, WorkItem.class)) 
		{
			((WorkItem)asyncResult).waitForResult();
		}
		else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}

///<summary>Marks messages in the given range of sequence numbers as deleted.</summary>
 	private void deleteMessagesBySequenceRange(ImapSession session, int startSequence, int endSequence)    {
		endChangeMessageFlags(beginChangeMessageFlagsForSequenceRange(session, startSequence, endSequence, ImapMessageFlags.getDeleted(), 0, 0L, null, null));
	}

///<summary>Internal method for deletion of messages given by range of Unique Identifiers.</summary>
 	private void deleteMessagesByUidRange(ImapSession session, String startUid, String endUid, boolean commitNow)    {
		endDeleteMessage(deleteMessagesByUidRangeInternal(session, startUid, endUid, 0L, commitNow, null, null));
	}

///<summary>Internal method for deletion of messages by given collection of Unique Identifiers.</summary>
	private void deleteMessagesByUidSet(ImapSession session, Iterable<String> uidSet, boolean commitNow)    {
		endDeleteMessage(deleteMessagesByUidsInternal(session, uidSet, 0L, commitNow, null, null));
	}
	
/// <summary>
    /// Deletes messages with the given sequence numbers using given connection.
    /// </summary>    
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet) 
	{
        this.endDeleteMessages(this.beginDeleteMessagesBySequences(connection, sequenceSet));
    }

/// <summary>
    /// Deletes messages with the given unique identifiers using given connection.
    /// </summary>    
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet)
	{
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet));    
    }	

/// <summary>
    /// Deletes messages with the given sequence numbers.
    /// </summary>    
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public void deleteMessagesBySequences(Iterable<Integer> sequenceSet)
	{    
        endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet));
    }

/// <summary>
    /// Deletes messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet)                                
	{    
        endDeleteMessages(beginDeleteMessagesByUids(uidSet));    
    }								 	

/// <summary>
    /// Deletes messages with the given sequence numbers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence));                 
    }

/// <summary>
    /// Deletes messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, modificationSequence));                   
    }

/// <summary>
    /// Deletes messages with the given sequence numbers.
    /// </summary>    
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence)
	{  
        endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet, modificationSequence));                 
    }

/// <summary>
    /// Deletes messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence)
	{    
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence));                    
    }
	
/// <summary>
    /// Deletes specified messages. Parameters are UniqueIds.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
	{    
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, commitNow));
    }							 				 

/// <summary>
    /// Deletes specified messages using given connection. Parameters are UniqueIds.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, commitNow));
    }
    /// <summary>
    /// Deletes specified messages. Parameters are UniqueIds.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{   
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence, commitNow));   
    }
    /// <summary>
    /// Deletes specified messages using given connection. Parameters are UniqueIds.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{ 
        this.endDeleteMessages(this.beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow));
    }
		
/// <summary>
    /// Deletes specified messages. Parameters are start sequence number and end sequence number.
    /// </summary>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    public void deleteMessages(int startSequence, int endSequence) 
	{
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence));
    }

/// <summary>
    /// Deletes specified messages using given connection. Parameters are start sequence number and end sequence number.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    public void deleteMessages(IConnection connection, int startSequence, int endSequence)
	{
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence));
    }

/// <summary>
    /// Deletes specified messages. Parameters are start unique id and end unique id.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    public void deleteMessages(String startUid, String endUid)
	{    
        endDeleteMessages(beginDeleteMessages(startUid, endUid));              
    }

/// <summary>
    /// Deletes specified messages using given connection. Parameters are start unique id and end unique id.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    public void deleteMessages(IConnection connection, String startUid, String endUid)
	{    
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid));
    }

/// <summary>
    /// Deletes messages defined by start sequence number and end sequence number.
    /// </summary>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
   public void deleteMessages(int startSequence, int endSequence, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence, modificationSequence));
    }

/// <summary>
    /// Deletes messages defined by start sequence number and end sequence number using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence, modificationSequence));
    }

/// <summary>
    /// Deletes messages defined by start unique id and end unique id.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessages(String startUid, String endUid, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence));
    }

/// <summary>
    /// Delete messages.
    /// </summary>
  /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
  public void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence)
  {
      this.endDeleteMessages(this.beginDeleteMessages(connection, startUid, endUid, modificationSequence));
  }
  
/// <summary>
    /// Deletes specified messages. Parameters are UniqueIds.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(String startUid, String endUid, boolean commitNow)
	{
     this.endDeleteMessages(this.beginDeleteMessages(startUid, endUid, commitNow));
    }

/// <summary>
    /// Deletes specified messages using given connection. Parameters are UniqueIds.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, commitNow));
    }

/// <summary>
    /// Deletes messages defined by start unique id and end unique id.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence, commitNow));
    }

/// <summary>
    /// Deletes messages defined by start unique id and end unique id using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow));
    }

/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
	public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet)
    {    
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet));     
    }

/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
	{
        endDeleteMessages(beginDeleteMessages(messageInfoSet));    
    }					  	

/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence));           
    }
	
/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
	public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence));          
    }
	
/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
 	public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)    
 	{   
        endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));         
    }
	
/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>    
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
 	public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, commitNow));             
    }
				 	
/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
    {     
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence, commitNow));                 
    }
	
/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{    
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow));        
    }
	
	private IAsyncResult beginExistFolder(IConnection connection, String folderName)    {
		ImapSession s = (ImapSession) getSessionFactory().getSession(connection);
		return beginExistFolderRequest(s, folderName, null, null);
	}

	private IAsyncResult beginExistFolderRequest(ImapSession session, String folderName, final AsyncCallback callback, Object state)    {
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderName)) 
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ExistFolderAsyncResult result = new ExistFolderAsyncResult(session, folderName);
		return result.start(callback, state);
	}

/** Finishes an asynchronous check whether a folder exists.
     *
     * @param asyncResult IAsyncResult to wait for operation.
     *
     * @return Returns true if the folder exists.
     */
	public boolean endExistFolder(IAsyncResult asyncResult)    {
		return endExistFolder(asyncResult, new ImapFolderInfo[]{null});
	}

	/** Finishes an asynchronous check whether a folder exists.
     * 
     * 	 @param asyncResult IAsyncResult to wait for operation.
     *   
     * 	 @param folderInfo Receives the folder info, or null when the folder is not found.
     *  
     * 	 @return Returns true if the folder exists.
     */
	public boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfo)    {
		if (asyncResult == null) 
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		ExistFolderAsyncResult existFolderResult = (ExistFolderAsyncResult)asyncResult;
		try 
		{
			existFolderResult.waitForResult();
			folderInfo[0] = existFolderResult.getFolderInfo();
			if (existFolderResult.getFolderInfo() == null) 
			{
				ImapBodyPart reply = existFolderResult.getResults() != null && existFolderResult.getResults().length > 0 ? existFolderResult.getResults()[existFolderResult.getResults().length - 1] : null;
				throw reply == null ? new ImapException("Invalid reply") : new ImapException(reply.getLength(), reply .getFormattedText());
			}

			return existFolderResult.getFolderInfo() != null;
		}
		catch(AsposeException ignored)
		{
			folderInfo[0] = null;
			return false;
		}
	}
	/**
	 * Checks whether folder with specified name exists on mailbox.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox.
	 */
	public boolean existFolder(String folderName)    {
		return existFolder(null, folderName);
	}
	 
	/**
	 * Checks whether folder with specified name exists on mailbox.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox. 
	 */
	public boolean existFolder(String folderName, ImapFolderInfo[] folderInfo)    {
		return existFolder(null, folderName, folderInfo);
	}

	/**
	 * Checks whether folder with specified name exists on mailbox using specified connection.
	 * 
	 * @param connection Instance of <see cref="IConnection"/> class.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox. 
	 */
	public boolean existFolder(IConnection connection, String folderName)    {
		return existFolder(connection, folderName, new ImapFolderInfo[]{null});
	}

	/**
	 * Checks whether folder with specified name exists on mailbox using specified connection.
	 * 
	 * @param connection Instance of <see cref="IConnection"/> class.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox.
	 */
	public boolean existFolder(IConnection connection, String folderName, ImapFolderInfo[] folderInfo)    {
		return endExistFolder(beginExistFolder(connection, folderName), folderInfo);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)    {
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback)    {
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, callback, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)    {
		if (sequenceNumber < 0) 
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(attachmentName)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		AttachmentRequest request = new AttachmentRequest(session, sequenceNumber, attachmentName);

		return request.start(callback, state);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName)    {
		return beginFetchAttachment(sequenceNumber, attachmentName, null, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback)    {
		return beginFetchAttachment(sequenceNumber, attachmentName, callback, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)    {
		if (sequenceNumber < 0) 
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(attachmentName)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
		AttachmentRequest request = new AttachmentRequest(session, sequenceNumber, attachmentName);

		return request.start(callback, state);
	}

	/** <summary>
	 * Asynchronous version of <see cref="FetchAttachment"/> method.
	 * Finishes fetching attachment from server
	 * </summary>
	 * <param name="asyncResult">The IAsyncResult returned during start of fetching attachment operation.</param>
	 * <returns>The <see cref="Attachment"/> instance.</returns>
	 */
	public Attachment endFetchAttachment(IAsyncResult asyncResult)    {
		AttachmentRequest request = (AttachmentRequest)asyncResult;
		request.waitForResult();
		return request.getAttachment();
	}

	/**
	 * Loads the <see cref="Attachment"/> object by specified name from server
	 * using specified connection.
	 * <param name="connection">Specified connection to server with opened mailbox.</param>
	 * <param name="sequenceNumber">Index of the message in opened mailbox.</param>
	 * <param name="attachmentName">Name of the <see cref="Attachment"/> to be loaded.</param>
	 * <returns>The loaded <see cref="Attachment"/>.</returns>
	 */
	public Attachment fetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)    {
		return endFetchAttachment(beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null));
	}

	/**
	 * Loads the <see cref="Attachment"/> object by specified name from server.
	 * <param name="sequenceNumber">Index of the message in opened mailbox.</param>
	 * <param name="attachmentName">Name of the <see cref="Attachment"/> to be loaded.</param>
	 * <returns>The loaded <see cref="Attachment"/>.</returns>
	 */
	public Attachment fetchAttachment(int sequenceNumber, String attachmentName)    {
		return endFetchAttachment(beginFetchAttachment(sequenceNumber, attachmentName, null, null));
	}
		

	/**
	 * Begins asynchronous request of email message specified by message unique identifier.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId)    {
		return beginFetchMessage(connection, uniqueId, null, null);
	}

	/**
	 * Begins asynchronous request of email message specified by message unique identifier.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback)    {
		return beginFetchMessage(connection, uniqueId, callback, null);
	}

	/**
	 * Begins asynchronous request of email message specified by message unique identifier.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)    {
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(uniqueId)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		ImapFetchDataCommand request = new ImapFetchDataCommand(session, uniqueId);
		return request.start(callback, state);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber)    {
		return beginFetchMessage(connection, sequenceNumber, false, null, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)    {
		return beginFetchMessage(connection, sequenceNumber, false, callback, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)    {
		return beginFetchMessage(connection, sequenceNumber, false, callback, state);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)    {
		return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)    {
		return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, callback, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)    {
		if (sequenceNumber < 0) 
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		return (ignoreAttachment ? new MailMessageRequest(session, sequenceNumber) 
		: new StreamResponse(session, sequenceNumber)).start(callback, state);
	}

	/**
	 * Starts asynchronous request of email message specified by message unique identifier.
	 * 
	 */
	public IAsyncResult beginFetchMessage(String uniqueId)    {
		return beginFetchMessage(uniqueId, null, null);
	}

	/**
	 * Starts asynchronous request of email message specified by message unique identifier.
	 * 
	 */
	public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)    {
		return beginFetchMessage(uniqueId, callback, null);
	}

	/**
	 * Starts asynchronous request of email message specified by message unique identifier.
	 * 
	 */
	public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)    {
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(uniqueId)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
		ImapFetchDataCommand request = new ImapFetchDataCommand(session, uniqueId);
		return request.start(callback, state);
	} 

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber)
	{
		return this.beginFetchMessage(sequenceNumber, false, null, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback)
	{
		return this.beginFetchMessage(sequenceNumber, false, callback, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		return this.beginFetchMessage(sequenceNumber, false, callback, state);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment)
	{
		return this.beginFetchMessage(sequenceNumber, ignoreAttachment, null, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
	{
		return this.beginFetchMessage(sequenceNumber, ignoreAttachment, callback, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(
		int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, 
		Object state)
	{
		if (sequenceNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();

		return (ignoreAttachment
			? new MailMessageRequest(session, sequenceNumber)
			: new StreamResponse(session, sequenceNumber)).beginExecuteWithState(callback, state);
	}

	private IAsyncResult startFetchMessage(
		ImapSession session, 
		int sequenceNumber, 
		boolean ignoreAttachment, 
		AsyncCallback callback, 
		Object state)
	{
		if (sequenceNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		return (ignoreAttachment
				? new MailMessageRequest(session, sequenceNumber)
				: new StreamResponse(session, sequenceNumber)).beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the retrieved message (use one of the corresponding methods for fetching).
	 
	 @param asyncResult An asynchronous result object.
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #beginFetchMessage(IConnection, String, AsyncCallback, Object)
	 @return Mail message. 
	*/
	public MailMessage endFetchMessage(IAsyncResult asyncResult)
	{
		if (TypeConverter.isInstanceOf(asyncResult, StreamResponse.class))
		{
			StreamResponse resp = (StreamResponse)asyncResult;
			resp.endExecute();

			return resp.getStream() == null 
				? (MailMessage)null 
				: MailMessage.loadFromStream(resp.getStream());
		}

		if (TypeConverter.isInstanceOf(asyncResult, ImapFetchDataCommand.class))
		{
			ImapFetchDataCommand resp = (ImapFetchDataCommand)asyncResult;
			resp.endExecute();

			return resp.getStream() == null
				? (MailMessage)null
				: MailMessage.loadFromStream(resp.getStream());
		}

		if (TypeConverter.isInstanceOf(asyncResult, MailMessageRequest.class))
		{
			MailMessageRequest resp = (MailMessageRequest)asyncResult;
			resp.endExecute();

			return resp.getMessage();
		}

		else
			throw new AsposeArgumentException("Parameter is not compatible");
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param connection The connection object that has to be used for obtaining the message.
	 @param sequenceNumber The sequence number of the message.
	 @see #fetchMessage(IConnection, int, boolean)
	 @return Mail message. 
	*/
	public MailMessage fetchMessage(IConnection connection, int sequenceNumber)
	{
		return this.fetchMessage(connection, sequenceNumber, false);
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param connection The connection object that has to be used for obtaining the message.
	 @param sequenceNumber The sequence number of the message.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @see #fetchMessage(IConnection, int, boolean)
	*/
	public MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)
	{
		return this.endFetchMessage(this.beginFetchMessage(
			connection,
			sequenceNumber,
			ignoreAttachment,
			null,
			null));
	}

	/** 
	 Fetches the message by the unique id. Synchronous method (use one of the corresponding methods).
	 
	 @param connection The connection object that has to be used for obtaining the message.
	 @param uniqueId The unique id of the message.
	 @see #beginFetchMessage(IConnection, String, AsyncCallback, Object)
	 @return Mail message. 
	*/
	public MailMessage fetchMessage(IConnection connection, String uniqueId)
	{
		return this.endFetchMessage(this.beginFetchMessage(connection, uniqueId, null, null));
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @see #fetchMessage(IConnection, int, boolean)
	*/
	public MailMessage fetchMessage(int sequenceNumber)
	{
		return this.fetchMessage(sequenceNumber, false);
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param sequenceNumber The sequence number of the message.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message. 
	 @see #fetchMessage(IConnection, int, boolean)
	*/
	public MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment)
	{
		return this.endFetchMessage(this.beginFetchMessage(sequenceNumber, ignoreAttachment, null, null));
	}

	/** 
	 Fetches the message by the unique id. Synchronous method (use one of the corresponding methods).
	 
	 @param uniqueId The unique id of the message.
	 @see #beginFetchMessage(IConnection, String, AsyncCallback, Object)
	*/
	public MailMessage fetchMessage(String uniqueId)
	{
		return this.endFetchMessage(this.beginFetchMessage(uniqueId, null, null));
	}

	/** 
	 Gets the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(IConnection connection, String folderName)
	{
		return this.beginGetFolderInfo(connection, folderName, null, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback)
	{
		return this.beginGetFolderInfo(connection, folderName, callback, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(
		IConnection connection, 
		String folderName, 
		AsyncCallback callback, 
		Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		ExistFolderAsyncResult result = new ExistFolderAsyncResult(session, folderName);
		
		return result.beginExecuteWithState(callback, state);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(String folderName)
	{
		return this.beginGetFolderInfo(folderName, null, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback)
	{
		return this.beginGetFolderInfo(folderName, callback, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		ExistFolderAsyncResult result = new ExistFolderAsyncResult(session, folderName);

		return result.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the IMAP folder info (use one of the corresponding methods for getting the folder info).
	
	@param asyncResult An asynchronous result object.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #beginGetFolderInfo(String, AsyncCallback, Object)
	 @return Folder info. 
	*/
	public ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult)
	{
		ExistFolderAsyncResult result = (ExistFolderAsyncResult)asyncResult;
		result.endExecute();

		if (result.getFolderInfo() == null)
		{
			// the last reply of the server describes the failure
			ImapBodyPart bp = (result.getResults() == null || result.getResults().length <= 0) 
				? (ImapBodyPart)null : result.getResults()[result.getResults().length - 1];

			if (bp == null)
				throw new ImapException("Invalid reply");
			else
				throw new ImapException(bp.getLength(), bp.getFormattedText());
		}

		return result.getFolderInfo();
	}

	/** 
	 Get the folder info. Synchronous method (use one of the corresponding methods to get the folder info).
	
	@param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	 @return Information about a folder. 
	*/
	public ImapFolderInfo getFolderInfo(IConnection connection, String folderName)
	{
		return this.endGetFolderInfo(this.beginGetFolderInfo(connection, folderName, null, null));
	}

	/** 
	 Get the folder info. Synchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public ImapFolderInfo getFolderInfo(String folderName)
	{
		return this.endGetFolderInfo(this.beginGetFolderInfo(folderName, null, null));
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces()
	{
		return this.beginGetNamespaces(null, null, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(AsyncCallback callback)
	{
		return this.beginGetNamespaces(null, callback, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state)
	{
		return this.beginGetNamespaces(null, callback, state);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(IConnection connection)
	{
		return this.beginGetNamespaces(connection, null, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback)
	{
		return this.beginGetNamespaces(connection, callback, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		ImapNamespaceResponse command = new ImapNamespaceResponse(session);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the namespaces (use one of the corresponding methods for getting the namespaces).
	 
	 @param asyncResult An asynchronous result object.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	*/
	public ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult)
	{
		ImapNamespaceResponse result = (ImapNamespaceResponse)asyncResult;
		return (ImapNamespace[])result.endExecute();
	}

	/** 
	 Get the namespaces. Synchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public ImapNamespace[] getNamespaces()
	{
		return this.getNamespaces(null);
	}

	/** 
	 Get the namespaces. Synchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public ImapNamespace[] getNamespaces(IConnection connection)
	{
		return this.endGetNamespaces(this.beginGetNamespaces(connection, null, null));
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(String quotaRootName)
	{
		return this.beginGetQuota(null, quotaRootName, null, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback)
	{
		return this.beginGetQuota(null, quotaRootName, callback, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state)
	{
		return this.beginGetQuota(null, quotaRootName, callback, state);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box.  
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(IConnection connection, String quotaRootName)
	{
		return this.beginGetQuota(connection, quotaRootName, null, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box. 
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback)
	{
		return this.beginGetQuota(connection, quotaRootName, callback, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(
		IConnection connection, 
		String quotaRootName, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		ImapQuotaRootListCommand command = new ImapQuotaRootListCommand(session, quotaRootName);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the quota
	 (use one of the corresponding methods to get the quotas).
	
	@param asyncResult An asynchronous result object.
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #beginGetQuota(String, AsyncCallback, Object)
	*/
	public ImapQuota[] endGetQuota(IAsyncResult asyncResult)
	{
		ErrorBase result = (ErrorBase)asyncResult;

		result.endExecute();

		return result.getQuotas();
	}

	/** 
	 Gets the quota of the mail box. Synchronous method 
	 (use one of the corresponding methods to get the quotas)
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box.
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public ImapQuota[] getQuota(IConnection connection, String quotaRootName)
	{
		return this.endGetQuota(this.beginGetQuota(connection, quotaRootName, null, null));
	}

	/** 
	 Gets the quota of the mail box. Synchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box.
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public ImapQuota[] getQuota(String quotaRootName)
	{
		return this.endGetQuota(this.beginGetQuota((IConnection)null, quotaRootName, null, null));
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param mailboxName The name of the mail box. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(String mailboxName)
	{
		return this.beginGetQuotaRoot(null, mailboxName, null, null);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback)
	{
		return this.beginGetQuotaRoot(null, mailboxName, callback, null);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state)
	{
		return this.beginGetQuotaRoot(null, mailboxName, callback, state);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param connection The connection object that has to be used to retrieve the quota root.
	 @param mailboxName The name of the mail box.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName)
	{
		return this.beginGetQuotaRoot(connection, mailboxName, null, null);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param connection The connection object that has to be used to retrieve the quota root
	 @param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback)
	{
		return this.beginGetQuotaRoot(connection, mailboxName, callback, null);
	}

	/** 
	 Gets the quota root of the mail box.	
	
	@param connection The connection object that has to be used to retrieve the quota root.
	 @param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(
		IConnection connection, 
		String mailboxName, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		ImapQuotaRootListCommand command = new ImapQuotaRootListCommand(session, mailboxName);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining Quota root.
	
	@param asyncResult An asynchronous result object.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #beginGetQuotaRoot(String, AsyncCallback, Object)
	*/
	public ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult)
	{
		ImapQuotaRootListCommand result = (ImapQuotaRootListCommand)asyncResult;
		result.endExecute();

		return result.getQuotaRoots();
	}

	/** 
	 Gets the quota root of the mailbox. Synchronous method (use one of the
	 corresponding methods to get the quota root).
	
	@param connection The connection object that has to be used to retrieve the quota root.
	 @param mailboxName The name of the mail box.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public ImapQuotaRoot[] getQuotaRoot(IConnection connection, String mailboxName)
	{
		return this.endGetQuotaRoot(this.beginGetQuotaRoot(connection, mailboxName, null, null));
	}

	/** 
	 Gets the quota root of the mailbox. Synchronous method (use one of the
	 corresponding methods to get the quota root).
	
	@param mailboxName The name of the mail box.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public ImapQuotaRoot[] getQuotaRoot(String mailboxName)
	{
		return this.endGetQuotaRoot(this.beginGetQuotaRoot(null, mailboxName, null, null));
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient()
	{
		return this.beginIntroduceClient(null, null, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(AsyncCallback callback)
	{
		return this.beginIntroduceClient(null, null, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state)
	{
		return this.beginIntroduceClient(null, null, callback, state);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(IConnection connection)
	{
		return this.beginIntroduceClient(connection, null, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback)
	{
		return this.beginIntroduceClient(connection, null, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state)
	{
		return this.beginIntroduceClient(connection, null, callback, state);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.beginIntroduceClient(null, clientIdentificationInfo, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback)
	{
		return this.beginIntroduceClient(null, clientIdentificationInfo, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		ImapIdentificationInfo clientIdentificationInfo, 
		AsyncCallback callback, 
		Object state)
	{
		return this.beginIntroduceClient(null, clientIdentificationInfo, callback, state);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.beginIntroduceClient(connection, clientIdentificationInfo, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo, 
		AsyncCallback callback)
	{
		return this.beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		ImapIdentifyCommand command = new ImapIdentifyCommand(session, clientIdentificationInfo);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for getting server identification information.
	
	@param asyncResult An asynchronous result object.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)
	*/
	public ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult)
	{
		ImapIdentifyCommand command = (ImapIdentifyCommand)asyncResult;

		return (ImapIdentificationInfo)command.endExecute();
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient()
	{
		return this.introduceClient(null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@param connection The connection object that has to be used to identify the client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient(IConnection connection)
	{
		return this.introduceClient(connection, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.introduceClient(null, clientIdentificationInfo);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.endIntroduceClient(this.beginIntroduceClient(
			connection,
			clientIdentificationInfo,
			null,
			null));
	}

	/** 
	 Starts monitoring status of the default mailbox.
	
	@see #startMonitoring(String, ImapMonitoringEventHandler) 
	 @see #stopMonitoring()
	 @see #stopMonitoring(String)
	 @param callback The callback delegate to notify the caller when some messages are added or removed from the mailbox being monitored.
	*/
	public void startMonitoring(ImapMonitoringEventHandler callback)
	{
		this.startMonitoring(StringDecoder.decode(new byte[]{}), callback);
	}

	/** 
	 Starts monitoring status of a mailbox specified by name.
	 Asynchronous method.
	
	@see #startMonitoring(ImapMonitoringEventHandler) 
	 @see #stopMonitoring()
	 @see #stopMonitoring(String)
	 @param folderName Full path of the mailbox to be monitored.
	 @param callback The callback delegate to notify the caller when some messages are added or removed from the mailbox being monitored.
	*/
	public void startMonitoring(String folderName, ImapMonitoringEventHandler callback)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		if (callback == null)
			throw new AsposeArgumentNullException(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		final String []keys = new String[] { StringFormatter.normalize(folderName) };
		synchronized (monitorLock)
		{
			if (monitors.containsKey(keys[0]))
				throw new ImapException(
					StringDecoder.decode(new byte[]{}));
		}

		// monitoring process will wait for this event
		// to be signaled on each UIDNEXT update
		final ManualResetEvent []signals = 
			new ManualResetEvent[] { new ManualResetEvent(false) };

		final ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();

		ItemHandler handler = new ItemHandler()
		{
			@Override
			public void handle(WorkItem item)
			{
				// creating an additional connection 
				// which will be used for all further commands
				IConnection connection = ImapClient.this.createConnection();
				try
				{
					// condition is controlled externally
					// by invocations of stopMonitoring methods
					while (true)
					{
						// waiting for the event defined in the 
						// external variable on each UIDNEXT update
						signals[0].waitOne();
						signals[0].reset();

						// creating session for the connection
						ImapSession s = (ImapSession)ImapClient.this.getSessionFactory().getSession(connection);

						ImapFetchCommand3 mon;
						synchronized (monitorLock)
						{
							// checking the condition once again 
							// after entering critical section
							if (!monitors.containsKey(keys[0]))
								break;

							// getting monitor object on each iteration,
							// since the initial one can be replaced elsewhere
							mon = monitors.get_Item(keys[0]);
							if (mon.isStopped())
							{
								// monitoring has been stopped
								break;
							}
						}
						
						// selecting the monitored folder
						new ImapSelectCommand(s, mon.getMailboxName()).execute();

						// getting latest info about messages in the folder
						ImapMessageInfoCollection currentMessages = 
							ImapClient.this.listAllMessages(s);
						
						// constructing event data
						ImapMonitoringEventArgs data = ImapClient.this
							.createMonitoringEventArgs(
								mon.getMailboxName(),
								mon.getMessages(),
								currentMessages);
						
						// updating message snapshot 
						// for the next compare-and-notify operation
						mon.setMessages(currentMessages);
						
						// notifying listeners 
						// in case of any changes to the messages
						try
						{
							if (data.getDeletedMessages().length > 0
								|| data.getNewMessages().length > 0)
								mon.getHandler().invoke(this, data);
						}
						// ignoring notification errors
						catch (RuntimeException ignored) { }
					}
				}
				finally
				{
					// disposing connection
					if (connection != null)
						connection.dispose();
				}
			}
		};

		// spawn the monitoring process
		// running in another worker thread
		new WorkItem(StringDecoder.decode(new byte[]{}), session, handler).beginExecute();

		// this callback will be registered to get notified
		// when the waiting command is completed
		// and signal the external event for monitoring thread
		AsyncCallback eventSignaler = new AsyncCallback()
		{
			public void invoke(IAsyncResult result)
			{
				if (result != null && result.getAsyncState() != null)
				{
					synchronized (monitorLock)
					{
						// remove faulty monitor
						if (monitors.containsKey(keys[0])
							&& monitors.get_Item(keys[0]).equals(result))
						{
							monitors.removeItemByKey(keys[0]);
						}
					}
				}

				// notifying monitoring process
				// to retrieve folder metadata
				// and compare with the last known snapshot
				signals[0].set();
			}
		};

		// starting another work item 
		// which waits for changes in the folder
		handler = new ItemHandler()
		{
			@Override
			public void handle(WorkItem item)
			{
				// creating an additional connection 
				// which will be used for all further commands
				IConnection conn = ImapClient.this.createConnection();
				try
				{
					// creating new session for the connection
					ImapSession s = (ImapSession)ImapClient.this.getSessionFactory().getSession(conn);

					// select the folder
					new ImapSelectCommand(s, folderName).execute();

					// getting the last known UIDNEXT value
					ExistFolderAsyncResult status = new ExistFolderAsyncResult(s, folderName);
					status.execute();
					ImapFolderInfo folderInfo = status.getFolderInfo();

					ImapFetchCommand3 monitor = null;

					// condition is controlled externally
					// by invocations of stopMonitoring methods
					while (true)
					{
						ImapIdleStateCommand command;
						synchronized (monitorLock)
						{
							// the previous record has been removed
							// when monitoring was stopped
							if (monitor != null && !monitors.containsKey(keys[0]))
								break;

							// creating new monitoring record 
							// for the state inspector command
							monitor = new ImapFetchCommand3(
								s,
								keys[0],
								callback,
								eventSignaler,
								new Object());

							// registering the record
							monitors.set_Item(keys[0], monitor);

							command = new ImapIdleStateCommand(
								s,
								monitor,
								String.valueOf(folderInfo.getUIDNext()),
								20);

							// asynchronous call
							command.beginExecuteWithState(null, null);
						}

						// waiting for it to complete
						command.waitForState();

						// getting the updated UIDNEXT value
						ImapFolderInfo currentInfo = command.getFolderInfo();

						// a changed UIDNEXT means that a new message has arrived
						if (currentInfo != null && currentInfo.getUIDNext() != folderInfo.getUIDNext())
						{
							folderInfo = currentInfo;
							
							// signalling the monitoring process
							signals[0].set();
						}
					}
				}
				finally
				{
					// disposing connection
					if (conn != null)
						conn.dispose();
				}
			}
		};

		new WorkItem(StringDecoder.decode(new byte[]{}), session, handler).beginExecute();
	}

	private ImapMonitoringEventArgs createMonitoringEventArgs(
		String folderName,
		ImapMessageInfoCollection oldMessages,
		ImapMessageInfoCollection currentMessages)
	{
		Dictionary<String, ImapMessageInfo> oldMap = 
			new Dictionary<String, ImapMessageInfo>();
		Dictionary<String, ImapMessageInfo> currentMap = 
			new Dictionary<String, ImapMessageInfo>();
		
		List<ImapMessageInfo> addList = 
			new List<ImapMessageInfo>();
		List<ImapMessageInfo> deleteList = 
			new List<ImapMessageInfo>();

		for (ImapMessageInfo msg : oldMessages)
			oldMap.addItem(msg.getUniqueId(), msg);
		for (ImapMessageInfo msg : currentMessages)
			currentMap.addItem(msg.getUniqueId(), msg);

		for (ImapMessageInfo msg : oldMessages)
			if (!currentMap.containsKey(msg.getUniqueId()))
				deleteList.addItem(msg);
		
		for (ImapMessageInfo msg : currentMessages)
			if (!oldMap.containsKey(msg.getUniqueId()))
				addList.addItem(msg);

		return new ImapMonitoringEventArgs(
			folderName,
			addList.toArray(new ImapMessageInfo[0]),
			deleteList.toArray(new ImapMessageInfo[0]));
	}

	/** 
	 Stops monitoring actions on the specified mailbox.
	
	@see #stopMonitoring()
	 @see #startMonitoring(String, ImapMonitoringEventHandler)
	 @see #startMonitoring(ImapMonitoringEventHandler)
	 @param folderName Full path of the mailbox which is currently being monitored.
	*/
	public void stopMonitoring(String folderName)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		// terminating monitoring on the specific mailbox
		synchronized (monitorLock)
		{
			String key = StringFormatter.normalize(folderName);

			if (monitors.containsKey(key))
			{
				// removing the item from the collection
				// ensures that the monitoring thread will not run 
				// again on the next iteration
				ImapFetchCommand3 mon = monitors.get_Item(key);
				monitors.removeItemByKey(key);
				mon.stop();
			}
		}
	}

	/** 
	 Stops any monitoring actions in the current mail box for the entire session.
	
	@see #startMonitoring(String, ImapMonitoringEventHandler)
	 @see #startMonitoring(ImapMonitoringEventHandler)
	 @see #stopMonitoring(String)
	*/
	public void stopMonitoring()
	{
		// terminating all monitoring actions
		synchronized (monitorLock)
		{
			ImapFetchCommand3 []items = new ImapFetchCommand3[monitors.size()];
			
			monitors.getValues().copyToTArray(items, 0);
			
			// clearing the collection ensures
			// that the monitoring threads stop
			monitors.clear();

			for (ImapFetchCommand3 mon : items)
				mon.stop();
		}
	}

	/** 
	 Starts listing folders. This is an Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param parentFolder The name of or path to the parent folder for which the list is being retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved. 
	*/
	public IAsyncResult beginListFolders(
		String parentFolder, 
		boolean loadFullInfo, 
		int options, 
		int returnOptions)
	{
		return this.beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

	/** 
	 Begins listing folders with the specified filtering options. Use corresponding methods to get the folder collection.
	
	@param parentFolder The name of or path to the parent folder whose subfolders should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	*/
	public IAsyncResult beginListFolders(
		String parentFolder, 
		boolean loadFullInfo, 
		int options,
		int returnOptions, 
		AsyncCallback callback)
	{
		return this.beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, null);
	}

	/** 
	 Begins listing folders with the specified filtering options. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param parentFolder The name of or path to the parent folder whose subfolders should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param state The state object that will be returned in the asynchronous result object for the caller to use. 
	*/
	public IAsyncResult beginListFolders(
		String parentFolder, 
		boolean loadFullInfo, 
		int options,
		int returnOptions, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();

		return this.startListFoldersWithOptions(
			session,
			parentFolder, 
			loadFullInfo,
			options,
			returnOptions,
			callback,
			state);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param parentFolder The name of or path to the parent folder whose subfolders should be retrieved.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		String parentFolder, 
		boolean loadFullInfo, 
		int options,
		int returnOptions)
	{
		return this.beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

	/** 
	 Begins listing folders with additional specific filtering options. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param parentFolder The name of or path to the parent folder whose subfolders should be retrieved. 
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		String parentFolder,
		boolean loadFullInfo,
		int options,
		int returnOptions,
		AsyncCallback callback)
	{
		return this.beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, callback, null);
	}

	/** 
	 Begins listing folders by applying additional filter options. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param parentFolder The name of or path to the parent folder whose subfolders should be retrieved. 
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param state The state object that will be returned in the asynchronous result object for the caller's use.  
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		String parentFolder,
		boolean loadFullInfo,
		int options,
		int returnOptions,
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return this.startListFoldersWithOptions(
			session, 
			parentFolder, 
			loadFullInfo,
			options,
			returnOptions,
			callback,
			state);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection)
	{
		return this.beginListFolders(connection, null, false, null, null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		AsyncCallback callback)
	{
		return this.beginListFolders(connection, null, false, callback, null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param state The state object that will be returned in the asynchronous result object for the caller's use. 
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		AsyncCallback callback, 
		Object state)
	{
		return this.beginListFolders(connection, null, false, callback, state);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection,
		boolean loadFullInfo)
	{
		return this.beginListFolders(connection, null, loadFullInfo, null,null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection,
		boolean loadFullInfo,
		AsyncCallback callback)
	{
		return this.beginListFolders(connection, null, loadFullInfo, callback, null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param state The state object that will be returned in the asynchronous result object for the caller's use. 
	*/
	public IAsyncResult beginListFolders(
		IConnection connection,
		boolean loadFullInfo,
		AsyncCallback callback, 
		Object state)
	{
		return this.beginListFolders(connection, null, loadFullInfo, callback, state);
	}
    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference)
    {
        return beginListFolders(connection, reference, false, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, AsyncCallback callback)
    {
        return beginListFolders(connection, reference, false, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference,
                                         AsyncCallback callback, Object asynState)
    {
        return beginListFolders(connection, reference, false, callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, boolean loadFullInfo)
    {
        return beginListFolders(connection, reference, loadFullInfo, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, boolean loadFullInfo,
                                         AsyncCallback callback)
    {
        return beginListFolders(connection, reference, loadFullInfo, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, boolean loadFullInfo,
                                         AsyncCallback callback, Object asynState)
    {
        ImapSession session = (ImapSession) this.getSessionFactory().getSession(connection);
        return startListFolders(session, reference, loadFullInfo,callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders()
    {
        return beginListFolders((String)null, false, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders(AsyncCallback callback)
    {
        return beginListFolders((String)null, false, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders(AsyncCallback callback, Object state)
    {
        return beginListFolders((String)null, false, callback, state);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders(boolean loadFullInfo)
    {
        return beginListFolders((String)null, loadFullInfo, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback)
    {
        return beginListFolders((String)null, loadFullInfo, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback, Object asynState)
    {
        return beginListFolders((String)null, loadFullInfo, callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    public IAsyncResult beginListFolders(String reference)
    {
        return beginListFolders(reference, false, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(String reference, AsyncCallback callback)
    {
        return beginListFolders(reference, false, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(String reference, AsyncCallback callback, Object asynState)
    {
        return beginListFolders(reference, false, callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public IAsyncResult beginListFolders(String reference, boolean loadFullInfo)
    {
        return beginListFolders(reference, loadFullInfo, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(String reference, boolean loadFullInfo, AsyncCallback callback)
    {
        return beginListFolders(reference, loadFullInfo, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(String reference, boolean loadFullInfo, AsyncCallback callback,
                                         Object asynState)
    {
        ImapSession session = (ImapSession) this.getSessionFactory().getDefaultSession();
        return startListFolders(session, reference, loadFullInfo, callback, asynState);
    }

    private IAsyncResult startListFolders(ImapSession session, String reference, boolean loadFullInfo, AsyncCallback callback,
                                          Object asynState)
    {
        return startListFoldersWithOptions(session, reference, loadFullInfo, 0, 0, callback, asynState);
    }

    // With full info requested the listing runs as a generic operation that also loads each folder's details.
    private IAsyncResult startListFoldersWithOptions(ImapSession session, String reference, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object asynState)
    {
        if (loadFullInfo) {

            ItemHandler handler = new ItemHandler()
            {
                @Override
                public void handle(WorkItem operation)
                {
                    operation.setResult(loadFolders(session, null, reference, loadFullInfo,options,returnOptions));
                }
            };
            return new WorkItem(StringDecoder.decodeString(new byte[] {}), session, handler)
                    .start(callback, asynState);
        }
        else
        {
            return new ImapFolderListReader(session, reference, StringDecoder.decodeString(new byte[] {}))
                    .start(callback, asynState);
        }
    }

    /// <summary>
    /// Ends a pending asynchronous read request.
    /// </summary>
    /// <param name="asyncResult">An System.IAsyncResult that represents the asynchronous call</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult)
    {
        if(TypeConverter.isInstanceOf(asyncResult, ImapFolderListReader.class))
        {
            ImapFolderListReader reader = (ImapFolderListReader) asyncResult;
            reader.getResult();
            return reader.getFolders();
        }
        else if(TypeConverter.isInstanceOf(asyncResult, WorkItem.class))
        {
            return (ImapFolderInfoCollection) ((WorkItem)asyncResult).getResult();
        }
        else
        {
        	throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders(IConnection connection)
    {
        return listFolders(connection, null, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders(IConnection connection, String reference)
    {
        return listFolders(connection, reference, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(IConnection connection, boolean loadFullInfo)
    {
        return listFolders(connection, null, loadFullInfo);
    }

    /// <summary>
    /// List folders
    /// </summary>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders()
    {
        return listFolders((String)null, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders(String reference)
    {
        return listFolders(reference, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(boolean loadFullInfo)
    {
        return listFolders((String)null, loadFullInfo);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(String reference, boolean loadFullInfo)
    {
        return listFolders((IConnection)null, reference, loadFullInfo);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(IConnection connection, String reference, boolean loadFullInfo)
    {
        return listFolders(connection, reference, loadFullInfo, 0, 0);
    }
    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="options">Specifies options of which subsets are to be selected from the entire mailbox name hierarchy.</param>
    /// <param name="returnOptions">Specifies that the server should include certain optional return data in the command.</param>
    public ImapFolderInfoCollection listFolders(String reference, boolean loadFullInfo,int options,int returnOptions)
    {
        return listFolders(null, reference, loadFullInfo,options, returnOptions);
    }
    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="options">Specifies subsets of folder hierarchy if supported</param>
    /// <param name="returnOptions">Return data options if supported</param>
    public ImapFolderInfoCollection listFolders(IConnection connection, String reference, boolean loadFullInfo, int options, int returnOptions)
    {
        ImapSession session = (ImapSession) this.getSessionFactory().getSession(connection);
        return loadFolders(session, null, reference, loadFullInfo, options,returnOptions);
    }

    private ImapFolderInfoCollection fetchFolders(ImapSession session, String user, boolean loadFullInfo)
    {
        return loadFolders(session, user, null, loadFullInfo,0,0);
    }

    private ImapFolderInfoCollection loadFolders(ImapSession session, String user, String reference, boolean loadFullInfo,int options,int returnOptions)
    {
        String mailbox = reference;
        if (mailbox == null)
        {
            mailbox = StringDecoder.decodeString(new byte[] {});
        }
        if (StringDecoder.decodeString(new byte[] {}).equals(StringFormatter.trim(mailbox)))
        {
            reference = StringDecoder.decodeString(new byte[] {});
        }
        ImapFolderListReader reader = new ImapFolderListReader(session, user, reference, options, returnOptions);
        reader.execute();
        if (!loadFullInfo)
        {
            return reader.getFolders();
        }
        ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
        Dictionary<IAsyncResult, ImapFolderInfo> dic = new Dictionary<IAsyncResult, ImapFolderInfo>();

        for (ImapFolderInfo folder : reader.getFolders())
        {
            dic.addItem(this.beginGetFolderInfo(folder.getName()), folder);
        }
        // Folders whose full info cannot be loaded keep the info from the listing.
        for (KeyValuePair<IAsyncResult, ImapFolderInfo> item : dic)
        {
            try
            {
                folders.add(this.endGetFolderInfo(item.getKey()));
            }
            catch (ImapException ex)
            {
                folders.add(item.getValue());
            }
        }
        return folders;
    }

    @SuppressWarnings("unused")
	private ImapFolderInfo fetchFirstFolder(ImapSession session, String user, String folderPath)
    {
        ImapFolderListReader reader = new ImapFolderListReader(session, user, folderPath);
        reader.execute();
        return reader.getFolders().size() > 0 ? reader.getFolders().get_Item(0) : null;
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public IAsyncResult beginListMessage(int sequenceNumber)
    {
        return beginListMessage(null, sequenceNumber, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback)
    {
        return beginListMessage(null, sequenceNumber, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, sequenceNumber, null, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber)
    {
        return beginListMessage(connection, sequenceNumber, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
    {
        return beginListMessage(connection, sequenceNumber, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, AsyncCallback callback,
                                         Object state)
    {
        return beginListMessage(connection, sequenceNumber, null, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields)
    {
        return beginListMessage(null, sequenceNumber, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(null, sequenceNumber, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, sequenceNumber, messageExtraFields, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber,
                                         Iterable<String> messageExtraFields)
    {
        return beginListMessage(connection, sequenceNumber, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber,
                                         Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(connection, sequenceNumber, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber,
                                         Iterable<String> messageExtraFields, AsyncCallback callback,
                                         Object state)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }
        ImapSession session = (ImapSession) this.getSessionFactory().getSession(connection);
        return new ImapFetchHeaderCommand(session, sequenceNumber, messageExtraFields).start(callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    public IAsyncResult beginListMessage(String uniqueId)
    {
        return beginListMessage(null, uniqueId, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback)
    {
        return beginListMessage(null, uniqueId, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, uniqueId, null, callback, state);
    }
    
    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId)
    {
        return beginListMessage(connection, uniqueId, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback)
    {
        return beginListMessage(connection, uniqueId, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
    {
        return beginListMessage(connection, uniqueId, null, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields)
    {
        return beginListMessage(null, uniqueId, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(null, uniqueId, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, uniqueId, messageExtraFields, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId,
                                         Iterable<String> messageExtraFields)
    {
        return beginListMessage(connection, uniqueId, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId,
                                         Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(connection, uniqueId, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId,
                                         Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(uniqueId))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        ImapSession session = (ImapSession) this.getSessionFactory().getSession(connection);
        return new ImapMultiArgCommand(session, uniqueId, messageExtraFields).start(callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous read request.
    /// </summary>
    /// <param name="asyncResult">An System.IAsyncResult that represents the asynchronous call</param>
    /// <returns>The message info.</returns>
    public ImapMessageInfo endListMessage(IAsyncResult asyncResult)
    {
        if(TypeConverter.isInstanceOf(asyncResult, ImapFetchCommandBase.class))
        {
            return (ImapMessageInfo) ((ImapFetchCommandBase)asyncResult).getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public ImapMessageInfo listMessage(IConnection connection, int sequenceNumber)
    {
        return endListMessage(beginListMessage(connection, sequenceNumber, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    public ImapMessageInfo listMessage(IConnection connection, String uniqueId)
    {
        return endListMessage(beginListMessage(connection, uniqueId, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public ImapMessageInfo listMessage(int sequenceNumber)
    {
        return endListMessage(beginListMessage(sequenceNumber, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    public ImapMessageInfo listMessage(String uniqueId)
    {
        return endListMessage(beginListMessage(uniqueId, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(IConnection connection, int sequenceNumber,
                                       Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(connection, sequenceNumber, messageExtraFields, null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(IConnection connection, String uniqueId,
                                       Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(connection, uniqueId, messageExtraFields, null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(int sequenceNumber, Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(sequenceNumber, messageExtraFields, null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(String uniqueId, Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(uniqueId, messageExtraFields, null, null));
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="pageInfo">Page info include offset and page size</param>
    public IAsyncResult beginListMessagesByPage(PageInfo pageInfo)
    {
        return beginListMessagesByPage(null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="pageInfo">Page info include offset and page size</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage)
    {
        return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback)
    {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback,
                                                Object state)
    {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage)
    {
        return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback,
                                                Object state)
    {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset,
                                                AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(final IConnection connection, final int itemsPerPage,
                                                final int pageOffset, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) this.getSessionFactory().getSession(connection);
        ItemHandler handler = new ItemHandler()
        {
            @Override
            public void handle(WorkItem operation)
            {
                operation.setResult(listMessagesByPage(connection, itemsPerPage, pageOffset));
            }
        };
        return new WorkItem(StringDecoder.decodeString(new byte[] {}), session, handler)
                .start(callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, PageInfo pageInfo)
    {
        return beginListMessagesByPage(null, folderPath, query, pageInfo, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, PageInfo pageInfo,
                                                AsyncCallback callback)
    {
        return beginListMessagesByPage(null, folderPath, query, pageInfo, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, PageInfo pageInfo,
                                                AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, folderPath, query, pageInfo, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, int itemsPerPage)
    {
        return beginListMessagesByPage(null, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, int itemsPerPage,
                                                AsyncCallback callback)
    {
        return beginListMessagesByPage(null, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, int itemsPerPage,
                                                AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                int itemsPerPage)
    {
        return beginListMessagesByPage(connection, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), null,
                                       null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderPath, query, new PageInfo(0, itemsPerPage, 0, false),
                                       callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, folderPath, query, new PageInfo(0, itemsPerPage, 0, false),
                                       callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, folderPath, query, pageInfo, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderPath, query, pageInfo, callback, null);
    }
    /**
     * Initiates an asynchronous request to get mailbox messages that match a certain IMAP query.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Fully qualified mailbox name.
     * @param query The query to filter fetched messages.
     * @param pageInfo The information about the page to retrieve.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessagesByPage(final IConnection connection, final String folderName, final MailQuery query, final PageInfo pageInfo, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        ItemHandler handler = new ItemHandler() {

            @Override
            public void handle(WorkItem imapAsyncOperation) {
                imapAsyncOperation.setResult(listMessagesByPage(connection, folderName, query, pageInfo));
            }
        };
        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session, handler);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Handles the end of matching asynchronous operation and gets the result.
     * 
     * @param asyncResult The IAsyncResult returned by call to BeginListMessages().
     * @return ImapPageInfo.
     */
    public ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
        WorkItem operation = (WorkItem) asyncResult;
        ImapPageInfo pageInfo = (ImapPageInfo) operation.waitForResult();
        return pageInfo;
    }

    /**
     * List Messages from a currently selected folder by page.
     * 
     * @param itemsPerPage Number of messages in a page.
     * @param pageOffset Page index.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
        return listMessagesByPage(null, itemsPerPage, pageOffset);
    }

    /**
     * List Messages in a currently selected folder by page.
     * 
     * @param connection The connection.
     * @param itemsPerPage Number of messages in a page.
     * @param pageOffset Page index.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        ImapFolderInfo folderInfo = session.getSelectedFolder();
        int startIndex = (pageOffset * itemsPerPage) + 1;
        int endIndex = (startIndex + itemsPerPage) - 1;
        if (endIndex > folderInfo.getTotalMessageCount())
            endIndex = folderInfo.getTotalMessageCount();
        ImapMessageInfoCollection itemInfoList = this.listMessageRange(session, startIndex, endIndex);
        return new ImapPageInfo(itemInfoList, session.getSelectedFolder().getTotalMessageCount(), pageOffset, session.getSelectedFolder().getTotalMessageCount() <= endIndex, itemsPerPage);

    }

    /**
     * List Messages in a currently selected folder by page.
     * 
     * @param connection The connection.
     * @param itemsPerPage Number of messages in a page.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
        return listMessagesByPage(connection, itemsPerPage, 0);
    }

    /**
     * List Messages in a currently selected folder by page.
     * 
     * @param itemsPerPage Number of messages in a page.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(int itemsPerPage) {
        return listMessagesByPage(null, itemsPerPage, 0);
    }

    public ImapPageInfo listMessagesByPage(PageInfo pageInfo) {
        return listMessagesByPage(null, pageInfo);
    }

    public ImapPageInfo listMessagesByPage(IConnection connection, PageInfo pageInfo) {
        int pageOffset = pageInfo.getPageOffset();
        int itemsPerPage = pageInfo.getItemsPerPage();
        return listMessagesByPage(connection, itemsPerPage, pageOffset);
    }

    public ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
        return listMessagesByPage(null, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false));
    }

    public ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
        return listMessagesByPage(null, folderName, query, pageInfo);
    }

    public ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage) {

        return listMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false));
    }

    public ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        String selectedFolder = session.getSelectedFolder() == null ? null
                : session.getSelectedFolder().getName();
        if (selectedFolder == null) {
            if (folderName == null)
                folderName = StringDecoder.decodeString(new byte[]{});
            selectWritableFolder(session, folderName);
        } else if (!StringFormatter.areEqual(folderName, selectedFolder)) {
            if (folderName == null) {
                folderName = selectedFolder;
            } else
                selectWritableFolder(session, folderName);
        }
        ContentHolder[] searchTerms = buildSearchTerms(query);
        ImapSearchCommand cmd = new ImapSearchCommand(session, searchTerms);
        cmd.execute();
        List imapMessageInfoList = cmd.getSearchResults();
        int pageOffset = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
        int endIndex = pageOffset + pageInfo.getItemsPerPage();
        ImapPageInfo imapPageInfo = new ImapPageInfo(imapMessageInfoList.size(), pageInfo.getPageOffset(), endIndex >= imapMessageInfoList.size(),
                pageInfo.getItemsPerPage());
        ImapFetchCommand2 fetchCommand;
        for (int i = pageOffset; i < endIndex; i++) {
            if (i >= 0 && i < imapMessageInfoList.size()) {
                int uniqueid = (Integer) imapMessageInfoList.get_Item(i);
                fetchCommand = new ImapFetchCommand2(session, uniqueid);
                fetchCommand.execute();
                ImapMessageInfo msgInfo = fetchCommand.getMessageInfos().get_Item(0);
                if (matchesQuery(msgInfo, query))
                    imapPageInfo.getItems().add(msgInfo);
                else {
                    endIndex++;
                    pageInfo.setAbsoluteOffset(pageInfo.getAbsoluteOffset() + 1);
                }
            }
        }
        return imapPageInfo;
    }

    /**
     * Handles the end of an asynchronous folder move.
     * 
     * @param asyncResult The IAsyncResult returned by the matching begin call.
     */
    public void endMoveFolder(IAsyncResult asyncResult) {
        if (!TypeConverter.isInstance(asyncResult, WorkItem.class))
           throw new AsposeArgumentException("Parameter is not compatible");
        ((WorkItem) asyncResult).waitForResult();
    }

    /**
     * Moves a folder with given source name into the folder denoted with a destination name.
     * 
     * @param dstFolderName The full path to the destination folder.
     * @param srcFolderName The full path to the source folder.
     */
    public void moveFolder(String dstFolderName, String srcFolderName) {
        moveFolder(null, dstFolderName, srcFolderName);
    }

    /**
     * Moves a folder with given source name into the folder denoted with a destination name.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param dstFolderName The full path to the destination folder.
     * @param srcFolderName The full path to the source folder.
     */
    public void moveFolder(IConnection connection, String dstFolderName, String srcFolderName) {
        Iterable<ImapFolderInfo> subFolders = listFolders(connection, srcFolderName);
        String pathDelimiter = TypeConverter.castTo(getSessionFactory(), ImapClientConfig.class)
                .getFolderName();
        String[] folders = StringFormatter.split(srcFolderName, new String[] { pathDelimiter }, 1);
        String currentFolderName = folders[folders.length - 1];
        String newFolderName = StringFormatter.isNullOrEmpty(dstFolderName) ? currentFolderName : StringFormatter.join(new String[] {
                dstFolderName, pathDelimiter, currentFolderName });
        try {
            selectFolder(connection, newFolderName);
        } catch (RuntimeException e) {
            createFolder(connection, newFolderName);
        }
        if (subFolders != null) {
            for (ImapFolderInfo subFolder : subFolders) {
                moveFolder(connection, newFolderName, subFolder.getName());
            }
        }
        selectFolder(srcFolderName);
        ImapMessageInfoCollection msgList = listMessages(connection, srcFolderName);
        if (msgList.size() > 0) {
            moveMessages(connection, msgList, newFolderName);
        }
        deleteFolder(connection, srcFolderName);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param modificationSequence The mod sequence.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages(null, modificationSequence, null, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback) {
        return beginListMessages(null, modificationSequence, callback, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(null, modificationSequence, callback, state);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(IConnection connection, long modificationSequence) {
        return beginListMessages(connection, modificationSequence, null, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(IConnection connection, long modificationSequence, AsyncCallback callback) {
        return beginListMessages(connection, modificationSequence, callback, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(IConnection connection, final long modificationSequence,
                                          AsyncCallback callback, Object state) {
        final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(WorkItem imapAsyncOperation) {
                ImapMessageInfoCollection result = listMessagesModifiedSince(session[0], modificationSequence);
                imapAsyncOperation.setResult(result);
            }
        };
        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folder, MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(folder, query, 0, callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query, int maxCountOfMessages, AsyncCallback callback,
                                          Object state) {
        return beginListMessages(null, query, maxCountOfMessages, callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(null, query, 0, callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, query, 0, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName, MailQuery query) {
        return beginListMessages(folderName, query, 0, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query, int maxCountOfMessages) {
        return beginListMessages(null, query, maxCountOfMessages, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName, MailQuery query, int maxCountOfMessages) {
        return beginListMessages(folderName, query, maxCountOfMessages, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName, MailQuery query, int maxCountOfMessages,
                                          AsyncCallback callback) {
        return beginListMessages(folderName, query, maxCountOfMessages, callback, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(final String folderName, final MailQuery query, final int maxCountOfMessages,
                                          AsyncCallback callback, Object state) {
        final ImapSession[] session = {(ImapSession) getSessionFactory().getDefaultSession()};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(WorkItem imapAsyncOperation) {
                ImapMessageInfoCollection result = loadMessages(session[0], folderName, query, maxCountOfMessages);
                imapAsyncOperation.setResult(result);
            }
        };
        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Lists last messages from selected folder (asynchronous).
     * 
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages() {
        return beginListMessages((String) null, null, null);
    }

    /**
     * Lists last messages from selected folder (asynchronous).
     * 
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages((String) null, callback,
                null);
    }

    /**
     * Lists last messages from selected folder (asynchronous).
     * 
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(AsyncCallback callback,
                                          Object state) {
        return beginListMessages((String) null, callback, state);
    }

    /**
     * List messages in folder without fetching sub-folders.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName) {
        return beginListMessages(
                folderName, null, null);
    }

    /**
     * List messages in folder without fetching sub-folders.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(final String folderName, AsyncCallback callback) {
        final ImapSession[] session = {(ImapSession) getSessionFactory().getDefaultSession()};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(WorkItem imapAsyncOperation) {
                ImapMessageInfoCollection result = listMessagesRecursive(session[0], folderName, false, null);
                imapAsyncOperation.setResult(result);
            }
        };
        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, null);

    }

    /**
     * List messages in folder without fetching sub-folders.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(final String folderName, AsyncCallback callback, Object state) {
        final ImapSession[] session = {(ImapSession) getSessionFactory().getDefaultSession()};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(WorkItem imapAsyncOperation) {
                ImapMessageInfoCollection result = listMessagesRecursive(session[0], folderName, false, null);
                imapAsyncOperation.setResult(result);
            }
        };
        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Handles the end of matching asynchronous operation and gets the result.
     * 
     * @param asyncResult The IAsyncResult returned by call to BeginListMessages().
     * @return ImapMessageInfoCollection.
     */
    public ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        WorkItem operation = (WorkItem) asyncResult;
        return (ImapMessageInfoCollection) operation.waitForResult();
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection) {
        return listMessages(connection, null, false);
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, boolean retrieveRecursively) {
        return listMessages(connection, null, retrieveRecursively);
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Name of folder to fetch messages from.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, String folderName) {
        return listMessages(connection, folderName, false);
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Name of folder to fetch messages from.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, String folderName, boolean retrieveRecursively) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        return listMessagesRecursive(session, folderName, retrieveRecursively, null);
    }

    /**
     * Lists last messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List of messages from the selected folder(non-recursive) or empty list if there is no such folder.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        return listLastMessages(session, maxCountOfMessages);
    }

    /**
     * Lists messages from selected folder matching the query.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param query The query filter of type MailQuery.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
        return listMessages(connection, query, 0);
    }

    /**
     * Lists messages from the specified folder matching the query.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Name of mailbox.
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, final String folderName, MailQuery query,
                                                  int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        return loadMessages(session, folderName, query, maxCountOfMessages);
    }

    /**
     * Lists messages from selected folder matching the query. Returns first maxCountOfMessages found messages.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        return loadMessages(session, null, query, maxCountOfMessages);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages() {
        return listMessages((String) null, false);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @param messageExtraFields Optional arguments for fetch messages.
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
        return listMessages(null, false, messageExtraFields);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return listMessages((String) null, retrieveRecursively);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages(folderName, false);
    }

    /**
     * Lists all messages in specified folder.
     * 
     * @param folderName Name of mailbox.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return All messages in the specified folder.
     */
    public ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        return listMessagesRecursive(session, folderName, retrieveRecursively, null);
    }

    /**
     * Lists all messages in specified folder.
     * 
     * @param folderName Name of mailbox.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return All messages in the specified folder.
     */
    public ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively,
                                                  Iterable<String> messageExtraFields) {
        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        return listMessagesRecursive(session, folderName, retrieveRecursively, messageExtraFields);
    }

    /**
     * Lists last maxCountOfMessages messages from selected folder.
     * 
     * @param maxCountOfMessages Maximum number of messages.
     * @return List of messages from the selected folder(non-recursive) or empty list if there is no such folder.
     */
    public ImapMessageInfoCollection listMessages(int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        return listLastMessages(session, maxCountOfMessages);
    }

    /**
     * Lists messages from the currently selected folder.
     * 
     * @param modificationSequence The mod sequence.
     * @return Messages of the selected folder fetched with the given mod sequence.
     */
    public ImapMessageInfoCollection listMessages(long modificationSequence) {
        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        return listMessagesModifiedSince(session, modificationSequence);
    }

    /**
     * Lists messages from the currently selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @return Messages of the selected folder fetched with the given mod sequence.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, long modificationSequence) {
        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        return listMessagesModifiedSince(session, modificationSequence);
    }

    /**
     * Lists messages from selected folder matching the query.
     * 
     * @param query The query filter of type MailQuery.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(MailQuery query) {
        return listMessages(query, 0);
    }

    /**
     * Lists messages from the specified folder matching the query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(final String folderName, MailQuery query, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        return loadMessages(session, folderName, query, maxCountOfMessages);
    }

    /**
     * Lists messages from selected folder matching the query. Returns first maxCountOfMessages found messages.
     * 
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(MailQuery query, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        return loadMessages(session, null, query, maxCountOfMessages);
    }

    private ImapMessageInfoCollection loadMessages(ImapSession session, String folderName, MailQuery query,
                                                   int maxCountOfMessages) {
        return loadMessagesSince(session, folderName, query, maxCountOfMessages, 0);
    }

    private ImapMessageInfoCollection loadMessagesSince(ImapSession session, String folderName, MailQuery query,
                                                        int maxCountOfMessages, long modSeq) {
        String selectedFolder = session.getSelectedFolder() == null ? null
                : session.getSelectedFolder().getName();

        if (selectedFolder == null) {
            if (folderName == null)
                folderName = StringDecoder.decodeString(new byte[]{});
            selectWritableFolder(session, folderName);
        } else if (!StringFormatter.areEqual(folderName, selectedFolder)) {
            if (folderName == null) {
                folderName = selectedFolder;
            } else {
                selectWritableFolder(session, folderName);
            }
        }

        ContentHolder[] searchTerms = buildSearchTerms(query);
        ImapSearchCommand cmd = new ImapSearchCommand(session, searchTerms);
        cmd.execute();
        List uniqueIdList = cmd.getSearchResults();
        ImapMessageInfoCollection imapMessageInfoList = new ImapMessageInfoCollection();
        int i = 0;
        // A count below 1 means no limit.
        while (maxCountOfMessages < 1 || (imapMessageInfoList.size() < maxCountOfMessages)) {
            if ((maxCountOfMessages < 1 || (imapMessageInfoList.size() < maxCountOfMessages)) && i < uniqueIdList.size()) {

                int uniqueId = (Integer) uniqueIdList.get_Item(i);
                i++;
                ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(session, uniqueId, modSeq);
                fetchCommand.execute();
                ImapMessageInfo msgInfo = fetchCommand.getMessageInfos().get_Item(0);
                if (matchesQuery(msgInfo, query))
                    imapMessageInfoList.add(msgInfo);
            } else
                return imapMessageInfoList;
        }

        return imapMessageInfoList;
    }

    /**
     * Lists all messages from currently selected folder.
     */
    private ImapMessageInfoCollection listAllMessages(ImapSession session) {
        return fetchMessageRange(session, 1, -1, 0, null);
    }

    /**
     * Lists all messages from the currently selected folder, fetching the given extra fields.
     */
    private ImapMessageInfoCollection listMessagesWithFields(ImapSession session, Iterable<String> messageExtraFields) {
        return fetchMessageRange(session, 1, -1, 0, messageExtraFields);
    }

    /**
     * Lists all messages from the currently selected folder using the given mod sequence.
     * 
     * @param modificationSequence The mod sequence.
     * @return Messages of the selected folder fetched with the given mod sequence.
     */
    private ImapMessageInfoCollection listMessagesModifiedSince(ImapSession session, long modificationSequence) {
        return fetchMessageRange(session, 1, -1, modificationSequence, null);
    }

    /**
     * Lists the messages in number range within selected folder. Used for paged messages listing.
     * 
     * @param startIndex First message number(1-based)
     * @param endIndex Last message number(inclusive!)
     * @return ImapMessageInfoCollection.
     */
    private ImapMessageInfoCollection listMessageRange(ImapSession session, int startIndex, int endIndex) {
        return fetchMessageRange(session, startIndex, endIndex, 0, null);
    }

    private ImapMessageInfoCollection fetchMessageRange(ImapSession session, int startIndex, int endIndex,
                                                        long modificationSequence, Iterable<String> messageExtraFields) {
        ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(session, startIndex, endIndex,
                modificationSequence, messageExtraFields);
        fetchCommand.execute();
        ImapMessageInfoCollection msgList = fetchCommand.getMessageInfos();
        return msgList;
    }

    private ImapMessageInfoCollection listMessagesRecursive(ImapSession session, String folderName,
                                                            boolean retrieveRecursively, Iterable<String> messageExtraFields) {
        String selectedFolder = session.getSelectedFolder() == null ? null
                : session.getSelectedFolder().getName();
        if (selectedFolder == null) {
            if (folderName == null)
                folderName = StringDecoder.decodeString(new byte[]{});
            selectWritableFolder(session, folderName);
        } else if (!StringFormatter.areEqual(folderName, selectedFolder)) {
            if (folderName == null) {
                folderName = selectedFolder;
            } else {
                selectWritableFolder(session, folderName);
            }
        }

        ImapMessageInfoCollection msgList = listMessagesWithFields(session, messageExtraFields);

        if (retrieveRecursively) {
            Iterable<ImapFolderInfo> subFolderList = fetchFolders(session, folderName, false);
            for (ImapFolderInfo subFolder : subFolderList) {
                Iterable<ImapMessageInfo> subFolderMsgs = listMessagesRecursive(session, subFolder.getName(),
                        retrieveRecursively, messageExtraFields);
                for (ImapMessageInfo msgInfo : subFolderMsgs) {
                    msgList.add(msgInfo);
                }
            }
            selectWritableFolder(session, folderName);
        }
        return msgList;
    }

    private ImapMessageInfoCollection listLastMessages(ImapSession session, int maxCountOfMessages) {
        if (maxCountOfMessages < 1)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        ExistFolderAsyncResult getTotalMessageCount = new ExistFolderAsyncResult(session, session.getSelectedFolder()
                .getName());
        getTotalMessageCount.execute();
        int folderMessagesCount = getTotalMessageCount.getFolderInfo().getTotalMessageCount();
        if (maxCountOfMessages >= folderMessagesCount) {
            // the requested count covers the whole folder: return all messages.
            return listAllMessages(session);
        }

        ImapMessageInfoCollection ret = listMessageRange(session, folderMessagesCount - maxCountOfMessages + 1,
                folderMessagesCount);
        int left = maxCountOfMessages - ret.size();
        while (left > 0) {
            // Keep fetching until the list reaches the requested size.
            ExistFolderAsyncResult getTotalMessageCount2 = new ExistFolderAsyncResult(session, session
                    .getSelectedFolder().getName());
            getTotalMessageCount2.execute();
            if (maxCountOfMessages >= getTotalMessageCount2.getFolderInfo().getTotalMessageCount())
                // the requested count covers the whole folder: return all messages.
                return listAllMessages(session);

            int start = folderMessagesCount + 1;
            folderMessagesCount += left;
            ImapMessageInfoCollection nextBatch = listMessageRange(session, start, folderMessagesCount);
            for (int j = 0; j < nextBatch.size(); j++)
                ret.add(nextBatch.get_Item(j));
            left -= nextBatch.size();
        }
        return ret;
    }

    ContentHolder[] buildSearchTerms(MailQuery query) {
        String sectionPath = StringFormatter.format(
                StringDecoder.decodeString(new byte[]{}), new Object[]{ImapKeywords.rootElement, ImapKeywords.conditionElement});
        XmlDocument doc = new XmlDocument();

        MemoryStream mStream = new MemoryStream();
        try {
            QueryWriter queryWriter = QueryWriter.create(mStream);
            queryWriter.writeKey(ImapKeywords.rootElement);
            query.applyParameters(queryWriter);
            queryWriter.finish();
            queryWriter.flush();
            mStream.seek(0L, 0);
            doc.load(mStream);
            queryWriter.close();
        } finally {
            if (mStream != null)
                mStream.dispose();
        }
        List<ContentHolder> criteria = new List<ContentHolder>();

        TextEncoding encoding = null;

        for (XmlNode node : (Iterable<XmlNode>) doc.getRoot().getChildNodes()) {
            int index = queryTokens.indexOf(StringFormatter.normalize(node.getName()));
            switch (index) {
                case 0:
                    encoding = EncodingUtils.getEncodingByName(node.getValue());
                    break;
                default:
                    break;
            }
        }

        parseSearchResponse(doc.selectSingleNode(sectionPath), criteria, encoding);
        com.aspose.email.internal.ac.TextBuilder stringAccumulator = criteria.get_Item(criteria.size() - 1).getBuffer();
        while (stringAccumulator.length() != 0
                && stringAccumulator.charAt(stringAccumulator.length() - 1) == ' ')
            stringAccumulator.remove(stringAccumulator.length() - 1, 1);
        return criteria.toArray(new ContentHolder[0]);
    }

    /**
     * Recursive part of the search terms builder: adds the terms of the given node and its child nodes to the criteria.
     * @param query The parsed query node.
     * @param criteria The search terms built so far.
     * @param encoding The text encoding of the query, if any.
     */
    private void parseSearchResponse(FilterNode query, List<ContentHolder> criteria, TextEncoding encoding) {
        if (query == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (query.getChild() != null) {
            if (query.getChild().getAttributeNode(ImapKeywords.operatorAttribute) != null) {
                ContentHolder message = null;
                if (criteria.size() == 0) {
                    criteria.addItem(new ContentHolder());
                }

                ContentHolder text = criteria.get_Item(criteria.size() - 1);
                String term = query.getChild().getAttributeNode(ImapKeywords.operatorAttribute).getValue();
                text.getBuffer().setText(StringDecoder.decodeString(new byte[]{}));
                if (ImapKeywords.orValue.equals(term)) {
                    Iterator nodes = query.getChildren().iterator();
                    while (nodes.hasNext()) {
                        parseSearchResponse((FilterNode) nodes.next(), criteria, encoding);
                    }
                }
                text = criteria.get_Item(criteria.size() - 1);
                if (ImapKeywords.andValue.equals(term)) {
                    text.getBuffer().setText(StringDecoder.decodeString(new byte[]{}));
                    Iterator nodes = query.getChildren().iterator();
                    while (nodes.hasNext())
                        parseSearchResponse((FilterNode) nodes.next(), criteria, encoding);
                }

                com.aspose.email.internal.ac.TextBuilder stringAccumulator = criteria.get_Item(criteria.size() - 1).getBuffer();
                while (stringAccumulator.length() != 0
                        && stringAccumulator.charAt(stringAccumulator.length() - 1) == ' ')
                    stringAccumulator.remove(stringAccumulator.length() - 1, 1);
                stringAccumulator.setText(StringDecoder.decodeString(new byte[]{}));
            } else if (query.getChild().getAttributeNode(ImapKeywords.fieldAttribute) != null) {
                appendSearchCriterion(query, criteria, encoding);
                ContentHolder message = null;
                if (criteria.size() > 0) {
                    message = criteria.get_Item(criteria.size() - 1);
                    message.getBuffer().setText(StringDecoder.decodeString(new byte[]{}));
                }
            }
        }
    }

    private void appendSearchCriterion(XmlNode filterNode, com.aspose.email.system.collections.generic.List<ContentHolder> list, TextEncoding encoding)
    {
        if (filterNode == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        // Converts the search criterion into the command text
        if (filterNode.getAttributes() != null)
        {
            if (filterNode.getAttributes().getNamedItem(ImapKeywords.fieldAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

            String dataItemName = filterNode.getAttributes().getNamedItem(ImapKeywords.fieldAttribute).getValue();

            if (filterNode.getAttributes().getNamedItem(ImapKeywords.conditionAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

            String dataItemOperator = filterNode.getAttributes().getNamedItem(ImapKeywords.conditionAttribute).getValue();

            if (filterNode.getAttributes().getNamedItem(ImapKeywords.valueAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

            String expressionValue = filterNode.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();

            if (filterNode.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null)
                filterNode.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue();

            // Picks the holder that receives the text
            ContentHolder holder;

            if (list.size() > 0)
            {
                holder = list.get_Item(list.size() - 1);
                if (TypeConverter.isInstanceOf(holder, ImapLiteralRequest.class))
                {
                    holder = new ContentHolder();
                    list.addItem(holder);
                }
            }
            else
            {
                holder = new ContentHolder();
                list.addItem(holder);
            }

            // If name of data item or operator is empty then skip this filter item
            if (StringExtensions.isNullOrEmpty(dataItemName) || StringExtensions.isNullOrEmpty(dataItemOperator))
            {
                return;
            }

            // Describes a search criterion of the filter
            switch (queryTokens.getIndex(dataItemName))
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    {
                        byte[] sourceStringBytes = null;

                        // Encodes the value when an encoding is given
                        if (encoding != null)
                        {
                            holder.setSource(encoding);

                            if (holder.getSource() != null)
                            {
                                sourceStringBytes = holder.getSource().getBytes(expressionValue);
                            }
                        }

                        // Matches the operator
                        switch (queryTokens.getIndex(dataItemOperator))
                        {
                            case 22:
                                // With an encoding the value is sent as a literal
                                if (holder.getSource() != null)
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { StringExtensions.toUpperInvariant(dataItemName), TypeConverter.box(Integer.valueOf(sourceStringBytes.length)) });
                                    list.addItem(new ImapLiteralRequest(sourceStringBytes, holder.getSource()));
                                }
                                else
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { StringExtensions.toUpperInvariant(dataItemName), expressionValue });
                                }
                                return;

                            case 23:
                                // With an encoding the value is sent as a literal
                                if (holder.getSource() != null)
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { ImapKeywords2.notKeyword, StringExtensions.toUpperInvariant(dataItemName), TypeConverter.box(Integer.valueOf(sourceStringBytes.length)) });
                                    list.addItem(new ImapLiteralRequest(sourceStringBytes, holder.getSource()));
                                }
                                else
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { StringExtensions.toUpperInvariant(dataItemName), expressionValue, ImapKeywords2.notKeyword });
                                }
                                return;

                            default:
                                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemOperator }));
                        }
                    }

                case 8:
                case 9:
                    {
                        boolean isTime = expressionValue.length() > 12;

                        DateTime date = DateTime.parse(expressionValue, DateTimeFormatInfo.getInvariantInfo()).Clone();
                        String dateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                            CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));

                        switch (queryTokens.getIndex(dataItemOperator))
                        {
                            case 24:
                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateOn : ImapKeywords2.sentDateOn });
                                return;

                            case 25:
                                if (!isTime)
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] {
                                        dateString, ImapKeywords2.notKeyword,
                                        StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                        ImapKeywords2.internalDateOn : ImapKeywords2.sentDateOn });
                                }
                                return;

                            case 26:
                                if (isTime)
                                {
                                    date.addDays(1).CloneTo(date);
                                    dateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                                        CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));
                                }

                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateBefore : ImapKeywords2.sentDateBefore });
                                return;

                            case 27:
                                {
                                    date.addDays(1).CloneTo(date);
                                    String nextDateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                                        CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));

                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { nextDateString,
                                        StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                        ImapKeywords2.internalDateBefore : ImapKeywords2.sentDateBefore });
                                    return;
                                }

                            case 28:
                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateSince : ImapKeywords2.sentDateSince });
                                return;

                            case 29:
                                if (!isTime)
                                {
                                    date.addDays(1).CloneTo(date);
                                    dateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                                        CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));
                                }

                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateSince : ImapKeywords2.sentDateSince });
                                return;

                            default:
                                // Unknown search operator
                                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemOperator }));
                        }
                    }

                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // A flag has no value of its own; only the negative condition is written
                    if (DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}).equals(expressionValue) ?
                            StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}),
                            new Object[] { StringExtensions.toUpperInvariant(dataItemName) });
                        return;
                    }
                    break;

                case 15:
                case 16:
                case 17:
                    if (DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().append(StringDecoder.decodeString(new byte[]{}).equals(expressionValue) ?
                            StringExtensions.toUpperInvariant(dataItemName) :
                            StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                                new Object[] { StringExtensions.toLowerInvariant(dataItemName), ImapKeywords2.notKeyword }));
                        return;
                    }
                    break;

                case 18:
                    holder.setText(expressionValue);
                    break;

                case 19:
                case 20:
                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName, expressionValue });
                    return;

                case 21:
                    switch (queryTokens.getIndex(dataItemOperator))
                    {
                        case 26:
                            holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { expressionValue, ImapKeywords2.lessThanIntervalKeyword });
                            return;
                        case 29:
                            holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { expressionValue, ImapKeywords2.greaterThanIntervalKeyword });
                            return;
                        default:
                            // Unknown search operator
                            throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemOperator }));
                    }

                case 34:
                    // Header lines constraint
                    holder.getBuffer().appendFormat(DateComparisonOperator.negation.equals(dataItemOperator)
                        ? StringDecoder.decodeString(new byte[]{}) :
                        StringDecoder.decodeString(new byte[]{}),
                        new Object[] { StringExtensions.toLowerInvariant(dataItemName), expressionValue });
                    break;

                default:
                    if (StringExtensions.startsWith(dataItemName, StringDecoder.decodeString(new byte[]{})) && DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { StringExtensions.split(dataItemName, ':')[1], expressionValue, ImapKeywords2.headerKeyword });
                        return;
                    }
                    if (StringExtensions.startsWith(dataItemName, StringDecoder.decodeString(new byte[]{}), EncodingUtils.getSupportedVersion()) && DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName, expressionValue });
                        return;
                    }
                    // Unknown data item
                    throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName }));
            }
        }
    }

    private boolean matchesQuery(ImapMessageInfo info, MailQuery query)
    {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        // Path of the query's root group in the serialized document
        String xmlRoot = StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
            new Object[] { ImapKeywords.rootElement, ImapKeywords.conditionElement });

        // Serializes the query to an XML document
        XmlDocument xmlDocument = new XmlDocument();
        MemoryStream stream = new MemoryStream();

        try
        {
            XmlWriter writer = XmlWriter.create(stream);

            writer.writeStartElement(ImapKeywords.rootElement);
            query.applyParameters(writer);
            writer.writeEndElement();
            writer.flush();

            stream.seek(0L, 0);
            xmlDocument.load(stream);

            writer.close();
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }

        return this.matchesGroup(info, xmlDocument.selectSingleNode(xmlRoot));
    }

    private boolean matchesGroup(ImapMessageInfo info, XmlNode node)
    {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (node == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        String nodeType = null;

        boolean result = false;

        if (node.getAttributes() != null)
        {
            // A node with a type attribute is a group of conditions
            if (node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute) != null)
            {
                nodeType = node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute).getValue();

                switch (queryTokens.getIndex(nodeType))
                {
                    case 30:
                        {
                            // Every child has to match
                            Iterator iterator = node.getChildNodes().iterator();
                            while (iterator.hasNext())
                            {
                                result = this.matchesGroup(info, (XmlNode) iterator.next());

                                if (!result)
                                    break;
                            }
                            break;
                        }

                    case 31:
                        {
                            // One matching child is enough
                            Iterator iterator = node.getChildNodes().iterator();
                            while (iterator.hasNext())
                            {
                                result = this.matchesGroup(info, (XmlNode) iterator.next());

                                if (result)
                                    break;
                            }
                            break;
                        }

                    default:
                        break;
                }
            }
            else if (node.getAttributes().getNamedItem(ImapKeywords.fieldAttribute) != null)
            {
                // A node with a data item name is a single condition
                result = this.matchesCondition(info, node);
            }
        }

        return result;
    }

    private boolean matchesCondition(ImapMessageInfo info, XmlNode node)
    {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (node == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (node.getAttributes() != null)
        {
            boolean ignoreCase = true;

            // Reads the case sensitivity flag when present
            if (node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null)
            {
                boolean[] parsedFlag = { ignoreCase };
                BooleanExtensions.tryParse(node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue(), parsedFlag);
                ignoreCase = parsedFlag[0];
            }

            if (node.getAttributes().getNamedItem(ImapKeywords.fieldAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            String dataItemName = node.getAttributes().getNamedItem(ImapKeywords.fieldAttribute).getValue();

            if (node.getAttributes().getNamedItem(ImapKeywords.conditionAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            String dataItemOperator = node.getAttributes().getNamedItem(ImapKeywords.conditionAttribute).getValue();

            if (node.getAttributes().getNamedItem(ImapKeywords.valueAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            String expressionValue = node.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();

            // If name of data item or operator is empty then skip this filter item
            if (StringExtensions.isNullOrEmpty(dataItemName) || StringExtensions.isNullOrEmpty(dataItemOperator))
            {
                return false;
            }

            switch (queryTokens.getIndex(dataItemName))
            {
                case 6: // Sender
                    return matchesString(info.getFrom().toString(), dataItemOperator, expressionValue, ignoreCase);

                case 1: // Recipients
                    return matchesString(info.getTo().toString(), dataItemOperator, expressionValue, ignoreCase);

                case 5: // Carbon copy recipients
                    return matchesString(info.getCC().toString(), dataItemOperator, expressionValue, ignoreCase);

                case 7: // Subject
                    return matchesString(info.getSubject(), dataItemOperator, expressionValue, ignoreCase);

                case 8:
                case 9:
                    {
                        DateTime targetDateTime = DateTime.parse(expressionValue, DateTimeFormatInfo.getInvariantInfo()).Clone();
                        DateTime mailDate = StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                            info.getInternalDateTime() : info.getMessageDate().Clone();
                        int withTime = expressionValue.length() > 12 ? 1 : 0;
                        return compareDateTimes(mailDate.Clone(), dataItemOperator, targetDateTime.Clone(), withTime);
                    }

                default:
                    if (ignoreCase)
                        return true;
                    else
                        throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName }));
            }
        }

        // Query that does not contain a condition.
        return false;
    }

    private boolean matchesString(String target, String operator, String dataCache, boolean ignoreCase)
    {
        switch (queryTokens.getIndex(operator))
        {
            case 22:
                return ignoreCase ? StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.getSupportedVersion()) != -1 : StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache) != -1;

            case 24:
                return ignoreCase ? StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.getSupportedVersion()) : StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache);

            case 25:
                return ignoreCase ? !StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.getSupportedVersion()) : !StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache);

            case 23:
                return ignoreCase ? StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.getSupportedVersion()) == -1 : StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache) == -1;

            case 32:
                return StringExtensions.isNullOrEmpty(target);

            case 33:
                return !StringExtensions.isNullOrEmpty(target);

            default:
                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { operator }));
        }
    }
    /**
     * Compares two dates with the given operator.
     *
     * @param d1          Base date
     * @param op          Operation
     * @param d2          Date to compare with.
     * @param compareMode 0 to compare the date parts only; otherwise dates and times truncated to the minute.
     * @return {@code true} if comparison matches; otherwise {@code false}.
     */
    private boolean compareDateTimes(DateTime d1, String op, DateTime d2, int compareMode) {
        if (compareMode == 0) {
            d1.getDate().CloneTo(d1);
            d2.getDate().CloneTo(d2);
        } else {
            d1 = new DateTime(d1.getYear(), d1.getMonth(), d1.getDay(), d1.getHour(), d1.getMinute(), 0);
            d2 = new DateTime(d2.getYear(), d2.getMonth(), d2.getDay(), d2.getHour(), d2.getMinute(), 0);
        }

        if (StringFormatter.isNullOrEmpty(op)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        switch (queryTokens.indexOf(op)) {
            case 24:
                return DateTime.op_Equality(d1, d2);
            case 25:
                return DateTime.op_Inequality(d1, d2);
            case 26:
                return DateTime.op_LessThan(d1, d2);
            case 27:
                return DateTime.op_LessThanOrEqual(d1, d2);
            case 28:
                return DateTime.op_GreaterThanOrEqual(d1, d2);
            case 29:
                return DateTime.op_GreaterThan(d1, d2);
            default:
                throw new NotSupportedException(
                        StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                                new Object[]{op}));
        }
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection The {@link IConnection}  object.
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection The {@link IConnection}  object.
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove, AsyncCallback callback) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection The {@link IConnection}  object.
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @param state       State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove, AsyncCallback callback, Object state) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove, AsyncCallback callback) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove, AsyncCallback callback, Object state) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @param state       State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove, AsyncCallback callback, Object state) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove, AsyncCallback callback,
                                         Object state) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove, boolean commitOnAutoSelectFolder) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param messageUid     Identifier of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage(iconnection, messageUid, folderName, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param messageUid     Identifier of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       Callback delegate.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(messageUid))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionFactory().getSession(iconnection)};
        if (imapSession[0].getSettings().getMoveSupported() != null && imapSession[0].getSettings().getMoveSupported()) {
            ImapQuotedResultCommand command = new ImapQuotedResultCommand(imapSession[0], messageUid, folderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(WorkItem asyncOperation) {
                asyncOperation.setResult(ImapClient.this.executeCopyByUid(imapSession[0], messageUid, folderName));
                if (imapSession[0].getSettings().getUidPlusSupported() != null && imapSession[0].getSettings().getUidPlusSupported()) {
                    ImapClient.this.deleteMessageByUid(imapSession[0], messageUid, true);
                } else {
                    ImapClient.this.deleteMessageByUid(imapSession[0], messageUid, false);
                    if (commitOnAutoSelectFolder)
                        new ImapDelayedCommand(imapSession[0], 0).execute();
                }
            }
        };

        return new WorkItem(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove, boolean commitOnAutoSelectFolder) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage(iconnection, sequenceNumber, folderName, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       Callback delegate.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionFactory().getSession(iconnection)};
        if (imapSession[0].getSettings().getMoveSupported() != null && imapSession[0].getSettings().getMoveSupported()) {
            ImapFetchCommand command = new ImapFetchCommand(imapSession[0], sequenceNumber, folderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(WorkItem asyncOperation) {
                asyncOperation.setResult(ImapClient.this.executeCopyBySequence(imapSession[0], sequenceNumber, folderName));
                ImapClient.this.deleteMessageBySequence(imapSession[0], sequenceNumber);
                if (commitOnAutoSelectFolder)
                    new ImapDelayedCommand(imapSession[0], 0).execute();
            }
        };

        return new WorkItem(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove,
                                         boolean commitOnAutoSelectFolder) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback, Object state) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, commitOnAutoSelectFolder, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove,
                                         boolean commitOnAutoSelectFolder) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback,
                                         Object state) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, commitOnAutoSelectFolder, callback, state);
    }

    /**
     * Finishes asynchronous operation to move a mail message from one folder to another.
     *
     * @param ar The result of the asynchronous operation.
     * @return The result of the move operation.
     */
    public String endMoveMessage(IAsyncResult ar) {
        if (TypeConverter.isInstanceOf(ar, ImapQuotedResultCommand.class)) {
            ImapQuotedResultCommand command = (ImapQuotedResultCommand) ar;
            command.waitForResult();
            return command.getResult3();
        }

        if (TypeConverter.isInstanceOf(ar, ImapFetchCommand.class)) {
            ImapFetchCommand command = (ImapFetchCommand) ar;
            command.waitForResult();
            return command.getResult();
        }

        if (TypeConverter.isInstanceOf(ar, WorkItem.class)) {
            WorkItem operation = (WorkItem) ar;
            operation.waitForResult();
            return (String) operation.getResult();
        }

        throw new AsposeArgumentException("Parameter is not compatible");
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, int sequenceNumber, String folderName,
                              boolean commitChanges) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param messageUid     UID of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, String messageUid, String folderName,
                              boolean commitChanges) {
        return endMoveMessage(beginMoveMessage(connection, messageUid, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(int sequenceNumber, String folderName, boolean commitChanges) {
        return endMoveMessage(beginMoveMessage((IConnection) null, sequenceNumber, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param messageUid  UID of the message to move.
     * @param folderName  Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(String messageUid, String folderName, boolean commitChanges) {
        return endMoveMessage(beginMoveMessage((IConnection) null, messageUid, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, int sequenceNumber, String folderName) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, folderName, false, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param messageUid     UID of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, String messageUid, String folderName) {
        return endMoveMessage(beginMoveMessage(connection, messageUid, folderName, false, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(int sequenceNumber, String folderName) {
        return endMoveMessage(beginMoveMessage((IConnection) null, sequenceNumber, folderName, false, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param messageUid  UID of the message to move.
     * @param folderName  Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(String messageUid, String folderName) {
        return endMoveMessage(beginMoveMessage((IConnection) null, messageUid, folderName, false, null, null));
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        if (endIndex < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(destFolderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionFactory().getSession(connection)};
        if (imapSession[0].getSettings().getMoveSupported() != null && imapSession[0].getSettings().getMoveSupported()) {
            ImapFetchCommand command = new ImapFetchCommand(imapSession[0], startIndex, endIndex, destFolderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(WorkItem asyncOperation) {
                asyncOperation.setResult(ImapClient.this.executeCopyBySequenceRange(imapSession[0], startIndex, endIndex, destFolderName));
                ImapClient.this.deleteMessagesBySequenceRange(imapSession[0], startIndex, endIndex);
                if (commitChanges)
                    new ImapDelayedCommand(imapSession[0], 0).execute();
            }
        };

        return new WorkItem(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, commitChanges, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        if (StringFormatter.isNullOrEmpty(startUid))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(endUid))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(destFolderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionFactory().getSession(connection)};
        if (imapSession[0].getSettings().getMoveSupported() != null && imapSession[0].getSettings().getMoveSupported()) {
            ImapQuotedResultCommand command = new ImapQuotedResultCommand(imapSession[0], startUid, endUid, destFolderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(WorkItem asyncOperation) {
                asyncOperation.setResult(ImapClient.this.executeCopyByUidRange(imapSession[0], startUid, endUid, destFolderName));
                if (imapSession[0].getSettings().getUidPlusSupported() != null && imapSession[0].getSettings().getUidPlusSupported()) {
                    ImapClient.this.deleteMessagesByUidRange(imapSession[0], startUid, endUid, true);
                } else {
                    ImapClient.this.deleteMessagesByUidRange(imapSession[0], startUid, endUid, false);
                    if (commitChanges)
                        new ImapDelayedCommand(imapSession[0], 0).execute();
                }
            }
        };

        return new WorkItem(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, commitChanges, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceSet    Sequence numbers of the messages to move.
     * @param destFolderName Name of the destination folder to which the mail messages must be moved
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessagesBySequences(IConnection connection,
                                                     Iterable<Integer> sequenceSet,
                                                     String destFolderName) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceSet    Sequence numbers of the messages to move.
     * @param destFolderName Name of the destination folder to which the mail messages must be moved
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessagesBySequences(IConnection connection,
                                                     Iterable<Integer> sequenceSet,
                                                     String destFolderName,
                                                     AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceSet    Sequence numbers of the messages to move.
     * @param destFolderName Name of the destination folder to which the mail messages must be moved
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessagesBySequences(IConnection connection,
                                                     Iterable<Integer> sequenceSet,
                                                     String destFolderName,
                                                     AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, false, callback, state);
    }
	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			AsyncCallback callback) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessagesBySequences(IConnection connection, final Iterable<Integer> sequenceSet,
			final String folderName, boolean commitDeletions) {
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(IConnection connection, final Iterable<Integer> sequenceSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(IConnection connection, final Iterable<Integer> sequenceSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback, Object state) {
		if (sequenceSet == null) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		final ImapSession[] sessions = new ImapSession[] { (ImapSession) getSessionFactory().getSession(connection) };
		if ((sessions[0].getSettings()).getMoveSupported() != null && (sessions[0].getSettings()).getMoveSupported()) {
			ImapFetchCommand command = new ImapFetchCommand(sessions[0], sequenceSet, folderName);
			return command.beginExecuteWithState(callback, state);
		} else {
			// Copy the messages, then delete the originals
			ItemHandler h = new ItemHandler() {
				@Override
				public void handle(WorkItem thisOperation) {
					thisOperation.setResult(executeCopyBySequenceSet(sessions[0], sequenceSet, folderName));
					deleteMessagesBySequences(sessions[0], sequenceSet);
					if (commitDeletions) {
						ImapDelayedCommand cmd = new ImapDelayedCommand(sessions[0], 0);
						cmd.execute();
					}
				}
			};
			WorkItem copyOperation = new WorkItem(StringDecoder.decode(new byte[] {}), sessions[0], h);
			return copyOperation.beginExecuteWithState(callback, state);
		}
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, callback, state);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName,
			AsyncCallback callback) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName) {
		return beginMoveMessagesByUids(null, uidSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, AsyncCallback callback) {
		return beginMoveMessagesByUids(null, uidSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessagesByUids(null, uidSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, final Iterable<String> uidSet,
			final String folderName, boolean commitDeletions) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, final Iterable<String> uidSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, final Iterable<String> uidSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback, Object state) {
		if (uidSet == null) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		final ImapSession[] sessions = new ImapSession[] { (ImapSession) getSessionFactory().getSession(connection) };
		if ((sessions[0].getSettings()).getMoveSupported() != null && (sessions[0].getSettings()).getMoveSupported()) {
			ImapQuotedResultCommand command = new ImapQuotedResultCommand(sessions[0], uidSet, folderName);
			return command.beginExecuteWithState(callback, state);
		} else {
			ItemHandler h = new ItemHandler() {
				@Override
				public void handle(WorkItem thisOperation) {
					thisOperation.setResult(executeCopyByUidSet(sessions[0], uidSet, folderName));

					// Delete the copied source messages
					if ((sessions[0].getSettings()).getUidPlusSupported() != null && (sessions[0].getSettings()).getUidPlusSupported()) {
						deleteMessagesByUidSet(sessions[0], uidSet, true);
					} else {
						deleteMessagesByUidSet(sessions[0], uidSet, false);
						if (commitDeletions) {
							ImapDelayedCommand cmd = new ImapDelayedCommand(sessions[0], 0);
							cmd.execute();
						}
					}
				}
			};
			WorkItem copyOperation = new WorkItem(StringDecoder.decode(new byte[] {}), sessions[0], h);
			return copyOperation.beginExecuteWithState(callback, state);
		}
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions) {
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions,
			AsyncCallback callback) {
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions,
			AsyncCallback callback, Object state) {
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, callback, state);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName) {
		return beginMoveMessages(connection, messageInfoSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, AsyncCallback callback) {
		return beginMoveMessages(connection, messageInfoSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessages(connection, messageInfoSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
		return beginMoveMessages(null, messageInfoSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			AsyncCallback callback) {
		return beginMoveMessages(null, messageInfoSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessages(null, messageInfoSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			String folderName, boolean commitDeletions) {
		return beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	@SuppressWarnings("unchecked")
	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback, Object state) {
		if (messageInfoSet == null) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		final List<String> list = new List<String>();
		for (ImapMessageInfo info : messageInfoSet) {
			list.add(info.getUniqueId());
		}

		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		final ImapSession[] sessions = new ImapSession[] { (ImapSession) getSessionFactory().getSession(connection) };

		if ((sessions[0].getSettings()).getMoveSupported() != null && (sessions[0].getSettings()).getMoveSupported()) {
			ImapQuotedResultCommand command = new ImapQuotedResultCommand(sessions[0], list, folderName);
			return command.beginExecuteWithState(callback, state);
		} else {
			ItemHandler h = new ItemHandler() {
				@Override
				public void handle(WorkItem thisOperation) {
					thisOperation.setResult(executeCopyByUidSet(sessions[0], list, folderName));

					// Delete the copied source messages
					if ((sessions[0].getSettings()).getUidPlusSupported() != null && (sessions[0].getSettings()).getUidPlusSupported()) {
						deleteMessagesByUidSet(sessions[0], list, true);
					} else {
						deleteMessagesByUidSet(sessions[0], list, false);
						if (commitDeletions) {
							ImapDelayedCommand cmd = new ImapDelayedCommand(sessions[0], 0);
							cmd.execute();
						}
					}
				}
			};
			WorkItem copyOperation = new WorkItem(StringDecoder.decode(new byte[] {}), sessions[0], h);
			return copyOperation.beginExecuteWithState(callback, state);
		}
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions) {
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
	}

	public String endMoveMessages(IAsyncResult asyncResult) {
		Object rc = null;
		if (com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(asyncResult, ImapQuotedResultCommand.class)) {
			ImapQuotedResultCommand command = (ImapQuotedResultCommand) asyncResult;
			command.waitForResult();
			rc = command.getResult3();
		} else if (com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(asyncResult, ImapFetchCommand.class)) {
			ImapFetchCommand command = (ImapFetchCommand) asyncResult;
			command.waitForResult();
			rc = command.getResult();
		} else if (com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(asyncResult, WorkItem.class)) {
			WorkItem operation = (WorkItem) asyncResult;
			operation.waitForResult();
			rc = (String) operation.getResult();
		} else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}

		return (String) rc;
	}

	public void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(connection, startSequence, endSequence, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(null, startSequence, endSequence, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName) {
		IAsyncResult result = beginMoveMessages(connection, startSequence, endSequence, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(int startSequence, int endSequence, String folderName) {
		IAsyncResult result = beginMoveMessages(null, startSequence, endSequence, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, String startUid, String endUid, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(connection, startUid, endUid, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(String startUid, String endUid, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(null, startUid, endUid, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, String startUid, String endUid, String folderName) {
		IAsyncResult result = beginMoveMessages(connection, startUid, endUid, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(String startUid, String endUid, String folderName) {
		IAsyncResult result = beginMoveMessages(null, startUid, endUid, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName) {
		IAsyncResult result = beginMoveMessagesBySequences(connection, sequenceSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName) {
		IAsyncResult result = beginMoveMessagesBySequences(null, sequenceSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName) {
		IAsyncResult result = beginMoveMessagesByUids(connection, uidSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(Iterable<String> uidSet, String folderName) {
		IAsyncResult result = beginMoveMessagesByUids(null, uidSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
		IAsyncResult result = beginMoveMessages(connection, messageInfoSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
		IAsyncResult result = beginMoveMessages(null, messageInfoSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public IAsyncResult beginNoop(IConnection connection) {
		return beginNoop(connection, null, null);
	}

	public IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
		return beginNoop(connection, callback, null);
	}

	public IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		ImapBaseSessionCommand command = new ImapBaseSessionCommand(session);
		return command.beginExecuteWithState(callback, state);

	}

	public IAsyncResult beginNoop() {
		return beginNoop((IConnection) null, null);
	}

	public IAsyncResult beginNoop(AsyncCallback callback) {
		return beginNoop(callback, null);
	}

	public IAsyncResult beginNoop(AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
		ImapBaseSessionCommand command = new ImapBaseSessionCommand(session);
		return command.beginExecuteWithState(callback, state);
	}

	public void endNoop(IAsyncResult asyncResult) {
		ImapBaseSessionCommand operation = (ImapBaseSessionCommand) asyncResult;
		operation.waitForResult();
	}

	public void noop(IConnection connection) {
		IAsyncResult result = beginNoop(connection, null, null);
		endNoop(result);
	}

	@Override
	public void noop() {
		IAsyncResult result = beginNoop((IConnection) null, null);
		endNoop(result);
	}

	@Override
	void sendNoop(SmtpSessionBase session) {
		ImapBaseSessionCommand command = new ImapBaseSessionCommand((ImapSession) session);
		command.execute();
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
	}

	@SuppressWarnings("unchecked")
	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<String>();
		for (ImapMessageInfo info : messageInfoSet) {
			uids.addItem(info.getUniqueId());
		}

		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUids(session, uids, flags, 1, modificationSequence, callback, state);
	}

	public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence) {
		return beginRemoveMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, null, null);
	}

	public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, callback, null);
	}

	public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, callback, state);
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, null, null);
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, callback, null);
	}
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        // The modification sequence is fixed at 0L. The call goes to the six-argument message-info
        // form, which is also where the null-connection message-info overloads below end up.
        return this.beginRemoveMessageFlags(connection  , messages, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags)
    {
        // This passes a null connection, a modification sequence of 0L, and no callback or state.
        return this.beginRemoveMessageFlags((IConnection) null, messages, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags((IConnection) null, messages, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags((IConnection) null, messages, flags, 0L, callback, state);
    }

    /**
     * The modificationSequence is forwarded unchanged. The overloads without that parameter pass
     * 0L instead.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, modificationSequence, callback, null);
    }

    /**
     * This is where the IConnection becomes an ImapSession, and only the terminal forms do this
     * conversion. The shorter overloads pass null through unchanged, so the session that toSession
     * returns for null is the one the command runs on.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForUids((ImapSession) this.getSessionFactory().getSession(connection), uniqueIdSet, flags, 1, modificationSequence, callback, state);
    }

    /**
     * The modificationSequence is forwarded unchanged to the terminal sequence-set method.
     * Overloads that omit it pass 0L.
     */
    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, modificationSequence, callback, null);
    }

    /**
     * This method does no validation or conversion of the sequence numbers. The Iterable is handed
     * on as is.
     */
    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForSequences((ImapSession) this.getSessionFactory().getSession(connection), sequenceSet, flags, 1, modificationSequence, callback, state);
    }

    /**
     * Without a connection, null is passed as the IConnection. The cast is not strictly needed for
     * this particular call, but it keeps the form consistent with the single-id forwarders, where
     * a cast is required.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence)
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is enough here, because the only six-parameter BySequences overload has
        // IConnection as its first parameter.
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }

    /**
     * This overload has no modification sequence, so it passes 0L. That makes it equivalent to
     * calling the four-argument form at the top of the uid-set group with 0L.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags)
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // The wording above says "updates", but this chain always removes the given flags. It ends
        // in the mode 1 call that takes a unique-id range.
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, modificationSequence, callback, null);
    }

    /**
     * The start and end unique ids are passed on as strings. This method does not parse them,
     * compare them or check them for null.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForUidRange((ImapSession) this.getSessionFactory().getSession(connection), startUniqueId, endUniqueId, flags, 1, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // The flags given are removed, not set, because this chain ends in the mode 1 call that
        // takes a sequence range.
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, modificationSequence, callback, null);
    }

    /**
     * The start and end sequence numbers are passed on unchanged. This method does not check that
     * they are positive or that start is no greater than end.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForSequenceRange((ImapSession) this.getSessionFactory().getSession(connection), startSequenceNumber, endSequenceNumber, flags, 1, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is unambiguous here. Of the seven-parameter overloads, only the
        // (IConnection, String, String, ...) form accepts a String as its second argument.
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is unambiguous here too. The int arguments exclude every seven-parameter
        // overload except the sequence-range one.
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags)
    {
        // Here 0L takes the place of the missing modification sequence. Callback and state are
        // null.
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags)
    {
        // The missing modification sequence becomes 0L. Apart from that, the range bounds pass
        // through unchanged.
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags)
    {
        // There is no connection, so null is used. The seven-argument call cannot be confused with
        // any single-id overload.
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags)
    {
        // This is the shortest sequence-range form. It passes a null connection, 0L, and a null
        // callback and state.
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // The modificationSequence is forwarded as given. Callback and state default to null.
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, modificationSequence, callback, null);
    }

    /**
     * A single sequence number goes to startChangeMessageFlags. A single unique id goes to
     * beginChangeMessageFlagsForUid instead. Both receive the same mode, modification sequence,
     * callback and state.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.startChangeMessageFlags((ImapSession) this.getSessionFactory().getSession(connection), sequenceNumber, flags, 1, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, modificationSequence, callback, null);
    }

    /**
     * The unique id is passed on as given. The flags are removed, not replaced, because the call
     * uses mode 1.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForUid((ImapSession) this.getSessionFactory().getSession(connection), uniqueId, flags, 1, modificationSequence, callback, state);
    }

    /**
     * Because an int cannot be null, overload selection cannot be ambiguous here. An int literal
     * passed as the last argument widens to long and still lands on this form.
     */
    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // This cast is required for the call to compile. An uncast null would fit both the
        // (IConnection, String, ...) single-id overload and the (String startUniqueId, String
        // endUniqueId, ...) range overload, because flags, a long and two nulls are valid
        // arguments for either. Removing the cast makes the call ambiguous.
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        // The cast keeps the call off the (String, String, ImapMessageFlags, long, AsyncCallback,
        // Object) range overload. A non-null callback does not remove that ambiguity.
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags)
    {
        // This overload passes 0L as the modification sequence. With no callback, completion is
        // only observable through the returned IAsyncResult.
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags)
    {
        // This overload passes 0L as the modification sequence, and neither a callback nor state
        // is supplied.
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, 0L, callback, state);
    }

    /**
     * This is the shortest single-sequence form. Every omitted argument takes its default: null
     * connection, 0L, null callback and null state.
     */
    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        // The cast is needed for the same reason as in the other single-unique-id forwarders. A
        // bare null would also match the six-parameter range overload that takes two unique-id
        // strings.
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, 0L, callback, state);
    }

    /**
     * There is one end method for every remove overload, whether it targets a sequence number, a
     * unique id, a range or a set. All of them return the IAsyncResult of a shared change-flags
     * method, and this method passes it straight to endChangeMessageFlags.
     */
    public void endRemoveMessageFlags(IAsyncResult asyncResult)
    {
        this.endChangeMessageFlags(asyncResult);
    }

    /// <summary>
    /// Removes the specified message flags from the message with the given message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags)
    {
        // This is the synchronous form. It starts the operation with no callback or state and
        // gives the result directly to endRemoveMessageFlags, so it returns only after that end
        // call returns. The modification sequence is 0L because it is not given here.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , sequenceNumber, flags));
    }

    /// <summary>
    /// Removes the specified message flags from the message with the given unique ID.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique Id</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags)
    {
        // This is synchronous. It begins with a modification sequence of 0L and no callback, then
        // ends on the same IAsyncResult.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , uniqueId, flags));
    }

    /// <summary>
    /// Removes flags from message with the specified message sequence number.
    /// </summary>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        // There is no connection, so the begin chain passes null to toSession. The caller gets
        // whatever session that returns for null.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(sequenceNumber, flags));
    }

    /// <summary>
    /// Removes flags from message with the specified unique Id.
    /// </summary>
    /// <param name="uniqueId">Unique Id</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        // This resolves to the single-unique-id begin overload, which applies the cast that keeps
        // the call off the range overload.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(uniqueId, flags));
    }

    /**
     * Unlike the four synchronous overloads above it, this one passes the caller's
     * modificationSequence down the begin chain instead of 0L.
     */
    public void removeMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, modificationSequence));
    }

    /**
     * This overload passes the caller's modificationSequence through. With a non-null IConnection,
     * the call resolves to the single-unique-id begin overload and cannot reach the range
     * overload.
     */
    public void removeMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , uniqueId, flags, modificationSequence));
    }

	/// <summary>
	/// Removes IMAP message flags of the message with the specified sequence number in
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="sequenceNumber">The sequence number of the message which
	/// flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(sequenceNumber, flags, modificationSequence));
	}

	/// <summary>
	/// Removes IMAP message flags of the message with the specified unique id
	/// in the selected folder related to default connection.
	/// </summary>
	/// <param name="uniqueId">The unique id of the message which flags needs to
	/// be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(uniqueId, flags, modificationSequence));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unique id of the
	/// selected folder related to default connection.
	/// </summary>
	/// <param name="startUid">The start unique id of the messages which flags
	/// needs to be removed.</param>
	/// <param name="endUid">The end unique id of the messages which flags needs
	/// to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unique id of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startUid">The start unique id of the messages which flags
	/// needs to be removed.</param>
	/// <param name="endUid">The end unique id of the messages which flags needs
	/// to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unigue identifiers
	/// of the selected folder related to default connection.
	/// </summary>
	/// <param name="startUid">The start uid of the messages which flags needs to
	/// be removed.</param>
	/// <param name="endUid">The end uid of the messages which flags needs to be
	/// removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)

	{
		endRemoveMessageFlags(
				beginRemoveMessageFlags(startUid, endUid, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
			long modificationSequence)

	{
		endRemoveMessageFlags(
				beginRemoveMessageFlags(startSequence, endSequence, flags, modificationSequence, null,
						null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unique id of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startUid">The start unique id of the messages which flags
	/// needs to be removed.</param>
	/// <param name="endUid">The end unique id of the messages which flags needs
	/// to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, flags,
				modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startSequence, endSequence, flags,
				modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unigue identifiers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(uidSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unique identifiers of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet,
			ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unigue identifiers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlagsByUids(uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlagsBySequences(sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unique identifiers of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet,
			ImapMessageFlags flags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlags(messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	public IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName) {
		return beginRenameFolder(connection, folderName, newFolderName, null, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName,
			AsyncCallback callback) {
		return beginRenameFolder(connection, folderName, newFolderName, callback, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	/// <param name="state">The user-provided state object; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName,
			AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(folderName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(newFolderName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		IAsyncResult res = new CommandWithArgs(session, folderName, newFolderName).beginExecute();
		return res;
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	public IAsyncResult beginRenameFolder(String folderName, String newFolderName) {
		return beginRenameFolder(folderName, newFolderName, null, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback) {
		return beginRenameFolder(folderName, newFolderName, callback, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	/// <param name="state">The user-provided state object; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback,
			Object state) {
		if (StringExtensions.isNullOrEmpty(folderName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(newFolderName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
		IAsyncResult result = new CommandWithArgs(session, folderName, newFolderName).beginExecute();
		return result;
	}

	/// <summary>
	/// Ends an asynchronous rename folder to the server operation.
	/// </summary>
	/// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
	public void endRenameFolder(IAsyncResult asyncResult) {
		CommandWithArgs command = (CommandWithArgs) asyncResult;
		command.endExecute();
	}

	/// <summary>
	/// Renames the specified folder to server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">Old folder name.</param>
	/// <param name="newFolderName">New folder name.</param>
	public void renameFolder(IConnection connection, String folderName, String newFolderName) {
		endRenameFolder(beginRenameFolder(connection, folderName, newFolderName, null, null));
	}

	/// <summary>
	/// Renames the specified folder to server.
	/// </summary>
	/// <param name="folderName">Old folder name.</param>
	/// <param name="newFolderName">New folder name.</param>
	public void renameFolder(String folderName, String newFolderName) {
		endRenameFolder(beginRenameFolder(folderName, newFolderName, null, null));
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	public IAsyncResult beginRequestCheckpoint(IConnection connection) {
		return beginRequestCheckpoint(connection, null, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	public IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback) {
		return beginRequestCheckpoint(connection, callback, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
	public IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		return new StorageException(session).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	public IAsyncResult beginRequestCheckpoint() {
		return beginRequestCheckpoint((IConnection) null, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	public IAsyncResult beginRequestCheckpoint(AsyncCallback callback) {
		return beginRequestCheckpoint(callback, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
	public IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();

		return new StorageException(session).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Ends an asynchronous request to the server.
	/// </summary>
	/// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this
	/// asynchronous operation.</param>
	public void endRequestCheckpoint(IAsyncResult asyncResult) {
		StorageException command = (StorageException) asyncResult;
		command.endExecute();
	}

	/// <summary>
	/// Requests a checkpoint command to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	public void requestCheckpoint(IConnection connection) {
		endRequestCheckpoint(beginRequestCheckpoint(connection, null, null));
	}

	/// <summary>
	/// Requests a checkpoint command to the server.
	/// </summary>
	public void requestCheckpoint() {
		endRequestCheckpoint(beginRequestCheckpoint((IConnection) null, null));
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, int options) {
		return beginRestore(connection, fileName, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, int options, AsyncCallback callback) {
		return beginRestore(connection, fileName, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final String fileName, final int options, AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};

		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
				try {
					restoreAll(session[0], pst, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options) {
		return restoreFromStream(connection, stream, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, int options) {
		return beginRestoreFromStream(connection, Stream.fromJava(stream), options);
	}

	IAsyncResult beginRestoreFromStreamWithCallback(IConnection connection, Stream stream, int options, AsyncCallback callback) {
		return restoreFromStream(connection, stream, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, int options, AsyncCallback callback) {
		return beginRestoreFromStreamWithCallback(connection, Stream.fromJava(stream), options, callback);
	}

	IAsyncResult restoreFromStream(IConnection connection, Stream stream, final int options, AsyncCallback callback,
			Object state) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream.canRead() != true) {
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		final Stream _stream = stream;

		final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};

		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.open(_stream, false);
				try {

					restoreAll(session[0], pst, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, int options, AsyncCallback callback, Object state) {
		return restoreFromStream(connection, Stream.fromJava(stream), options, callback, state);
	}

	/// <summary>
	/// Restores emails from the specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">Personal Storage object.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options) {
		return beginRestore(connection, pst, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">Personal Storage object.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options,
			AsyncCallback callback) {
		return beginRestore(connection, pst, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">Personal Storage object.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final PersonalStorage pst, final int options,
			AsyncCallback callback, Object state) {
		if (pst == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};
		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				restoreAll(session[0], pst, options);
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restore emails from specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options) {
		return beginRestore(connection, fileName, folders, options, null, null);
	}

	/// <summary>
	/// Restore emails from specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestore(connection, fileName, folders, options, callback, null);
	}

	/// <summary>
	/// Restore emails from specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final String fileName, final ImapFolderInfoCollection folders,
			final int options, AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};
		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
				try {
					restoreFolders(session[0], pst, folders, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	IAsyncResult beginRestoreFromStreamWithFolders(IConnection connection, Stream stream, ImapFolderInfoCollection folders,
			int options) {
		return restoreFromStreamWithFolders(connection, stream, folders, options, null, null);
	}

	/// <summary>
	/// Restore emails from specified pst stream to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders,
			int options) {
		return beginRestoreFromStreamWithFolders(connection, Stream.fromJava(stream), folders, options);
	}

	IAsyncResult beginRestoreFromStreamWithFoldersAndCallback(IConnection connection, Stream stream,
			ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
		return restoreFromStreamWithFolders(connection, stream, folders, options, callback, null);
	}

	/// <summary>
	/// Restore emails from specified pst stream to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestoreFromStreamWithFoldersAndCallback(connection, Stream.fromJava(stream), folders, options, callback);
	}

	IAsyncResult restoreFromStreamWithFolders(IConnection connection, Stream stream,
			final ImapFolderInfoCollection folders, final int options, AsyncCallback callback, Object state) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream.canRead() != true) {
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		final Stream _stream = stream;

		final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};

		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.open(_stream, false);
				try {
					restoreFolders(session[0], pst, folders, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restore emails from specified pst stream to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback, Object state) {
		return restoreFromStreamWithFolders(connection, Stream.fromJava(stream), folders, options, callback, state);
	}

	/// <summary>
	/// Restore emails from specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">The PersonalStorage object.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders,
			int options) {
		return beginRestore(connection, pst, folders, options, null, null);
	}

	/// <summary>
	/// Restore emails from specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">The PersonalStorage object.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestore(connection, pst, folders, options, callback, null);
	}

	/// <summary>
	/// Restore emails from specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">The PersonalStorage object.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final PersonalStorage pst, final ImapFolderInfoCollection folders,
			final int options, AsyncCallback callback, Object state) {
		if (pst == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionFactory().getSession(connection)};

		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				if (folders.size() == 0) {
					return; // No folders to restore. Silent return.
				}
				restoreFolders(session[0], pst, folders, options);
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores State information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(String fileName, int options) {
		return beginRestore(fileName, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(String fileName, int options, AsyncCallback callback) {
		return beginRestore(fileName, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(final String fileName, final int options, AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionFactory().getDefaultSession()};
		return new WorkItem(StringDecoder.decode(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
				try {
					restoreAll(session[0], pst, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	IAsyncResult beginRestoreStream(Stream stream, int options) {
		return restoreFromStream((IConnection) null, stream, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(InputStream stream, int options) {
		return beginRestoreStream(Stream.fromJava(stream), options);
	}

	IAsyncResult beginRestoreStreamWithCallback(Stream stream, int options, AsyncCallback callback) {
		return restoreFromStream((IConnection) null, stream, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(InputStream stream, int options, AsyncCallback callback) {
		return beginRestoreStreamWithCallback(Stream.fromJava(stream), options, callback);
	}

    // -------------------- PST Restore --------------------

    private void restoreAll(ImapSession session, PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapFolderInfo[] targetFolder = new ImapFolderInfo[1];
        targetFolder[0] = session.getSelectedFolder();
        try {
            for (FolderInfo folderInfo : pst.getRootFolder().getSubFolders()) {
                if (!StringFormatter.equalsWith(folderInfo.getDisplayName(), StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                    restoreFolder(session, pst, folderInfo, null, options);
                }
            }
        } finally {
            // Reselect the folder that was selected before the restore
            if (targetFolder[0] != null) {
                selectWritableFolder(session, targetFolder[0].getName());
            }
        }
    }

    IAsyncResult beginRestoreFromStream(Stream pstStream, int options, AsyncCallback callback, Object state) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionFactory().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem r) {
                PersonalStorage pst = PersonalStorage.open(pstStream, false);
                try {
                    restoreAll(session[0], pst, options);
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                }
            }
        };

        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, int options, AsyncCallback callback, Object state) {
        return beginRestoreFromStream(Stream.fromJava(pstStream), options, callback, state);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, int options) {
        return this.beginRestore(pst, options, null, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, int options, AsyncCallback callback) {
        return this.beginRestore(pst, options, callback, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, int options,
                                     AsyncCallback callback, Object state) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionFactory().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem r) {
                restoreAll(session[0], pst, options);
            }
        };

        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    /**
     * Begins restoring the given folders from a specified container stored on the local disk.
     *
     */
    public IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(fileName, folders, options, null, null);
    }

    /**
     * Begins restoring the given folders from a specified container stored on the local disk.
     *
     */
    public IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int options,
                                     AsyncCallback callback) {
        return this.beginRestore(fileName, folders, options, callback, null);
    }

    /**
     * Begins restoring the given folders from a specified container stored on the local disk.
     *
     */
    public IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int options,
                                     AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionFactory().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem r) {
                PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
                try {
                    restoreFolders(session[0], pst, folders, options);
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                }
            }
        };

        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    IAsyncResult beginRestoreFoldersFromStream(Stream pstStream, ImapFolderInfoCollection folders, int options) {
        return this.beginRestoreFoldersFromStreamWithState(pstStream, folders, options, null, null);
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options) {

        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        IAsyncResult result = this.beginRestoreFoldersFromStream(tempStream, folders, options);
        return result;
    }

    IAsyncResult beginRestoreFoldersFromStreamWithCallback(Stream pstStream, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {

        return this.beginRestoreFoldersFromStreamWithState(pstStream, folders, options, callback, null);
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {

        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        IAsyncResult result = beginRestoreFoldersFromStreamWithCallback(tempStream, folders, options, callback);
        return result;
    }

    IAsyncResult beginRestoreFoldersFromStreamWithState(Stream pstStream, ImapFolderInfoCollection folders, int options,
                   AsyncCallback callback, Object state) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionFactory().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {

            @Override
            public void handle(WorkItem r) {
                PersonalStorage pst = PersonalStorage.open(pstStream, false);
                try {
                    restoreFolders(session[0], pst, folders, options);
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                }
            }
        };

        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state) {

        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        IAsyncResult result = beginRestoreFoldersFromStreamWithState(tempStream, folders, options, callback, state);
        return result;
    }

    public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(pst, folders, options, null, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.beginRestore(pst, folders, options, callback, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders,
                                     int options, AsyncCallback callback, Object state) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionFactory().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem r) {
                if (folders.size() == 0) {
                    return;
                }

                restoreFolders(session[0], pst, folders, options);
            }
        };

        WorkItem operation = new WorkItem(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    /**
     * Ends a pending asynchronous operation.
     *
     */
    public void endRestore(IAsyncResult asyncResult) {
        if (TypeChecker.isInstanceOf(asyncResult, WorkItem.class)) {
            ((WorkItem) asyncResult).end();
        } else {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    // -------------------- PST Restore --------------------
    /**
     * Restores the contents of a specified container stored on the local disk.
     *
     */
    public void restore(IConnection connection, String fileName, int options) {

        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getSession(connection)));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFromStreamOnConnection(IConnection connection, Stream pstStream, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getSession(connection)));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores the contents of a container read from the stream.
     *
     */
    public void restore(IConnection connection, java.io.InputStream pstStream, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFromStreamOnConnection(connection, tempStream, options);
    }

    /**
     * Restores the contents of the given container.
     *
     */
    public void restore(IConnection connection, PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getSession(connection)));
        restoreAll(session, pst, options);
    }

    /**
     * Restores the given folders from a specified container stored on the local disk.
     *
     */
    public void restore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getSession(connection)));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            this.restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFoldersFromStreamOnConnection(IConnection connection, Stream pstStream, ImapFolderInfoCollection folders, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getSession(connection)));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores the given folders from a container read from the stream.
     *
     */
    public void restore(IConnection connection, java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFoldersFromStreamOnConnection(connection, tempStream, folders, options);
    }

    /**
     * Restores the given folders from the given container.
     *
     */
    public void restore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getSession(connection)));
        this.restoreFolders(session, pst, folders, options);
    }

    /**
     * Restores the contents of a specified container stored on the local disk.
     *
     */
    public void restore(String fileName, int options) {

        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFromStream(Stream pstStream, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores the contents of a container read from the stream.
     *
     */
    public void restore(java.io.InputStream pstStream, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFromStream(tempStream, options);
    }

    /**
     * Restores the contents of the given container.
     *
     */
    public void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getDefaultSession()));
        this.restoreAll(session, pst, options);
    }

    /**
     * Restores the given folders from a specified container stored on the local disk.
     *
     */
    public void restore(String fileName, ImapFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            this.restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFoldersFromStream(Stream pstStream, ImapFolderInfoCollection folders, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionFactory().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    public void restore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFoldersFromStream(tempStream, folders, options);
    }

    /**
     * Restores the given folders from the given container.
     *
     */
    public void restore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        ImapSession session = ((ImapSession) (getSessionFactory().getDefaultSession()));
        this.restoreFolders(session, pst, folders, options);
    }

    private void restoreFolders(ImapSession session, PersonalStorage pst,
                   ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (session == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }

        final ImapFolderInfo[] targetFolder = new ImapFolderInfo[1];
        targetFolder[0] = session.getSelectedFolder();
        try {
            for (ImapFolderInfo folderInfo : folders) {
                restoreMatchingFolder(session, pst, folderInfo, options);
            }
        } finally {
            if (targetFolder[0] != null) {
                selectWritableFolder(session, targetFolder[0].getName());
            }
        }
    }

    private void restoreFolder(ImapSession session, PersonalStorage pst,
                   FolderInfo sourceFolder, ImapFolderInfo targetFolder,
                   int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (sourceFolder == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String targetName = null;
        if (targetFolder == null) {
            targetName = StringFormatter.EMPTY;
        } else {
            targetName = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{targetFolder.getName(), targetFolder.getPath()});
        }

        ImapFolderInfo targetFolderDest = fetchFirstFolder(session, targetName, sourceFolder.getDisplayName());

        if (targetFolderDest == null) {
            String folderNameToCreate = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{targetName, sourceFolder.getDisplayName()});
            createFolderInternal(session, folderNameToCreate);
            targetFolderDest = fetchFirstFolder(session, targetName, sourceFolder.getDisplayName());
        }

        this.restoreFolderContents(session, pst, sourceFolder, targetFolderDest, options, true);
    }

    private void restoreFolderContents(ImapSession session, PersonalStorage pst,
                   FolderInfo sourceFolder, ImapFolderInfo targetFolder,
                   int options, boolean restoreSubfolders) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (sourceFolder == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        //Get Sub Folders.
        FolderInfoCollection subFolders = sourceFolder.getSubFolders();

        // Option flag 2: reconcile the server subfolders with the source subfolders
        if ((options & 2) == 2) {
            ImapFolderInfoCollection dstFolders = fetchFolders(session, targetFolder.getName(), false);
            deleteUnmatchedFolders(session, subFolders, dstFolders, targetFolder.getName());
        }

        // Restore subfolders when the caller asks for it or option flag 1 is set
        if (restoreSubfolders
                || ((options & 1) == 1)) {
            for (FolderInfo subFolder : subFolders) {
                restoreFolder(session, pst, subFolder, targetFolder, options);
            }
        }

        Iterable<MessageInfo> enumerable = sourceFolder.getContents();

        // Select mailbox
        selectWritableFolder(session, (targetFolder.getName()));

        // Get IMAP message list
        Iterable<ImapMessageInfo> messages = listMessagesRecursive(session, null, false, null);

        // Iterate through each MessageInfo object
        boolean unchanged;
        com.aspose.email.system.collections.generic.List<IAsyncResult> pendingAppends =
                new com.aspose.email.system.collections.generic.List<IAsyncResult>();
        for (MessageInfo message : enumerable) {
            unchanged = false;

            MapiMessage msg = pst.extractMessage(message);

            // check if message already exists on Imap Server or not
            for (ImapMessageInfo imapMsg : messages) {
                if (StringFormatter.areEqual(imapMsg.getSubject(), msg.getSubject())
                        && (DateTime.op_Equality(imapMsg.getInternalDateTime().toUniversalTime(), msg.getDeliveryDateTime().toUniversalTime())
                        || DateTime.op_Equality(imapMsg.getInternalDateTime(), DateTime.MinValue))) {
                    // MessageInfo already exists on Server with the same Creation Date
                    unchanged = true;
                    break;
                }
            }

            // Append MessageInfo only if it is not found on Imap Server
            if (!unchanged) {
                MessageConverter converter = MessageConverter.getInstance();
                MapiMessageConverter elemConverter = converter.findProvider(msg.getMessageClass());
                MailMessage mailMsg = elemConverter.toMailMessage(msg);
                // Append message to IMAP folder
                IAsyncResult result = startAppendMessage(session, targetFolder.getName(), mailMsg, null, null);
                pendingAppends.addItem(result);
            }
        }

        for (IAsyncResult result : pendingAppends) {
            endAppendMessage(result);
        }

        // Option flag 4: delete server messages that are missing from the source
        if ((options & 4) == 4) {
            // Delete messages
            com.aspose.email.system.collections.generic.List<IAsyncResult> delResults =
                    new com.aspose.email.system.collections.generic.List<IAsyncResult>();
            for (ImapMessageInfo imapMsg : messages) {
                unchanged = false;

                for (MessageInfo message : enumerable) {
                    MapiMessage msg = pst.extractMessage(message);
                    // check if message already exists on Imap Server or not
                    if (StringFormatter.areEqual(imapMsg.getSubject(), msg.getSubject())
                            && (DateTime.op_Equality(imapMsg.getInternalDateTime().toUniversalTime(), msg.getDeliveryDateTime().toUniversalTime())
                            || DateTime.op_Equality(imapMsg.getInternalDateTime(), DateTime.MinValue))) {
                        // MessageInfo already exists on Server with the same Creation Date
                        unchanged = true;
                        break;
                    }
                }

                if (!unchanged) {
                    delResults.addItem(markMessageDeleted(session, imapMsg.getUniqueId()));
                }
            }
            for (IAsyncResult asyncResult : delResults) {
                endDeleteMessage(asyncResult);
            }
        }
    }

    private void restoreMatchingFolder(ImapSession session, PersonalStorage pst, ImapFolderInfo targetFolder, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        String sourceName = null;
        if (StringFormatter.isNullOrEmpty(targetFolder.getPath())) {
            sourceName = StringDecoder.decodeString(new byte[]{});
        } else {
            sourceName = targetFolder.getPath();
        }

        String[] paths = FolderPath.split(targetFolder.getName(), sourceName);
        FolderInfo targetFolderInfo = pst.getRootFolder();
        //Navigate through the source PST folders by using destination file hierarchy so we can skip folders that don't exist in PST
        for (String displayName : paths) {
            targetFolderInfo = targetFolderInfo.getSubFolder(displayName);
            if (targetFolderInfo == null) {
                return;
            }
        }
        restoreFolderContents(session, pst, targetFolderInfo, targetFolder, options, false);
    }

    private void deleteUnmatchedFolders(ImapSession session, FolderInfoCollection foldersOptions,
            ImapFolderInfoCollection existingRootFolder, String path)
    {
        com.aspose.email.system.collections.generic.List<IAsyncResult> results =
                new com.aspose.email.system.collections.generic.List<IAsyncResult>();

        for (int i = 0; i < existingRootFolder.size(); i++)
        {
            boolean found = false;
            // compare the existing folder with the full path of each expected folder
            ImapFolderInfo existingFolder = existingRootFolder.get_Item(i);
            for (FolderInfo folderOptions : foldersOptions)
            {
                String folderRecursivePath = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{path, existingFolder.getPath(), folderOptions.getDisplayName()});
                if (StringFormatter.areEqual(existingFolder.getName(), folderRecursivePath))
                {
                    found = true;
                    break;
                }
            }
            if (!found) // delete the not matched folder
                results.addItem(startDeleteFolder(session, existingFolder.getName(), null, null));
        }

        // wait for all folders to be deleted
        for (IAsyncResult ar : results)
            endDeleteFolder(ar);
    }

    IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream destination)
    {
        return startSaveMessage(connection, uniqueId, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        // the helper wraps the output stream and hands the wrapper to the callback
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, uniqueId, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream destination,
            AsyncCallback callback)
    {
        return startSaveMessage(connection, uniqueId, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination, AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, uniqueId, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream destination,
            AsyncCallback callback, Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(destination);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination, AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, uniqueId, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream destination)
    {
        return startSaveMessage(connection, sequenceNumber, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, sequenceNumber, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream destination,
            AsyncCallback callback)
    {
        return startSaveMessage(connection, sequenceNumber, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination, AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, sequenceNumber, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream destination,
            AsyncCallback callback, Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(destination);
        return response.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination, AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, sequenceNumber, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId,
            String destinationFile)
    {
        return beginSaveMessage(connection, uniqueId, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId,
            String destinationFile, AsyncCallback callback)
    {
        return beginSaveMessage(connection, uniqueId, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId,
            String destinationFile, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(FileHelper.create(destinationFile));
        command.setDisposeStream(true);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber,
            String destinationFile)
    {
        return beginSaveMessage(connection, sequenceNumber, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber,
            String destinationFile, AsyncCallback callback)
    {
        return beginSaveMessage(connection, sequenceNumber, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber,
            String destinationFile, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(FileHelper.create(destinationFile));
        response.setCloseStream(true);
        return response.beginExecuteWithState(callback, state);
    }

    IAsyncResult startSaveMessage(String uniqueId, Stream destination)
    {
        return startSaveMessage(uniqueId, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final String uniqueId, java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(uniqueId, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(String uniqueId, Stream destination, AsyncCallback callback)
    {
        return startSaveMessage(uniqueId, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final String uniqueId, java.io.OutputStream destination,
            AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(uniqueId, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(String uniqueId, Stream destination, AsyncCallback callback,
            Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(destination);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final String uniqueId, java.io.OutputStream destination,
            AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(uniqueId, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(int sequenceNumber, Stream destination)
    {
        return startSaveMessage(sequenceNumber, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final int sequenceNumber, java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(sequenceNumber, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(int sequenceNumber, Stream destination, AsyncCallback callback)
    {
        return startSaveMessage(sequenceNumber, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final int sequenceNumber, java.io.OutputStream destination,
            AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(sequenceNumber, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(int sequenceNumber, Stream destination, AsyncCallback callback,
            Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(destination);
        return response.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final int sequenceNumber,
            java.io.OutputStream destination, AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(sequenceNumber, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    public IAsyncResult beginSaveMessage(String uniqueId, String destinationFile)
    {
        return beginSaveMessage(uniqueId, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(String uniqueId, String destinationFile,
            AsyncCallback callback)
    {
        return beginSaveMessage(uniqueId, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(String uniqueId, String destinationFile,
            AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(FileHelper.create(destinationFile));
        command.setDisposeStream(true);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(int sequenceNumber, String destinationFile)
    {
        return beginSaveMessage(sequenceNumber, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(int sequenceNumber, String destinationFile,
            AsyncCallback callback)
    {
        return beginSaveMessage(sequenceNumber, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(int sequenceNumber, String destinationFile,
            AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getSessionFactory().getDefaultSession();
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(FileHelper.create(destinationFile));
        response.setCloseStream(true);
        return response.beginExecuteWithState(callback, state);
    }

    public void endSaveMessage(IAsyncResult asyncResult)
    {
        if (TypeConverter.isInstanceOf(asyncResult, StreamResponse.class))
        {
            StreamResponse response = (StreamResponse) asyncResult;
            response.waitForResult();
            if (response.isCloseStream())
                response.getStream().dispose();
        }
        else if (TypeConverter.isInstanceOf(asyncResult, ImapFetchDataCommand.class))
        {
            ImapFetchDataCommand command = (ImapFetchDataCommand) asyncResult;
            command.waitForResult();
            if (command.getDisposeStream())
                command.getStream().dispose();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    void saveMessageSync(IConnection connection, int sequenceNumber, Stream destination)
    {
        endSaveMessage(startSaveMessage(connection, sequenceNumber, destination, null, null));
    }

    public void saveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(connection, sequenceNumber, stream);
            }
        });

    }

    void saveMessageSync(IConnection connection, String uniqueId, Stream destination)
    {
        endSaveMessage(startSaveMessage(connection, uniqueId, destination, null, null));
    }

    public void saveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(connection, uniqueId, stream);
            }
        });

    }

    public void saveMessage(IConnection connection, String uniqueId, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(connection, uniqueId, destinationFile, null, null));
    }

    public void saveMessage(IConnection connection, int sequenceNumber, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(connection, sequenceNumber, destinationFile, null, null));
    }

    void saveMessageSync(int sequenceNumber, Stream destination)
    {
        endSaveMessage(startSaveMessage(sequenceNumber, destination, null, null));
    }

    public void saveMessage(final int sequenceNumber, java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(sequenceNumber, stream);
            }
        });

    }

    void saveMessageSync(String uniqueId, Stream destination)
    {
        endSaveMessage(startSaveMessage(uniqueId, destination, null, null));
    }

    public void saveMessage(final String uniqueId, java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(uniqueId, stream);
            }
        });
    }

    public void saveMessage(String uniqueId, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(uniqueId, destinationFile, null, null));
    }

    public void saveMessage(int sequenceNumber, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(sequenceNumber, destinationFile, null, null));
    }

    public IAsyncResult beginSelectFolder(String folderName)
    {
        return beginSelectFolder(null, folderName, false, null, null);
    }

    public IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback)
    {
        return beginSelectFolder(null, folderName, false, callback, null);
    }

    public IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginSelectFolder(null, folderName, false, callback, state);
    }

    public IAsyncResult beginSelectFolder(String folderName, boolean onlyReadAccess,
            AsyncCallback callback, Object state)
    {
        return beginSelectFolder(null, folderName, onlyReadAccess, callback, state);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, String folderName)
    {
        return beginSelectFolder(connection, folderName, false, null, null);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, String folderName,
            AsyncCallback callback)
    {
        return beginSelectFolder(connection, folderName, false, callback, null);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, String folderName,
            AsyncCallback callback, Object state)
    {
        return beginSelectFolder(connection, folderName, false, callback, state);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, final String folderName,
            final boolean onlyReadAccess, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        final ImapSession[] sessions = { (ImapSession) getSessionFactory().getSession(connection) };
        ItemHandler action = new ItemHandler()
        {
            @Override
            public void handle(WorkItem sender)
            {
                openFolder(sessions[0], folderName, onlyReadAccess);
            }
        };

        WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], action);
        return workItem.beginExecuteWithState(callback, state);
    }

    public ImapFolderInfo endSelectFolder(IAsyncResult asyncResult)
    {
        WorkItem workItem = (WorkItem) asyncResult;
        workItem.waitForResult();
        return ((ImapSession) workItem.getConnection()).getSelectedFolder();
    }

    private void openFolder(ImapSession session, String folderName, boolean onlyReadAccess)
    {
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // If AutoCommit is true, unselect any previously selected folder first;
        // a failure here is ignored.
        if (this.getAutoCommit() && session.isAuthenticated())
        {
            ImapSelectCommand2 unselectCommand = new ImapSelectCommand2(
                    session);
            try
            {
                unselectCommand.execute();
            }
            catch (ImapException e)
            {
            }

        }
        // select folder in ReadOnly or ReadWrite mode
        if (onlyReadAccess)
            new ImapSelectCommand("EXAMINE", session, folderName).execute();
        else
            new ImapSelectCommand(session, folderName).execute();

        // populate the number of new messages
        ImapSearchCommand newMessages = new ImapSearchCommand(session,
                new ContentHolder[] { new ContentHolder(StringDecoder.decode(new byte[]{})) });
        newMessages.execute();
        session.getSelectedFolder().setNewMessageCount(newMessages.getSearchResults().size());
        session.getSelectedFolder().setReadOnly(onlyReadAccess);
    }

    void selectWritableFolder(ImapSession session, String folderName)
    {
        openFolder(session, folderName, false);
    }

    public void selectFolder(IConnection connection, String folderName)
    {
        selectFolder(connection, folderName, false);
    }

    public void selectFolder(IConnection connection, String folderName, boolean onlyReadAccess)
    {
        openFolder((ImapSession) getSessionFactory().getSession(connection), folderName, onlyReadAccess);
    }

    public void selectFolder(String folderName)
    {
        selectFolder((IConnection) null, folderName, false);
    }

    public void selectFolder(String folderName, boolean onlyReadAccess)
    {
        selectFolder((IConnection) null, folderName, onlyReadAccess);
    }

	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(String quotaName, String resourceName, int limit)
	{
		return beginSetQuota(null, quotaName, resourceName, limit, null, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(String quotaName, String resourceName, int limit, AsyncCallback callback)
	{
		return beginSetQuota(null, quotaName, resourceName, limit, callback, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @param state         State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(String quotaName, String resourceName, int limit, final AsyncCallback callback, Object state)
	{
		return beginSetQuota(null, quotaName, resourceName, limit, callback, state);
	}	
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection   The connection to use.
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(IConnection connection, String quotaName, String resourceName, int limit)
	{
		return beginSetQuota(connection, quotaName, resourceName, limit, null, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection    The connection to use.
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(IConnection connection, String quotaName, String resourceName, int limit, AsyncCallback callback)
	{
		return beginSetQuota(connection, quotaName, resourceName, limit, callback, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection    The connection to use.
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @param state         State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(IConnection connection, String quotaName, String resourceName, int limit, AsyncCallback callback, Object state)
	{		
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		FormattedException asyncOp = new FormattedException(session, quotaName, resourceName, limit);
		return asyncOp.beginExecuteWithState(callback, state);
	}
	
	/**
	 * Ends the asynchronous operation.
	 *
	 * @param asyncResult The IAsyncResult.
	 * @return The array of ImapQuota.
	 */
	public ImapQuota[] endSetQuota(IAsyncResult asyncResult)
	{
		FormattedException asyncOp = (FormattedException)asyncResult;
		asyncOp.endExecute();
		return asyncOp.getQuotas();
	}	
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection   The connection to use.
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The array of ImapQuota.
	 */
	
	public ImapQuota[] setQuota(IConnection connection, String quotaName, String resourceName, int limit)
	{
		IAsyncResult asyncResult = beginSetQuota(connection, quotaName, resourceName, limit, null, null);
		return endSetQuota(asyncResult);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The array of ImapQuota.
	 */

	public ImapQuota[] setQuota(String quotaName, String resourceName, int limit)
	{
		IAsyncResult asyncResult = beginSetQuota(null, quotaName, resourceName, limit, null, null);
		return endSetQuota(asyncResult);
	}	
    	/**
	 * Adds the specified folder to the list of active folders.     
	 *                                                                                                               
	 * @param connection   The connection.                                                                       
	 * @param folderName   Name of the folder.       
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginSubscribeFolder(final IConnection connection, final String folderName)
	{
		return beginSubscribeFolder(connection, folderName, null, null);
	}

	/**
	 * Adds the specified folder to the list of active folders.                                                                                                            
	 *                                                                                                                
	 * @param connection   The connection.                                                                        
	 * @param folderName   Name of the folder.                                                                                                     
	 * @param callback     The AsyncCallback delegate.  
	 * @return An IAsyncResult that references the asynchronous request. 
	 */
	
	public IAsyncResult beginSubscribeFolder(final IConnection connection, final String folderName, final AsyncCallback callback)
	{
		return beginSubscribeFolder(connection, folderName, callback, null);
	}

	/**
	 * Adds the specified folder to the list of active folders.                                                                                                             
	 *                                                                                                                
	 * @param connection   The connection.                                                                        
	 * @param folderName   Name of the folder.                                                                                                     
	 * @param callback     The AsyncCallback delegate.
	 * @param state        State of the object.
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginSubscribeFolder(final IConnection connection, final String folderName, final AsyncCallback callback, Object state)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		NestedException asyncOp = new NestedException("SUBSCRIBE", session, "\"" + MailboxNameEncoder.encodeMailboxName(folderName) + "\"");
		return asyncOp.beginExecuteWithState(callback, state);
	}

	/**
	 * Adds the specified folder to the list of active folders.
	 * 
	 * @param folderName   Name of the folder.                                                                                 
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginSubscribeFolder(final String folderName)
	{
		return beginSubscribeFolder(folderName, null, null);
	}

	/**
	 * Adds the specified folder to the list of active folders.                                                                                                     
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                                               
	 * @param callback     The AsyncCallback delegate.                                                                    
	 * @return An IAsyncResult that references the asynchronous request
	 */
	
	public IAsyncResult beginSubscribeFolder(final String folderName, final AsyncCallback callback)
	{
		return beginSubscribeFolder(folderName, callback, null);
	}
	/**
	 * Adds the specified folder to the list of active folders.                                                                                                     
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                                               
	 * @param callback     The AsyncCallback delegate.
	 * @param state        State of the object.                                                                    
	 * @return An IAsyncResult that references the asynchronous request
	 */
	
	public IAsyncResult beginSubscribeFolder(final String folderName, final AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		NestedException asyncOp = new NestedException("SUBSCRIBE", session, "\"" + MailboxNameEncoder.encodeMailboxName(folderName) + "\"");
		return asyncOp.beginExecuteWithState(callback, state);
	}
	
	/**
	 * Ends the asynchronous operation.                                                                               
	 *                                                                                                                
	 * @param asyncResult   An IAsyncResult that stores state information for this asynchronous operation.            
	 */
	
	public void endSubscribeFolder(IAsyncResult asyncResult)
	{
		NestedException asyncOp = (NestedException)asyncResult;
		asyncOp.endExecute();
	}
	/**
	 * Adds the specified folder to the list of active folders.
	 *
	 * @param connection   The connection.
	 * @param folderName   Name of the folder.
	 */
	
	public void subscribeFolder(final IConnection connection, final String folderName)
	{
		IAsyncResult asyncResult = beginSubscribeFolder(connection, folderName, (AsyncCallback)null, (Object)null);
		endSubscribeFolder(asyncResult);
	}

	/**
	 * Adds the specified folder to the list of active folders.
	 *
	 * @param folderName   Name of the folder.
	 */
	
	public void subscribeFolder(final String folderName)
	{
		IAsyncResult asyncResult = beginSubscribeFolder(folderName, (AsyncCallback)null, (Object)null);
		endSubscribeFolder(asyncResult);
	}
	
	/**
	 * Undeletes the specified unique identifier message.   
	 *                                                      
	 * @param connection        The connection to use.
	 * @param uniqueId          The unique identifier.
	 * @param modificationSequence The modification sequence.
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession) getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}
	
	/**                                                                                                                
	 * Undeletes the specified unique identifier message.  					                                  
	 *                                                                                                                
	 * @param connection           The connection to use.  	                                                        
	 * @param uniqueId             The unique identifier.	                                                        
	 * @param modificationSequence The modification sequence.                                                                                         
	 * @param callback             The callback.	                                                                
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                
	 *                                                                                                                
	 * @param connection           The connection to use.                                                             
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback. 
	 * @param state                The State.
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified message.   
	 *                                                                                                                
	 * @param connection           The connection to use.                                                             
	 * @param sequenceNumber       The sequence number.                                                               
	 * @param modificationSequence The modification sequence.                                                                                                               
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}

	/**
	 * Undeletes the specified message.                                                                                
	 *                                                                                                                
	 * @param connection           The connection to use.                                                             
	 * @param sequenceNumber       The sequence number.                                                               
	 * @param modificationSequence The modification sequence.                                                                                                                 
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

    /**
	 * Undeletes the specified message.  							                                                  
	 *                                                                                                                
	 * @param connection           The connection to use.  		                                                  
	 * @param sequenceNumber       The sequence number.	  	                                                      
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.  	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                          
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                                                                
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                             
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.                                                                      
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                       
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.  	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified message.                                                                                 
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number.                                                               
	 * @param modificationSequence The modification sequence.                                                                                                
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}

	/**
	 * Undeletes the specified message.    					                                                          
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number.			                                                      
	 * @param modificationSequence The modification sequence.	                                                      
	 * @param callback             The callback.	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

	/**
	 * Undeletes the specified message.  							                                                  
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number.	  	                                                      
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.  	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified unique identifier message.        					                                 
	 *                                                                                                                
	 * @param connection   The connection to use.  	        	                                                 
	 * @param uniqueId     The unique identifier.	                                                                 
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                          
	 *                                                                                                                
	 * @param connection   The connection to use.  	                                                                  
	 * @param uniqueId     The unique identifier.		                                                              
	 * @param callback     The callback. 	                                                                          
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                   
	 *                                                                                                                
	 * @param connection   The connection to use.                                                                     
	 * @param uniqueId     The unique identifier.                                                                     
	 * @param callback     The callback.       
	 * @param state        The State.                                                                       
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Undeletes the specified message.              
	 *                                                                                                                
	 * @param connection           The connection to use.                                                    
	 * @param sequenceNumber       The sequence number.                                                                                                          
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified message.                                                                                                  
	 *                                                                                                                
	 * @param connection           The connection to use.                                                                       
	 * @param sequenceNumber       The sequence number.                                                                         
	 * @param callback             The callback.         
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified message.                                                                   
	 *                                                                                                                
	 * @param connection           The connection to use.
	 * @param sequenceNumber       The sequence number.
	 * @param callback             The callback.   
	 * @param state                The State.                                                                 
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Undeletes the specified unique identifier message.
	 *
	 * @param uniqueId     The unique identifier.
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                          
	 *                                                                                                                
	 * @param uniqueId     The unique identifier.     
	 * @param callback     The callback. 		                                                                     
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                   
	 *                                                                                                                
	 * @param uniqueId     The unique identifier.            
	 * @param callback     The callback.	                                                                     
	 * @param state        The State.                                                                         
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Undeletes the specified message.                                                                               
	 *                                                                                                                
	 * @param sequenceNumber      The sequence number.                                                                                                            
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified message.                                                                        
	 *                                                                                                                
	 * @param sequenceNumber      The sequence number.                                                                  
	 * @param callback            The callback.       
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified message.                                                           
	 *                                                                                                                
	 * @param sequenceNumber      The sequence number.
	 * @param callback            The callback.
	 * @param state               The State.                                                          
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Ends the asynchronous operation.   
	 *                                                                                                                
	 * @param asyncResult   An IAsyncResult that stores state information for this asynchronous operation.                                                                                                             
	 */
	
	public void endUndeleteMessage(IAsyncResult asyncResult)
	{
		endChangeMessageFlags(asyncResult);
	}

	/**
	 * Undeletes the specified message.
	 *
	 * @param connection  The connection to use.
	 * @param sequenceNumber The sequence number.
	 */
	
	public void undeleteMessage(IConnection connection, int sequenceNumber)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified unique identifier message.        					                                  
	 *                                                                                                                
	 * @param connection   The connection to use.  	                                                              
	 * @param uniqueId     The unique identifier.
	 */
	
	public void undeleteMessage(IConnection connection, String uniqueId)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.
	 *
	 * @param sequenceNumber  The sequence number.
	 */
	
	public void undeleteMessage(int sequenceNumber)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

    /**
	 * Undeletes the specified message. 
	 *
	 * @param uniqueId  The unique identifier.
	 */
	
	public void undeleteMessage(String uniqueId)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.
	 *
	 * @param connection           The connection to use.
	 * @param sequenceNumber       The sequence number.
	 * @param modificationSequence The modification sequence.
	 */
	
	public void undeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.           					                                                  
	 *                                                                                                                
	 * @param connection           The connection to use.  	                                                      
	 * @param uniqueId             The unique identifier	                                                          
	 * @param modificationSequence The modification sequence.                                                             
	 */
	
	public void undeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}

    /**
	 * Undeletes the specified message.                                                             
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number. 	                                                          
	 * @param modificationSequence The modification sequence.  	                                                  
	 */
	
	public void undeleteMessage(int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.                                                                        
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.	                                                      
	 * @param modificationSequence The modification sequence. 	                                                  
	 */
	
	public void undeleteMessage(String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param connection     The connection to use.
	 * @param doNotExpunge   If set to <c>true</c> - does not expunge.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge)
	{
		return beginUnselectFolder(connection, doNotExpunge, null, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection   The connection to use.
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @param callback     The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback)
	{
		return beginUnselectFolder(connection, doNotExpunge, callback, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection   The connection to use.
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @param callback     The callback.
	 * @param state        State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		return beginUnselectFolderInternal(session, doNotExpunge, callback, state);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(boolean doNotExpunge)
	{
		return beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @param callback     The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback)
	{
		return beginUnselectFolder((IConnection)null, doNotExpunge, callback, null);
	}
	
	public IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state)
	{
		return beginUnselectFolder((IConnection)null, doNotExpunge, callback, state);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection The connection to use.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection)
	{
		return beginUnselectFolder(connection, false, null, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection The connection to use.
	 * @param callback   The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback)
	{
		return beginUnselectFolder(connection, false, callback, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection The connection to use.
	 * @param callback   The callback.
	 * @param state      State of the object.
	 * @return The IAsyncResult.
	 */
		
	public IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback, Object state)
	{
		return beginUnselectFolder(connection, false, callback, state);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder()
	{
		return beginUnselectFolder((IConnection)null, false, null, null);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param callback   The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(AsyncCallback callback)
	{
		return beginUnselectFolder((IConnection)null, false, callback, null);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param callback   The callback.
	 * @param state      State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state)
	{
		return beginUnselectFolder((IConnection)null, false, callback, state);
	}
	
	private IAsyncResult beginUnselectFolderInternal(ImapSession session, boolean doNotExpunge, AsyncCallback callback, Object state)
	{
		ImapCommand asyncOp = doNotExpunge ?
			(ImapCommand)new ImapSelectCommand2(session) :
			(ImapCommand)new ImapDelayedCommand(session, 0);

		return asyncOp.beginExecuteWithState(callback, state);
	}

	/**
	 * Ends the asynchronous operation.
	 *
	 * @param asyncResult An IAsyncResult that stores state information for this asynchronous operation.
	 */
	
	public void endUnselectFolder(IAsyncResult asyncResult)
	{
		ImapCommand asyncOp = null;
		if (TypeHelper.isInstanceOf(asyncResult, ImapSelectCommand2.class))
		{
			asyncOp = (ImapSelectCommand2)asyncResult;
		}
		else if (TypeHelper.isInstanceOf(asyncResult, ImapDelayedCommand.class))
		{
			asyncOp = (ImapDelayedCommand)asyncResult;
		}
		else
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		asyncOp.endExecute();
	}
	
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 *
	 * @param connection The connection to use.
	 */
	
	public void unselectFolder(IConnection connection)
	{
		IAsyncResult asyncResult = beginUnselectFolder(connection, null, null);
		endUnselectFolder(asyncResult);
	}
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 */
	
	public void unselectFolder()
	{
		IAsyncResult asyncResult = beginUnselectFolder(null, null, null);
		endUnselectFolder(asyncResult);
	}
	
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 *
	 * @param connection   The connection to use.
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 */
	
	public void unselectFolder(IConnection connection, boolean doNotExpunge)
	{
		IAsyncResult asyncResult = beginUnselectFolder(connection, doNotExpunge, null, null);
		endUnselectFolder(asyncResult);
	}
	
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 *
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 */
	
	public void unselectFolder(boolean doNotExpunge)
	{
		IAsyncResult asyncResult = beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
		endUnselectFolder(asyncResult);
	}
	
	/**                                                                                                                
	 * Unsubscribes the specified folder.         
	 *                                                                                                                
	 * @param connection   The connection. 		                                                                 
	 * @param folderName   Name of the folder.   		                                                             
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName)
	{
		return beginUnsubscribeFolder(connection, folderName, null, null);
	}

	/**
	 * Unsubscribes the specified folder.    
	 *  
	 * @param connection   The connection.                                                            
	 * @param folderName   Name of the folder.                                                       
	 * @param callback     The callback.         
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback)
	{
		return beginUnsubscribeFolder(connection, folderName, callback, null);
	}

	/**
	 * Unsubscribes the specified folder.                                                                             
	 *                                                                                                                
	 * @param connection   The connection.	                                                                      
	 * @param folderName   Name of the folder. 	                                                                  
	 * @param callback     The callback.    
	 * @param state        State of the object. 		
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getSessionFactory().getSession(connection);
		NestedException asyncOp = new NestedException("UNSUBSCRIBE", session, "\"" + MailboxNameEncoder.encodeMailboxName(folderName) + "\"");
		return asyncOp.beginExecuteWithState(callback, state);
	}

	/**
	 * Unsubscribes the specified folder.                                                                             
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                        
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(String folderName)
	{
		return beginUnsubscribeFolder(folderName, null, null);
	}

	/**
	 * Unsubscribes the specified folder.                                                                             
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                                            
	 * @param callback     The callback.                                                                              
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback)
	{
		return beginUnsubscribeFolder(folderName, callback, null);
	}

	/**
	 * Unsubscribes the specified folder.                                                                    
	 *                                                                                                                
	 * @param folderName  Name of the folder.                                                                 
	 * @param callback    The callback.                                                                 
	 * @param state       State of the object.                            
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getSessionFactory().getDefaultSession();
		NestedException asyncOp = new NestedException("UNSUBSCRIBE", session, "\"" + MailboxNameEncoder.encodeMailboxName(folderName) + "\"");
		return asyncOp.beginExecuteWithState(callback, state);
	}
	
	/**
	 * Ends the asynchronous operation.  
	 *                                                                                                                
	 * @param asyncResult  An IAsyncResult that stores state information for this asynchronous operation.             
	 */
	
	public void endUnsubscribeFolder(IAsyncResult asyncResult)
	{
		NestedException asyncOp = (NestedException)asyncResult;
		asyncOp.endExecute();
	}
	/**
	 * Unsubscribes the specified folder.
	 *
	 * @param connection   The connection.
	 * @param folderName   Name of the folder.
	 */
	
	public void unsubscribeFolder(IConnection connection, String folderName)
	{
		IAsyncResult asyncResult = beginUnsubscribeFolder(connection, folderName, (AsyncCallback)null, (Object)null);
		endUnsubscribeFolder(asyncResult);
	}

	/**
	 * Unsubscribes the specified folder.
	 *
	 * @param folderName   Name of the folder.
	 */
	
	public void unsubscribeFolder(String folderName)
	{
		IAsyncResult asyncResult = beginUnsubscribeFolder(folderName, (AsyncCallback)null, (Object)null);
		endUnsubscribeFolder(asyncResult);
	}

	static ImapMessageInfoCollection access$900(ImapClient client, ImapSession session)
	{
		return client.listAllMessages(session);
	}
}
