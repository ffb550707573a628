/*
 * Client for an Exchange mailbox that turns each public operation into one or more HTTP requests.
 * Every request is built by createRequestWithMethod, which copies the client's connection settings
 * onto it: credentials, proxy, cookies, certificate, keep-alive, chunking, redirects and timeout.
 * Listing and property reads send an XML body built by buildRequestXml or buildRequestBody. Their
 * responses are parsed with an XmlReader in parseFindResults, parseProperties,
 * parseNamedProperties or parseContactGroups. The special-folder URIs are fetched once and cached
 * by getMailboxInfo(), and send, restore, public-folder listing and contact creation all read that
 * cache. Backup and restore walk folder trees between the server and a PersonalStorage file, and
 * one shared name table, folderPropertyNames, drives the property, filter and directory-lookup
 * switches.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoHolder;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.DoubleConverter;
import com.aspose.email.internal.common.FloatConverter;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.common.HexCodec;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.b.SequenceGenerator;
import com.aspose.email.internal.core.ShortConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.HttpResponseInfo;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.security.ClientCertificateHolder;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 Allows to connect to a Microsoft Exchange WebDAV server.
 Use ExchangeClient to get information about user's mailbox, get list of messages in specified folder, download email message into specified file or stream, add new message into specified folder, send it to recipients, move and delete messages, manage folders, back up and restore folders and work with contacts.
*/

public final class ExchangeClient extends ExchangeClientBase {
    /**
     * Final and set to true by every constructor, so fetchItems always declares a Content-Length
     * for its search body.
     */
    private final boolean sendContentLength;
    
    /**
    Whether requests may follow HTTP redirects.
    */    
    private boolean allowRedirect;
    
    /**
     * Only getMailboxInfo() writes this field, and only when it finds it null. The special-folder
     * URIs are therefore read at most once per instance, unless that first fetch throws and leaves
     * the field null. getMailboxInfo(String) never updates it.
     */
    private ExchangeMailboxInfo cachedMailboxInfo;
    
    /**
    Whether request bodies are sent in chunks.
    */
    private boolean sendChunked;
    /**
     * Counts request body bytes for Content-Length in getMailboxSize, fetchNamedProperties,
     * fetchProperties, fetchItems and sendContactQuery. Every constructor starts it as UTF-8, and
     * setEncoding replaces it.
     */
    private TextEncoding encodingHelper;
    /**
     * Holds the request most recently built by the methods that store into it: mailbox size,
     * property and item queries, attachment download, contact query and directory lookup. Each of
     * them overwrites it, so it only ever refers to the latest one.
     */
    private NetworkClientWrapper currentRequest;
    /**
     * When set, createRequest adds it to the client certificates of each new request.
     */
    private ClientCertificateHolder clientCertificate;
    /**
     * When set, it is assigned to every new request, both in createRequest and again in
     * createRequestWithMethod.
     */
    private CookieJar cookieContainer;
    /**
     * Both keepAlive and preAuthenticate default to true in every constructor and are copied onto
     * each request built afterwards.
     */
    private boolean keepAlive;
    private boolean preAuthenticate;
    
    private static final String emptyValue = StringFormatter.concat(new String[]{});

