/*
 * Sends typed SOAP requests over HTTP and turns the replies back into typed response objects. Each
 * typed invoke overload, and each named method that calls one, passes its request and the expected
 * response class to sendRequest. sendRequest wraps the body in its root element through
 * wrapRequest and marshals it into a SOAP body, adding version, time-zone and impersonation
 * headers. It then posts the message and decompresses, parses and unmarshals the reply. The
 * setters are read afresh on every request, while the context with its cookie jar and the server
 * version from the first successful reply persist across calls. A static block registers the
 * certificate check and the two object factories, and a static map caches one JAXB context per
 * class.
 */
package com.aspose.email;

import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpResponseInfo;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.net.WebRequestFactory;
import com.aspose.email.internal.security.CertificateChain;
import com.aspose.email.internal.security.ClientCertificateHolder;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * <p>Internal class used to implement the client transport for EWS.</p>
 */
class ExchangeSoapClient {
    /**
     * EWS Types object factory.
     */
    protected final static ObjectFactory objectFactory;
    /**
     * EWS Messages object factory.
     */
    protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messageObjectFactory;
    /**
     * Target of every request, handed to WebRequestFactory.create on each call; nothing here
     * checks it, so it must be set before the first invoke.
     */
    private String endpointUrl;
    /**
     * Passed unchanged to each HttpRequest built by sendRequest; it is not copied or checked here.
     */
    private ICredentials credentials;
    private WebProxy proxy;
    /**
     * Holds the cookie jar shared by consecutive requests, so cookies set by one reply go out with
     * the next; sendRequest and getHttpClient create it lazily when it is null.
     */
    private EwsContext context;
    /**
     * Values above zero are passed to the request as they are; zero or a negative value makes
     * sendRequest fall back to 18000 * 10 = 180000 in the request's own timeout unit.
     */
    private int timeout;

    /**
     * The request server version.
     * <value>The request server version.</value>
     */
    private RequestServerVersion requestServerVersion;

    /**
     * The response server version.
     * <value>The response server version.</value>
     */
    private ServerVersionInfo serverVersionInfo;

    /**
     * The impersonation.
     * <value>The impersonation.</value>
     */
    private ExchangeImpersonationType impersonation;

    /**
     * The time zone context.
     * <value>The time zone context.</value>
     */
    private TimeZoneContextType timeZoneContext;
    /**
     * Extra HTTP headers applied to each request; null means none, and each entry replaces any
     * header the request already had under the same key.
     */
    private List<KeyValuePair<String, String>> headers;
    /**
     * When true, sendRequest sets protocol version 3 on the HTTP request; when false it leaves the
     * request's default.
     */
    private boolean legacyProtocol = false;
    /**
     * Only controls whether an Accept-Encoding header is sent; decompress reacts to the reply's
     * Content-Encoding whether or not this is set.
     */
    private boolean enableDecompression;

    /**
     * A null logger turns off every writeLog call, both for requests and for replies and errors.
     */
    Logger getLogger() {
        return logger;
    }

    /**
     * Takes effect from the next request, since sendRequest checks getLogger each time it would
     * log.
     */
    void setLogger(final Logger sslLoggerValue) {
        logger = sslLoggerValue;
    }

    private Logger logger;

    /**
     * Certificate validation callback; accepts a server certificate only when no policy errors were reported.
     */
    public static boolean validateCertificate(final Object o, final ClientCertificateHolder x509Certificate, final CertificateChain
            x509Chain, final int sslPolicyErrors) {
        // The callback installed in the static block delegates here, so the sender, certificate
        // and chain are ignored and the result depends only on the error count: 0 accepts, any
        // other value rejects.
        return sslPolicyErrors == 0;
    }

    /**
     * Returns the same list object that was set, not a copy.
     */
    List<KeyValuePair<String, String>> getHeaders() {
        return headers;
    }

    /**
     * The list is kept by reference, so entries added to it later are applied to later requests.
     */
    void setHeaders(final List<KeyValuePair<String, String>> value) {
        headers = value;
    }

