package com.aspose.email;

import com.aspose.email.internal.ac.TextEncoding;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.b.StringFormatter;
import com.aspose.email.internal.eh.TypeConverter;
import com.aspose.email.internal.l.FileHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;

public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    /**
     * Represents a single-message sequence for enumeration.
     */
    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        private MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.consumed = false;
        }

        public MailMessage getMessage()
        {
            return message;
        }

        @Override
        public boolean hasNext()
        {
            if (!consumed)
            {
                consumed = true;
                return true;
            }
            return false;
        }

        @Override
        public void reset()
        {
            consumed = false;
        }

        @Override
        public void dispose()
        {}

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the element in the collection at the current position.
         * 
         * @return the current element in the collection
         */
        @Override
        public Object next()
        {
            return getMessage();
        }
    }

    private Object lock = new VerifiedBlock();
    private static final String constantText = ByteStringConverter.decode(new byte[]{});
    private static final String markerText = ByteStringConverter.decode(new byte[]{});
    private static final String tokenText = ByteStringConverter.decode(new byte[]{});
    private static final String labelText = ByteStringConverter.decode(new byte[]{});
    private static final String valueText = ByteStringConverter.decode(new byte[]{});
    private static final String draftHeaderName = ByteStringConverter.decode(new byte[]{});

    private final static byte[] EMPTY_BYTES = new byte[0];

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText = null;
    String body = null;
    TextEncoding bodyEncoding;
    boolean bodyIsHtml = false;
    boolean disposed = false;
    MessageData headers;
    private String[] customNames;
    int flags = 0;
    TextEncoding currentEncoding;
    private AlternateView mainAlternateView;
    boolean tnefPreserved;
    private ContentTypes cachedSignature;
    List<String> boundaries = new List<String>();
    Stream originalStream;
    boolean bodyDirty = false;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    private boolean loadInlineAttachments = false;
    private MailAddress reversePathAddress;

    /**
     * Initializes a MailMessage with the specified sender and recipients
     * properties.
     * 
     * @param from
     *            a string representing the sender.
     * @param to
     *            a string representing the recipient.
     * @throws ArgumentNullException
     *             if the from argument is null; or the to argument is null.
     * @throws ArgumentException
     *             if the from argument is empty; or the to argument is empty.
     */
    public MailMessage(String from, String to)
    {
        this();
        if (from == null)
        {
            throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
        }
        if (to == null)
        {
            throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
        }
        if(from.length() == 0) {
            throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStringConverter.decode(new byte[]{}) }), ByteStringConverter.decode(new byte[]{}));
        }
        if(to.length() == 0) {
            throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStringConverter.decode(new byte[]{}) }), ByteStringConverter.decode(new byte[]{}));
        }
        headers.setSender(new MailAddress(from));
        headers.getCc().add(to);

        // only add this header if the sender has a host name
        if (!StringFormatter.isNullOrEmpty(headers.getSender().getHost()))
        {
            getHeaders().add(HeaderNames.getNameAt(15), StringFormatter.format(ByteStringConverter.decode(new byte[]{}), new Object[] { GuidGenerator.newGuid().toString(ByteStringConverter.decode(new byte[]{})), headers.getSender().getHost() }));
        }
    }

    /**
     * Initializes a MailMessage instance.
     */
    public MailMessage()
    {
        headers = new MessageData(this);
        getHeaders().add(draftHeaderName, ByteStringConverter.decode(new byte[]{}));
        getHeaders().add(HeaderNames.getNameAt(15), StringFormatter.format(ByteStringConverter.decode(new byte[]{}), new Object[] { GuidGenerator.newGuid().toString(ByteStringConverter.decode(new byte[]{})) }));
        subscribeEvents();
    }

    /**
     * Initializes a MailMessage instance with the specified sender, recipients,
     * subject and body properties.
     * 
     * @param from
     *            a string representing the sender.
     * @param to
     *            a string representing the recipient.
     * @param subject
     *            a string containing the value for the Subject header.
     * @param body
     *            a string value containing the message body.
     * @throws ArgumentNullException
     *             if the from argument is null; or the to argument is null.
     */
    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**
     * Initializes a MailMessage instance with the specified sender and
     * recipients properties.
     * 
     * @param from
     *            an instance of {@link MailAddress} representing the sender.
     * @param to
     *            an instance of {@link MailAddress} representing the recipient.
     * @throws ArgumentNullException
     *             if the from argument is null; or the to argument is null
     */
    public MailMessage(MailAddress from, MailAddress to)
    {
        this();
        if (from == null)
        {
            throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
        }
        if (to == null)
        {
            throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
        }
        headers.setSender(from);
        headers.getCc().addMailAddress(to);

        // only add this header if the sender has a host name
        if (!StringFormatter.isNullOrEmpty(headers.getSender().getHost()))
        {
            getHeaders().add(HeaderNames.getNameAt(15), StringFormatter.format(ByteStringConverter.decode(new byte[]{}), new Object[] { GuidGenerator.newGuid().toString(ByteStringConverter.decode(new byte[]{})), headers.getSender().getHost() }));
        }
    }

    /**
     * Initializes a MailMessage instance from a MIME part.
     */
    private MailMessage(HeaderedMimePart mime, boolean checkLicense)
    {
        initFromMime(mime, checkLicense);
    }

    /**
     * Initializes a MailMessage instance from a MIME part.
     */
    private MailMessage(HeaderedMimePart mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat)
    {
        loadInlineAttachments = preserveEmbeddedMessageFormat;
        setTnefPreserved(preserveTnef);
        initFromMime(mime, checkLicense);
    }

    private void initFromMime(HeaderedMimePart mime, boolean checkLicense)
    {
        subscribeEvents();
        initializeFrom(mime);

        if (checkLicense)
        {
            updateSubjectAndBody();
        }
    }

    Dictionary<PropertyDescriptor, Object> getPropertyValues()
    {
        return propertyValues;
    }

    boolean isTnefPreserved()
    {
        return tnefPreserved;
    }

    void setTnefPreserved(boolean value)
    {
        this.tnefPreserved = value;
    }

    @Override
    TextEncoding currentTextEncoding()
    {
        TextEncoding encoding = this.currentEncoding;
        if (encoding == null)
        {
            encoding = TextEncoding.getDefault();
        }

        return encoding;
    }

    @Override
    public Charset getPreferredTextEncoding()
    {
        return TextEncoding.toCharset(currentTextEncoding());
    }

    @Override
    void setCurrentTextEncoding(TextEncoding value)
    {
        this.currentEncoding = value;
        headers.getCc().setEncoding(value);
        headers.getReplyTo().setEncoding(value);
        headers.getBcc().setEncoding(value);
        bodyEncoding = value;
    }

    @Override
    public void setPreferredTextEncoding(Charset value)
    {
        setCurrentTextEncoding(TextEncoding.fromCharset(value));
    }

    String[] getCustomNames()
    {
        return customNames;
    }

    void setCustomNames(String[] value)
    {
        this.customNames = value;
    }

    @Override
    public MailAddress getFrom()
    {
        return headers.getSender();
    }

    public void setFrom(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
        }
        value.setDisplayNameEncoding(this.currentEncoding);
        headers.setSender(value);
    }

    public  MailAddress  getSender()
    {
        return headers.getFrom();
    }

    public void setSender(MailAddress value)
    {
        if (value != null)
        {
            value.setDisplayNameEncoding(this.currentEncoding);
        }
        headers.setFrom(value);
    }

    public  MailAddress  getReversePath()
    {
        return reversePathAddress;
    }

    public void setReversePath(MailAddress value)
    {
        if (value != null)
        {
            value.setDisplayNameEncoding(this.currentEncoding);
        }
        reversePathAddress = value;
    }

    public MailAddressCollection getReplyToList()
    {
        return headers.getTo();
    }

    public void setReplyToList(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.currentEncoding);
        }
        headers.setTo(value);
    }

    @Override
    public MailAddressCollection getTo()
    {
        return headers.getCc();
    }

    public void setTo(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.currentEncoding);
        }
        headers.setCc(value);
    }

    @Override
    public  MailAddressCollection  getBcc()
    {
        return headers.getBcc();
    }

    public void setBcc(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.currentEncoding);
        }
        headers.setBcc(value);
    }

    void setInternalFlag(boolean isInternal)
    {
        headers.setFlagged(isInternal);
    }

    public MailAddressCollection getCC()
    {
        return headers.getReplyTo();
    }

    public void setCC(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.currentEncoding);
        }
        headers.setReplyTo(value);
    }

    public MailPriority getPriority()
    {
        return headers.getPriority();
    }

    public void setPriority(MailPriority value)
    {
        headers.setPriority(value);
    }

    public MailSensitivity getSensitivity()
    {
        return headers.getSensitivity();
    }

    public void setSensitivity(MailSensitivity value)
    {
        headers.setSensitivity(value);
    }

    public int getDeliveryNotificationOptions()
    {
        return flags;
    }

    public void setDeliveryNotificationOptions(int value)
    {
        if (7 < (value & 0xFFFFFFFFL) && value != 134217728)
        {
            throw new ArgumentOutOfRangeException(ByteStringConverter.decode(new byte[]{}));
        }
        flags = value;
    }

    /**
     * Gets the subject line of this message.
     */
    @Override
    public String getSubject()
    {
        String subject = headers.getBodyText();
        if (subject == null)
        {
            subject = StringFormatter.EMPTY;
        }
        return subject;
    }

    /**
     * Sets the subject line of this message.
     */
    @Override
    public void setSubject(String value)
    {
        headers.setBodyText(value);
    }

    TimeSpan getTimeZone()
    {
        return headers.getTimeOffset();
    }

    public double getTimeZoneOffset()
    {
        return TimeSpan.toMilliseconds(getTimeZone());
    }

    void setTimeZone(TimeSpan value)
    {
        headers.setTimeOffset(value.Clone());
    }

    public void setTimeZoneOffset(double value)
    {
        setTimeZone(TimeSpan.fromMilliseconds(value));
    }

    DateTime getDateTime()
    {
        return headers.getDate();
    }

    @Override
    public Date getDate()
    {
        return DateTime.toJava(getDateTime());
    }

    public Date getLocalDate()
    {
        DateTime time = getDateTime();
        if(time.getKind() == 1L) {
            return DateTime.toJava(time.toLocalTime());
        }
        return DateTime.toJava(time);
    }

    public boolean isLocalDate()
    {
        return getDateTime().getKind() != 1L;
    }

    void setDateTime(DateTime value)
    {
        headers.setDate(value.Clone());
    }

    public void setDate(Date value)
    {
        setDateTime(DateTime.fromJava(value));
    }

    public String getMessageId()
    {
        String messageId = headers.getSubject();
        if (messageId == null)
        {
            messageId = StringFormatter.EMPTY;
        }
        return messageId;
    }

    public void setMessageId(String value)
    {
        headers.setSubject(value);
    }

    public String getXMailer()
    {
        String mailer = headers.getMessageId();
        if (mailer == null)
        {
            mailer = StringFormatter.EMPTY;
        }
        return mailer;
    }

    public void setXMailer(String value)
    {
        headers.setMessageId(value);
    }

    TextEncoding getSubjectCharset()
    {
        return headers.getBodyEncoding();
    }

    public Charset getSubjectEncoding()
    {
        return TextEncoding.toCharset(getSubjectCharset());
    }

    void setSubjectCharset(TextEncoding value)
    {
        headers.setBodyEncoding(value);
    }

    public void setSubjectEncoding(Charset value)
    {
        setSubjectCharset(TextEncoding.fromCharset(value));
    }

    public HeaderCollection getHeaders()
    {
        return headers.getHeaders();
    }

    /**
     * Gets the HTML body of the message.
     */
    @Override
    public String getHtmlBody()
    {
        String result = body;
        if (result == null)
        {
            result = StringFormatter.EMPTY;
        }
        return result;
    }

    /**
     * Sets the HTML body of the message.
     */
    @Override
    public void setHtmlBody(String value)
    {
        // remove the previous main alternate view
        this.body = value;
        removeMainAlternateView();

        // For non-ASCII HTML text choose a body encoding when none suitable is set.
        if (this.body != null && !CharsetValidator.isAsciiHeaderText(this.body, true) && (bodyEncoding == null || StringFormatter.areEqual(bodyEncoding.getWebName(), TextEncoding.getAscii().getWebName())))
        {
            if (StringFormatter.areEqual(currentTextEncoding().getWebName(), TextEncoding.getAscii().getWebName()))
            {
                if (getSubjectCharset() != null && !StringFormatter.areEqual(getSubjectCharset().getWebName(), TextEncoding.getAscii().getWebName()))
                {
                    setCurrentTextEncoding(getSubjectCharset());
                }
                else
                {
                    setCurrentTextEncoding(PreferredEncodingProvider.instance.getEncoding());
                }
            }
            bodyEncoding = currentTextEncoding();
        }

        AlternateView view = AlternateView.createAlternateViewFromParts(this.body, bodyEncoding, MediaTypeNames.Text.HTML);
        putAlternateView(MediaTypeNames.Text.HTML, view);
    }

    /**
     * Gets the body of the message.
     */
    @Override
    public String getBody()
    {
        String body = this.bodyText;
        if (body == null)
        {
            body = getHtmlBodyText();
        }
        return body;
    }

    /**
     * Sets the body of the message.
     */
    @Override
    public void setBody(String value)
    {
        // remove the previous main alternate view
        this.bodyText = value;
        removeMainAlternateView();

        if (bodyEncoding == null && bodyText != null && !CharsetValidator.isAsciiHeaderText(this.bodyText, true))
        {
            bodyEncoding = currentTextEncoding();
        }

        AlternateView view = AlternateView.createAlternateViewFromParts(this.bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN);
        putAlternateView(MediaTypeNames.Text.PLAIN, view);
    }

    public String getHtmlBodyText()
    {
        return StringFormatter.isNullOrEmpty(this.body) || this.body.length() >= 50000000 ? StringFormatter.EMPTY : AttachmentCodec.decodeSafe(this.body, currentTextEncoding());
    }

    TextEncoding getBodyCharset()
    {
        return this.bodyEncoding;
    }

    public Charset getBodyEncoding()
    {
        return TextEncoding.toCharset(getBodyCharset());
    }

    void setBodyCharset(TextEncoding value)
    {
        this.bodyEncoding = value;
    }

    public void setBodyEncoding(Charset value)
    {
        setBodyCharset(TextEncoding.fromCharset(value));
    }

    public boolean isBodyHtml()
    {
        return bodyIsHtml;
    }

    public void isBodyHtml(boolean value)
    {
        this.bodyIsHtml = value;
    }

    public boolean isSigned()
    {
        ContentType contentType = TypeConverter.tryCast(headers.getHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        if (contentType != null && (StringFormatter.areEqual(contentType.getMediaType(), ByteStringConverter.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), ByteStringConverter.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), ByteStringConverter.decode(new byte[]{}), ((short)5))) && contentType.getParameters().containsKey(ByteStringConverter.decode(new byte[]{})) && StringFormatter.areEqual(contentType.getParameters().get_Item(ByteStringConverter.decode(new byte[]{})), ByteStringConverter.decode(new byte[]{}), ((short)5)) || hasMatchingAttachment())
        {
            return true;
        }
        return false;
    }

    public boolean isEncrypted()
    {
        ContentType contentType = TypeConverter.tryCast(headers.getHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        if (contentType != null && (StringFormatter.areEqual(contentType.getMediaType(), ByteStringConverter.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), ByteStringConverter.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), ByteStringConverter.decode(new byte[]{}), ((short)5))) && contentType.getParameters().containsKey(ByteStringConverter.decode(new byte[]{})) && StringFormatter.areEqual(contentType.getParameters().get_Item(ByteStringConverter.decode(new byte[]{})), ByteStringConverter.decode(new byte[]{}), ((short)5)) || hasParameterizedAttachment())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public boolean isDraft()
    {
        boolean draft = false;
        String[] keys = getHeaders().getAllKeys();
        for (String key : keys)
        {
            String name = key;
            if (name == null)
                name = ByteStringConverter.decode(new byte[0]);
            if (StringFormatter.areEqual(StringFormatter.trim(StringFormatter.toLowerInvariant(name)), StringFormatter.toLowerInvariant(draftHeaderName)))
            {
                String value = TypeConverter.tryCast(getHeaders().getFirstValue(key), String.class);
                if (value == null)
                    value = ByteStringConverter.decode(new byte[0]);

                // the header value may be a number or a boolean word
                int[] number = {0};
                boolean parsed = IntParser.tryParse(value, number);
                int parsedNumber = number[0];
                if (parsed)
                {
                    draft = BooleanConverter.toBoolean(Integer.valueOf(parsedNumber));
                }
                else
                {
                    boolean[] result = {draft};
                    BooleanParser.tryParse(value, result);
                    draft = result[0];
                }
                break;
            }
        }
        return draft;
    }

    public void isDraft(boolean value)
    {
        String existing = null;
        for (String key : getHeaders().getAllKeys())
        {
            String name = key;
            if(name == null)
                name = ByteStringConverter.decode(new byte[0]);
            if (StringFormatter.areEqual(StringFormatter.trim(StringFormatter.toLowerInvariant(name)), StringFormatter.toLowerInvariant(draftHeaderName)))
            {
                existing = key;
                break;
            }

        }

        if (existing != null)
        {
            getHeaders().remove(existing);
        }
        if (value)
        {
            getHeaders().add(draftHeaderName, value ? ByteStringConverter.decode(new byte[]{}) : ByteStringConverter.decode(new byte[]{}));
        }
    }

    @Override
    public AttachmentCollection getAttachments()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        AttachmentCollection result = this.attachments;
        if (result == null)
        {
            AttachmentCollection collection = new AttachmentCollection();
            this.attachments = collection;
            result = collection;
        }

        return result;
    }

    /**
     * Gets the linked resources for this message.
     * 
     * @see LinkedResource
     */
    public LinkedResourceCollection getLinkedResources()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        LinkedResourceCollection result = this.linkedResources;
        if (result == null)
        {
            LinkedResourceCollection collection = new LinkedResourceCollection();
            this.linkedResources = collection;
            result = collection;
        }

        return result;
    }

    /**
     * Gets the alternate views for this message.
     * 
     * @see AlternateViewCollection
     */
    public AlternateViewCollection getAlternateViews()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        AlternateViewCollection result = alternateViews;
        if (result == null)
        {
            AlternateViewCollection collection = new AlternateViewCollection();
            alternateViews = collection;
            result = collection;
        }

        return result;
    }

    @Override
    public int getBodyType()
    {
        return isBodyHtml() ? 1 : 0;
    }

    public boolean getOriginalIsTnef()
    {
        return cachedSignature != null;
    }

    @Override
    public IGenericCollection getCc()
    {
        return getCC();
    }

    @Override
    public void setFrom(IMailAddress value)
    {
        if (!(value instanceof MailAddress))
        {
            throw new ArgumentException(ByteStringConverter.decode(new byte[]{}));
        }
        setFrom(TypeConverter.tryCast(value, MailAddress.class));
    }

    MessageData getMessageData()
    {
        return headers;
    }

    ContentTypes getCachedSignature()
    {
        return cachedSignature;
    }

    void setCachedSignature(ContentTypes value)
    {
        this.cachedSignature = value;
    }

    public static MailMessage load(String fileName)
    {
        if (StringFormatter.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}));
        }

        FileStream stream = FileHelper.openRead(fileName);
        try
        {
            return loadFromStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }

        }
    }

    /**
     * Loads MailMessage from stream.
     *
     * @param stream A stream containing message.
     * @return a MailMessage instance.
     */
    static MailMessage loadFromStream(Stream stream)
    {
        return loadByFormat(stream, (LoadOptions)null);
    }

    /**
     * Loads MailMessage from stream.
     *
     * @param stream A stream containing message.
     * @return a MailMessage instance.
     */
    public static MailMessage load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }
}