    /**
     Initializes a new instance of the ExchangeClient class.
     
     @param mailboxUri Mailbox URI as string.
     @param username User name.
     @param password User's password.
    */
    public ExchangeClient(String mailboxUri, String username, String password) {
        // Java requires the super call first, so the URI is encoded and passed up before the null
        // and empty checks below run.
        super(HtmlEncoder.encode(mailboxUri), new NetworkCredential(username, password), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // These defaults are shared by all three constructors: pre-authentication, UTF-8 body
        // encoding, keep-alive, redirects and Content-Length are all on. Chunked sending stays
        // false as the field's default.
        preAuthenticate = true;
        encodingHelper = TextEncoding.getUtf8();
        keepAlive = true;
        allowRedirect = true;
        sendContentLength = true;
        resetLogSettings();
    }
    
    /**
     Initializes a new instance of the ExchangeClient class.
     
     @param mailboxUri Mailbox URI as string.
     @param username User name.
     @param password User's password.
     @param domain Domain name.
    */
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Same setup as the three-argument constructor, except that the domain is added to the
        // network credential built from the user name and password.
        super(HtmlEncoder.encode(mailboxUri), new NetworkCredential(username, password, domain), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        preAuthenticate = true;
        encodingHelper = TextEncoding.getUtf8();
        keepAlive = true;
        allowRedirect = true;
        sendContentLength = true;
        resetLogSettings();
    }
    
    /**
     Initializes a new instance of the ExchangeClient class.
     
     @param mailboxUri Mailbox URI as string
     @param credentials The credentials, as a login and password pair, of the user associated with the request.
    */
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        // The credentials object is passed up exactly as given rather than being built from a user
        // name and password.
        super(HtmlEncoder.encode(mailboxUri), credentials, null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Only this constructor also rejects null credentials, because the other two always build
        // their own.
        if (credentials == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        preAuthenticate = true;
        encodingHelper = TextEncoding.getUtf8();
        keepAlive = true;
        allowRedirect = true;
        sendContentLength = true;
        resetLogSettings();
    }
    
    /**
    Gets the client certificate that is sent with each request.
    @return The client certificate.
    */
    public ClientCertificateHolder getClientCertificate() {
        return clientCertificate;
    }

    /**
    Sets the client certificate that is sent with each request.
    @param value The client certificate.
    */
    public void setClientCertificate(ClientCertificateHolder value) {
        clientCertificate = value;
    }

    /**
    Gets a value that indicates whether the connection to the server will be kept alive.
    */
    public boolean getKeepAlive() {
        return keepAlive;
    }

    /**
    Sets a value that indicates whether the connection to the server will be kept alive.
    */
    public void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    /**
    Gets the flag indicating whether to pre-authenticate.
    */
    public boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    /**
    Sets the flag indicating whether to pre-authenticate.
    */
    public void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    TextEncoding getEncodingHelper() {
        return encodingHelper;
    }
    
    /**
     Gets the character encoding which is used to encode the mail string values.
    */
    public Charset getEncoding() {
        // Converts the stored TextEncoding on every call, so the Charset returned always reflects
        // the latest setEncoding.
        return TextEncoding.toCharset(getEncodingHelper());
    }

    void setEncodingHelper(TextEncoding value) {
        encodingHelper = value;
    }

    /**
     Sets the character encoding which is used to encode the mail string values.
    */
    public void setEncoding(Charset value) {
        // Changing the encoding changes the byte counts used for Content-Length in several request
        // methods. getVersionInfo, setReadFlag and deleteMessage always count UTF-8 bytes instead.
        setEncodingHelper(TextEncoding.fromCharset(value));
    }

    /**
     Contains information about mailbox - special folders, etc
    */
    public ExchangeMailboxInfo getMailboxInfo() {
        // Reads the field into a local once, so the null test and the return use the same
        // reference. The server is only asked while the cache is still null.
        ExchangeMailboxInfo info = cachedMailboxInfo;
        if (info == null) {
            info = getMailboxInfo(null);
            cachedMailboxInfo = info;
        }

        return info;
    }
    
    /**
    Gets the cookies associated with the request.
    @return The cookies that are sent with an HTTP request.
    */
    public CookieJar getCookieContainer() {
        return cookieContainer;
    }

    /**
    Sets the cookies associated with the request.
    @param value  The cookies that are sent with an HTTP request.
    */
    public void setCookieContainer(CookieJar value) {
        cookieContainer = value;
    }

    /**
    Gets a value that indicates whether to send data in segments to the HTTP server.
    */
    public boolean getSendChunked() {
        // Copied to every request built afterwards; false unless set.
        return sendChunked;
    }

    /**
    Sets a value that indicates whether to send data in segments to the HTTP server.
    */
    public void setSendChunked(boolean value) {
        sendChunked = value;
    }
    
    /**
     Move message from specified folder to another. Original message will be removed in its original location. 
     
     @param msgInfo Message description.
     @param destinationFolderUri Specifies destination folder URI.
    */
    public void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
        // Both arguments are checked for null first. The destination is then trimmed, so a URI
        // made only of spaces is also rejected.
        if (msgInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (destinationFolderUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(StringFormatter.trim(destinationFolderUri))) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Delegates with overwrite off and the message's unique URI as the only item.
        moveItems(destinationFolderUri, false, msgInfo.getUniqueUri());
    }

    /**
     Move message from specified folder to another. Original message will be removed in its original location. 
     
     @param msgInfo Message description.
     @param destinationFolderUri Specifies destination folder URI.
     @param overwrite Overwrite message if it exists.
    */
    public void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
        if (msgInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (destinationFolderUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(StringFormatter.trim(destinationFolderUri))) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, msgInfo.getUniqueUri());
    }

    /**
     Move message from specified folder to another. Original message will be removed in its original location. 
     
     @param destinationFolderUri Specifies destination folder URI.
     @param messageUri Message URI.
    */
    public void moveMessage(String destinationFolderUri, String messageUri) {
        // Unlike the overloads taking an ExchangeMessageInfo, these check emptiness without
        // trimming first.
        if (StringFormatter.isNullOrEmpty(messageUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(destinationFolderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Delegates with overwrite off and a single item.
        moveItems(destinationFolderUri, false, messageUri);
    }

    /**
     Move message from specified folder to another. Original message will be removed in its original location. 
     
     @param destinationFolderUri Specifies destination folder URI.
     @param overwrite Overwrite message if it exists.
     @param messageUri Message URI.
    */
    public void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri) {
        if (StringFormatter.isNullOrEmpty(messageUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(destinationFolderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, messageUri);
    }

    /**
     Move items from specified folder to another. Original items will be removed in their original location. 
     
     @param destinationFolderUri Specifies destination folder URI.
     @param itemsUriArray Item URIs.
    */
    public void moveItems(String destinationFolderUri, String... itemsUriArray) {
        // Varargs overload that keeps overwrite off.
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /**
     Move items from specified folder to another. Original items will be removed in their original location. 
     
     @param destinationFolderUri Specifies destination folder URI.
     @param overwrite Overwrite item if it exists.
     @param itemsUriArray Item URIs.
    */
    public void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray) {
        // Only the destination and the array itself are checked; each entry of the array is used
        // as the request target exactly as given.
        if (StringFormatter.isNullOrEmpty(destinationFolderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (itemsUriArray == null || itemsUriArray.length == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // One generator per call, so every destination name built in this call takes the
        // generator's next value in addition to the time ticks and the GUID.
        SequenceGenerator seq = new SequenceGenerator();
        for (String messageUri : itemsUriArray) {
            // Each item is moved by its own request. Any failure other than the retried
            // precondition case aborts the remaining items, while items already moved stay moved.
            boolean retry = true;
            // There is no retry limit: as long as the server keeps answering with that status and
            // reason, new names keep being tried.
            while (retry) {
                // The destination is the folder URI followed by separators, the current tick
                // count, a new GUID with one text sequence replaced, and the sequence number. The
                // name is rebuilt on every pass, so a retry never repeats the clashing name.
                String destUri = StringFormatter.concat(new String[]{destinationFolderUri, StringDecoder.decode(new byte[]{}), LongConverter.toText(DateTime.getNow().getTicks()), StringDecoder.decode(new byte[]{}), StringFormatter.replace(GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])), StringDecoder.decode(new byte[]{}), IntConverter.toText(seq.next())});

                try {
                    // The item URI is the request target and the generated name goes into the
                    // destination header. The call uses the client's default timeout with
                    // permanent off.
                    executeRequest(messageUri, destUri, overwrite, false, ConstantStrings2.fourthConstant, getTimeout());
                    retry = false;
                } catch (WebException ex) {
                    // When the exception carries no HTTP response, tryCast yields null; the status
                    // test then fails and the exception is rethrown.
                    HttpResponseInfo resp = TypeConverter.tryCast(ex.getResponse(), HttpResponseInfo.class);
                    String reason = resp != null ? resp.getStatusDescription() : null;
                    if (reason == null) {
                        reason = StringDecoder.decode(new byte[0]);
                    }

                    // a precondition failure with the expected reason means the generated name is taken: try another one
                    if (resp != null && resp.getStatusCode() == 412 && StringDecoder.decode(new byte[]{}).equals(StringFormatter.toUpperInvariant(reason))) {
                        retry = true;
                    } else {
                        throw ex;
                    }
                }
            }
        }
    }
    
    /**
     * Sends one request with a method fixed here to messageUri. Its headers carry the destination,
     * the content value and two choices, where each boolean picks one of two header values. The
     * timeout passed in replaces the one createRequest took from getTimeout(), which is how send
     * gets a longer wait. Only the response is closed; its status is not inspected here, so
     * failures reach the caller only as exceptions from getResponse.
     */
    private void executeRequest(String messageUri, String destinationFolderUri, boolean overwrite, boolean permanent, String content, int timeout) {
        ResponseWrapper response = null;
        NetworkClientWrapper request = null;
        try {
            request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
            request.getHeaders().set(StringDecoder.decode(new byte[]{}), destinationFolderUri);
            request.getHeaders().set(StringDecoder.decode(new byte[]{}), content);
            request.setTimeout(timeout);
            request.getHeaders().set(StringDecoder.decode(new byte[]{}), (overwrite) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
            request.getHeaders().set(StringDecoder.decode(new byte[]{}), (permanent) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
            response = request.getResponse();
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
    
    /**
     Gets mailbox size.
     
     @return Mailbox size.
    */
    public long getMailboxSize() {
        // A null mailbox makes resolveFolderUri fall back to the configured mailbox URI itself.
        return getMailboxSize(null);
    }

    /**
     Gets mailbox size.
     
     @param mailbox Mailbox name.
     @return Mailbox size.
    */
    public long getMailboxSize(String mailbox) {
        String query = StringDecoder.decode(new byte[]{});
        ResponseWrapper response = null;
        // The resolved URI serves both as the request target and as the argument formatted into
        // the query text, so the target and the queried scope are the same URI.
        String folderUri = resolveFolderUri(mailbox);

        try {
            currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri);
            String sb = StringFormatter.format(query, new Object[]{folderUri});
            // buildRequestXml wraps the formatted query in the search document. With filter and
            // field names null, only the query element is written.
            query = buildRequestXml(sb, null, null);
            currentRequest.setContentType(StringDecoder.decode(new byte[]{}));
            currentRequest.getHeaders().set(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // Set before the request stream is opened, using encodingHelper's byte count for the
            // query text, as the other body-sending methods do.
            currentRequest.setContentLength(encodingHelper.getByteCount(query));
            StreamWriter sw = new StreamWriter(currentRequest.getRequestStream());
            try {
                sw.write(query);
            } finally {
                sw.close();
            }

            response = currentRequest.getResponse();
            // readMailboxSize sums the size values in the response and closes its stream; the
            // response itself is closed in the finally block.
            return readMailboxSize(response.getStream());
        } catch (RuntimeException e) {
            throw e;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
    
    /**
     Gets version information of the Exchange server.
     
     @return Version information as string.
    */
    public String getVersionInfo() {
        // The version query is a template formatted with the mailbox URI and sent as UTF-8 bytes.
        // Their count is set as Content-Length before the stream is written.
        String version = StringDecoder.decode(new byte[]{});

        byte[] data = TextEncoding.getUtf8().getBytes(StringFormatter.format(version, new Object[]{getMailboxUri()}));
        NetworkClientWrapper request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), getMailboxUri());
        request.setContentLength(data.length);
        request.setContentType(StringDecoder.decode(new byte[]{}));
        Stream stream = request.getRequestStream();
        try {
            stream.write(data, 0, data.length);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        ResponseWrapper response = request.getResponse();
        try {
            // The result comes from a response header, not from the body.
            return response.getHeaders().get(StringDecoder.decode(new byte[]{}));
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }
    
    /**
     Get information about mailbox, containing special folders URI's
     
     @param mailbox Mailbox name.
     @return Mailbox information.
    */
    public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // The FolderPropertyList is what gets returned as the ExchangeMailboxInfo. Its property
        // descriptors therefore both drive the request and receive the values.
        final FolderPropertyList folderPropertyList = new FolderPropertyList();
        try {
            // A null or empty mailbox name resolves to the configured mailbox URI. Any other name
            // is placed after the same scheme, host and port.
            String folderUri = resolveFolderUri(mailbox);
            StringPair[] propList;
            // One name-and-namespace pair per descriptor, in the descriptors' order, forms the
            // property list that fetchProperties asks for.
            propList = new StringPair[folderPropertyList.getProperties().length];
            for (int i = 0; i < folderPropertyList.getProperties().length; i++) {
                String name = folderPropertyList.getProperties()[i].getName();
                String ns = folderPropertyList.getProperties()[i].getNamespace();
                propList[i] = new StringPair(name, ns);
            }

            ContactField[] pairs = fetchProperties(folderUri, propList);
            // Each descriptor is compared with every returned property by both name and namespace.
            // If the server repeats a property, the last match wins; descriptors with no match
            // keep whatever they held before.
            for (int j = 0; j < folderPropertyList.getProperties().length; j++) {
                for (int i = 0; i < pairs.length; i++) {
                    if (StringFormatter.areEqual(folderPropertyList.getProperties()[j].getName(), pairs[i].getName()) && StringFormatter.areEqual(folderPropertyList.getProperties()[j].getNamespace(), pairs[i].getNamespace())) {
                        // Values come back URL-encoded and are decoded by urlDecode, which turns
                        // '+' into a space and %XX runs into UTF-8 text.
                        folderPropertyList.getProperties()[j].setType(urlDecode(pairs[i].getValue()));
                    }
                }
            }
            
            // The resolved URI becomes the root URI, which restore and listPublicFolders later
            // read back through getMailboxInfo().
            folderPropertyList.setRootUri(folderUri);
            return folderPropertyList;
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped so callers see one exception type, while an
            // ExchangeException passes through unwrapped.
            throw new ExchangeException(ex.getMessage(), ex);
        }
    }
    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param messageClass Message class that should be listed.
     @param recursive Indicates if subfolders should be searched as well.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The flag chooses between the shallow and the recursive template; both receive the
        // encoded folder URI and the message class as format arguments.
        String queryTemplateShallow = StringFormatter.concat(new String[]{});
        String queryTemplate = StringFormatter.concat(new String[]{});
        String folderUri = HtmlEncoder.encode(folder);
        String sb = StringFormatter.format((recursive) ? queryTemplate : queryTemplateShallow, new Object[]{folderUri, messageClass});
        // -1 means no item limit, so fetchItems adds no range to the request.
        RawMessageInfo[] results = fetchItems(folderUri, sb, -1);
        return ParsedMessageInfoCollection.parseAll(results);
    }
    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param recursive Indicates if subfolders should be searched as well.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        // Maps the flag onto bit 0x01 of the listing options, which listMessagesByOption reads as
        // recursive.
        return listMessagesByOption(folder, -1, (recursive) ? 1: 0);
    }

    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param query Query to search in exchange.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessages(String folder, String query) {
        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(query)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Both the folder and the query text go through HtmlEncoder.encode. The query is then sent
        // as the search text on its own, with no template around it.
        String folderUri = HtmlEncoder.encode(folder);
        String encodedQuery = HtmlEncoder.encode(query);
        RawMessageInfo[] results = fetchItems(folderUri, encodedQuery, -1);
        return ParsedMessageInfoCollection.parseAll(results);
    }

    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param query Query to search in exchange.
     @param recursive Indicates if subfolders should be searched as well.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        // A null or empty folder, or a null query, is rejected before any request is made.
        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (query == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        String folderUri = HtmlEncoder.encode(folder);

        String queryTemplateShallow = StringFormatter.concat(new String[]{});
        String queryTemplate = StringFormatter.concat(new String[]{});

        // buildQueryString turns the MailQuery into filter text, which is encoded before it is
        // placed into the chosen template.
        String encodedQueryString = HtmlEncoder.encode(buildQueryString(query));
        String sb = StringFormatter.format((recursive) ? queryTemplate : queryTemplateShallow, new Object[]{folderUri, encodedQueryString});
        int maxItems = -1;

        // The item limit is -1, so the whole result set is requested.
        RawMessageInfo[] results = fetchItems(folderUri, sb, -1);
        return ParsedMessageInfoCollection.parseAll(results);
    }

    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param messageId Message ID.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(messageId)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The fixed prefix and suffix are each added only when missing, so an ID already wrapped
        // passes unchanged and a bare one gets both.
        if (!StringFormatter.startsWith(messageId, StringDecoder.decode(new byte[]{}))) {
            messageId = StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), messageId});
        }

        if (!StringFormatter.endsWith(messageId, StringDecoder.decode(new byte[]{}))) {
            messageId = StringFormatter.concatPair(messageId, StringDecoder.decode(new byte[]{}));
        }
        String query = StringFormatter.concat(new String[]{});
        // The query is built from the raw folder and ID. listMessages(folder, query) encodes both
        // afterwards, so callers pass unencoded values.
        query = StringFormatter.format(query, new Object[]{folder, messageId});
        return listMessages(folder, query);
    }
    
    /**
     Get list of messages in the specified folder.
     @param folder Folder URI.
     @param options Listing options.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        // -1 means no item limit.
        return listMessagesByOption(folder, -1, options);
    }
    
    /**
     Save message from Exchange server into the local file. 
     
     @param messageUri Message URI.
     @param path File name.
    */
    public void saveMessage(String messageUri, String path) {
        if (messageUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (path == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (path.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The URI is encoded before the request is built; the file is opened only after the
        // request object exists.
        messageUri = HtmlEncoder.encode(messageUri);
        // Create message request
        NetworkClientWrapper request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
        request.getHeaders().set(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The FileStream is disposed in finally, even if the download fails.
        FileStream fs = new FileStream(path, 2, 2);
        try {
            // startAsync is finished at once by endRequest, so the call blocks just like a
            // synchronous request.
            Stream responseStream = request.endRequest(request.startAsync(null, null)).getStream();
            // Copies in 1,024-byte blocks until a read returns zero. Each beginRead is immediately
            // completed by endRead, so the loop runs synchronously.
            byte[] buf = new byte[1024];
            int count = responseStream.endRead(responseStream.beginRead(buf, 0, buf.length, null, null));
            while (count > 0) {
                fs.write(buf, 0, count);
                count = responseStream.endRead(responseStream.beginRead(buf, 0, buf.length, null, null));
            }
            
            responseStream.close();
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     Save message from Exchange server into the stream. 
     
     @param messageUri Message URI.
     @param stream Output stream.
    */
    public void saveMessageInternal(String messageUri, Stream stream) {
        // Only the URI and the stream are checked. The caller keeps the stream, which is written
        // from its current position but neither rewound nor closed here; fetchMessageInternal
        // rewinds it afterwards.
        if (StringFormatter.isNullOrEmpty(messageUri)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        messageUri = HtmlEncoder.encode(messageUri);
        // Create message request
        NetworkClientWrapper request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
        request.getHeaders().set(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // Same blocking download and 1,024-byte copy loop as the file overload, with the caller's
        // stream as the target.
        Stream responseStream = request.endRequest(request.startAsync(null, null)).getStream();
        byte[] buf = new byte[1024];
        int count = responseStream.endRead(responseStream.beginRead(buf, 0, buf.length, null, null));
        while (count > 0) {
            stream.write(buf, 0, count);
            count = responseStream.endRead(responseStream.beginRead(buf, 0, buf.length, null, null));
        }
        responseStream.close();
    }

    /**
     Save message from Exchange server into the stream. 
     
     @param messageUri Message URI.
     @param stream Stream output.
    */
    public void saveMessage(final String messageUri, OutputStream stream) {
        // The callback receives a library Stream made for the given OutputStream and forwards it
        // to saveMessageInternal, which does the work.
        StreamCallbackHelper.execute(new StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                saveMessageInternal(messageUri, s);
            }
        });
    }

    /**
     Sends message to recipients. 
     
     @param message Message object.
    */
    public void send(MailMessage message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Clears the draft flag on the caller's own message object before it is serialized; unlike
        // appendMessage, no copy is made.
        message.isDraft(false);

        String format = StringFormatter.EMPTY;

        // Save to drafts
        String id = GuidGenerator.newGuid().toString();
        // Sending first stores the message under a new GUID-based name in the Drafts folder, whose
        // URI comes from the cached mailbox info.
        String messageUri = StringFormatter.concat(new String[]{getMailboxInfo().getDraftsUri(), StringDecoder.decode(new byte[]{}), id, StringDecoder.decode(new byte[]{})});

        ResponseWrapper response = null;
        NetworkClientWrapper request = null;
        try {
            // The serialized bytes are buffered in memory so their exact length can be set as
            // Content-Length before writing.
            request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
            MemoryStream ms = new MemoryStream();
            try {
                message.writeTo(ms);
                ms.setPosition(0L);
                byte[] data = ms.toArray();
                request.setContentLength(data.length);
                Stream requestStream = request.getRequestStream();
                if (requestStream != null) {
                    requestStream.write(data, 0, data.length);
                    requestStream.close();
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }

            response = request.getResponse();
            // Only 201 counts as stored; any other status stops the send before the submission
            // step.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(StringDecoder.decode(new byte[]{}));
            }

            // The second step hands the stored draft to the submission URI through executeRequest,
            // with overwrite and permanent both off.
            String destUri = getMailboxInfo().getSubmissionUri();
            // This step uses 86,400,000 in place of getTimeout(); read as milliseconds, that is 24
            // hours.
            int timeout = 86400000;
            executeRequest(messageUri, destUri, false, false, ConstantStrings2.fourthConstant, timeout);
        } catch (ExchangeException ae) {
            throw ae;
        } catch (RuntimeException ex) {
            // Any other runtime failure, including one from the submission step, is wrapped in an
            // ExchangeException with a fixed message and the cause.
            throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
    
    /**
     Sets read flag on specified message.
     
     @param messageUri Message URI.
    */
    public void setReadFlag(String messageUri) {
        // The one-argument form passes true for suppressReceipt.
        setReadFlag(messageUri, true);
    }

    /**
     Sets read flag on specified message.
     
     @param messageUri Message URI.
     @param suppressReceipt Suppress read receipt.
    */
    public void setReadFlag(String messageUri, boolean suppressReceipt) {
        if (StringFormatter.isNullOrEmpty(messageUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        String query = StringFormatter.concat(new String[]{});
        String sb = StringFormatter.format(query, new Object[]{});

        NetworkClientWrapper client = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);

        client.setContentType(StringDecoder.decode(new byte[]{}));
        // Content-Length is counted in UTF-8 bytes here rather than with encodingHelper.
        client.setContentLength((TextEncoding.getUtf8().getBytes(sb)).length);
        StreamWriter rw = new StreamWriter(client.getRequestStream());
        try {
            rw.write(sb);
        } finally {
            rw.close();
        }

        // Only the response is closed; its status is not checked.
        client.getResponse().close();
    }
    
    /**
     Get list of all public folders
     
     @return Collection of public folders on current exchange server.
    */
    public ExchangeFolderInfoCollection listPublicFolders() {
        // The public-folder root keeps the scheme and host of the mailbox root, adds the port only
        // when it is not the scheme's default, then appends a fixed path. A root on port 8443, for
        // example, keeps that port, while one on the default port has none.
        MailboxUrl rootUri = new MailboxUrl(getMailboxInfo().getRootUri());
        StringAccumulator sb = new StringAccumulator();
        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{rootUri.getScheme(), rootUri.getHost()});
        if (!rootUri.isDefaultPort()) {
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(Integer.valueOf(rootUri.getPort()))});
        }

        sb.append(StringDecoder.decode(new byte[]{}));
        return listSubFolders(sb.toString());
    }

    /**
     Get list of sub-folders
     
     @param parentFolderUri Folder URI.
     @return Collection of sub-folders in folder parentFolderUri.
    */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null display name makes listFolders use the unnamed template, so every subfolder is
        // returned.
        return listFolders(parentFolderUri, null);
    }

    /**
     Download message from Exchange Server.
     
     @param messageUri Message URI.
     @return MailMessage instance.
    */
    public MailMessage fetchMessage(String messageUri) {
        if (messageUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The raw URI is checked first, then encoded before the download.
        messageUri = HtmlEncoder.encode(messageUri);

        MailMessage msg = fetchMessageInternal(messageUri);

        return msg;
    }

    /**
     Download message from Exchange Server.
     
     @param messageUri Message URI.
     @return MapiMessage instance.
    */
    public MapiMessage fetchMapiMessage(String messageUri) {
        if (messageUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Two separate requests are made. The message body is downloaded with the raw URI, which
        // fetchMessage encodes, while the named properties are requested with the URI encoded
        // here.
        MailMessage msg = fetchMessage(messageUri);
        CharsetInfo[] charSets = fetchNamedProperties(HtmlEncoder.encode(messageUri));

        // The conversion comes first so that applyNamedProperties can extend the converted
        // message's named-property mapping streams.
        MapiMessage message = MapiMessage.fromMailMessage(msg);
        applyNamedProperties(message, charSets);

        return message;
    }
    
    /**
     * Adds the server's extra properties to a converted MapiMessage: two mapping streams, keyed
     * 262402 and 196866, are extended and one property is added per entry. Both MemoryStreams
     * start as copies of those streams' data, grow inside the loop and are written back only after
     * all entries are processed. A failure part way therefore leaves those two streams as they
     * were, while properties and hash-keyed streams already changed in the loop keep their
     * changes.
     */
    private void applyNamedProperties(MapiMessage msg, CharsetInfo[] charSets) {
        MemoryStream guidProps = new MemoryStream();
        try {
            guidProps.write(msg.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0, msg.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
            MemoryStream nameProps = new MemoryStream();
            try {
                nameProps.write(msg.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0, msg.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);
                for (CharsetInfo charSet : charSets) {
                    // An entry with this fixed name is not turned into a property; its label is
                    // stored as the message's ANSI message class data.
                    if (StringDecoder.decode(new byte[]{}).equals(charSet.getName())) {
                        msg.setAnsiMessageClassData(charSet.getLabel());
                    } else {
                        // For every other entry, the label is decoded with HtmlEncoder.decode and
                        // then parsed according to the entry's code page below.
                        String val = HtmlEncoder.decode(charSet.getLabel());
                        // The name's offset is the name stream's length taken before its
                        // length-prefixed, Unicode-encoded name is appended.
                        long nameOffs = TypeConverter.toUInt32(guidProps.getLength(), 11);
                        byte[] b = TextEncoding.getUnicode().getBytes(charSet.getName());
                        guidProps.write(BitConverter.getBytesInt32(b.length), 0, 4);
                        guidProps.write(b, 0, b.length);
                        // keep the name stream aligned to 4 bytes
                        if (guidProps.getLength() % 4L > 0L) {
                            // Pads with zero bytes up to the next multiple of 4. A length of 22
                            // gives 22 % 4 = 2, so 2 bytes are written and the length becomes 24.
                            guidProps.write(new byte[(int) (4L - guidProps.getLength() % 4L)], 0, TypeConverter.toInt32(Long.valueOf(4L - guidProps.getLength() % 4L), 11));
                        }

                        // The index is the number of 8-byte entries already in the second stream.
                        // A 24-byte stream, for example, gives index 3, which is also the slot of
                        // the entry written next.
                        int nameIndex = TypeConverter.toUInt16(Long.valueOf(nameProps.getLength() / 8L), 11);
                        // Each entry is 8 bytes: the 4-byte name offset, the 16-bit value 5 and
                        // the 16-bit index.
                        nameProps.write(BitConverter.getBytesUInt32(nameOffs), 0, 4);
                        int guidIndex = 5;
                        nameProps.write(BitConverter.getBytesUInt16(5), 0, 2);
                        nameProps.write(BitConverter.getBytesUInt16(nameIndex), 0, 2);

                        // By Java precedence this is ((32768 + nameIndex) << 16) | codePage, so
                        // the upper 16 bits hold 0x8000 plus the index and the code page fills the
                        // lower bits. Index 3 with code page 3 gives (32771 << 16) | 3 =
                        // 2,147,680,259.
                        long id = 32768L + TypeConverter.toInt64(nameIndex, 8) << 16 | TypeConverter.toInt64((long) charSet.getCodePage(), 10);
                        // Text form of the id, used as the property name only in the default
                        // branch below.
                        String nativeName = StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), LongConverter.format(id, StringDecoder.decode(new byte[]{}))});

                        // Eight zero bytes. The 16-bit, 32-bit and float cases copy their smaller
                        // value into the start and leave the rest zero, while the other cases
                        // build their own arrays.
                        byte[] value = new byte[8];
                        MapiProperty property;
                        switch (charSet.getCodePage()) {
                            case 2:
                            case 11: {
                                    Array.boxing(BitConverter.getBytesInt16(ShortConverter.parse(val))).copyTo(Array.boxing(value), 0);
                                    property = new MapiProperty(id, value);
                                    break;
                                }
                            case 3: {
                                    Array.boxing(BitConverter.getBytesInt32(IntConverter.parse(val))).copyTo(Array.boxing(value), 0);
                                    property = new MapiProperty(id, value);
                                    break;
                                }
                            case 4: {
                                    Array.boxing(BitConverter.getBytesSingle(FloatConverter.parse(val))).copyTo(Array.boxing(value), 0);
                                    property = new MapiProperty(id, value);
                                    break;
                                }
                            case 5: {
                                    property = new MapiProperty(id, BitConverter.getBytesDouble(DoubleConverter.parse(val)));
                                    break;
                                }
                            case 6: {
                                    // Scaled by 10,000 and stored as a 64-bit integer, so 1.5
                                    // becomes 15,000.
                                    long numCur = TypeConverter.toInt64(FloatConverter.parse(val) * 10000.0F, 13);
                                    property = new MapiProperty(id, BitConverter.getBytesInt64(numCur));
                                    break;
                                }
                            case 20: {
                                    property = new MapiProperty(id, BitConverter.getBytesInt64(LongConverter.parse(val)));
                                    break;
                                }
                            case 64: {
                                    // The text is parsed with DateTime.parse and stored through
                                    // the date-time property factory.
                                    property = MapiProperty.createDateTimeProperty(id, DateTime.parse(val).Clone());
                                    break;
                                }
                            default: {
                                    // Any code page not listed keeps the decoded text, converted
                                    // with the default encoding, under the text name with type
                                    // argument 6.
                                    property = new MapiProperty(nativeName, id, 6L, TextEncoding.getDefaultEncoding().getBytes(val));
                                    break;
                                }
                        }

                        // Added under the computed id, so the property and its mapping entries
                        // share that number.
                        msg.properties.add(id, property);
                        // The hash of the Unicode name bytes picks one of 31 streams: ((4096 +
                        // ((hash ^ 5) % 31)) << 16) | 0x102. A hash of 10 gives 10 ^ 5 = 15, so
                        // the key is (4111 << 16) | 0x102 = 269,418,754.
                        long hash = ByteArrays.hashBytes(b);
                        long streamId = 4096L + TypeConverter.toInt64(TypeConverter.toUInt32(TypeConverter.toUInt32(hash, 10) ^ 5L, 10) % 31L, 10) << 16 | 0x102L;

                        // This entry has the same layout as the name entry, except that it starts
                        // with the hash instead of the offset.
                        byte[] entry = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(hash)).copyTo(Array.boxing(entry), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(entry), 4);
                        Array.boxing(BitConverter.getBytesUInt16(nameIndex)).copyTo(Array.boxing(entry), 6);
                        // An existing stream is replaced by a copy 8 bytes longer with the entry
                        // at its end; otherwise a new stream holding only this entry is added.
                        if (msg.namedPropertyMappingStorage.getProperties().containsKey(streamId)) {
                            byte[] newData = new byte[msg.namedPropertyMappingStorage.getProperties().get_Item(streamId).getData().length + 8];
                            Array.boxing(msg.namedPropertyMappingStorage.getProperties().get_Item(streamId).getData()).copyTo(Array.boxing(newData), 0);
                            Array.boxing(entry).copyTo(Array.boxing(newData), newData.length - 8);
                            msg.namedPropertyMappingStorage.getProperties().get_Item(streamId).setData(newData);
                        } else {
                            msg.namedPropertyMappingStorage.getProperties().add(streamId, new MapiProperty(streamId, entry));
                        }
                    }
                }

                // The grown entry stream replaces the original data here, and the name stream is
                // written back the same way once this block ends.
                msg.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(nameProps.toArray());
            } finally {
                if (nameProps != null) {
                    nameProps.dispose();
                }
            }
            
            msg.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(guidProps.toArray());
        } finally {
            if (guidProps != null) {
                guidProps.dispose();
            }
        }
    }

    /**
     Delete message from Exchange server.
     
     @param messageUri Message URI.
    */
    public void deleteMessage(String messageUri) {
        // The one-argument form does not send the extra request.
        deleteMessage(messageUri, false);
    }

    /**
     Delete message from Exchange server.
     
     @param messageUri Message URI.
     @param suppressReceipt Suppress read receipt.
    */
    public void deleteMessage(String messageUri, boolean suppressReceipt) {
        if (messageUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (messageUri.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        NetworkClientWrapper request = null;
        ResponseWrapper response = null;
        String encodedUri = HtmlEncoder.encode(messageUri);
        try {
            String query = StringFormatter.concat(new String[]{});
            // When suppressReceipt is true, a request with a fixed body is first sent to the URI
            // as given, and its response is closed before the delete. With false, only the delete
            // is sent.
            if (suppressReceipt) {
                request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
                request.setContentType(StringDecoder.decode(new byte[]{}));
                request.setContentLength(TextEncoding.getUtf8().getBytes(query).length);
                StreamWriter r = new StreamWriter(request.getRequestStream());
                try {
                    r.write(query);
                } finally {
                    r.close();
                }

                response = request.getResponse();
                response.close();
            }

            // The delete itself goes to the encoded URI, and 204, 200 and 202 all count as
            // success.
            request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), encodedUri);
            response = request.getResponse();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringFormatter.concat(new String[]{}));
            }
        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
    
    /**
     Append message into specified folder
     
     @param folder Destination folder URI.
     @param message Message.
     @return Message URI.
    */
    public String appendMessage(String folder, MailMessage message) {
        // markAsSent is taken from the message's own draft flag, so this overload never needs to
        // copy the message.
        return appendMessage(folder, message, !message.isDraft());
    }

    /**
     Append message into specified folder
     
     @param folder Destination folder URI.
     @param message Message.
     @param markAsSent The new message will have sent status.
     @return Message URI.
    */
    public String appendMessage(String folder, MailMessage message, boolean markAsSent) {
        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // When the requested sent state disagrees with the draft flag, a deep copy is changed
        // instead, so the caller's message keeps its flag.
        if (!message.isDraft() != markAsSent) {
            message = message.deepClone();
            message.isDraft(!markAsSent);
        }

        String id = GuidGenerator.newGuid().toString();

        String destinationFolderUri = folder;
        // The folder is known to be non-empty here, so reading its last character is in range; a
        // missing trailing slash is added before the name.
        if (destinationFolderUri.charAt(destinationFolderUri.length() - 1) != '/') {
            destinationFolderUri = StringFormatter.concat(new String[]{destinationFolderUri, StringDecoder.decode(new byte[]{})});
        }

        // The new item's URI is the folder, a fresh GUID and a fixed suffix, so every call targets
        // a new name; this same URI is what gets returned.
        String messageUri = StringFormatter.concat(new String[]{destinationFolderUri, id, StringDecoder.decode(new byte[]{})});
        ResponseWrapper response = null;
        NetworkClientWrapper request = null;
        try {
            request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
            // For an unsent message, an empty request with Content-Length 0 is made first and must
            // answer 201. The body is then sent with a new request object to the same URI.
            if (!markAsSent) {
                request.setContentLength(0L);
                response = request.getResponse();
                if (response.getStatusCode() != 201) {
                    throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getStatusDescription()}));
                }
                response.close();
                request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), messageUri);
            }

            // The message is serialized into memory first so its length is known for
            // Content-Length.
            MemoryStream ms = new MemoryStream();
            try {
                message.writeTo(ms);
                ms.setPosition(0L);
                byte[] data = ms.toArray();
                request.setContentLength(data.length);
                Stream requestStream = request.getRequestStream();
                if (requestStream != null) {
                    requestStream.write(data, 0, data.length);
                    requestStream.close();
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
            response = request.getResponse();
            // The body upload accepts 200 or 201, unlike the empty creation request above, which
            // needs exactly 201.
            if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getStatusDescription()}));
            }
        } catch (ExchangeException ae) {
            throw ae;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped with a fixed message and the cause.
            throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
        } finally {            
            if (response != null) {
                response.close();
            }
        }

        return messageUri;
    }
    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param maxNumberOfMessages Maximum number of items to retrieve.
     @param options Listing options.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        if (StringFormatter.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Encoded once, and used both as the request target and as the template argument.
        String folderUri = HtmlEncoder.encode(folder);
        String query = StringFormatter.concat(new String[]{});
        String queryRecursive = StringFormatter.concat(new String[]{});

        RawMessageInfo[] results = null;
        // Bit 0x01 of options selects the recursive template. Options 3, for example, lists
        // recursively and also loads attachment info.
        String sb = StringFormatter.format((options & 0x01) == 1 ? queryRecursive : query, new Object[]{folderUri});
        // Any maxNumberOfMessages other than -1 becomes a range of items 0 to max - 1 in
        // fetchItems, so 50 asks for items 0 through 49.
        results = fetchItems(folderUri, sb, maxNumberOfMessages);

        ParsedMessageInfoCollection parsedResults = ParsedMessageInfoCollection.parseAll(results);

        // gets attachment info
        if ((options & 0x02) == 0x02) {
            // Bit 0x02 costs one extra request per listed message. Each message URI is queried and
            // its response parsed with the same parser used for the listing.
            for (ExchangeMessageInfo res : parsedResults) {
                // Create message request
                currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), res.getUniqueUri());
                ResponseWrapper response = currentRequest.getResponse();
                try {
                    XmlReader reader = new XmlReader(response.getStream());
                    // The first read puts the reader on the document before parseFindResults, the
                    // same as in fetchItems.
                    reader.read();
                    RawMessageInfo[] items = parseFindResults(reader).getEntries();
                    if (items != null && items.length > 0) {
                        for (RawMessageInfo rawInfo : items) {
                            // tryCreate returns its result through this one-element array, and
                            // only successful results are added to the message's attachments.
                            ExchangeAttachmentInfo[] attInfo = { null };
                            boolean result = ExchangeAttachmentInfo.tryCreate(rawInfo, attInfo);
                            ExchangeAttachmentInfo attachment = attInfo[0];
                            if (result) {
                                res.getAttachments().addItem(attachment);
                            }
                        }
                    }
                    reader.close();
                } finally {
                    if (response != null) {
                        response.dispose();
                    }
                }
            }
        }

        return parsedResults;
    }