    /**
     * Sets the credentials.
     *
     * @param credentials The credentials.
     */
    public void setCredentials(final ICredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Sets the end point url.
     *
     * @param endpointUrl URL of the endPoint.
     */
    public void setEndpointUrl(String endpointUrl) {
        // Read on each call to sendRequest, so changing it between requests sends the later ones
        // to the new address.
        this.endpointUrl = endpointUrl;
    }

    /**
     * Sets the proxy.
     *
     * @param proxy The proxy.
     */
    public void setProxy(final WebProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Sets the context.
     *
     * @param context The context.
     */
    public void setContext(final EwsContext context) {
        // Replacing the context also replaces the cookies the following requests send; a context
        // without a cookie jar gets a new empty one on the next request.
        this.context = context;
    }

    /**
     * Sets the timeout.
     *
     * @param timeout The timeout.
     */
    public void setTimeout(int timeout) {
        // See the timeout field for how zero and negative values are treated.
        this.timeout = timeout;
    }

    /**
     * Sets the request server version.
     *
     * @param value The request server version.
     */
    public void setRequestServerVersion(final RequestServerVersion value) {
        // Setting null restores the EXCHANGE_2007_SP_1 default in the version header.
        requestServerVersion = value;
    }

    /**
     * Sets the impersonation.
     *
     * @param value The impersonation.
     */
    public void setImpersonation(final ExchangeImpersonationType value) {
        // Setting null stops the impersonation header from being sent on later requests.
        impersonation = value;
    }

    /**
     * The definition inside must be non-null when a request is sent, because sendRequest reads its
     * id without a check.
     */
    public void setTimeZoneContext(final TimeZoneContextType timeZoneContext) {
        this.timeZoneContext = timeZoneContext;
    }

    /**
     * May return null until a request runs or getHttpClient is called, since both create the
     * context lazily.
     */
    public EwsContext getContext() {
        return context;
    }

    public RequestServerVersion getRequestServerVersion() {
        return requestServerVersion;
    }

    /**
     * Builds one log entry from the text and a dictionary of event id, source, direction and
     * timestamp, then writes it; does nothing without a logger.
     */
    private void writeLog(final String logValue, final boolean response) {
        if (getLogger() == null) return;
        final Dictionary dictionary = new Dictionary();
        // The event id is always 0, formatted as text because the dictionary holds string values.
        dictionary.addItem(LogEntryProperties.EVENT_ID, IntConverter.format(0));
        dictionary.addItem(LogEntryProperties.SOURCE, StringDecoder.decode(new byte[]{}));
        // The direction value is chosen by the response flag: true for replies and errors, false
        // for outgoing requests.
        dictionary.addItem(LogEntryProperties.DIRECTION, response ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        // The timestamp is taken when the entry is written, not when the request or reply was
        // produced.
        dictionary.addItem(LogEntryProperties.TIMESTAMP, DateTime.getNow().toString());
        final LogEntry logEntry = new LogEntry(logValue, dictionary);
        logEntry.getMessage().replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        getLogger().writeLine(logEntry);
    }

    /**
     * Shared by all instances and guarded by synchronizing on the map itself; building a
     * JAXBContext is costly, so each class gets one context, while marshallers and unmarshallers
     * are created fresh on each call.
     */
    private final static Map<Class<?>, JAXBContext> jaxbContexts = new HashMap<Class<?>, JAXBContext>();

    /**
     * Returns the cached context for the class or creates and stores one, all inside the lock so
     * two threads cannot build contexts for the same class at once.
     */
    private static JAXBContext getJaxbContext(Class<?> c) {
        synchronized (jaxbContexts) {
            JAXBContext ctx = jaxbContexts.get(c);
            if (ctx == null) {
                try {
                    ctx = JAXBContext.newInstance(c);
                } catch (JAXBException e) {
                    // A failing class is not cached, so every later call for it tries again and
                    // throws again; only the message of the JAXBException is kept.
                    throw new IllegalAccessError(e.getMessage());
                }
                jaxbContexts.put(c, ctx);
            }
            return ctx;
        }
    }

    /**
     * Runs one round trip: marshal the wrapped request into a DOM, build the SOAP envelope and
     * headers, post the serialized bytes, then decompress, log and unmarshal the reply into an
     * instance of responseClass. Any failure on the way ends in IllegalStateException.
     */
    private Object sendRequest(final Object requestBody, final Class<?> responseClass) {
        try {
            // The request body is first marshalled into an empty DOM document so that it can be
            // placed into the SOAP body as a whole.
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final Document document = builder.newDocument();

            // The context is keyed on the request's own class, and wrapRequest must produce a root
            // element for that class for the marshal call to succeed.
            Marshaller marshaller = ExchangeSoapClient.getJaxbContext(requestBody.getClass()).createMarshaller();
            marshaller.marshal(wrapRequest(requestBody), document);

            // The headers are added before the body, and the version header is always present;
            // only its attribute value changes.
            SOAPMessage msg = MessageFactory.newInstance().createMessage();
            SOAPHeaderElement element = msg.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            // With no version configured the attribute falls back to EXCHANGE_2007_SP_1; otherwise
            // it carries the value of the configured version.
            if (requestServerVersion == null) {
                // By default set EXCHANGE_2007_SP_1 version
                element.addAttribute(new QName(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
            } else {
                element.addAttribute(new QName(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[]{})), requestServerVersion.getVersion().value());
            }
            // The time zone header is added only when a context was set, as a header element with
            // one child whose attribute is the definition id.
            if (timeZoneContext != null) {
                msg.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
                        .addChildElement(new QName(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[]{})))
                        .addAttribute(new QName(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[]{})),
                                timeZoneContext.getTimeZoneDefinition().getId());
            }

            // Impersonation is marshalled through its own context into a separate DOM, because the
            // marshaller above belongs to the request class and cannot marshal this element.
            if (impersonation != null) {
                JAXBElement impersonationElement = objectFactory.createExchangeImpersonation(impersonation);
                marshaller = ExchangeSoapClient.getJaxbContext(ExchangeImpersonationType.class).createMarshaller();

                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                marshaller.marshal(impersonationElement, doc);
                // SOAPFactory turns the marshalled DOM root into a SOAP element that can be added
                // as a child of the header.
                msg.getSOAPHeader().addChildElement(
                        SOAPFactory.newInstance().createElement(doc.getDocumentElement()));
            }

            // addDocument moves the root element of the marshalled document into the body, so the
            // document must already hold the complete request at this point.
            msg.getSOAPBody().addDocument(document);

            // The envelope is serialized once into memory, so the same bytes serve as the content
            // length, the log text and the request body.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            msg.writeTo(output);

            // The request is logged only when a logger is set, with the request class name and the
            // full serialized envelope.
            if (getLogger() != null) {
                writeLog(StringDecoder.decode(new byte[]{}) + requestBody.getClass().getSimpleName().replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])) + StringDecoder.decode(new byte[]{}) + new String(output.toByteArray()), false);
            }

            // The cast assumes the factory returns an HttpRequest for this URL; any other type
            // fails here and ends in the catch below.
            final HttpRequest webReq
                    = (HttpRequest) WebRequestFactory.create(endpointUrl);
            // Example: setTimeout(30000) sends 30000, while setTimeout(0) sends 18000 * 10 =
            // 180000.
            if (timeout > 0)
                webReq.setTimeout(timeout);
            else
                webReq.setTimeout(18000 * 10);
            webReq.setMethod(StringDecoder.decode(new byte[]{}));

            // Removing before adding makes each configured header replace any existing value
            // instead of adding a second one; for a key listed twice the later entry wins.
            if (getHeaders() != null) {
                for (final KeyValuePair<String, String> header : getHeaders()) {
                    webReq.getHeaders().remove(header.getKey());
                    webReq.getHeaders().add(header.getKey(), header.getValue());
                }
            }
            webReq.setCredentials(credentials);
            webReq.setContentType(StringDecoder.decode(new byte[]{}));
            // The length is that of the bytes serialized above, and it must match what is written
            // to the request stream below.
            webReq.setContentLength((long) output.size());
            // The protocol version is set only when the legacy option is on; otherwise the request
            // keeps its own default.
            if (legacyProtocol) {
                webReq.setProtocolVersion(3);
            }
            // The context and its cookie jar are created on first use and then kept, so cookies
            // from one reply are sent with the following requests.
            if (context == null)
                context = new EwsContext();
            if (context.getCookieJar() == null)
                context.setCookieJar(new CookieJar());
            webReq.setCookieJar(context.getCookieJar());
            // Keep-alive is requested on every call so that one connection can serve consecutive
            // requests.
            webReq.setKeepAlive(true);
            // Compression is only offered to the server here; decoding the reply is up to
            // decompress, which checks the reply's Content-Encoding.
            if (enableDecompression) {
                webReq.getHeaders().set("Accept-Encoding", "gzip, deflate");
            }
            // The stream is closed in a finally block, so it is released even when the write
            // throws.
            Stream stream = webReq.getRequestStream();
            try {
                stream.write(output.toByteArray(), 0, output.size());
            } finally {
                stream.close();
            }
            // The response must be closed and disposed on every path, which the finally block
            // after the parsing takes care of.
            HttpResponseInfo response = webReq.getResponse();
            final XmlReader r;
            try {
                // read the soap reply
                r = new XmlReader(decompress(response));
                // The reader is advanced to the first content node so that readOuterXml returns
                // the whole envelope element as one string.
                r.read();
                r.moveToContent();
                // The envelope is taken as text here so that it can be both logged and parsed
                // again as a SOAP message below.
                String responseXml = r.readOuterXml().replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

                // The reply is logged with the response class name before it is unmarshalled, so a
                // reply that fails to unmarshal is still in the log.
                if (getLogger() != null)
                    writeLog(StringDecoder.decode(new byte[]{}) + responseClass.getSimpleName().replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])) + StringDecoder.decode(new byte[]{}) + responseXml, true);

                // The text is encoded back to bytes with a named charset so that SAAJ can parse it
                // as a stream.
                InputStream is = new ByteArrayInputStream(responseXml.getBytes(StringDecoder.decode(new byte[]{})));

                // No MIME headers are passed, so the message factory reads the envelope from the
                // stream alone.
                SOAPMessage soapMessage = MessageFactory.newInstance().createMessage(null, is);
                Unmarshaller unmarshaller = ExchangeSoapClient.getJaxbContext(responseClass).createUnmarshaller();
                // extractContentAsDocument requires the body to hold exactly one child element,
                // and the result is cast to JAXBElement, whose value is the typed response.
                JAXBElement responseElement = (JAXBElement) unmarshaller.unmarshal(soapMessage.getSOAPBody().extractContentAsDocument());

                // The server version is captured only once, from the first header element of the
                // first reply that gets this far; a missing header or one of another type throws,
                // which the catch below turns into IllegalStateException.
                if (serverVersionInfo == null) {
                    SOAPHeaderElement hdr = soapMessage.getSOAPHeader().extractAllHeaderElements().next();

                    serverVersionInfo = (ServerVersionInfo) unmarshaller.unmarshal(hdr);
                }

                // The value is an instance of responseClass, which lets the invoke overloads cast
                // it without checking.
                return responseElement.getValue();
            } finally {
                // Runs after success or failure of the parsing, so the response is always released
                // before the result or the exception leaves.
                response.close();
                response.dispose();
            }
        } catch (Exception e) {
            // Any failure, including an unsupported request type from wrapRequest, a failed
            // marshal, an HTTP error or a bad reply, is logged with its message and then rethrown
            // wrapped in IllegalStateException.
            if (getLogger() != null)
                writeLog(StringDecoder.decode(new byte[]{}) + responseClass.getSimpleName().replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])) + StringDecoder.decode(new byte[]{}) + e.getMessage(), true);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Picks the root element for the request by its runtime type and wraps the body with the
     * matching factory method of the messages object factory; a type with no branch here cannot be
     * sent, so adding an operation needs a branch here as well as an invoke overload.
     */
    private Object wrapRequest(Object requestBody) {
        if (requestBody instanceof GetFolderType) {
            return messageObjectFactory.createGetFolder((GetFolderType) requestBody);
        }
        if (requestBody instanceof FindFolderType) {
            return messageObjectFactory.createFindFolder((FindFolderType) requestBody);
        }

        if (requestBody instanceof CreateFolderType) {
            return messageObjectFactory.createCreateFolder((CreateFolderType) requestBody);
        }

        if (requestBody instanceof MoveItemType) {
            return messageObjectFactory.createMoveItem((MoveItemType) requestBody);
        }

        if (requestBody instanceof CreateItemType) {
            return messageObjectFactory.createCreateItem((CreateItemType) requestBody);
        }

        if (requestBody instanceof UpdateItemType) {
            return messageObjectFactory.createUpdateItem((UpdateItemType) requestBody);
        }

        if (requestBody instanceof FindItemType) {
            return messageObjectFactory.createFindItem((FindItemType) requestBody);
        }

        if (requestBody instanceof CreateAttachmentType) {
            return messageObjectFactory.createCreateAttachment((CreateAttachmentType) requestBody);
        }

        if (requestBody instanceof DeleteFolderType) {
            return messageObjectFactory.createDeleteFolder((DeleteFolderType) requestBody);
        }

        if (requestBody instanceof GetItemType) {
            return messageObjectFactory.createGetItem((GetItemType) requestBody);
        }

        if (requestBody instanceof DeleteItemType) {
            return messageObjectFactory.createDeleteItem((DeleteItemType) requestBody);
        }

        if (requestBody instanceof CopyItemType) {
            return messageObjectFactory.createCopyItem((CopyItemType) requestBody);
        }

        if (requestBody instanceof GetAttachmentType) {
            return messageObjectFactory.createGetAttachment((GetAttachmentType) requestBody);
        }

        if (requestBody instanceof UpdateFolderType) {
            return messageObjectFactory.createUpdateFolder((UpdateFolderType) requestBody);
        }

        if (requestBody instanceof ResolveNamesType) {
            return messageObjectFactory.createResolveNames((ResolveNamesType) requestBody);
        }

        if (requestBody instanceof AddDelegateType) {
            return messageObjectFactory.createAddDelegate((AddDelegateType) requestBody);
        }

        if (requestBody instanceof GetDelegateType) {
            return messageObjectFactory.createGetDelegate((GetDelegateType) requestBody);
        }

        if (requestBody instanceof UpdateDelegateType) {
            return messageObjectFactory.createUpdateDelegate((UpdateDelegateType) requestBody);
        }

        if (requestBody instanceof RemoveDelegateType) {
            return messageObjectFactory.createRemoveDelegate((RemoveDelegateType) requestBody);
        }

        // The availability request type maps to the request element created by
        // createGetUserAvailabilityRequest, whose name differs from the other factory methods.
        if (requestBody instanceof GetUserAvailabilityRequestType) {
            return messageObjectFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) requestBody);
        }

        if (requestBody instanceof SubscribeType) {
            return messageObjectFactory.createSubscribe((SubscribeType) requestBody);
        }

        if (requestBody instanceof SendItemType) {
            return messageObjectFactory.createSendItem((SendItemType) requestBody);
        }

        if (requestBody instanceof UnsubscribeType) {
            return messageObjectFactory.createUnsubscribe((UnsubscribeType) requestBody);
        }

        if (requestBody instanceof GetEventsType) {
            return messageObjectFactory.createGetEvents((GetEventsType) requestBody);
        }

        if (requestBody instanceof DeleteAttachmentType) {
            return messageObjectFactory.createDeleteAttachment((DeleteAttachmentType) requestBody);
        }

        if (requestBody instanceof MarkAsJunkType) {
            return messageObjectFactory.createMarkAsJunk((MarkAsJunkType) requestBody);
        }

        if (requestBody instanceof MarkAllItemsAsReadType) {
            return messageObjectFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType) requestBody);
        }

        if (requestBody instanceof CreateFolderPathType) {
            return messageObjectFactory.createCreateFolderPath((CreateFolderPathType) requestBody);
        }

        if (requestBody instanceof EmptyFolderType) {
            return messageObjectFactory.createEmptyFolder((EmptyFolderType) requestBody);
        }

        // Request types ending in RequestType map to factory methods without that suffix, such as
        // createUpdateInboxRules.
        if (requestBody instanceof UpdateInboxRulesRequestType) {
            return messageObjectFactory.createUpdateInboxRules((UpdateInboxRulesRequestType) requestBody);
        }

        if (requestBody instanceof GetInboxRulesRequestType) {
            return messageObjectFactory.createGetInboxRules((GetInboxRulesRequestType) requestBody);
        }

        if (requestBody instanceof GetMailTipsType) {
            return messageObjectFactory.createGetMailTips((GetMailTipsType) requestBody);
        }

        if (requestBody instanceof CreateUserConfigurationType) {
            return messageObjectFactory.createCreateUserConfiguration((CreateUserConfigurationType) requestBody);
        }

        if (requestBody instanceof UpdateUserConfigurationType) {
            return messageObjectFactory.createUpdateUserConfiguration((UpdateUserConfigurationType) requestBody);
        }

        if (requestBody instanceof GetUserConfigurationType) {
            return messageObjectFactory.createGetUserConfiguration((GetUserConfigurationType) requestBody);
        }

        if (requestBody instanceof DeleteUserConfigurationType) {
            return messageObjectFactory.createDeleteUserConfiguration((DeleteUserConfigurationType) requestBody);
        }

        // Both message tracking request types also end in RequestType, and their factory methods
        // drop that suffix.
        if (requestBody instanceof FindMessageTrackingReportRequestType) {
            return messageObjectFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType) requestBody);
        }

        if (requestBody instanceof GetMessageTrackingReportRequestType) {
            return messageObjectFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType) requestBody);
        }

        if (requestBody instanceof ApplyConversationActionType) {
            return messageObjectFactory.createApplyConversationAction((ApplyConversationActionType) requestBody);
        }

        if (requestBody instanceof FindConversationType) {
            return messageObjectFactory.createFindConversation((FindConversationType) requestBody);
        }

        if (requestBody instanceof UploadItemsType) {
            return messageObjectFactory.createUploadItems((UploadItemsType) requestBody);
        }

        if (requestBody instanceof DisconnectPhoneCallType) {
            return messageObjectFactory.createDisconnectPhoneCall((DisconnectPhoneCallType) requestBody);
        }

        if (requestBody instanceof GetPhoneCallInformationType) {
            return messageObjectFactory.createGetPhoneCallInformation((GetPhoneCallInformationType) requestBody);
        }

        if (requestBody instanceof GetServiceConfigurationType) {
            return messageObjectFactory.createGetServiceConfiguration((GetServiceConfigurationType) requestBody);
        }

        if (requestBody instanceof PlayOnPhoneType) {
            return messageObjectFactory.createPlayOnPhone((PlayOnPhoneType) requestBody);
        }

        if (requestBody instanceof ExportItemsType) {
            return messageObjectFactory.createExportItems((ExportItemsType) requestBody);
        }

        if (requestBody instanceof GetServerTimeZonesType) {
            return messageObjectFactory.createGetServerTimeZones((GetServerTimeZonesType) requestBody);
        }

        if (requestBody instanceof SyncFolderItemsType) {
            return messageObjectFactory.createSyncFolderItems((SyncFolderItemsType) requestBody);
        }

        if (requestBody instanceof SyncFolderHierarchyType) {
            return messageObjectFactory.createSyncFolderHierarchy((SyncFolderHierarchyType) requestBody);
        }

        if (requestBody instanceof ExpandDLType) {
            return messageObjectFactory.createExpandDL((ExpandDLType) requestBody);
        }

        if (requestBody instanceof ConvertIdType) {
            return messageObjectFactory.createConvertId((ConvertIdType) requestBody);
        }

        // Reached only when no branch matched; sendRequest catches the exception, logs it and
        // rethrows it as IllegalStateException.
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the server version info.
     */
    public ServerVersionInfo getServerVersionInfo() {
        // Returns null until a request has completed far enough to read the reply header; after
        // that it keeps the first value.
        return serverVersionInfo;
    }

    /**
     * Invokes the specified GetFolder request.
     *
     * @param request The request body.
     * @return The operation response.
     */
    public GetFolderResponseType invoke(GetFolderType request) {
        // Each overload passes the response class it expects, so the cast of sendRequest's result
        // holds whenever unmarshalling succeeds; a failure surfaces as IllegalStateException from
        // sendRequest.
        return (GetFolderResponseType) sendRequest(request, GetFolderResponseType.class);
    }

    /**
     * Invokes the specified FindFolder request.
     *
     * @param request The request body.
     * @return The operation response.
     */
    public FindFolderResponseType invoke(FindFolderType request) {
        return (FindFolderResponseType) sendRequest(request, FindFolderResponseType.class);
    }

    /**
     * Invokes the specified CreateFolder request.
     *
     * @param request The request body.
     * @return The operation response.
     */
    public CreateFolderResponseType invoke(CreateFolderType request) {
        return (CreateFolderResponseType) sendRequest(request, CreateFolderResponseType.class);
    }

    /**
     * Moves share the same path as the other operations: wrap, marshal, post, unmarshal into
     * MoveItemResponseType.
     */
    public MoveItemResponseType invoke(MoveItemType request) {
        return (MoveItemResponseType) sendRequest(request, MoveItemResponseType.class);
    }

    /**
     * Invokes the specified CreateItem request.
     *
     * @param request The request body.
     * @return The operation response.
     */
    public CreateItemResponseType invoke(CreateItemType request) {
        return (CreateItemResponseType) sendRequest(request, CreateItemResponseType.class);
    }


    /**
     * Updates go through the same round trip, and the reply is unmarshalled into
     * UpdateItemResponseType.
     */
    public UpdateItemResponseType invoke(UpdateItemType request) {
        return (UpdateItemResponseType) sendRequest(request, UpdateItemResponseType.class);
    }

    /**
     * Invokes the specified FindItem request.
     *
     * @param request The request body.
     * @return The operation response.
     */
    public FindItemResponseType invoke(FindItemType request) {
        return (FindItemResponseType) sendRequest(request, FindItemResponseType.class);
    }

    /**
     * Invokes the specified CreateAttachment request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public CreateAttachmentResponseType invoke(CreateAttachmentType request) {
        return (CreateAttachmentResponseType) sendRequest(request, CreateAttachmentResponseType.class);
    }

    /**
     * Invokes the specified DeleteFolder request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public DeleteFolderResponseType invoke(DeleteFolderType request) {
        return (DeleteFolderResponseType) sendRequest(request, DeleteFolderResponseType.class);
    }

    /**
     * Invokes the specified GetItem request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public GetItemResponseType invoke(GetItemType request) {
        return (GetItemResponseType) sendRequest(request, GetItemResponseType.class);
    }

    /**
     * Invokes the specified DeleteItem request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public DeleteItemResponseType invoke(DeleteItemType request) {
        return (DeleteItemResponseType) sendRequest(request, DeleteItemResponseType.class);
    }

    /**
     * Distribution list expansion goes through the same round trip, with ExpandDLResponseType as
     * the target class.
     */
    public ExpandDLResponseType invoke(ExpandDLType request) {
        return (ExpandDLResponseType) sendRequest(request, ExpandDLResponseType.class);
    }

    /**
     * Invokes the specified CopyItem request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public CopyItemResponseType invoke(CopyItemType request) {
        return (CopyItemResponseType) sendRequest(request, CopyItemResponseType.class);
    }

    /**
     * Invokes the specified GetAttachment request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public GetAttachmentResponseType invoke(GetAttachmentType request) {
        return (GetAttachmentResponseType) sendRequest(request, GetAttachmentResponseType.class);
    }

    /**
     * Invokes the specified UpdateFolder request.
     *
     * @param request The request.
     * @return The operation response.
     */
    public UpdateFolderResponseType invoke(UpdateFolderType request) {
        return (UpdateFolderResponseType) sendRequest(request, UpdateFolderResponseType.class);
    }

    /**
     * Name resolution is unmarshalled into ResolveNamesResponseType and, like the others, updates
     * the server version only on the first reply.
     */
    public ResolveNamesResponseType invoke(ResolveNamesType request) {
        return (ResolveNamesResponseType) sendRequest(request, ResolveNamesResponseType.class);
    }

    /**
     * Id conversion uses the same round trip, with ConvertIdResponseType as the target class.
     */
    public ConvertIdResponseType invoke(ConvertIdType request) {
        return (ConvertIdResponseType) sendRequest(request, ConvertIdResponseType.class);
    }

    /**
     * The delegate operations expect response message types rather than response types, and those
     * classes are what the JAXB contexts are built for.
     */
    public AddDelegateResponseMessageType invoke(AddDelegateType request) {
        return (AddDelegateResponseMessageType) sendRequest(request, AddDelegateResponseMessageType.class);
    }

    public GetDelegateResponseMessageType invoke(GetDelegateType request) {
        return (GetDelegateResponseMessageType) sendRequest(request, GetDelegateResponseMessageType.class);
    }

    public UpdateDelegateResponseMessageType invoke(UpdateDelegateType request) {
        return (UpdateDelegateResponseMessageType) sendRequest(request, UpdateDelegateResponseMessageType.class);
    }

    public RemoveDelegateResponseMessageType invoke(RemoveDelegateType request) {
        return (RemoveDelegateResponseMessageType) sendRequest(request, RemoveDelegateResponseMessageType.class);
    }

    /**
     * Invokes the specified GetUserAvailability request,
     *
     * @param request The request body.
     * @return The operation response.
     */
    public GetUserAvailabilityResponseType invoke(GetUserAvailabilityRequestType request) {
        return (GetUserAvailabilityResponseType) sendRequest(request, GetUserAvailabilityResponseType.class);
    }

    /**
     * Invokes the specified Subscribe operation.
     *
     * @param request The request body.
     * @return The Subscribe operation response.
     */
    public SubscribeResponseType invoke(SubscribeType request) {
        return (SubscribeResponseType) sendRequest(request, SubscribeResponseType.class);
    }

    /**
     * Sending an item goes through the same round trip, and the reply is unmarshalled into
     * SendItemResponseType.
     */
    public SendItemResponseType invoke(SendItemType request) {
        return (SendItemResponseType) sendRequest(request, SendItemResponseType.class);
    }

    /**
     * Invokes the specified Unsubscribe operation.
     *
     * @param request The request body.
     * @return The Unsubscribe operation response.
     */
    public UnsubscribeResponseType invoke(UnsubscribeType request) {
        return (UnsubscribeResponseType) sendRequest(request, UnsubscribeResponseType.class);
    }

    /**
     * Invokes the specified GetEvents operation.
     *
     * @param request The request body.
     * @return The GetEvents operation response.
     */
    public GetEventsResponseType invoke(GetEventsType request) {
        return (GetEventsResponseType) sendRequest(request, GetEventsResponseType.class);
    }

    /**
     * Invokes the specified DeleteAttachment operation.
     *
     * @param request The request body.
     * @return The DeleteAttachment operation response.
     */
    public DeleteAttachmentResponseType invoke(DeleteAttachmentType request) {
        return (DeleteAttachmentResponseType) sendRequest(request, DeleteAttachmentResponseType.class);
    }


    /**
     * Junk marking expects MarkAsJunkResponseType, and a reply of any other element fails in the
     * cast inside sendRequest.
     */
    public MarkAsJunkResponseType invoke(MarkAsJunkType request) {
        return (MarkAsJunkResponseType) sendRequest(request, MarkAsJunkResponseType.class);
    }

    public MarkAllItemsAsReadResponseType invoke(MarkAllItemsAsReadType request) {
        return (MarkAllItemsAsReadResponseType) sendRequest(request, MarkAllItemsAsReadResponseType.class);
    }

    public CreateFolderPathResponseType invoke(CreateFolderPathType request) {
        return (CreateFolderPathResponseType) sendRequest(request, CreateFolderPathResponseType.class);
    }

    public EmptyFolderResponseType invoke(EmptyFolderType request) {
        return (EmptyFolderResponseType) sendRequest(request, EmptyFolderResponseType.class);
    }

    /**
     * The inbox rule request types are named RequestType, while their replies are plain response
     * types.
     */
    public UpdateInboxRulesResponseType invoke(UpdateInboxRulesRequestType request) {
        return (UpdateInboxRulesResponseType) sendRequest(request, UpdateInboxRulesResponseType.class);
    }

    public GetInboxRulesResponseType invoke(GetInboxRulesRequestType request) {
        return (GetInboxRulesResponseType) sendRequest(request, GetInboxRulesResponseType.class);
    }

    /**
     * Mail tips expect a response message type, as the delegate operations do.
     */
    public GetMailTipsResponseMessageType invoke(GetMailTipsType request) {
        return (GetMailTipsResponseMessageType) sendRequest(request, GetMailTipsResponseMessageType.class);
    }

    public CreateUserConfigurationResponseType invoke(CreateUserConfigurationType request) {
        return (CreateUserConfigurationResponseType) sendRequest(request, CreateUserConfigurationResponseType.class);
    }

    public UpdateUserConfigurationResponseType invoke(UpdateUserConfigurationType request) {
        return (UpdateUserConfigurationResponseType) sendRequest(request, UpdateUserConfigurationResponseType.class);
    }

    public GetUserConfigurationResponseType invoke(GetUserConfigurationType request) {
        return (GetUserConfigurationResponseType) sendRequest(request, GetUserConfigurationResponseType.class);
    }

    public DeleteUserConfigurationResponseType invoke(DeleteUserConfigurationType request) {
        return (DeleteUserConfigurationResponseType) sendRequest(request, DeleteUserConfigurationResponseType.class);
    }

    /**
     * Message tracking expects response message types for both the find and the get request.
     */
    public FindMessageTrackingReportResponseMessageType invoke(FindMessageTrackingReportRequestType request) {
        return (FindMessageTrackingReportResponseMessageType) sendRequest(request, FindMessageTrackingReportResponseMessageType.class);
    }

    public GetMessageTrackingReportResponseMessageType invoke(GetMessageTrackingReportRequestType request) {
        return (GetMessageTrackingReportResponseMessageType) sendRequest(request, GetMessageTrackingReportResponseMessageType.class);
    }

    public ApplyConversationActionResponseType invoke(ApplyConversationActionType request) {
        return (ApplyConversationActionResponseType) sendRequest(request, ApplyConversationActionResponseType.class);
    }

    public FindConversationResponseMessageType invoke(FindConversationType request) {
        return (FindConversationResponseMessageType) sendRequest(request, FindConversationResponseMessageType.class);
    }

    /**
     * Uploads go through the same round trip, and the reply is unmarshalled into
     * UploadItemsResponseType.
     */
    public UploadItemsResponseType invoke(UploadItemsType request) {
        return (UploadItemsResponseType) sendRequest(request, UploadItemsResponseType.class);
    }

    public DisconnectPhoneCallResponseMessageType invoke(DisconnectPhoneCallType request) {
        return (DisconnectPhoneCallResponseMessageType) sendRequest(request, DisconnectPhoneCallResponseMessageType.class);
    }

    public GetPhoneCallInformationResponseMessageType invoke(GetPhoneCallInformationType request) {
        return (GetPhoneCallInformationResponseMessageType) sendRequest(request, GetPhoneCallInformationResponseMessageType.class);
    }

    public GetServiceConfigurationResponseMessageType invoke(GetServiceConfigurationType request) {
        return (GetServiceConfigurationResponseMessageType) sendRequest(request, GetServiceConfigurationResponseMessageType.class);
    }

    public PlayOnPhoneResponseMessageType invoke(PlayOnPhoneType request) {
        return (PlayOnPhoneResponseMessageType) sendRequest(request, PlayOnPhoneResponseMessageType.class);
    }

    /**
     * Exports go through the same round trip, and the reply is unmarshalled into
     * ExportItemsResponseType.
     */
    public ExportItemsResponseType invoke(ExportItemsType request) {
        return (ExportItemsResponseType) sendRequest(request, ExportItemsResponseType.class);
    }

    public GetServerTimeZonesResponseType invoke(GetServerTimeZonesType request) {
        return (GetServerTimeZonesResponseType) sendRequest(request, GetServerTimeZonesResponseType.class);
    }

    /**
     * Synchronization of folder items and of the folder hierarchy uses the same round trip, each
     * with its own response class.
     */
    public SyncFolderItemsResponseType invoke(SyncFolderItemsType request) {
        return (SyncFolderItemsResponseType) sendRequest(request, SyncFolderItemsResponseType.class);
    }

    public SyncFolderHierarchyResponseType invoke(SyncFolderHierarchyType request) {
        return (SyncFolderHierarchyResponseType) sendRequest(request, SyncFolderHierarchyResponseType.class);
    }

    // The operations under the names the clients call them by; each sends its request through invoke.
    public AddDelegateResponseMessageType addDelegate(AddDelegateType request) {
        // The static type of the request picks the matching invoke overload at compile time, so
        // these methods add no behaviour of their own.
        return invoke(request);
    }

    public ConvertIdResponseType convertId(ConvertIdType request) {
        return invoke(request);
    }

    public CreateAttachmentResponseType createAttachment(CreateAttachmentType request) {
        return invoke(request);
    }

    /**
     * Gives the same result as createAttachment; both send one CreateAttachment request.
     */
    public CreateAttachmentResponseType createAttachments(CreateAttachmentType request) {
        return invoke(request);
    }

    public CreateFolderResponseType createFolder(CreateFolderType request) {
        return invoke(request);
    }

    public CreateItemResponseType createItem(CreateItemType request) {
        return invoke(request);
    }

    /**
     * Gives the same result as createItem; a single request object carries whatever items it
     * holds.
     */
    public CreateItemResponseType createItems(CreateItemType request) {
        return invoke(request);
    }

    public DeleteFolderResponseType deleteFolder(DeleteFolderType request) {
        return invoke(request);
    }

    public DeleteItemResponseType deleteItem(DeleteItemType request) {
        return invoke(request);
    }

    /**
     * execute is overloaded for get, update and copy requests, and the argument type alone selects
     * which operation is sent.
     */
    public GetItemResponseType execute(GetItemType request) {
        return invoke(request);
    }

    public UpdateItemResponseType execute(UpdateItemType request) {
        return invoke(request);
    }

    public FindFolderResponseType findFolder(FindFolderType request) {
        return invoke(request);
    }

    public FindItemResponseType findItem(FindItemType request) {
        return invoke(request);
    }

    public GetAttachmentResponseType getAttachment(GetAttachmentType request) {
        return invoke(request);
    }

    public GetDelegateResponseMessageType getDelegate(GetDelegateType request) {
        return invoke(request);
    }

    public GetEventsResponseType getEvents(GetEventsType request) {
        return invoke(request);
    }

    public GetFolderResponseType getFolder(GetFolderType request) {
        return invoke(request);
    }

    /**
     * Gives the same result as getFolder and sends the same GetFolder request.
     */
    public GetFolderResponseType sendGetFolder(GetFolderType request) {
        return invoke(request);
    }

    public GetItemResponseType getItem(GetItemType request) {
        return invoke(request);
    }

    /**
     * Gives the same result as getItem; the request object decides how many items are fetched.
     */
    public GetItemResponseType getItems(GetItemType request) {
        return invoke(request);
    }

    public GetUserAvailabilityResponseType getUserAvailability(GetUserAvailabilityRequestType request) {
        return invoke(request);
    }

    public CreateFolderPathResponseType createFolderPath(CreateFolderPathType request) {
        return invoke(request);
    }

    public MarkAllItemsAsReadResponseType markAllItemsAsRead(MarkAllItemsAsReadType request) {
        return invoke(request);
    }

    public MarkAsJunkResponseType markAsJunk(MarkAsJunkType request) {
        return invoke(request);
    }

    /**
     * The third overload of execute; a CopyItemType argument sends a copy request.
     */
    public CopyItemResponseType execute(CopyItemType request) {
        return invoke(request);
    }

    public RemoveDelegateResponseMessageType removeDelegate(RemoveDelegateType request) {
        return invoke(request);
    }

    public ResolveNamesResponseType resolveNames(ResolveNamesType request) {
        return invoke(request);
    }

    public SendItemResponseType sendItem(SendItemType request) {
        return invoke(request);
    }

    public MoveItemResponseType moveItem(MoveItemType request) {
        return invoke(request);
    }

    /**
     * Gives the same result as moveItem and sends the same MoveItem request.
     */
    public MoveItemResponseType sendMoveItem(MoveItemType request) {
        return invoke(request);
    }

    public SubscribeResponseType subscribe(SubscribeType request) {
        return invoke(request);
    }

    public SyncFolderHierarchyResponseType syncFolderHierarchy(SyncFolderHierarchyType request) {
        return invoke(request);
    }

    public SyncFolderItemsResponseType syncFolderItems(SyncFolderItemsType request) {
        return invoke(request);
    }

    public UnsubscribeResponseType unsubscribe(UnsubscribeType request) {
        return invoke(request);
    }

    public UpdateDelegateResponseMessageType updateDelegate(UpdateDelegateType request) {
        return invoke(request);
    }

    public UpdateFolderResponseType updateFolder(UpdateFolderType request) {
        return invoke(request);
    }

    public UpdateItemResponseType updateItem(UpdateItemType request) {
        return invoke(request);
    }

    /**
     * Gives the same result as updateItem; both send one UpdateItem request.
     */
    public UpdateItemResponseType updateItems(UpdateItemType request) {
        return invoke(request);
    }

    /**
     * Sets the end point url (the EWS service URL).
     */
    public void setUrl(String url) {
        // Same effect as setEndpointUrl, read on each following request.
        setEndpointUrl(url);
    }

    /**
     * Gets the server version the server reported in its last response.
     */
    public ServerVersionInfo getServerVersion() {
        // Returns the same value as getServerVersionInfo, null before the first successful reply.
        return getServerVersionInfo();
    }

    public RequestServerVersion getRequestVersion() {
        // Returns the version set by setRequestServerVersion, or null when none was set.
        return getRequestServerVersion();
    }

    /**
     * Gets the context holding the cookies of the session (the HTTP state shared by the requests); it is
     * created when there is none yet.
     */
    public EwsContext getHttpClient() {
        // Creates the context on demand; the instance returned is the same one sendRequest uses,
        // so cookies reached through it are the ones sent with later requests.
        if (context == null) {
            context = new EwsContext();
        }
        return context;
    }

    public EwsContext getTransport() {
        // Returns the same context as getHttpClient and creates it when missing.
        return getHttpClient();
    }

    /**
     * Sets the context holding the cookies of the session.
     */
    public void setCookieContainer(EwsContext value) {
        // Same effect as setContext; the cookies of the given context are used from the next
        // request on.
        setContext(value);
    }

    private int requestOptions;

    /**
     * Sets the options of the client that the requests are sent for.
     */
    public void setRequestOptions(int value) {
        this.requestOptions = value;
    }

    /**
     * Sets whether the server may send its responses compressed (gzip or deflate).
     */
    public void setEnableDecompression(boolean value) {
        // Offering compression does not change how replies are read; decompress handles any gzip
        // or deflate reply either way.
        this.enableDecompression = value;
    }

    /**
     * Gets the body of the response, decompressed when the server compressed it.
     */
    private static Stream decompress(HttpResponseInfo response) throws java.io.IOException {
        // Picks the reply's body stream and wraps it by its Content-Encoding header: gzip gets a
        // GZIPInputStream, deflate an InflaterInputStream, which expects zlib-wrapped data.
        Stream body = response.getResponseStream();
        // Missing response headers are treated like a missing Content-Encoding header, and the
        // body is returned as it is.
        String encoding = response.getHeaders() == null ? null : response.getHeaders().get("Content-Encoding");
        if (encoding == null) {
            return body;
        }
        // Trimming and lowercasing let a value such as " GZIP " match gzip.
        encoding = encoding.trim().toLowerCase();
        if ("gzip".equals(encoding)) {
            return Stream.fromJava(new java.util.zip.GZIPInputStream(Stream.toJava(body)));
        }
        if ("deflate".equals(encoding)) {
            return Stream.fromJava(new java.util.zip.InflaterInputStream(Stream.toJava(body)));
        }
        // Any other value, including a list such as "gzip, deflate", returns the body unchanged,
        // which then goes to the XML reader undecoded.
        return body;
    }

    /**
     *
     * Sets Legacy Protocol option.
     * */
    public void setLegacyProtocol(boolean value) {
        // Read by sendRequest on each request, where true sets protocol version 3 on the HTTP
        // request.
        this.legacyProtocol = value;
    }

    static {
        // install custom certificate handler
        ServicePointManager.setCertificateValidationCallback(new CertificateValidationCallback() {
            // The callback is registered with ServicePointManager when the class is loaded, before
            // any instance exists, and it delegates to validateCertificate.
            @Override
            public boolean validate(Object sender, ClientCertificateHolder certificate, CertificateChain chain, int sslPolicyErrors) {
                return ExchangeSoapClient.validateCertificate(sender, certificate, chain, sslPolicyErrors);
            }
        });

        // The two final static factories are assigned here, after the callback is registered;
        // wrapRequest and the impersonation header depend on them.
        objectFactory = ObjectFactory.getInstance();
        messageObjectFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
    }
}