    /**
     Download the attachment.
     
     @param attachmentUri Attachment URI.
     @return instance of attachment.
    */
    public Attachment fetchAttachment(String attachmentUri) {
        if (StringFormatter.isNullOrEmpty(attachmentUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The file name is the last path segment of the raw URI, URL-decoded as UTF-8, while the
        // request uses the encoded URI.
        String fileName = HtmlEncoder.decode(PathParser.getFileName(attachmentUri), com.aspose.email.internal.text.TextEncoding.getUtf8());
        String encodedUri = HtmlEncoder.encode(attachmentUri);

        currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), encodedUri);
        currentRequest.getHeaders().set(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        ResponseWrapper response = currentRequest.getResponse();
        // Reads in 4,096-byte blocks into memory; a read of less than one byte ends the copy.
        byte[] tempBuffer = new byte[4096];
        Stream inputStream = response.getStream();
        MemoryStream attachStream = new MemoryStream();
        while (true) {
            int bytesReadCount = inputStream.read(tempBuffer, 0, tempBuffer.length);
            if (bytesReadCount < 1) {
                response.close();
                // Rewound to 0 so the Attachment reads its content from the start.
                attachStream.seek(0L, 0);
                return new Attachment(attachStream, fileName);
            }

            attachStream.write(tempBuffer, 0, bytesReadCount);
        }
    }
    
    /**
     Backup folder in Exchange to local PST file.
     
     @param folders Collection of folders to backup.
     @param fileName The PST file name.
     @param options Specifies that you want subfolders to be got as well.
    */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        // Only the file name is checked here; null folders are rejected by backupFolders, after
        // the PST file has already been created.
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The new PST is created at the path before any server request and is disposed in finally,
        // even if a folder fails part way.
        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     Backup folder in Exchange to a PST stream.
     
     @param folders Collection of folders to backup.
     @param stream The output stream.
     @param options Specifies that you want subfolders to be got as well.
    */
    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The stream must be writable, since the PST is created directly on it.
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.createWithVersion(stream, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     Backup folder in Exchange to a PST stream.
     
     @param folders Collection of folders to backup.
     @param stream The output stream.
     @param options Specifies that you want subfolders to be got as well.
    */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        // The callback receives a library Stream made for the OutputStream and forwards it to
        // backupInternal.
        StreamCallbackHelper.execute(new StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                backupInternal(folders, s, options);
            }
        });
    }
    
    /**
     Get information about folder.
     
     @param folderUri Folder URI.
     @return Folder information.
    */
    public ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Six fixed name-and-namespace pairs are requested. populateFolderInfo recognizes the
        // returned names through the shared name table, not by their position here.
        StringPair[] propList = new StringPair[6];
        propList[0] = new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propList[1] = new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propList[2] = new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propList[3] = new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propList[4] = new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propList[5] = new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        ContactField[] items = fetchProperties(folderUri, propList);
        // A null or empty property list is treated as a failure to read the folder.
        if (items == null || items.length < 1) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        populateFolderInfo(folderInfo, items);

        return folderInfo;
    }
    
    /**
     * Applies the properties of each result group whose status ends with a fixed suffix and whose
     * container holds items. Groups are applied in order, so a later group can overwrite values
     * set by an earlier one.
     */
    private void populateFolderInfoFromResults(ExchangeFolderInfo folderInfo, ContainerEntry[] items) {
        if (items == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (ContainerEntry entryGroup : items) {
            if (entryGroup.getStatus() == null || !StringFormatter.endsWith(entryGroup.getStatus(), StringDecoder.decode(new byte[]{}))) {
                continue;
            }

            if (entryGroup.getContainer() == null || entryGroup.getContainer().getItems() == null || entryGroup.getContainer().getItems().length <= 0) {
                continue;
            }

            populateFolderInfo(folderInfo, entryGroup.getContainer().getItems());
        }
    }

    /**
     * Maps each named property, lowercased, to a folder field through table indices 0 to 5;
     * properties without a name or with any other index are ignored. The unread count is stored at
     * once, but two other counts are kept until the end. When the one at index 3 is positive, the
     * total count becomes it minus the one at index 4, so 12 and 2 give 10; otherwise the total
     * count is left unchanged.
     */
    private void populateFolderInfo(ExchangeFolderInfo folderInfo, ContactField[] items) {
        int count = 0;
        int total = 0;
        int unread = 0;

        for (ContactField item : items) {
            if (item.getName() != null) {
                switch (folderPropertyNames.getIndex(StringFormatter.toLowerInvariant(item.getName()))) {
                    case 0: {
                            folderInfo.setUri(item.getValue());
                            break;
                        }
                    case 1: {
                            folderInfo.setDisplayName(item.getValue());
                            break;
                        }
                    case 2: {
                            // tryParse writes into this one-element array, which starts with the
                            // current value.
                            int[] parsed = { unread };
                            IntConverter.tryParse(item.getValue(), parsed);
                            unread = parsed[0];
                            folderInfo.setUnreadCount(unread);
                            break;
                        }
                    case 3: {
                            int[] parsed = { count };
                            IntConverter.tryParse(item.getValue(), parsed);
                            count = parsed[0];
                            break;
                        }
                    case 4: {
                            int[] parsed = { total };
                            IntConverter.tryParse(item.getValue(), parsed);
                            total = parsed[0];
                            break;
                        }
                    case 5: {
                            folderInfo.setParentUri(item.getValue());
                            break;
                        }
                    default:
                        break;
                }
            }
        }

        if (count > 0) {
            folderInfo.setTotalCount(count - total);
        }
    }
    
    /**
     * One table of 39 names is shared by three switches. populateFolderInfo uses indices 0 to 5,
     * buildComparison 6 to 27 for keys and operators, and resolveEntries 28 to 38 for directory
     * fields. Every case number in those switches relies on the index getIndex returns for a name,
     * so any change here must keep all three aligned.
     */
    private static final NameIndexMap folderPropertyNames = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    
    /**
     Test whether folder exists on Exchange server.
     
     @param parentFolderUri URI of the folder in which you want to look for the specified subfolder.
     @param folderName Name of the subfolder.
     @return True if folder exists. False otherwise.
    */
    public boolean folderExists(String parentFolderUri, String folderName) {
        // Passes a throwaway one-element array, so only the boolean result is kept.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null
        });
    }
    
    /**
     Test whether folder exists on Exchange server.
     
     @param parentFolderUri URI of the folder in which you want to look for the specified subfolder.
     @param folderName Name of the subfolder.
     @param folder Information about the subfolder.
     @return True if folder exists. False otherwise.
    */
    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringFormatter.isNullOrEmpty(parentFolderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(folderName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The display name goes into listFolders' query, and only the first folder it returns is
        // reported.
        ExchangeFolderInfoCollection items = listFolders(parentFolderUri, folderName);

        if (items.size() == 0) {
            // The out array receives the first folder or null, so a caller can use the folder's
            // info without another request.
            folder[0] = null;
            return false;
        } else {
            folder[0] = items.get_Item(0);
            return true;
        }
    }

    /**
     Create subfolder on Exchange server.
     
     @param parentFolderUri URI of the folder in which the subfolder is created.
     @param name Name of the subfolder to create.
     @return null.
    */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringFormatter.isNullOrEmpty(parentFolderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // A missing trailing slash is added so the name is appended as a child path.
        if (parentFolderUri.charAt(parentFolderUri.length() - 1) != '/') {
            parentFolderUri = StringFormatter.concat(new String[]{parentFolderUri, StringDecoder.decode(new byte[]{})});
        }

        // The new folder's URI is the parent, the name as given and a fixed suffix.
        String folderUri = StringFormatter.concat(new String[]{parentFolderUri, name, StringDecoder.decode(new byte[]{})});
        ResponseWrapper response = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri).getResponse();
        try {
            // Only 201 counts as created. On success the method returns null, so a caller that
            // needs the new folder's info queries it again, as restoreFolder does with
            // folderExists.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getStatusDescription()}));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }

        return null;

    }

    /**
     Deletes folder on Exchange server.
     
     @param folderUri URI of the folder to delete.
    */
    public void deleteFolder(String folderUri) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The URI is used as given, without encoding, and 204, 200 or 202 count as success.
        ResponseWrapper response = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri).getResponse();
        try {
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getStatusDescription()}));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     Restores data from PST file to Exchange server.
     
     @param fileName The PST file name.
     @param options Restore options.
    */
    public void restore(String fileName, int options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The PST is opened from the file and disposed after the restore, even when it fails.
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     Restores data from PST stream to Exchange server.
     
     @param stream The input stream.
     @param options Restore options.
    */
    public void restoreInternal(Stream stream, int options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The stream must be readable, since the PST is opened directly on it.
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.open(stream, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     Restores data from PST stream to Exchange server.
     
     @param stream The input stream.
     @param options Restore options.
    */
    public void restore(InputStream stream, int options) {
        // Stream.fromJava adapts the java.io stream so the Stream overload can open the PST on it.
        restoreInternal(Stream.fromJava(stream), options);
    }

    /**
     Restores data from PST file to Exchange server.
     
     @param pst PersonalStorage object.
     @param options Restore options.
    */
    public void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Every top-level PST folder except one with a fixed name, compared with comparison mode
        // 5, is restored under the mailbox root from the cached mailbox info.
        FolderInfoCollection foldersToRestore = pst.getRootFolder().getSubFolders();
        for (FolderInfo folder : foldersToRestore) {
            if (!StringFormatter.equalsWithComparison(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                restoreFolder(pst, folder, getMailboxInfo().getRootUri(), options);
            }
        }
    }

    /**
     Restores data from PST file to Exchange server.
     
     @param fileName The PST file name.
     @param folders Collection of folders to restore.
     @param options Restore options.
    */
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The file-based form opens the PST, restores the listed folders and disposes the PST in
        // finally.
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }
    
    /**
     Restores data from PST stream to Exchange server.
     
     @param stream The input stream.
     @param folders Collection of folders to restore.
     @param options Restore options.
    */
    public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The stream must be readable before a PST is opened on it.
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.open(stream, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     Restores data from PST stream to Exchange server.
     
     @param stream The input stream.
     @param folders Collection of folders to restore.
     @param options Restore options.
    */
    public void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options) {
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    /**
     Restores data from PST file to Exchange server.
     
     @param pst PersonalStorage object.
     @param folders Collection of folders to restore.
     @param options Restore options.
    */
    public void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // An empty collection returns before any server request.
        if (folders.size() == 0) {
            return;
        }

        for (ExchangeFolderInfo folder : folders) {
            // Each server folder is matched to the PST folder at the same path by
            // restoreFolderItems; folders without such a PST path are skipped silently.
            restoreFolderItems(pst, folder, options);
        }
    }
    
    /**
     Decodes a URL-encoded string.
     @param s The string to decode. 
     @return A decoded string. null if a null string was input.
    */
    static String urlDecode(String s) {
        if (s == null) {
            return null;
        }

        // needToChange stays false when the text has no '+' and no decodable %XX group, and the
        // original string object is then returned as is.
        boolean needToChange = false;
        StringAccumulator sb = new StringAccumulator();
        int strlen = s.length();
        int i = 0;
        while (i < strlen) {
            char c = s.charAt(i);
            // Plain characters are copied, and '+' becomes a space as in form encoding.
            if (c != '%') {
                if (c != '+') {
                    sb.appendChar(c);
                    i++;
                    continue;
                }

                sb.appendChar(' ');
                i++;
                needToChange = true;
                continue;
            }

            // a '%' without two following characters is kept as is
            if (i + 2 >= strlen) {
                sb.appendChar(c);
                i++;
                continue;
            }

            // Sized for the most %XX triples that can remain, the remaining length divided by 3;
            // six characters left give room for two bytes.
            byte[] bytes = new byte[(strlen - i) / 3];
            int bytesLength = 0;
            // Consecutive %XX groups are gathered into one byte array and decoded together as
            // UTF-8, so a character spread over several groups comes out whole. The run ends at
            // the first character that is not '%'. For example, "50%25+off" becomes "50% off".
            while (i + 2 < strlen && c == '%') {
                // The two characters after '%' are parsed in base 16; this substring takes a start
                // index and a length.
                bytes[bytesLength++] = TypeConverter.toByte(Integer.valueOf(IntParser.parse(StringFormatter.substring(s, i + 1, 2), 16)), 9);
                i += 3;
                if (i < strlen) {
                    c = s.charAt(i);
                }
            }

            sb.append(TextEncoding.getUtf8().getString(bytes, 0, bytesLength));
            needToChange = true;
        }

        if (!needToChange) {
            return s;
        }

        return sb.toString();
    }
    
    /**
     * Adds up, as longs, the text of every element with a fixed name and namespace at depth 4, so
     * several matching items sum together and a response with none gives 0. The stream is closed
     * before the reader in finally.
     */
    long readMailboxSize(Stream stream) {
        long result = 0L;
        XmlReader reader = null;
        try {
            reader = new XmlReader(stream);
            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                if (reader.isStartElementOf(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) && reader.getDepth() == 4) {
                    result += LongConverter.parse(reader.readString());
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }

        return result;
    }
    
    String buildQueryString(MailQuery query) {
        // The template is formatted with two keywords into the path that selects the query's root
        // element from the document written below.
        String template = StringDecoder.decode(new byte[]{});
        String sb = StringFormatter.format(template, new Object[]{ImapKeywords.keyword8, ImapKeywords.keyword9});

        XmlDocument document = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            // The MailQuery writes its parameters as XML under a start element named by the first
            // keyword.
            QueryWriter qw = QueryWriter.create(ms);
            qw.writeStartElement(ImapKeywords.keyword8);
            query.applyParameters(qw);
            qw.writeEndDocument();
            qw.flush();
            // Rewound before loading, because writing left the position at the end of the buffer.
            ms.seek(0L, 0);
            document.load(ms);
            qw.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        // If the path selects nothing, buildFilter receives null and throws ArgumentNullException.
        String result = buildFilter(document.selectSingleNode(sb));
        result = StringFormatter.trim(result);
        return result;
    }
    
    CharsetInfo[] fetchNamedProperties(String folderUri) {
        if (folderUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folderUri.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The request gets a fixed content type, a header set to a shared constant and the fixed
        // query body, which is also what its Content-Length is counted from.
        currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri);

        String query;
        query = StringFormatter.concat(new String[]{});

        String sb = query;

        currentRequest.setContentType(StringDecoder.decode(new byte[]{}));
        currentRequest.getHeaders().set(StringDecoder.decode(new byte[]{}), ConstantStrings2.firstConstant);

        currentRequest.setContentLength(encodingHelper.getByteCount(sb));

        StreamWriter sw = new StreamWriter(currentRequest.getRequestStream());
        try {
            sw.write(sb);
        } finally {
            if (sw != null) {
                sw.dispose();
            }
        }

        ResponseWrapper response = currentRequest.getResponse();
        try {
            // The response is parsed before it is disposed in finally.
            CharsetInfo[] result = parseNamedProperties(response.getStream());
            return result;
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }
    
    /**
     * Generic property fetch used by getMailboxInfo and getFolderInfo. It builds the property-list
     * body from the name-and-namespace pairs, sends it to folderUri and returns the properties of
     * the first matching response element.
     */
    ContactField[] fetchProperties(String folderUri, StringPair[] fieldNames) {
        XmlReader reader = null;
        ResponseWrapper response = null;
        try {
            currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri);
            String query = buildRequestBody(fieldNames);

            currentRequest.setContentType(StringDecoder.decode(new byte[]{}));
            currentRequest.getHeaders().set(StringDecoder.decode(new byte[]{}), ConstantStrings2.firstConstant);
            currentRequest.setContentLength(encodingHelper.getByteCount(query));

            StreamWriter sw = new StreamWriter(currentRequest.getRequestStream());
            sw.write(query);
            sw.close();

            response = currentRequest.getResponse();

            return parseProperties(response.getStream());
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (response != null) {
                response.close();
            }

            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Downloads into memory, rewinds to 0 and parses. loadFromStream has to finish reading before
     * it returns, because the buffer is disposed right after.
     */
    MailMessage fetchMessageInternal(String messageUri) {
        MemoryStream ms = new MemoryStream();
        try {
            saveMessageInternal(messageUri, ms);
            ms.setPosition(0L);
            MailMessage result = MailMessage.loadFromStream(ms);

            return result;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }
    
    /**
     * Finds the first element with a fixed name and namespace and turns each direct child into a
     * CharsetInfo. The child's local name is decoded by decodeItemName, a fixed attribute becomes
     * the charset text (empty when absent) and the element text becomes the label. Only children
     * named with the fixed name that applyNamedProperties handles specially, or with an empty
     * namespace, are kept. Reading stops after that first parent element.
     */
    private static CharsetInfo[] parseNamedProperties(Stream input) {
        XmlReader reader = new XmlReader(input);
        try {
            ArrayList namespaces = new ArrayList();

            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                    int propertyDepth = reader.getDepth() + 1;
                    if (reader.read()) {
                        // readElementString moves past each child, so the loop advances until it
                        // reaches a node at another depth.
                        while (reader.getDepth() == propertyDepth) {
                            String ns = reader.getNamespaceUri();
                            CharsetInfo charSet = new CharsetInfo();
                            charSet.setName(decodeItemName(reader.getLocalName()));

                            String type = reader.getAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                            if (type == null) {
                                type = StringFormatter.EMPTY;
                            }

                            charSet.setCharset(type);
                            charSet.setLabel(reader.readElementString());

                            if (StringDecoder.decode(new byte[]{}).equals(charSet.getName()) || StringFormatter.isNullOrEmpty(ns)) {
                                namespaces.addItem(charSet);
                            }
                        }
                    }

                    break;
                }
            }

            return TypeConverter.castArray(namespaces.toArray(TypeConverter.newArray(CharsetInfo.class)), CharsetInfo[].class);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }
    
    /**
     * Splits a name on a fixed separator and drops empty parts. Each part starting with '_' is
     * replaced by the character whose code is the hex text from index 2 with length part.length()
     * - 3, which is the part minus its first two characters and its last one. A 7-character part,
     * for example, gives its 4 middle characters as the code.
     */
    private static String decodeItemName(String name) {
        String[] parts = StringSplitter.split(name, StringDecoder.decode(new byte[]{}));
        StringAccumulator sb = new StringAccumulator();
        for (String part : parts) {
            if (StringFormatter.isNullOrEmpty(part)) {
                continue;
            }

            // escaped characters start with '_' and carry a hex code
            if (part.charAt(0) == '_') {
                int ch = HexCodec.parse(StringFormatter.substring(part, 2, part.length() - 3), 515);
                // The code becomes two 16-bit bytes decoded as Unicode, giving one character per
                // escaped part.
                sb.append(TextEncoding.getUnicode().decode(BitConverter.getBytesUInt16(ch)));
            } else {
                sb.append(part);
            }
        }

        return sb.toString();
    }
    
    /**
     * Builds the property-request document. A prefix is declared on the root element for each
     * distinct namespace, then one empty element per field is written under an inner element. One
     * table entry is seeded before the loop; a field whose namespace is that entry's key uses its
     * fixed prefix. Fields in namespaces A, B, A get counter prefixes 0 and 1, and the third
     * reuses A's. The output is read back as UTF-8 text from the start of the buffer.
     */
    private static String buildRequestBody(StringPair[] fieldNames) {
        boolean hasAttributes = false;

        int nsCounter = 0;
        Hashtable namespaces = new Hashtable();
        namespaces.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        Stream s = new MemoryStream();
        XmlWriter writer = new XmlWriter(s, TextEncoding.getUtf8());
        writer.writeStartDocument();
        writer.writeStartElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < fieldNames.length; i++) {
            String ns = fieldNames[i].getNamespace();
            // All declarations are written before the inner element starts, since attributes can
            // only be added to the element still open, which here is the root.
            if (!namespaces.containsKey(ns)) {
                namespaces.addItem(ns, StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.toText(nsCounter)}));
                writer.writeAttributeString(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.toText(nsCounter)}), ns);
                nsCounter++;
            }
        }

        writer.writeStartElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < fieldNames.length; i++) {
            String name = fieldNames[i].getName();
            String ns = fieldNames[i].getNamespace();

            // A name starting with the fixed marker has that text replaced and sets hasAttributes,
            // which later triggers a replacement over the whole document.
            if (StringFormatter.startsWith(name, StringDecoder.decode(new byte[]{}))) {
                name = StringFormatter.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                hasAttributes = true;
            }

            writer.writeStartQualifiedElement(StringFormatter.concat(new String[]{(String) namespaces.get_Item(ns), StringDecoder.decode(new byte[]{}), name}));
            writer.writeEndElement();
        }

        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        s.seek(0L, 0);

        StreamReader readerForStream = new StreamReader(s, TextEncoding.getUtf8());
        String result = readerForStream.readToEnd();
        writer.close();
        readerForStream.close();

        // This replacement runs on the finished text, so it applies wherever that text occurs in
        // the document, not only in the marked field.
        if (hasAttributes) {
            result = StringFormatter.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return result;
    }
    
    /**
     * Writes the search request document. With a filter, the root gets an attribute and nested
     * filter elements, plus the field names when given. Both callers in this class pass null for
     * the filter and the field names, so only the element holding the query text is written. The
     * result is UTF-8 text read back from the start of the buffer.
     */
    private static String buildRequestXml(String query, String filter, String[] fieldNames) {
        Stream s = new MemoryStream();
        XmlWriter writer = new XmlWriter(s, TextEncoding.getUtf8());
        writer.writeStartDocument();
        writer.writeStartElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (filter != null) {
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeStartLocalElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeStartLocalElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            if (filter.length() > 0) {
                // An empty filter still produces its element, just without text.
                writer.writeString(filter);
            }

            writer.writeEndElement();

            if (fieldNames != null) {
                writer.writeStartLocalElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                for (int i = 0; i < fieldNames.length; i++) {
                    writer.writeStartLocalElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    writer.writeString(fieldNames[i]);
                    writer.writeEndElement();
                }

                writer.writeEndElement();
            }

            writer.writeEndElement();
        }

        writer.writeStartLocalElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        writer.writeString(query);

        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        s.seek(0L, 0);

        StreamReader readerForStream = new StreamReader(s, TextEncoding.getUtf8());
        String result = readerForStream.readToEnd();
        writer.close();
        readerForStream.close();

        return result;
    }
    
    /**
     * Recursively turns one node of the query document into filter text. A node with the operator
     * attribute joins its children when the operator is one of two keywords. The first child is
     * appended bare and each later one through a format adding the uppercased operator, chosen by
     * comparing the text so far with a fixed value. The trimmed result is then wrapped in a
     * format, so any other operator gives that wrapper with no children. A node with the key
     * attribute becomes one comparison, and a node with neither returns empty text.
     */
    private String buildFilter(FilterNode node) {
        if (node == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String sb = StringFormatter.EMPTY;
        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(ImapKeywords.keyword5) != null) {
                String op = node.getAttributes().getNamedItem(ImapKeywords.keyword5).getValue();
                StringAccumulator sbLocal = new StringAccumulator(StringDecoder.decode(new byte[]{}));
                if (ImapKeywords.keyword6.equals(op) || ImapKeywords.keyword7.equals(op)) {
                    for (FilterNode item : (Iterable<FilterNode>) node.getChildNodes()) {
                        sbLocal.append(StringDecoder.decode(new byte[]{}).equals(sbLocal.toString()) ? buildFilter(item) : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.toUpperInvariant(op), buildFilter(item)}));
                    }
                }

                sb = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.trim(sbLocal.toString())});
            } else {
                if (node.getAttributes().getNamedItem(ImapKeywords.keyword1) != null) {
                    String comparison = buildComparison(node);
                    if (StringFormatter.isNullOrEmpty(comparison)) {
                        // An empty comparison, produced by a missing key or operator, is rejected
                        // as an invalid query.
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }

                    sb = StringFormatter.concatPair(sb, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{comparison}));
                }
            }
        }

        return sb;
    }

    /**
     * Builds one comparison from the key, operator and value attributes, each empty when absent.
     * Key and operator are looked up in the shared name table exactly as given, without
     * lowercasing. An empty key or operator returns empty text, which buildFilter rejects.
     */
    private String buildComparison(FilterNode node) {
        if (node == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (node.getAttributes() != null) {
            String key = StringFormatter.EMPTY;
            String op = StringFormatter.EMPTY;
            String value = StringFormatter.EMPTY;

            if (node.getAttributes().getNamedItem(ImapKeywords.keyword1) != null) {
                key = node.getAttributes().getNamedItem(ImapKeywords.keyword1).getValue();
            }

            if (node.getAttributes().getNamedItem(ImapKeywords.keyword2) != null) {
                op = node.getAttributes().getNamedItem(ImapKeywords.keyword2).getValue();
            }

            if (node.getAttributes().getNamedItem(ImapKeywords.keyword4) != null) {
                value = node.getAttributes().getNamedItem(ImapKeywords.keyword4).getValue();
            }

            if (!StringFormatter.isNullOrEmpty(key) && !StringFormatter.isNullOrEmpty(op)) {
                // Keys at indices 6 to 14 are text fields. Operators 0x14 to 0x19 each map to a
                // format, and most of them have a second form used when the value is empty.
                switch (folderPropertyNames.getIndex(key)) {
                    case 0x06:
                    case 0x07:
                    case 0x08:
                    case 0x09:
                    case 0x0A:
                    case 0x0B:
                    case 0x0C:
                    case 0x0D:
                    case 0x0E: {
                            switch (folderPropertyNames.getIndex(op)) {
                                case 0x14: {
                                        if (!StringFormatter.isNullOrEmpty(value)) {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.valueOperator), value});
                                        } else {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.emptyValueOperator)});
                                        }
                                    }
                                case 0x15: {
                                        if (!StringFormatter.isNullOrEmpty(value)) {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.valueOperator), value, NameMappings.getAlias(DateComparisonOperator.suffixOperator)});
                                        } else {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.emptyValueOperator), NameMappings.getAlias(DateComparisonOperator.suffixOperator)});
                                        }
                                    }
                                // Operators 0x16 and 0x18 ignore the value entirely.
                                case 0x16: {
                                        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.emptyValueOperator)});
                                    }
                                case 0x17: {
                                        if (!StringFormatter.isNullOrEmpty(value)) {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.matchOperator), value});
                                        } else {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.emptyValueOperator)});
                                        }
                                    }
                                case 0x18: {
                                        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.emptyValueOperator), NameMappings.getAlias(DateComparisonOperator.suffixOperator)});
                                    }
                                case 0x19: {
                                        if (!StringFormatter.isNullOrEmpty(value)) {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.alternateMatchOperator), value});
                                        } else {
                                            return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.emptyValueOperator), NameMappings.getAlias(DateComparisonOperator.suffixOperator)});
                                        }
                                    }
                                default: {
                                        throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
                                    }
                            }
                        }
                    // Keys 17 to 19 support only matchOperator, and compare op with it directly
                    // instead of through the table.
                    case 17:
                    case 18:
                    case 19: {
                            if (DateComparisonOperator.matchOperator.equals(op)) {
                                return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), value});
                            } else {
                                throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
                            }
                        }
                    case 0x0F:
                    case 0x10: {
                            // Keys 0x0F and 0x10 are dates. The value is parsed with the invariant
                            // culture before the operator is checked, so an unparsable date throws
                            // even when the operator would be unsupported.
                            DateTime d = DateTime.parse(value, CultureInfoHolder.getInvariantCulture()).Clone();
                            String dateValue = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{d});
                            switch (folderPropertyNames.getIndex(op)) {
                                case 0x17: {
                                        // a whole day: from the given date up to the next one
                                        String oc = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.lowerBoundOperator), dateValue});

                                        // d2 keeps the time of day of d, so a value that includes
                                        // a time gives a 24-hour window starting at that time.
                                        DateTime d2 = d.addDays(1.0).Clone();
                                        String newValue = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{d2});

                                        String oc1 = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(DateComparisonOperator.upperBoundOperator), newValue});

                                        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{oc, NameMappings.getAlias(DateComparisonOperator.joinOperator), oc1});
                                    }
                                case 0x19:
                                case 0x1A:
                                case 0x1B: {
                                        // The operator's own name is passed through
                                        // NameMappings.getAlias, so one alias table serves both
                                        // these operators and the DateComparisonOperator
                                        // constants.
                                        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{NameMappings.getLabel(key), NameMappings.getAlias(op), dateValue});
                                    }
                                default: {
                                        throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
                                    }
                            }
                        }
                    default: {
                            // Any key outside the handled indices is reported as unsupported, with
                            // the key in the message.
                            throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{key}));
                        }
                }
            }
        }

        return StringFormatter.EMPTY;
    }
    
    /**
     * Collects every direct child of the first element with a fixed name and namespace as a name,
     * namespace and text triple, then stops. With no such element, the result is an empty array.
     */
    private ContactField[] parseProperties(Stream result) {
        ArrayList properties = new ArrayList();

        XmlReader reader = new XmlReader(result);
        reader.setWhitespaceHandling(2);
        while (reader.read()) {
            if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                int propertyDepth = reader.getDepth() + 1;
                if (reader.read()) {
                    while (reader.getDepth() == propertyDepth) {
                        ContactField cf = new ContactField();
                        cf.setName(reader.getLocalName());
                        cf.setNamespace(reader.getNamespaceUri());
                        cf.setValue(reader.readElementString());
                        properties.addItem(cf);
                    }
                }

                break;
            }
        }

        ContactField[] rv = new ContactField[properties.size()];
        for (int i = 0; i < properties.size(); i++) {
            rv[i] = (ContactField) properties.get_Item(i);
        }

        return rv;
    }
    
    /**
     * Sends the search document to folderUri, keeping the request in currentRequest, and parses
     * the response into raw items. A maxItems of -1 adds no range; any other value adds a range
     * from 0 to maxItems - 1, so 10 asks for items 0 to 9.
     */
    private RawMessageInfo[] fetchItems(String folderUri, String query, int maxItems) {
        RawMessageInfo[] rv = null;
        XmlReader reader = null;
        ResponseWrapper response = null;
        try {
            currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri);
            query = buildRequestXml(query, null, null);
            currentRequest.setContentType(StringDecoder.decode(new byte[]{}));
            if (maxItems != -1) {
                currentRequest.addRange(StringDecoder.decode(new byte[]{}), 0, maxItems - 1);
            }

            if (sendContentLength) {
                currentRequest.setContentLength(encodingHelper.getByteCount(query));
            }

            StreamWriter sw = new StreamWriter(currentRequest.getRequestStream());
            sw.write(query);
            sw.close();

            response = currentRequest.getResponse();
            reader = new XmlReader(response.getStream());
            reader.read(); // read at least one element
            EntryGroup items = parseFindResults(reader);
            rv = items.getEntries();

            return rv;
        } finally {
            // Both the response and the reader are closed in finally, even when parsing fails.
            if (response != null) {
                response.close();
            }

            if (reader != null) {
                reader.close();
            }
        }
    }
    
    /**
     * Parses a search response in one pass. A top-level element pair sets the group id, and each
     * item element becomes a RawMessageInfo whose direct children are read by name. Those children
     * are container entries (each with property containers, a status and a description), the
     * item's own status, description and href, and one recognized element that is skipped. Unknown
     * elements are skipped too, and a separate element sets the group text. Every branch leaves
     * the reader past the element it handled, through readString, readElementString or skip, which
     * is what lets the depth-controlled loops advance.
     */
    private EntryGroup parseFindResults(XmlReader reader) {
        ArrayList messageProperties = new ArrayList();
        EntryGroup result = new EntryGroup();
        reader.setWhitespaceHandling(2);
        try {
            while (reader.read()) {
                // The condition calls reader.read() itself. When the first three tests pass, the
                // reader moves to the next node even if the last two fail, and the item test below
                // then looks at that next node.
                if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement() && reader.read()
                        && StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())
                        && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                    result.setId(reader.readString());
                    reader.skip();
                }

                if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                    // An item's children sit exactly one level deeper; the loop ends at the first
                    // node at another depth.
                    int itemDepth = reader.getDepth() + 1;

                    RawMessageInfo info = new RawMessageInfo();
                    ArrayList fields = new ArrayList();

                    if (reader.read()) {
                        // ITEM loop
                        while (reader.getDepth() == itemDepth) {
                            if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                                ContainerEntry entry = new ContainerEntry();
                                int collectionEntryDepth = reader.getDepth() + 1;

                                if (!reader.read()) {
                                    continue;
                                }

                                while (reader.getDepth() == collectionEntryDepth) {
                                    if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                                        ItemHolder content = new ItemHolder();
                                        ArrayList properties = new ArrayList();
                                        int containerDepth = reader.getDepth() + 1;

                                        if (reader.read()) {
                                            while (reader.getDepth() == containerDepth) {
                                                ContactField cf = new ContactField();
                                                cf.setName(reader.getLocalName());
                                                cf.setNamespace(reader.getNamespaceUri());
                                                cf.setValue(reader.readElementString());
                                                properties.addItem(cf);
                                            }
                                        }

                                        ContactField[] fieldsContainer = new ContactField[properties.size()];
                                        for (int i = 0; i < properties.size(); i++) {
                                            fieldsContainer[i] = (ContactField) properties.get_Item(i);
                                        }

                                        content.setItems(fieldsContainer);
                                        entry.setContainer(content);
                                        // continue skips the other tests, because the container's
                                        // children have already been consumed.
                                        continue;
                                    }

                                    if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                                        entry.setStatus(reader.readString());
                                        reader.skip();
                                        continue;
                                    }

                                    if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                                        entry.setDescription(reader.readString());
                                        reader.skip();
                                        continue;
                                    }

                                    reader.skip();
                                }

                                fields.addItem(entry);
                                continue;
                            }

                            if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                                info.setStatus(reader.readString());
                                reader.skip();
                                continue;
                            }

                            if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                                info.setDescription(reader.readString());
                                reader.skip();
                                continue;
                            }

                            if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                                info.setHref(reader.readString());
                                reader.skip();
                                continue;
                            }

                            if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                                reader.skip();
                                continue;
                            }

                            reader.skip();
                        }

                        // Container entries are kept in document order.
                        ContainerEntry[] entriesContainer = new ContainerEntry[fields.size()];
                        for (int i = 0; i < fields.size(); i++) {
                            entriesContainer[i] = (ContainerEntry) fields.get_Item(i);
                        }

                        info.setEntries(entriesContainer);
                    }

                    // An item is added even when nothing could be read inside it; it then has no
                    // entries.
                    messageProperties.addItem(info);
                    continue;
                }

                if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                    result.setText(reader.readString());
                }
            }

            RawMessageInfo[] properties = new RawMessageInfo[messageProperties.size()];
            for (int i = 0; i < messageProperties.size(); i++) {
                properties[i] = (RawMessageInfo) messageProperties.get_Item(i);
            }

            result.setEntries(properties);
            return result;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }
    
    /**
     * Builds a request for the URI with every per-client setting: chunking, redirects,
     * pre-authentication, keep-alive and getTimeout(). The cookie jar, certificate, credentials
     * and proxy are added when set, along with a fixed user agent. A setter change affects only
     * requests built afterwards.
     */
    private NetworkClientWrapper createRequest(String messageUri) {
        try {
            NetworkClientWrapper request = new NetworkClientWrapper(messageUri, getLogger());
            request.setSendChunked(sendChunked);
            request.setAllowAutoRedirect(allowRedirect);
            request.setPreAuthenticate(preAuthenticate);
            request.setKeepAlive(keepAlive);
            request.setTimeout(getTimeout());

            if (cookieContainer != null) {
                request.setCookieContainer(cookieContainer);
            }

            if (clientCertificate != null) {
                request.getClientCertificates().add(clientCertificate);
            }

            if (getCredentials() != null) {
                request.setCredentials(getCredentials());
            }

            if (getProxy() != null) {
                request.setProxy(getProxy());
            }

            request.setUserAgent(StringDecoder.decode(new byte[]{}));
            return request;

        } catch (RuntimeException ex) {
            throw ex;
        }
    }
    
    /**
     * Every request in this class is created here, and the cookie jar is assigned after the method
     * is set.
     */
    private NetworkClientWrapper createRequestWithMethod(String method, String messageUri) {
        NetworkClientWrapper request = createRequest(messageUri);
        request.setMethod(method);
        if (cookieContainer != null) {
            request.setCookieContainer(cookieContainer);
        }

        return request;
    }
    
    /**
     * A null or empty folder gives the mailbox URI itself. Otherwise only the mailbox URI's
     * scheme, host and non-default port are kept and the folder is formatted after them, so the
     * mailbox URI's path is dropped.
     */
    private String resolveFolderUri(String folderUri) {
        String result;
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            result = getMailboxUri();
        } else {
            MailboxUrl uriLocal = new MailboxUrl(getMailboxUri());
            StringAccumulator sb = new StringAccumulator();
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{uriLocal.getScheme(), uriLocal.getHost()});
            if (!uriLocal.isDefaultPort()) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(Integer.valueOf(uriLocal.getPort()))});
            }

            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{folderUri});

            result = sb.toString();

        }

        return result;
    }
    
    /**
     * Sends the contact query to folderUri, keeping the request in currentRequest, and returns the
     * open response. The caller owns that response and must dispose it, as getContacts and
     * listContacts do in finally.
     */
    private ResponseWrapper sendContactQuery(String folderUri) {
        currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), folderUri);
        String query = StringFormatter.concat(new String[]{});

        currentRequest.setContentType(StringDecoder.decode(new byte[]{}));
        currentRequest.getHeaders().set(StringDecoder.decode(new byte[]{}), ConstantStrings2.fourthConstant);

        currentRequest.setContentLength(encodingHelper.getByteCount(query));

        StreamWriter sw = new StreamWriter(currentRequest.getRequestStream());
        try {
            sw.write(query);
        } finally {
            if (sw != null) {
                sw.dispose();
            }
        }

        ResponseWrapper response = currentRequest.getResponse();
        return response;
    }
    
    /**
     * Lists the subfolders of folderUri, or only those with a given display name. The URI is
     * encoded first, while the name goes into the template as given. Each result with at least one
     * entry group becomes an ExchangeFolderInfo filled by populateFolderInfoFromResults. Results
     * without entries are skipped, so the collection can be shorter than the server's result list.
     */
    private ExchangeFolderInfoCollection listFolders(String folderUri, String displayName) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        String queryTemplate = StringFormatter.concat(new String[]{});
        String queryTemplateNamed = StringFormatter.concat(new String[]{});
        folderUri = HtmlEncoder.encode(folderUri);

        String query = StringFormatter.isNullOrEmpty(displayName) ? StringFormatter.format(queryTemplate, new Object[]{folderUri}) : StringFormatter.format(queryTemplateNamed, new Object[]{folderUri, displayName});

        RawMessageInfo[] results = fetchItems(folderUri, query, -1);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        if (results != null && results.length > 0) {
            for (RawMessageInfo item : results) {
                if (item != null && item.getEntries() != null && item.getEntries().length > 0) {
                    ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
                    populateFolderInfoFromResults(folderInfo, item.getEntries());
                    folders.addItem(folderInfo);
                }
            }
        }

        return folders;
    }
                
    /**
     * Checks both arguments, and an empty collection returns without touching the PST.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folders.size() == 0) {
            return;
        }

        for (ExchangeFolderInfo folder : folders) {
            backupFolder(folder, pst, null, options);
        }
    }
    
    /**
     * Copies one server folder into the PST, plus its subfolders when option bit 0x01 is set. A
     * top-level call rebuilds the folder's server path inside the PST by following parent URIs,
     * one getFolderInfo request each. It collects the display name of every ancestor that itself
     * has a parent, so the topmost one is left out: C under B under a parentless A gives the PST
     * path B/C. Recursive calls simply find or create a subfolder of the parent PST folder.
     */
    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo parentFolder, int options) {
        if (folder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        StringCollection folderNames = new StringCollection();
        FolderInfo currentFolderInfo;
        if (parentFolder == null) {
            folderNames.addItem(folder.getDisplayName());

            ExchangeFolderInfo level = folder;
            while (!StringFormatter.isNullOrEmpty(level.getParentUri())) {
                level = getFolderInfo(level.getParentUri());
                if (!StringFormatter.isNullOrEmpty(level.getParentUri())) {
                    folderNames.addItem(level.getDisplayName());
                }
            }

            FolderInfo currentFolder = pst.getRootFolder();
            // Names were collected from the folder upward, so walking the list backwards creates
            // missing folders from the top down, reusing existing ones.
            for (int i = folderNames.size() - 1; i >= 0; i--) {
                FolderInfo subFolder = currentFolder.getSubFolder(folderNames.get_Item(i));
                if (subFolder == null) {
                    subFolder = currentFolder.addSubFolder(folderNames.get_Item(i));
                }

                currentFolder = subFolder;
            }

            currentFolderInfo = currentFolder;
        } else {
            FolderInfo subFolder = parentFolder.getSubFolder(folder.getDisplayName());
            if (subFolder == null) {
                subFolder = parentFolder.addSubFolder(folder.getDisplayName());
            }

            currentFolderInfo = subFolder;
        }

        // Lists the folder without recursion or limit, then downloads and converts each message in
        // Unicode form, one request per message.
        ExchangeMessageInfoCollection folderItems = listMessages(folder.getUri());
        for (ExchangeMessageInfo messageInfo : folderItems) {
            MailMessage item = fetchMessage(messageInfo.getUniqueUri());
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(item, MapiConversionOptions.getUnicodeFormat());
            currentFolderInfo.addMessage(mapiMessage);
        }

        if ((options & 0x01) == 0x01) {
            // Each recursive call passes the current PST folder as parent, so subfolders skip the
            // path rebuild.
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            for (ExchangeFolderInfo subFolder : subFolders) {
                backupFolder(subFolder, pst, currentFolderInfo, options);
            }
        }
    }
    
    /**
     * Finds or creates the PST folder's namesake under folderUri. Because createFolder returns
     * null, folderExists is called again after creating to read the new folder's info.
     * forceRecursive is true, so restoring through this path always descends into every subfolder
     * whatever option bit 0x01 says.
     */
    private void restoreFolder(PersonalStorage pst, FolderInfo folderInfo, String folderUri, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folderInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo[] placeholder = { null
        };
        boolean isNotExists = !folderExists(folderUri, folderInfo.getDisplayName(), placeholder);
        ExchangeFolderInfo destinationFolder = placeholder[0];
        if (isNotExists) {
            createFolder(folderUri, folderInfo.getDisplayName());
            placeholder[0] = destinationFolder;
            folderExists(folderUri, folderInfo.getDisplayName(), placeholder);
            destinationFolder = placeholder[0];
        }

        restoreFolderContents(pst, folderInfo, destinationFolder, options, true);
    }
    
    /**
     * Restores one PST folder into destinationFolder in four steps. Bit 0x02 deletes server
     * subfolders whose names are missing from the PST; subfolders are then restored when forced or
     * with bit 0x01; PST messages with no server match are appended; and bit 0x04 deletes server
     * messages with no PST match. A match is an equal subject, or both null, plus an equal UTC
     * submit time or a server date of DateTime.MinValue.
     */
    private void restoreFolderContents(PersonalStorage pst, FolderInfo folderInfo, ExchangeFolderInfo destinationFolder, int options, boolean forceRecursive) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folderInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FolderInfoCollection currentSubFolders = folderInfo.getSubFolders();
        if ((options & 0x02) == 0x02) {
            ExchangeFolderInfoCollection destinationFolders = listSubFolders(destinationFolder.getUri());
            deleteMissingFolders(currentSubFolders, destinationFolders);
        }

        if (forceRecursive || (options & 0x01) == 0x01) {
            for (FolderInfo subFolderInfo : currentSubFolders) {
                restoreFolder(pst, subFolderInfo, destinationFolder.getUri(), options);
            }
        }

        MessageInfoCollection messages = folderInfo.getContents();
        // The server list is taken once, before any appends, so messages added in this loop are
        // not in it and cannot be removed by the deletion pass below.
        ExchangeMessageInfoCollection remoteMessages = listMessages(destinationFolder.getUri());

        // Restore messages
        for (MessageInfo messageInfo : messages) {
            boolean containsItem = false;
            // Here each PST message is extracted once, but the deletion pass extracts every PST
            // message again for each server message.
            MapiMessage message = pst.extractMessage(messageInfo);
            for (ExchangeMessageInfo messageData : remoteMessages) {
                if ((messageData.getSubject() == null && message.getSubject() == null) || (messageData.getSubject() != null && StringFormatter.areEqual(messageData.getSubject(), message.getSubject()))) {
                    if (DateTime.op_Equality(messageData.getDateTime().toUniversalTime(), message.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(messageData.getDateTime(), DateTime.MinValue)) {
                        containsItem = true;
                        break;
                    }
                }
            }

            if (!containsItem) {
                // A missing message is converted back to a MailMessage by the provider for its
                // message class. It is then appended through appendMessage, which takes its sent
                // state from the converted message's draft flag.
                appendMessage(destinationFolder.getUri(), MessageConverter.getInstance().findProvider(message.getMessageClass()).toMailMessage(message));
            }
        }

        // Delete messages
        if ((options & 0x04) == 0x04) {
            for (ExchangeMessageInfo messageData : remoteMessages) {
                boolean containsItem = false;
                for (MessageInfo messageInfo : messages) {
                    MapiMessage message = pst.extractMessage(messageInfo);
                    if ((messageData.getSubject() == null && message.getSubject() == null) || (messageData.getSubject() != null && StringFormatter.areEqual(messageData.getSubject(), message.getSubject()))) {
                        if (DateTime.op_Equality(messageData.getDateTime().toUniversalTime(), message.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(messageData.getDateTime(), DateTime.MinValue)) {
                            containsItem = true;
                            break;
                        }
                    }
                }

                if (!containsItem) {
                    // Uses deleteMessage without the extra request.
                    deleteMessage(messageData.getUniqueUri());
                }
            }
        }
    }

    /**
     * Maps a server folder to the PST folder at the same path, built the same way as in
     * backupFolder, and returns silently if any level is missing from the PST. forceRecursive is
     * false here, so descending into subfolders depends on option bit 0x01.
     */
    private void restoreFolderItems(PersonalStorage pst, ExchangeFolderInfo destinationFolder, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        StringCollection folderNames = new StringCollection();

        folderNames.addItem(destinationFolder.getDisplayName());

        ExchangeFolderInfo level = destinationFolder;
        while (!StringFormatter.isNullOrEmpty(level.getParentUri())) {
            level = getFolderInfo(level.getParentUri());
            if (!StringFormatter.isNullOrEmpty(level.getParentUri())) {
                folderNames.addItem(level.getDisplayName());
            }
        }

        FolderInfo currentFolder = pst.getRootFolder();
        for (int i = folderNames.size() - 1; i >= 0; i--) {
            currentFolder = currentFolder.getSubFolder(folderNames.get_Item(i));
            if (currentFolder == null) {
                return;
            }
        }

        restoreFolderContents(pst, currentFolder, destinationFolder, options, false);
    }

    /**
     * Deletes every server folder whose display name matches no PST subfolder; folders are
     * compared by name only, with areEqual.
     */
    private void deleteMissingFolders(FolderInfoCollection subFolders, ExchangeFolderInfoCollection destinationFolders) {
        for (ExchangeFolderInfo destFolder : destinationFolders) {
            boolean containsItem = false;
            for (FolderInfo folder : subFolders) {
                if (StringFormatter.areEqual(destFolder.getDisplayName(), folder.getDisplayName())) {
                    containsItem = true;
                    break;
                }
            }

            if (!containsItem) {
                deleteFolder(destFolder.getUri());
            }
        }
    }

    
    /**
     Creates a new contact and adds it to the server.
     
     @deprecated Use {@link ExchangeClient#createContact(Contact)}.
     @param contact New contact.
     @return Uri of created contact.
    */
    @Deprecated
    public String createContact(MapiContact contact) {
        if (contact == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The contact's URI is the contacts folder from the cached mailbox info, a fixed separator
        // and a new GUID. It is stored on the caller's contact before the upload, so the contact
        // keeps it even if the upload fails.
        String folderUri = null;
        try {
            String mailboxUri = getMailboxInfo().getContactsUri();
            folderUri = StringFormatter.concat(new String[]{mailboxUri, StringDecoder.decode(new byte[]{}), GuidGenerator.newGuid().toString()});
            contact.setUidValue(folderUri);
            NetworkClientWrapper request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), contact.getUidValue());
            MemoryStream ms = new MemoryStream();

            // Serialized with format argument 1 into memory, so its length is known for
            // Content-Length.
            contact.saveToStreamByFormat(ms, 1);
            byte[] data = ms.toArray();
            request.getHeaders().add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            request.setContentType(StringDecoder.decode(new byte[]{}));
            request.setContentLength(data.length);
            Stream requestStream = request.getRequestStream();
            try {
                requestStream.write(data, 0, data.length);
            } finally {
                if (requestStream != null) {
                    requestStream.dispose();
                }
            }

            ResponseWrapper response = request.getResponse();
            try {
                // Both 201 and 207 are accepted.
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
                    throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getStatusDescription()}));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
            return contact.getUidValue();
        } catch (ExchangeException ae) {
            throw ae;
        } catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     Creates a new contact and adds it to the server.
     
     @param contact New contact.
     @return Uri of created contact.
    */
    public String createContact(Contact contact) {
        if (contact == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String folderUri = null;
        try {
            String mailboxUri = getMailboxInfo().getContactsUri();
            folderUri = StringFormatter.concat(new String[]{mailboxUri, StringDecoder.decode(new byte[]{}), GuidGenerator.newGuid().toString()});
            // Same flow as the MapiContact overload, except the URI is stored in the contact's Id
            // as its WebDAV id, so getId() must not be null here.
            contact.getId().setWebDavId(folderUri);
            NetworkClientWrapper request = createRequestWithMethod(StringDecoder.decode(new byte[]{}), contact.getId().getWebDavId());
            MemoryStream ms = new MemoryStream();

            contact.writeFormat(ms, 1);
            byte[] data = ms.toArray();
            request.getHeaders().add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            request.setContentType(StringDecoder.decode(new byte[]{}));
            request.setContentLength(data.length);
            Stream requestStream = request.getRequestStream();
            try {
                requestStream.write(data, 0, data.length);
            } finally {
                if (requestStream != null) {
                    requestStream.dispose();
                }
            }

            ResponseWrapper response = request.getResponse();
            try {
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
                    throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getStatusDescription()}));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
            return contact.getId().getWebDavId();
        } catch (ExchangeException ae) {
            throw ae;
        } catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     Deletes a contact from the server.
     
     @param contact Contact to be deleted.
    */
    public void deleteContact(Contact contact) {
        // Without a stored WebDAV id there is no URI to delete, which is reported as an
        // ExchangeException.
        if (contact.getId() == null || StringFormatter.isNullOrEmpty(contact.getId().getWebDavId())) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        deleteContact(contact.getId().getWebDavId());
    }

    /**
     Deletes a contact from the server.
     
     @param contact Contact to be deleted.
    */
    public void deleteContact(MapiContact contact) {
        // A MapiContact without a stored URI is rejected the same way.
        if (StringFormatter.isNullOrEmpty(contact.getUidValue())) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        deleteContact(contact.getUidValue());
    }

    /**
     Deletes a contact from the server.
     
     @param id Contact Uri.
    */
    public void deleteContact(String id) {
        if (id == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (id.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ResponseWrapper response = null;
        // The id is encoded before use, and 204, 200 or 202 count as success.
        String contactUri = HtmlEncoder.encode(id);
        try {
            response = createRequestWithMethod(StringDecoder.decode(new byte[]{}), contactUri).getResponse();

            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringFormatter.concat(new String[]{}));
            }
        } catch (ExchangeException ae) {
            throw ae;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     Gets all the contacts from the server.
     
     @param folderUri Folder Uri to list contacts.
     @return Collection of contacts.
    */
    public Contact[] getContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ResponseWrapper response = sendContactQuery(folderUri);
        try {
            // Each property group is converted separately, so the array can be shorter than the
            // number of groups the server returned.
            Iterable<Iterable<ContactField>> contactProperies = parseContactGroups(response.getStream());
            List<Contact> contacts = new List<Contact>();
            for (Iterable<ContactField> fields : contactProperies) {
                try {
                    ContactConverter cc = new ContactConverter(fields, true);
                    contacts.addItem(cc.toContact());
                } catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }

            return contacts.toArray(new Contact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     Lists all the contacts from the server.
     
     @param folderUri Folder Uri to list contacts.
     @return Collection of MAPI contacts.
    */
    public MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folderUri.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ResponseWrapper response = sendContactQuery(folderUri);
        try {
            // Same grouping and conversion as getContacts, producing MAPI contacts instead.
            Iterable<Iterable<ContactField>> contactProperies = parseContactGroups(response.getStream());
            List<MapiContact> contacts = new List<MapiContact>();
            for (Iterable<ContactField> fields : contactProperies) {
                try {
                    ContactConverter cc = new ContactConverter(fields, true);
                    contacts.addItem(cc.toMapiContact());
                } catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }

            return contacts.toArray(new MapiContact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }
    
    /**
     * Groups property elements into contacts. The children of each element with a fixed name and
     * namespace are appended to the current group. An element with a second fixed name and
     * namespace closes the current group if it is non-empty, and any leftover group is added at
     * the end. Empty groups are never added.
     */
    private static Iterable<Iterable<ContactField>> parseContactGroups(Stream input) {
        XmlReader reader = new XmlReader(input);
        try {
            reader.setWhitespaceHandling(2);

            List<Iterable<ContactField>> result = new List<Iterable<ContactField>>();
            List<ContactField> contactProperties = new List<ContactField>();
            while (reader.read()) {
                if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
                    int contactPropertiesDepth = reader.getDepth() + 1;
                    if (reader.read()) {
                        while (reader.getDepth() == contactPropertiesDepth) {
                            ContactField contactField = new ContactField();

                            contactField.setName(reader.getLocalName());
                            contactField.setNamespace(reader.getNamespaceUri());
                            contactField.setValue(reader.readElementString());

                            contactProperties.addItem(contactField);
                        }
                    }
                }

                // Checked on the same pass, after the inner loop has already moved the reader on,
                // so it tests the node that follows the properties.
                if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespaceUri()) && contactProperties.size() > 0) {
                    result.addItem(contactProperties);
                    contactProperties = new List<ContactField>();
                }
            }

            if (contactProperties.size() > 0) {
                result.addItem(contactProperties);
            }

            return result;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     Tries to resolve a contact entry from global allocation list/directory.
     
     @deprecated Use {@link ExchangeClient#resolveContacts(String)}.
     @param unresolvedEntry Contact entry text.
     @return MAPI contact collection.
    */
    @Deprecated
    public MapiContactCollection resolveContact(String unresolvedEntry) {
        // resolveEntries fills the list, and each FolderUriSet in it is converted to a
        // MapiContact.
        List<FolderUriSet> result = new List<FolderUriSet>();
        resolveEntries(unresolvedEntry, result);

        MapiContactCollection contacts = new MapiContactCollection();
        for (FolderUriSet contactProps : result) {
            ContactConverter cc = new ContactConverter(contactProps);
            contacts.addItem(cc.toMapiContact());
        }

        return contacts;
    }

    /**
     Tries to resolve a contact entry from global allocation list/directory.
     
     @param unresolvedEntry Contact entry text.
     @return collection of contact.
    */
    public Contact[] resolveContacts(String unresolvedEntry) {
        List<FolderUriSet> result = new List<FolderUriSet>();
        resolveEntries(unresolvedEntry, result);

        List<Contact> contacts = new List<Contact>();
        for (FolderUriSet contactProps : result) {
            ContactConverter cc = new ContactConverter(contactProps);
            contacts.addItem(cc.toContact());
        }

        return contacts.toArray(new Contact[0]);
    }
    
    /**
     * Looks up one directory entry text on the server and appends every entry found to result. The
     * list is not cleared first, so callers can collect several lookups in one list. The URL uses
     * the mailbox URI's scheme, host and non-default port plus a fixed path, and the entry text is
     * formatted into it as given.
     */
    private void resolveEntries(String entry, List<FolderUriSet> result) {
        if (StringFormatter.isNullOrEmpty(entry)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (result == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MailboxUrl contactsUri = new MailboxUrl(getMailboxUri());
        StringAccumulator folderUri = new StringAccumulator();
        folderUri.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{contactsUri.getScheme(), contactsUri.getHost()});
        if (!contactsUri.isDefaultPort()) {
            folderUri.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(Integer.valueOf(contactsUri.getPort()))});
        }

        folderUri.appendFormat(StringDecoder.decode(new byte[]{}), new Object[0]);

        String folderUriString = folderUri.toString();
        currentRequest = createRequestWithMethod(StringDecoder.decode(new byte[]{}), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{folderUriString, entry}));

        ResponseWrapper response = currentRequest.getResponse();
        try {
            XmlReader reader = new XmlReader(response.getStream());
            try {
                while (reader.read()) {
                    // Element names here are matched with comparison mode 5, while the field names
                    // below are lowercased before the table lookup.
                    if (StringFormatter.equalsWithComparison(reader.getLocalName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                        int responseEntryDepth = reader.getDepth();
                        while (reader.read() && reader.getDepth() > responseEntryDepth) {
                            if (StringFormatter.equalsWithComparison(reader.getLocalName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                                FolderUriSet contactProperties = new FolderUriSet();
                                int depth = reader.getDepth();
                                while (reader.read() && reader.getDepth() > depth) {
                                    // Fields are read while the reader stays deeper than the
                                    // entry. Table indices 0x1C to 0x26 map to setField28 through
                                    // setField38, whose numbers are the same indices written in
                                    // decimal.
                                    switch (folderPropertyNames.getIndex(StringFormatter.toLowerInvariant(reader.getLocalName()))) {
                                        case 0x1C: {
                                                contactProperties.setField28(reader.readString());
                                                break;
                                            }
                                        case 0x1D: {
                                                contactProperties.setField29(reader.readString());
                                                break;
                                            }
                                        case 0x1E: {
                                                contactProperties.setField30(reader.readString());
                                                break;
                                            }
                                        case 0x1F: {
                                                contactProperties.setField31(reader.readString());
                                                break;
                                            }
                                        case 0x20: {
                                                contactProperties.setField32(reader.readString());
                                                break;
                                            }
                                        case 0x21: {
                                                contactProperties.setField33(reader.readString());
                                                break;
                                            }
                                        case 0x22: {
                                                contactProperties.setField34(reader.readString());
                                                break;
                                            }
                                        case 0x23: {
                                                contactProperties.setField35(reader.readString());
                                                break;
                                            }
                                        case 0x24: {
                                                contactProperties.setField36(reader.readString());
                                                break;
                                            }
                                        case 0x25: {
                                                contactProperties.setField37(reader.readString());
                                                break;
                                            }
                                        case 0x26: {
                                                contactProperties.setField38(reader.readString());
                                                break;
                                            }
                                        default:
                                            break;
                                    }
                                }

                                // An entry is added even if none of its fields matched.
                                result.addItem(contactProperties);
                            }
                        }
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     Get all mailboxes from the server.
     
     @return Collection of MAPI contacts.
    */
    public MapiContactCollection listMailboxes() {
        MapiContactCollection mailboxes = new MapiContactCollection();
        List<FolderUriSet> result = new List<FolderUriSet>();
        // One directory lookup per letter from 'a' to 'z', 26 requests in all, appended to one
        // list. Nothing here removes an entry found under several letters, so duplicates can
        // appear.
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharConverter.toText(c), result);
        }

        for (FolderUriSet contactProps : result) {
            ContactConverter cc = new ContactConverter(contactProps);
            mailboxes.addItem(cc.toMapiContact());
        }

        return mailboxes;
    }

    /**
     Gets mailboxes from the server.
     
     @return Collection of contacts.
    */
    public Contact[] getMailboxes() {
        List<Contact> mailboxes = new List<Contact>();
        List<FolderUriSet> result = new List<FolderUriSet>();
        // Same 26 lookups as listMailboxes, converted to Contact objects instead.
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharConverter.toText(c), result);
        }

        for (FolderUriSet contactProps : result) {
            ContactConverter cc = new ContactConverter(contactProps);
            mailboxes.addItem(cc.toContact());
        }

        return mailboxes.toArray(new Contact[0]);
    }
    
    /**
     Get list of sub-folders
     
     @param parentFolder Parent folder.
     @return Collection of folders under parent folder.
    */
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        // Uses the parent folder's URI.
        return listSubFolders(parentFolder.getUri());
    }
    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessages(String folder) {
        // Options 0 means not recursive, no attachment info and no item limit.
        return listMessagesByOption(folder, 0);
    }
    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param maxNumberOfMessages Maximum number of items to retrieve.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        // Behaves exactly like listMessagesByMaxNumberOfMessages: options 0 with the given limit.
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }
    
    /**
     Get list of messages in specified folder
     
     @param folder Folder URI.
     @param maxNumberOfMessages Maximum number of items to retrieve.
     @return Collection of messages in specified folder.
    */
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

}
