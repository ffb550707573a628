/*
 * Models an e-mail message and converts it to and from several stored forms. Loading goes through
 * loadByFormat, which checks the options against the stream and hands it to one of six readers.
 * MIME input is parsed into a HeaderedMimePart and walked by loadEntity and the load*Parts
 * helpers, which sort every part into the two body strings, alternate views, linked resources or
 * attachments. Saving runs the other way: saveToStream picks a writer for the SaveOptions type,
 * and the MIME writers call buildMimeStructure to rebuild a multipart tree from those same
 * collections and store it in MessageData before headers and body are written. Header-backed
 * properties all read and write the shared MessageData, while handlers subscribed on the view and
 * resource collections null or rewrite the body strings when views or resources are removed.
 * Signing, encryption and their reversal serialise the rebuilt body with writeToBytes and wrap or
 * unwrap it through ByteCodec2.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.FileHelper;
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
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.regex.MatchResult;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.cms.CmsSigner;
import com.aspose.email.internal.cms.ContentInfo;
import com.aspose.email.internal.security.descriptor;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.internal.certificates.Descriptor;
import com.aspose.email.internal.cms.ContentInfo;
import com.aspose.email.internal.common.MemoryCleaner;
import com.aspose.email.internal.items.NamedItem;
import com.aspose.email.internal.items.NamedItemCollection;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.internal.io.ContentStreamReader;
import com.aspose.email.internal.parsing.TextSegment;
import com.aspose.email.internal.collections.StringQueue;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.system.io.StreamWriter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Arrays;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Besides the message interfaces it implements IGenericEnumerable over its own type, so one
 * message can be passed wherever a sequence of messages is expected; iterator() returns a
 * SingleMessageEnumerator that yields this instance a single time per pass.
 */
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    /**
     * Represents a single-message sequence for enumeration.
     */
    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        /**
         * The one element of the sequence; next() returns it on every call, and only hasNext()
         * keeps track of whether it has already been handed out.
         */
        private MailMessage message;
        /**
         * False until the first hasNext() call and false again after reset(), so a for-each loop
         * over the message sees exactly one element.
         */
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
            // hasNext both tests and consumes: the first call answers true and marks the element
            // taken, so a second hasNext() before next() already reports the end of the sequence.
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
            // Removal is refused because the sequence consists of the message itself and has
            // nothing it could drop.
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

    /**
     * Starts as a VerifiedBlock; updateSubjectAndBody casts this field back to VerifiedBlock, so
     * setState and deepClone must only store objects of that type here, otherwise the cast throws
     * ClassCastException on the next load, import or save.
     */
    private Object lock = new VerifiedBlock();
    private static final String constantText = StringDecoder.decode(new byte[]{});
    private static final String markerText = StringDecoder.decode(new byte[]{});
    private static final String tokenText = StringDecoder.decode(new byte[]{});
    private static final String labelText = StringDecoder.decode(new byte[]{});
    private static final String valueText = StringDecoder.decode(new byte[]{});
    /**
     * Name of the header read by isDraft and written by isDraft(boolean); both compare it against
     * each stored key after lower-casing and trimming that key, so stored variants with different
     * case or surrounding spaces are still found.
     */
    private static final String draftHeaderName = StringDecoder.decode(new byte[]{});

    private final static byte[] EMPTY_BYTES = new byte[0];

    /**
     * The three content collections are created eagerly here; subscribeEvents attaches its
     * handlers to these instances, and the getters below only recreate a collection if a field has
     * been set to null.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Plain-text body returned first by getBody; null means unset, in which case getBody falls
     * back to getHtmlBodyText. loadHtmlBody, setBody and updateSubjectAndBody write it, and the
     * view handlers reset it to null.
     */
    String bodyText = null;
    /**
     * HTML body string returned by getHtmlBody, which reports null as empty; setHtmlBody,
     * loadPlainTextBody and loadFromMapi write it, and buildMimeStructure turns it into an HTML
     * view when the message has no explicit views.
     */
    String body = null;
    /**
     * Charset used for body views built from bodyText or body; setCurrentTextEncoding overwrites
     * it, setBody and setHtmlBody pick one for non-ASCII text, and prepareBodyEncoding may replace
     * it right before a save.
     */
    TextEncoding bodyEncoding;
    /**
     * Drives getBodyType (1 when set, 0 otherwise) and decides in buildMimeStructure whether
     * bodyText or body becomes the single generated view when both are present.
     */
    boolean bodyIsHtml = false;
    /**
     * Set once by dispose(boolean); from then on the three collection getters throw
     * ObjectDisposedException. clearBody puts it back to false.
     */
    boolean disposed = false;
    /**
     * MessageData holding the header collection plus the address, subject, date and body-part
     * slots the accessors below read and write; initializeFrom and loadHeaderSection replace it,
     * setHeaders copies into it, and clearBody sets it to null.
     */
    MessageData headers;
    private String[] customNames;
    /**
     * Delivery notification bits; setDeliveryNotificationOptions only admits 0 to 7 or 134217728,
     * and describeFlags renders the stored value as text.
     */
    int flags = 0;
    /**
     * Message-wide text encoding; null is a valid state in which currentTextEncoding answers
     * TextEncoding.getDefault(). readTextPart overwrites it with the charset of each text part it
     * reads.
     */
    TextEncoding currentEncoding;
    /**
     * View that buildMimeStructure generates when no explicit alternate views exist; it is
     * disposed and rebuilt on every build and disposed again in dispose(boolean).
     */
    private AlternateView alternateView;
    /**
     * When set, buildMimeStructure may write a single attachment as the whole body, and
     * recomposeTnefContent and writeEml skip repacking the cached container.
     */
    boolean tnefPreserved;
    /**
     * ContentTypes container cached when a part accepted by ContentTypes.isDefaultMediaType is
     * unpacked, or set through setContentTypes; its presence makes getOriginalIsTnef true and
     * stops further such parts from being unpacked.
     */
    private ContentTypes cachedSignature;
    /**
     * Boundary strings seen while loading, in first-seen order without duplicates (see
     * collectBoundary); when bodyDirty is set, buildMimeStructure queues them so new multipart
     * parts reuse them.
     */
    List<String> boundaries = new List<String>();
    /**
     * Raw copy of the source, kept by loadEml and loadMboxFormat only for signed messages read
     * from seekable streams, so writeEml and writeSignedContent can emit the signed bytes
     * unchanged.
     */
    Stream originalStream;
    /**
     * Selects boundary reuse in buildMimeStructure; saveToStream changes it only for the duration
     * of one EML, EMLX or MHTML write and restores the previous value afterwards.
     */
    boolean bodyDirty = false;
    /**
     * Per-message store for property values keyed by descriptor; this class only exposes it
     * through getPropertyValues and never reads it itself.
     */
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    /**
     * Passed to ContentTypes.extractAttachments in loadFromMapi; the four-argument MIME
     * constructor sets it from the PreserveEmbeddedMessageFormat load option before any part is
     * read.
     */
    private boolean loadInlineAttachments = false;
    /**
     * Kept on this object instead of in MessageData; setReversePath stamps the current
     * display-name encoding onto the address before storing it.
     */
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
        // Delegates to the no-argument constructor first, so MessageData, the default headers and
        // the collection event handlers already exist when the addresses are checked and stored.
        this();
        if (from == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Null and empty are tested separately so that null raises ArgumentNullException while an
        // empty string raises ArgumentException with a formatted message.
        if(from.length() == 0) {
            throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
        }
        if(to.length() == 0) {
            throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
        }
        // The sender is parsed from the string into a MailAddress and stored in MessageData's
        // sender slot; the recipient string is appended to the collection that getTo() returns.
        headers.setSender(new MailAddress(from));
        headers.getCc().add(to);

        // only add this header if the sender has a host name
        if (!StringFormatter.isNullOrEmpty(headers.getSender().getHost()))
        {
            // Adds another value under header index 15, formatted from a new GUID and the sender's
            // host; the no-argument constructor has already added one formatted from a GUID alone,
            // so both values are present.
            getHeaders().add(HeaderNames.getNameAt(15), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { GuidGenerator.newGuid().toString(StringDecoder.decode(new byte[]{})), headers.getSender().getHost() }));
        }
    }

    /**
     * Initializes a MailMessage instance.
     */
    public MailMessage()
    {
        // MessageData receives this message as its owner and must exist before getHeaders() is
        // used on the next two lines.
        headers = new MessageData(this);
        // Every new message starts with the draft header carrying its fixed value, so isDraft
        // reads the state back from the header collection rather than from a field.
        getHeaders().add(draftHeaderName, StringDecoder.decode(new byte[]{}));
        // Header index 15 gets a value formatted from a freshly generated GUID, so each
        // constructed message starts with its own value there.
        getHeaders().add(HeaderNames.getNameAt(15), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { GuidGenerator.newGuid().toString(StringDecoder.decode(new byte[]{})) }));
        // Hooks the view and linked-resource collection events; it relies on the field
        // initialisers above having created those collections.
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
        // Subject and body are applied after the address checks of the two-string constructor, so
        // bad addresses fail before any body view is created; setBody then builds a text/plain
        // view.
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
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        headers.setSender(from);
        // Unlike the string overload, the prebuilt address is added as is through addMailAddress
        // instead of being parsed from text.
        headers.getCc().addMailAddress(to);

        // only add this header if the sender has a host name
        if (!StringFormatter.isNullOrEmpty(headers.getSender().getHost()))
        {
            getHeaders().add(HeaderNames.getNameAt(15), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { GuidGenerator.newGuid().toString(StringDecoder.decode(new byte[]{})), headers.getSender().getHost() }));
        }
    }

    /**
     * Initializes a MailMessage instance from a MIME part.
     */
    private MailMessage(HeaderedMimePart mime, boolean checkLicense)
    {
        // Used when a message is built from parsed MIME, as by loadMboxFormat and
        // createReadReceipt; checkLicense true also runs updateSubjectAndBody after the parts are
        // loaded.
        initFromMime(mime, checkLicense);
    }

    /**
     * Initializes a MailMessage instance from a MIME part.
     */
    private MailMessage(HeaderedMimePart mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat)
    {
        // Must be assigned before initFromMime, because loadFromMapi reads this flag while the
        // parts are being sorted.
        loadInlineAttachments = preserveEmbeddedMessageFormat;
        // Likewise set before loading, since the loading path and buildMimeStructure consult the
        // flag.
        setTnefPreserved(preserveTnef);
        initFromMime(mime, checkLicense);
    }

    /**
     * Events are subscribed before initializeFrom so that view removals during loading already
     * reach the handlers; the flag then decides whether updateSubjectAndBody post-processes the
     * loaded subject and bodies.
     */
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
        // Never returns null: an unset encoding falls back to TextEncoding.getDefault(), which
        // callers such as getHtmlBodyText and readTextPart rely on.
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
        // Pushes the encoding to the three address collections reached through getCc, getReplyTo
        // and getBcc and makes it the body encoding too, so a later setBody or buildMimeStructure
        // uses the same charset.
        this.currentEncoding = value;
        headers.getCc().setEncoding(value);
        headers.getReplyTo().setEncoding(value);
        headers.getBcc().setEncoding(value);
        bodyEncoding = value;
    }

    @Override
    public void setPreferredTextEncoding(Charset value)
    {
        // The Charset is converted to the internal TextEncoding and then takes the same path as
        // setCurrentTextEncoding.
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
        // Reads MessageData's sender slot; setFrom and the constructors write that same slot.
        return headers.getSender();
    }

    public void setFrom(MailAddress value)
    {
        // setFrom rejects null, unlike setSender and setReversePath, and stamps the current
        // encoding onto the display name before storing the address.
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        value.setDisplayNameEncoding(this.currentEncoding);
        headers.setSender(value);
    }

    public  MailAddress  getSender()
    {
        // Backed by MessageData's from slot, which is separate from the sender slot behind
        // getFrom.
        return headers.getFrom();
    }

    public void setSender(MailAddress value)
    {
        // A null sender is passed through unchanged; only a non-null address gets the current
        // display-name encoding.
        if (value != null)
        {
            value.setDisplayNameEncoding(this.currentEncoding);
        }
        headers.setFrom(value);
    }

    public  MailAddress  getReversePath()
    {
        // Returns the address stored by setReversePath, or null if none was set.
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
        // The reply-to list is held in MessageData's To slot; setReplyToList writes the same slot
        // after applying the current encoding to a non-null collection.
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
        // Recipients live in MessageData's Cc slot, the same collection the constructors append
        // the single recipient to.
        return headers.getCc();
    }

    public void setTo(MailAddressCollection value)
    {
        // Non-null collections receive the current encoding before being stored so their display
        // names are encoded consistently; null is passed straight to MessageData.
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

    void setPickupMode(boolean isInternal)
    {
        // Forwards the pickup-mode switch to MessageData.setDirect without storing anything here.
        headers.setDirect(isInternal);
    }

    public MailAddressCollection getCC()
    {
        // The carbon-copy list is stored in MessageData's ReplyTo slot, which
        // setCurrentTextEncoding also updates.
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
        // The value is compared as an unsigned 32-bit number: 0 to 7 pass, as does exactly
        // 134217728. Example: 5 is stored; -1 becomes 4294967295, exceeds 7 and throws
        // ArgumentOutOfRangeException; 8 throws as well.
        if (7 < (value & 0xFFFFFFFFL) && value != 134217728)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        flags = value;
    }

    /**
     * Gets the subject line of this message.
     */
    @Override
    public String getSubject()
    {
        // The subject is stored in MessageData's body-text slot; null is reported as an empty
        // string, so callers of getSubject and toString never receive null.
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
        // Null is stored as given; getSubject masks it as empty.
        headers.setBodyText(value);
    }

    TimeSpan getTimeZone()
    {
        return headers.getTimeOffset();
    }

    public double getTimeZoneOffset()
    {
        // Converts the stored TimeSpan to milliseconds; setTimeZoneOffset applies the reverse
        // conversion, so 3600000 round-trips as a one-hour offset.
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
        // Only values of kind 1 are converted with toLocalTime before turning into a
        // java.util.Date; any other kind is converted unchanged.
        if(time.getKind() == 1L) {
            return DateTime.toJava(time.toLocalTime());
        }
        return DateTime.toJava(time);
    }

    public boolean isLocalDate()
    {
        // True for every kind except 1, matching the values getLocalDate leaves unconverted.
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
        // The message id is read from MessageData's subject slot; null becomes an empty string.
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
        // The mailer value comes from MessageData's message-id slot; null becomes an empty string.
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
        // The subject charset lives in MessageData's body-encoding slot; null means none was
        // detected or set, which initializeFrom and setHtmlBody test for.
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
            // The message-wide encoding is replaced only when it is ASCII: the subject charset
            // wins if set and not ASCII, otherwise PreferredEncodingProvider supplies one.
            // Example: HTML with umlauts, no body encoding, current ASCII and a UTF-8 subject
            // switches the message and body encoding to UTF-8.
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
            // Whatever the branch above chose, the body encoding now follows the current encoding,
            // so a non-ASCII current encoding that was kept is also adopted for the body.
            bodyEncoding = currentTextEncoding();
        }

        // putAlternateView replaces an existing view of the same media type in place and moves its
        // linked resources onto the new view, so inline resources survive a body change.
        AlternateView view = AlternateView.createAlternateViewFromParts(this.body, bodyEncoding, MediaTypeNames.Text.HTML);
        putAlternateView(MediaTypeNames.Text.HTML, view);
    }

    /**
     * Gets the body of the message.
     */
    @Override
    public String getBody()
    {
        // Plain text wins; without it getBody returns the HTML body as transformed by
        // getHtmlBodyText.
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

        // Unlike setHtmlBody, an already chosen body encoding is kept even when it is ASCII; only
        // a missing one is filled from the current encoding, and only for non-ASCII text.
        if (bodyEncoding == null && bodyText != null && !CharsetValidator.isAsciiHeaderText(this.bodyText, true))
        {
            bodyEncoding = currentTextEncoding();
        }

        // The plain view is built with the same encoding rule and replaces any existing text/plain
        // view, keeping its linked resources.
        AlternateView view = AlternateView.createAlternateViewFromParts(this.bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN);
        putAlternateView(MediaTypeNames.Text.PLAIN, view);
    }

    public String getHtmlBodyText()
    {
        // Empty or null HTML, and HTML of 50,000,000 characters or more, give an empty string
        // without decoding; otherwise AttachmentCodec.decodeSafe processes the HTML with the
        // current encoding.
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
        // The header test needs a ContentType object whose media type equals one of three fixed
        // names and whose named parameter has a fixed value (comparison mode 5). Because && binds
        // tighter than ||, containsTypedAttachment is consulted whenever that test fails,
        // including when the header is absent.
        ContentType contentType = TypeConverter.tryCast(headers.getHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        if (contentType != null && (StringFormatter.areEqual(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), ((short)5))) && contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{})) && StringFormatter.areEqual(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ((short)5)) || containsTypedAttachment())
        {
            return true;
        }
        return false;
    }

    public boolean isEncrypted()
    {
        // Same header test shape as isSigned with its own constants; failing it falls back to
        // containsAttachmentWithParameter, which scans views and attachments for the parameter.
        ContentType contentType = TypeConverter.tryCast(headers.getHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        if (contentType != null && (StringFormatter.areEqual(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), ((short)5)) || StringFormatter.areEqual(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), ((short)5))) && contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{})) && StringFormatter.areEqual(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ((short)5)) || containsAttachmentWithParameter())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        // Instances of this class report false; signing and encryption return ReadOnlyMailMessage
        // objects instead.
        return false;
    }

    public boolean isDraft()
    {
        boolean draft = false;
        String[] keys = getHeaders().getAllKeys();
        // Every key is scanned because the stored name may differ from draftHeaderName in case or
        // surrounding spaces, which a direct lookup would miss.
        for (String key : keys)
        {
            String name = key;
            // Null keys are treated as an empty name so the lower-casing below cannot fail.
            if (name == null)
                name = StringDecoder.decode(new byte[0]);
            if (StringFormatter.areEqual(StringFormatter.trim(StringFormatter.toLowerInvariant(name)), StringFormatter.toLowerInvariant(draftHeaderName)))
            {
                String value = TypeConverter.tryCast(getHeaders().getFirstValue(key), String.class);
                if (value == null)
                    value = StringDecoder.decode(new byte[0]);

                // the header value may be a number or a boolean word
                int[] number = {0};
                // A numeric header value is converted through BooleanConverter; anything else goes
                // to BooleanParser, whose result array is seeded with the current false value.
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
                // Only the first matching header counts, even if several variants of the name are
                // stored.
                break;
            }
        }
        return draft;
    }

    public void isDraft(boolean value)
    {
        // Finds the first key whose normalised form matches draftHeaderName so it can be removed
        // before a new value is written, which keeps repeated calls from stacking headers.
        String existing = null;
        for (String key : getHeaders().getAllKeys())
        {
            String name = key;
            if(name == null)
                name = StringDecoder.decode(new byte[0]);
            if (StringFormatter.areEqual(StringFormatter.trim(StringFormatter.toLowerInvariant(name)), StringFormatter.toLowerInvariant(draftHeaderName)))
            {
                existing = key;
                break;
            }

        }

        // Only that first match is removed; later variants of the same name stay in the
        // collection.
        if (existing != null)
        {
            getHeaders().remove(existing);
        }
        // Clearing the flag simply leaves the header absent, which isDraft reads as false.
        if (value)
        {
            getHeaders().add(draftHeaderName, value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public AttachmentCollection getAttachments()
    {
        // A disposed message refuses access; otherwise a null field is recreated lazily, so the
        // getter never returns null.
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
        // Same disposed check and lazy creation as getAttachments, applied to message-level linked
        // resources.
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
        // Same pattern for the alternate views; note that subscribeEvents also goes through this
        // getter.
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
        // Maps the HTML flag to the numeric body type: 1 when isBodyHtml() is true, 0 otherwise.
        return isBodyHtml() ? 1 : 0;
    }

    public boolean getOriginalIsTnef()
    {
        // True exactly when a ContentTypes container is cached, as done by loadNestedMessage,
        // addPartAsAttachment, or setContentTypes.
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
        // Only MailAddress implementations are accepted; any other implementation, and null, fail
        // the instanceof test and throw ArgumentException before the typed overload runs.
        if (!(value instanceof MailAddress))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        setFrom(TypeConverter.tryCast(value, MailAddress.class));
    }

    MessageData getMessageData()
    {
        return headers;
    }

    ContentTypes getTnefData()
    {
        return cachedSignature;
    }

    void setContentTypes(ContentTypes value)
    {
        this.cachedSignature = value;
    }

    /**
     * Null or empty names throw ArgumentNullException; the file is opened for reading and disposed
     * in finally, even when parsing throws.
     */
    public static MailMessage load(String fileName)
    {
        if (StringFormatter.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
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
        // Passing null options lets validateLoadOptions inspect the stream and choose MSG or EML
        // defaults.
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
        // Wraps the Java stream in the internal Stream type and follows the same default-options
        // path.
        return loadFromStream(Stream.fromJava(stream));
    }
    private static final String RESERVED_VALUE = StringDecoder.decodeString(new byte[] {});

    /**
     * Reads mail message from specified file.
     *
     * @param fileName Name of the file that contains the mail message.
     * @param options Load options against a particular message format.
     * @return Email message as MailMessage.
     */
    public static MailMessage load(String fileName, LoadOptions options) {
        // Unlike load(String), no empty-name check is made here; FileHelper.openRead receives the
        // name as given, and the stream is disposed in finally.
        FileStream stream = FileHelper.openRead(fileName);
        try {
            return loadByFormat(stream, options);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }


    /**
     * Loads the mail message from the specified stream.
     *
     * @param stream The stream that contains the mail message.
     * @param options Load options against a particular message format.
     * @return Email message as MailMessage.
     */
    static MailMessage loadFromStream(Stream stream, LoadOptions options) {
        return loadByFormat(stream, options);
    }

    public static MailMessage load(InputStream stream, LoadOptions options) {
        return loadFromStream(Stream.fromJava(stream), options);
    }


    /**
     * loads message by format specified in load options
     *
     */
    private static MailMessage loadByFormat(Stream stream, final LoadOptions options) {
        MailMessage message;
        // Options travel in a one-element array so validateLoadOptions can replace a null entry
        // with defaults that this method then reads back.
        LoadOptions[] optionss = new LoadOptions[] {
                options
        };
        validateLoadOptions(stream, optionss);
        LoadOptions option = optionss[0];

        // The format's string form is looked up in MEDIA_TYPES; positions 0 to 5 select loadEml,
        // loadMsg, loadMhtml, loadMboxFormat, loadHtml and loadMapi, and any other position throws
        // FormatNotSupportedException.
        switch (MEDIA_TYPES.indexOf(option.getMessageFormat().toString())) {
            case 0:
                message = loadEml(stream, TypeConverter.tryCast(option, EmlLoadOptions.class));
                break;
            case 1:
                message = loadMsg(stream, TypeConverter.tryCast(option, MsgLoadOptions.class));
                break;
            case 2:
                message = loadMhtml(stream, TypeConverter.tryCast(option, MhtmlLoadOptions.class));
                break;
            case 3:
                message = loadMboxFormat(stream);
                break;
            case 4:
                message = loadHtml(stream, TypeConverter.tryCast(option, HtmlLoadOptions.class));
                break;
            case 5:
                message = loadMapi(stream);
                break;
            default:
                throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        // An encoding from the options overrides whatever the reader detected; loadEml has already
        // applied the same encoding, so for EML it is set twice with one value.
        if (option.getEncoding() != null) {
            message.setCurrentTextEncoding(option.getEncoding());
        }

        return message;
    }

    private static void validateLoadOptions(Stream stream, LoadOptions[] optionss) {
        // A null stream throws ArgumentNullException and an unreadable one NotSupportedException
        // before the stream is inspected.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        // The stream is inspected once; with no options the result alone selects MsgLoadOptions or
        // EmlLoadOptions.
        boolean isMsg = MapiMessage.isMsgStream(stream);
        if (optionss[0] == null && isMsg) {
            optionss[0] = new MsgLoadOptions();
        } else if (optionss[0] == null && !isMsg) {
            optionss[0] = new EmlLoadOptions();
        }

        // Only the six formats EML, MHT, EMLX, MSG, HTML and TNEF pass; any other requested format
        // throws FormatNotSupportedException.
        if (optionss[0].getMessageFormat() != MessageFormat.getEml() && optionss[0].getMessageFormat() != MessageFormat.getMht() && optionss[0].getMessageFormat() != MessageFormat.getEmlx() && optionss[0].getMessageFormat() != MessageFormat.getMsg() && optionss[0].getMessageFormat() != MessageFormat.getHtml() && optionss[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] {}));
        } else if (isMsg && optionss[0].getMessageFormat() != MessageFormat.getMsg() || !isMsg && optionss[0].getMessageFormat() == MessageFormat.getMsg()) {
            throw new InvalidOperationException(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {
                    optionss[0].getMessageFormat().toString()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions options) {
        // MIME parsing is done by parseEml with the options' encoding hint; the resulting part
        // tree is then sorted by the MIME constructor.
        HeaderedMimePart mimePart = parseEml(stream, options);

        // Built with checkLicense false, so updateSubjectAndBody does not run for EML loads; the
        // TNEF and embedded-format options are stored before the parts are read.
        MailMessage message = new MailMessage(mimePart, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat());
        // Signed messages from seekable streams keep a full copy of the source taken from position
        // 0, which writeEml replays when PreserveSignedContent is set; non-seekable sources keep
        // no copy.
        if (stream.canSeek() && message.isSigned()) {
            message.originalStream = new MemoryStream();
            stream.setPosition(0);
            StreamBase.copyStream(stream, message.originalStream);
        }

        if (options.getEncoding() != null) {
            message.setCurrentTextEncoding(options.getEncoding());
        }

        return message;
    }

    private static HeaderedMimePart parseEml(Stream stream, EmlLoadOptions options) {
        EncodingUtils.noOp(StringDecoder.decodeString(new byte[] {}));
        // options may be null, as loadMboxFormat and importFromStream pass, in which case the
        // parser gets no encoding hint.
        MimeParser parser = new MimeParser(stream, options != null ? options.getEncoding() : null);
        return parser.parse();
    }

    private static MailMessage loadMsg(Stream stream, MsgLoadOptions options) {
        Object o = null;
        MapiMessageReader reader = new MapiMessageReader(stream);
        MapiMessage message = null;
        try {
            // The format settings from the options are handed to the reader before the message is
            // read.
            reader.setStore(options.getFormatSettings());
            message = reader.readMessage();
            // A message read with cached code page 20127 gets its collections initialised again;
            // only afterwards can an encoding from the options override that code page.
            if (message.cachedCodePage == 20127) {
                message.initCollections();
            }

            if (options.getEncoding() != null) {
                message.cachedCodePage = options.getEncoding().getCodePage();
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        // MessageConverter picks a provider by the message class; PreserveEmbeddedMessageFormat is
        // passed on, and PreserveTnefAttachments selects toMailMessageWithAttachment over
        // toMailMessage.
        MapiMessageConverter converter = MessageConverter.getInstance().findProvider(message.getMessageClass());
        converter.setEmbedMessages(options.getPreserveEmbeddedMessageFormat());
        MailMessage mailMessage = null;
        if (options.getPreserveTnefAttachments()) {
            mailMessage = converter.toMailMessageWithAttachment(message);
        } else {
            mailMessage = converter.toMailMessage(message);
        }
        message.dispose();
        return mailMessage;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options) {
        // MHTML is read by the EML loader with copied encoding and TNEF options;
        // PreserveEmbeddedMessageFormat keeps the EmlLoadOptions default.
        EmlLoadOptions eml_options = new EmlLoadOptions();
        eml_options.setEncoding(options.getEncoding());
        eml_options.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
        MailMessage message = loadEml(stream, eml_options);
        // resolveInlineResources works on a one-element holder array and stores its result back
        // into the message it holds.
        MailMessage[] messages = new MailMessage[] {message};
        resolveInlineResources(messages);
        return messages[0];
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // The whole stream is read into one string with the reader's default decoding; the reader
        // is not disposed here.
        StreamReader reader = new StreamReader(stream);
        String s = reader.readToEnd();
        MailMessage message = new MailMessage();

        String[] srcssets = null;
        // Resource files are only scanned when the path is non-empty and the directory exists;
        // otherwise no linked resources come from disk.
        if (!StringFormatter.isNullOrEmpty(options.getPathToResources()) && DirectoryHelper.exists(options.getPathToResources())) {
            srcssets = DirectoryHelper.getFiles(options.getPathToResources());
        }

        if (srcssets != null) {
            for (String srcsset : srcssets) {
                String fileName = PathParser.getFileName(srcsset);


                // Files with one of three fixed extensions are skipped entirely; of the rest,
                // files with a fourth extension or one fixed file name are read as text and
                // spliced into the HTML, and every other file becomes a candidate linked resource.
                if (!StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName)) && !StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName)) && !StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName))) {
                    if (!StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName)) && !StringDecoder.decodeString(new byte[] {}).equals(fileName)) {
                        // Each candidate gets a ContentDisposition carrying its file name and a
                        // content id made of a fixed prefix and a new GUID, so ids differ between
                        // resources and loads.
                        LinkedResource res = new LinkedResource(srcsset);
                        ContentDisposition ds = new ContentDisposition(StringDecoder.decodeString(new byte[] {}));
                        ds.setFileName(fileName);

                        res.getPart().headers.addObject(StringDecoder.decodeString(new byte[] {}), ds);
                        res.setContentId(StringFormatter.concat(new String[] {
                                StringDecoder.decodeString(new byte[] {}),
                                GuidGenerator.newGuid().format(StringDecoder.decodeString(new byte[] {}))
                        }));
                        // replaceReference reports through contains[0] whether a reference was
                        // rewritten; resources the HTML never mentions are not added. With empty
                        // inputs it returns the text unchanged but still reports true.
                        boolean[] contains = new boolean[] {false};
                        s = replaceReference(s, fileName, res.getContentId(), contains);
                        if (contains[0]) {
                            message.getLinkedResources().addItem(res);
                        }
                    } else {
                        // The text file's content replaces a formatted reference to its sanitised
                        // name, with regex options 0x42.
                        String customHeader = FileHelper.readAllText(srcsset);
                        String src = sanitize(fileName);

                        s = StringSplitter.replace(s, StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {src}), StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {customHeader}), 0x42);
                    }
                }
            }
        }

        // Embedded data in the HTML is turned into linked resources before the body is stored;
        // with shouldAddPlainTextView a plain view is derived from getHtmlBodyText as well.
        message.setHtmlBody(extractEmbeddedResources(s, message));
        message.isBodyHtml(true);
        if (options.shouldAddPlainTextView()) {
            message.setBody(message.getHtmlBodyText());
        }

        // Unlike EML loading, HTML loading runs updateSubjectAndBody on every load.
        message.updateSubjectAndBody();
        return message;
    }

    private static MailMessage loadMapi(Stream stream) {
        // The whole stream is parsed as a ContentTypes container and converted by the provider
        // registered for its message class.
        ContentTypes container = new ContentTypes(stream);
        MapiMessage mapiMessage = container.toMapiMessage();

        return MessageConverter.getInstance().findProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
    }

    private static MailMessage loadMboxFormat(Stream stream) {
        int p = -1;
        List<Byte> line = new List<Byte>();
        // Collects bytes up to the first '\n', which is consumed but not kept; a stream without
        // one is read to its end here and leaves nothing for parsing.
        while ((p = stream.readByte()) != -1) {
            if (p == '\n') {
                break;
            }

            line.addItem((byte) p);
        }

        int[] indexes = new int[] {0};
        byte[] encoded = new byte[line.size()];
        Byte[] tmp = line.toArray(new Byte[0]);
        Array.copy(Array.boxing(tmp), 0, Array.boxing(encoded), 0, tmp.length);
        String s = TextEncoding.getLineEncoding().getString(encoded);
        // The first line must hold a non-zero number; a parse that leaves the seeded 0 fails too.
        // Example: '512' passes, while 'abc' or '0' throws InvalidDataException.
        IntConverter.tryParse(s, indexes);
        if (indexes[0] == 0) {
            throw new InvalidDataException(StringDecoder.decodeString(new byte[] {}));
        }

        // Only the bytes after the first line are copied; getTrailingLength measures a tail that
        // is cut off before MIME parsing.
        MemoryStream ms = StreamBase.copyToMemory(stream);
        int fixlength = MailMessage.getTrailingLength(ms);
        ms.setLength(ms.getLength() - fixlength);
        HeaderedMimePart mimePart = MailMessage.parseEml(ms, null);
        // Constructed with checkLicense true, unlike loadEml.
        MailMessage message = new MailMessage(mimePart, true);
        // The kept copy is taken from position 0 of the source, so it includes the leading number
        // line as well as the MIME bytes.
        if (stream.canSeek() && message.isSigned()) {
            message.originalStream = new MemoryStream();
            stream.setPosition(0L);
            StreamBase.copyStream(stream, message.originalStream);
        }

        return message;
    }

    /**
     * The bytes are reversed so that reading lines walks the text from its end; each line adds its
     * length plus one for its terminator. Lines are compared in reversed form. Example: lines of
     * 0, 4 and 0 characters read before the loop stops give 1 + 5 + 1 = 7.
     */
    private static int getTrailingLength(MemoryStream ms) {
        int length = 0;
        byte[] bytes = ms.toArray();
        Array.reverse(Array.boxing(bytes));
        StreamReader reader = new StreamReader(new MemoryStream(bytes), TextEncoding.getReaderEncoding());
        try {
            String line;
            boolean success = false;
            while ((line = reader.readLine()) != null) {
                length += (line.length() + 1);
                // Seeing the marker line enables the first stop condition; the second (a line
                // starting and ending with fixed texts) stops the loop even before the marker, and
                // the stopping line is counted too.
                if (StringFormatter.areEqual(line, StringDecoder.decodeString(new byte[] {}))) {
                    success = true;
                }

                if (success && StringFormatter.areEqual(line, StringDecoder.decodeString(new byte[] {})) || (StringFormatter.startsWith(line, StringDecoder.decodeString(new byte[] {})) && StringFormatter.endsWith(line, StringDecoder.decodeString(new byte[] {})))) {

                    break;
                }
            }

            // Without the marker the count is discarded, so the stream is parsed untrimmed.
            if (!success) {
                length = 0;
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return length;
    }

    private static String extractEmbeddedResources(String value, MailMessage message) {
        // Nothing is scanned unless the HTML contains a fixed substring; then a fixed pattern is
        // applied, and groups 2 to 5 of each match are taken as media type, file name, encoding
        // and data.
        if (StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {}))) {
            StringSplitter rex = new StringSplitter(StringDecoder.decodeString(new byte[] {}), 0);
            for (MatchResult res : rex.matches(value)) {
                String mediaType = res.getGroups().get(2).getValue();
                String fileName = res.getGroups().get(3).getValue();
                String encoding = res.getGroups().get(4).getValue();
                String data = res.getGroups().get(5).getValue();
                // A match with any of the four groups empty is left in the HTML unchanged.
                if (!StringFormatter.isNullOrEmpty(mediaType) && !StringFormatter.isNullOrEmpty(fileName) && !StringFormatter.isNullOrEmpty(encoding) && !StringFormatter.isNullOrEmpty(data)) {
                    byte[] bytes = IntParser.toByteArray(data);

                    // The resource's content type is formatted from the matched media type and
                    // file name, and its content id is a fixed prefix plus a new GUID.
                    LinkedResource embedded = new LinkedResource(new MemoryStream(bytes), StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {mediaType, fileName}));
                    embedded.setContentId(StringFormatter.concat(new String[] {
                            StringDecoder.decodeString(new byte[] {}),
                            GuidGenerator.newGuid().format(StringDecoder.decodeString(new byte[] {}))
                    }));
                    message.getLinkedResources().addItem(embedded);
                    // Only the first occurrence of the matched text is replaced, so identical
                    // embedded blocks are consumed one per match, each getting its own resource
                    // and id.
                    value = MapiPropertyWriter2.replaceFirst(value, res.toString(), StringFormatter.concat(new String[] {
                            StringDecoder.decodeString(new byte[] {}),
                            embedded.getContentId()
                    }));
                    // An attachment with the same media type and byte-identical content would
                    // duplicate the new resource; the last such attachment found is removed. Both
                    // streams are cast to MemoryStream for the byte comparison.
                    int valid_index = -1;
                    for (Attachment aa : message.getAttachments()) {
                        if (aa.getContentType() != null && StringFormatter.areEqual(aa.getContentType().getMediaType(), embedded.getContentType().getMediaType())
                                && aa.getPart().getContentStream() != null && embedded.getPart().getContentStream() != null
                                && aa.getPart().getContentStream().getLength() == embedded.getPart().getContentStream().getLength() &&
                                Arrays.equals(TypeConverter.tryCast(aa.getPart().getContentStream(), MemoryStream.class).toArray(),
                                        TypeConverter.tryCast(embedded.getPart().getContentStream(), MemoryStream.class).toArray())) {
                            valid_index = message.getAttachments().indexOfItem(aa);
                        }
                    }
                    if (valid_index >= 0) {
                        message.getAttachments().removeAt(valid_index);
                    }
                }
            }
        }

        return value;
    }

    /**
     * Validates the contents of the specified file.
     *
     * @param fileName  The file name.
     * @return Errors found on parsing the file.
     */
    public static EmlValidationErrorCollection validateMessage(String fileName) {
        // An empty name throws ArgumentException and a missing file FileNotFoundException;
        // otherwise the file is validated and its stream disposed in finally.
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(StringDecoder.decodeString(new byte[] {}), fileName);
        }

        FileStream stream = FileHelper.openRead(fileName);
        try {
            return validateEml(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Validates the contents of the stream for valid EML document.
     *
     * @param stream The stream. Note that the stream read position should point to the beginning of message.
     * @return Errors found on parsing the file.
     */
    static EmlValidationErrorCollection validateEml(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // The work is done by EmlHeaderValidator.initializeBuffer, whose collection is returned as
        // is.
        return new EmlHeaderValidator(stream).initializeBuffer();
    }

    public static EmlValidationErrorCollection validateMessage(InputStream stream) {
        return validateEml(Stream.fromJava(stream));
    }


    /**
     * Imports message from specified stream.
     *
     * @param stream The stream that contains the mail message.
     */
    void importFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // clearBody drops views, attachments, resources, both body strings and the headers before
        // parsing, so nothing from the previous content survives the import.
        clearBody();
        HeaderedMimePart mimePart = parseEml(stream, null);

        headers = new MessageData();
        // initializeFrom replaces MessageData again with the parsed headers and sorts the parsed
        // parts into the fresh collections.
        this.initializeFrom(mimePart);
        // Imports run updateSubjectAndBody on every call, like loadHtml.
        updateSubjectAndBody();
    }

    public void importMessage(InputStream stream) {
        importFromStream(Stream.fromJava(stream));
    }


    /**
     * Creates the deep copy of this MailMessage object.
     *
     * @return MailMessage copy of requested MailMessage.
     */
    public MailMessage deepClone() {
        // Starts from a new message, which brings its own generated default headers before
        // setHeaders copies this message's MessageData over them through copyFrom.
        MailMessage message = new MailMessage();
        message.setHeaders(this.headers);

        if (this.bodyText != null) {
            // Body strings are copied through StringFormatter.copy; the other scalar fields are
            // assigned below.
            message.bodyText = StringFormatter.copy(this.bodyText);
        }
        if (this.body != null) {
            message.body = StringFormatter.copy(this.body);
        }
        if (this.originalStream != null) {
            // The original stream is rewound and copied so the clone can replay signed content on
            // its own; the source stream is left at its end afterwards.
            this.originalStream.setPosition(0);
            message.originalStream = new MemoryStream();
            StreamBase.copyStream(this.originalStream, message.originalStream);
        }
        message.bodyIsHtml = this.bodyIsHtml;
        message.bodyEncoding = this.bodyEncoding;
        message.flags = this.flags;
        message.setTnefPreserved(isTnefPreserved());
        // setCurrentTextEncoding also overwrites bodyEncoding, so after this line the clone's body
        // encoding equals this message's currentTextEncoding rather than the value copied two
        // lines earlier.
        message.setCurrentTextEncoding(currentTextEncoding());
        // The lock object is shared, not copied, so both messages read the same VerifiedBlock in
        // updateSubjectAndBody.
        message.lock = this.lock;
        if (this.alternateViews.size() > 0) {
            // Views, linked resources and attachments are copied item by item with duplicate,
            // cloneResource and copy, in their current order.
            for (int i = 0; i < this.alternateViews.size(); i++) {
                message.alternateViews.addItem(this.alternateViews.get_Item(i).duplicate());
            }
        }
        if (this.linkedResources.size() > 0) {
            for (int i = 0; i < this.linkedResources.size(); i++) {
                message.linkedResources.addItem(this.linkedResources.get_Item(i).cloneResource());
            }
        }
        if (this.attachments.size() > 0) {
            for (int i = 0; i < this.attachments.size(); i++) {
                message.attachments.addItem(this.attachments.get_Item(i).copy());
            }
        }
        if (this.cachedSignature != null) {
            // The cached container is shared by reference, so packing it for one message also
            // affects the other.
            message.cachedSignature = this.cachedSignature;
        }
        // Boundaries are copied so a clone saved with PreserveOriginalBoundaries reuses the same
        // boundary strings.
        message.boundaries.addRange(this.boundaries);

        return message;
    }


    /**
     * Compose TNEF content from the attachments if present.
     */
    public void recomposeTnefContent() {
        // Acts only when a container is cached and preservation is off; packAttachments then moves
        // attachments and resources into the container and empties the message's own collections.
        if (!isTnefPreserved() && getTnefData() != null) {
            this.packAttachments();
        }
    }

    /**
     * Saves the MailMessage to the specified file, using the default settings.
     *
     * @param fileName Name of the file.
     * @see #save(String, SaveOptions)
     */
    @Override
    public void save(String fileName) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        // The file is opened with FileStream mode 2 and receives default EML through writeTo; the
        // stream is disposed in finally.
        FileStream stream = new FileStream(fileName, 2);
        try {
            writeTo(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Saves the MailMessage to the specified file.
     *
     * @param fileName Name of the file.
     * @param options  SaveOptions for a particular message format.
     * @see #save(String fileName)
     */
    public void save(String fileName, SaveOptions options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        // Same opening and cleanup as save(String), but the caller's options select the writer.
        FileStream stream = new FileStream(fileName, 2);
        try {
            saveToStream(stream, options);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    /**
     * headerSeparatorText is the value signWithSigner passes to setSignatureHeaders;
     * defaultContentType names the header setSignatureHeaders removes.
     */
    private static final String headerSeparatorText = StringDecoder.decode(new byte[]{});
    private static final String decodedEmpty = StringDecoder.decode(new byte[]{});
    private static final String defaultContentType = StringDecoder.decode(new byte[]{});


    Object getSyncRoot() {
        // Hands out the same object updateSubjectAndBody casts to VerifiedBlock; setState replaces
        // it.
        return lock;
    }

    @Override
    public void save(OutputStream stream) {
        // StreamCallbackHelper adapts the Java OutputStream to the internal Stream for the
        // duration of the callback, which writes default EML.
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                MailMessage.this.writeTo(stream);
            }
        });
    }

    public void save(OutputStream stream, SaveOptions options) {
        // Same adapter, with the caller's options forwarded to saveToStream.
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream1) {
                MailMessage.this.saveToStream(stream1, options);
            }
        });
    }
    private AlternateView bodyView;

    void saveToStream(Stream stream, SaveOptions options) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // Null options mean default EML.
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        // Post-processing runs on every save and before the encoding check, so text it adds is
        // included when prepareBodyEncoding tests the body.
        updateSubjectAndBody();

        // The encoding chosen here stays on this message after the save, not just in the written
        // output.
        prepareBodyEncoding(options);

        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlSaveOptions = TypeConverter.cast(options, EmlSaveOptions.class);
            // PreserveOriginalBoundaries is OR-ed in, so an already set bodyDirty stays set; the
            // previous value is restored once writing has finished.
            boolean prev = bodyDirty;
            bodyDirty |= emlSaveOptions.getPreserveOriginalBoundaries();
            HeaderWriter writer = new HeaderWriter(stream);
            // EMLX reserves ten bytes for a byte count, writes the EML after them, then returns to
            // fill the gap. Example: from position 0 with 1,234 bytes of EML the stream ends at
            // 1,244, the count is 1,244 - 0 - 10 = 1,234, its formatted text fills bytes 0 to 8,
            // byte 9 becomes a line feed, and the stream seeks to its end.
            if (emlSaveOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                long position = stream.getPosition();
                int messageByteCount = 10;
                writer.setBytes(new byte[]{10});
                stream.setPosition(stream.getPosition() + messageByteCount);
                writeEml(stream, emlSaveOptions, writer);
                String result = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Long.valueOf(stream.getPosition() - position - messageByteCount)});
                stream.setPosition(position);
                // Exactly messageByteCount - 1 bytes of the formatted count are written, so that
                // text must provide at least nine bytes; the tenth reserved byte is the line feed
                // written next.
                stream.write(TextEncoding.getDefault().getBytes(result), 0, messageByteCount - 1);
                stream.writeByte((byte) 10);
                stream.seek(0L, 2);
            } else {
                writeEml(stream, emlSaveOptions, writer);
            }

            bodyDirty = prev;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            MhtSaveOptions mhtSaveOptions = TypeConverter.cast(options, MhtSaveOptions.class);
            boolean prev = bodyDirty;
            // Here the option replaces bodyDirty outright for the write, and the old value is
            // restored afterwards; the MHT writer works on a prepared clone.
            bodyDirty = mhtSaveOptions.getPreserveOriginalBoundaries();
            prepareForMht(mhtSaveOptions).writeTo(stream);
            bodyDirty = prev;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            // MSG output converts the message through MapiMessage.fromMailMessage with ASCII
            // conversion options carrying the date and signature settings; SaveAsTemplate selects
            // writeTemplateToStream.
            MapiConversionOptions conversionOptions = MapiConversionOptions.getASCIIFormat();
            conversionOptions
                    .setPreserveOriginalDates(TypeConverter.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());
            conversionOptions
                    .setPreserveSignature(TypeConverter.cast(options, MsgSaveOptions.class).getPreserveSignature());
            if (TypeConverter.cast(options, MsgSaveOptions.class).getSaveAsTemplate()) {
                MapiMessage.fromMailMessage(this, conversionOptions).writeTemplateToStream(stream);
            } else {
                MapiMessage.fromMailMessage(this, conversionOptions).writeMsgToStream(stream);
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            // Same conversion with Unicode conversion options.
            MapiConversionOptions conversionOptions = MapiConversionOptions.getUnicodeFormat();
            conversionOptions
                    .setPreserveOriginalDates(TypeConverter.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());
            conversionOptions
                    .setPreserveSignature(TypeConverter.cast(options, MsgSaveOptions.class).getPreserveSignature());
            if (TypeConverter.cast(options, MsgSaveOptions.class).getSaveAsTemplate()) {
                MapiMessage.fromMailMessage(this, conversionOptions).writeTemplateToStream(stream);
            } else {
                MapiMessage.fromMailMessage(this, conversionOptions).writeMsgToStream(stream);
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            HtmlSaveOptions saveOptions = TypeConverter.cast(options, HtmlSaveOptions.class);
            // HTML output skips the MIME tree entirely and writes the HTML body via writeHtml.
            writeHtml(stream, saveOptions);
        } else {
            // Any other save type throws MailException.
            throw new MailException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeEml(Stream stream, EmlSaveOptions options, HeaderWriter writer) {
        // With PreserveSignedContent and a kept original, the original is parsed again only to
        // learn which headers it has; headers this message has that the original lacks or leaves
        // empty are written first, then the original bytes follow verbatim.
        if (options.getPreserveSignedContent() && originalStream != null) {
            MailMessage swapMessage = loadFromStream(originalStream);
            for (String headerName : getHeaders().getKeys()) {
                if (!swapMessage.getHeaders().contains(headerName) || StringFormatter
                        .isNullOrEmpty(swapMessage.getHeaders().get_Item(headerName))) {
                    writer.addHeader(headerName, getHeaders().get_Item(headerName));
                }
            }
            writer.flushBuffer();
            writeSignedContent(stream);
        } else if ((options.getFileCompatibilityMode() & 2) == 2 && !isTnefPreserved() && getTnefData() != null) {
            MailMessage tmp = this.deepClone();
            tmp.cachedSignature = getTnefData();
            tmp.packAttachments();
            tmp.writeTo(writer);
            writer.finishStream(true);
        } else {
            // Default path: rebuild the MIME tree, write headers and body through the writer, then
            // finish the stream.
            writeTo(writer);
            writer.finishStream(true);
        }
    }

    private void prepareBodyEncoding(SaveOptions options) {
        // Only the HTML body is checked; a message without one keeps its encodings unchanged.
        if (body == null) {
            return;
        }

        boolean checkEncoding = false;
        // Only EML, EMLX, MHTML and HTML saves can request the check, through their
        // CheckBodyContentEncoding option; every other type keeps the body encoding.
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlSaveOptions = TypeConverter.cast(options, EmlSaveOptions.class);
            checkEncoding = emlSaveOptions.getCheckBodyContentEncoding();

        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            MhtSaveOptions mhtSaveOptions = TypeConverter.cast(options, MhtSaveOptions.class);
            checkEncoding = mhtSaveOptions.getCheckBodyContentEncoding();

        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            HtmlSaveOptions htmlSaveOptions =
                    TypeConverter.cast(options, HtmlSaveOptions.class);
            checkEncoding = htmlSaveOptions.getCheckBodyContentEncoding();
        }

        //else preserve body encoding
        if (checkEncoding) {
            // A body that survives a round trip through its current encoding is left alone.
            if (bodyMatchesEncoding(body, bodyEncoding)) {
                // remains in bodyContentEncoding
                return;
            }

            // The subject charset is used only when it differs from the body encoding and can hold
            // the body; otherwise PreferredEncodingProvider decides. Example: Cyrillic HTML with
            // an ISO-8859-1 body encoding and a UTF-8 subject switches both encodings to UTF-8.
            if (areEncodingsEqual(bodyEncoding, getSubjectCharset()) || !bodyMatchesEncoding(body, getSubjectCharset())) {
                setCurrentTextEncoding(PreferredEncodingProvider.instance.getEncoding());
            } else {
                setCurrentTextEncoding(getSubjectCharset());
            }
            bodyEncoding = currentTextEncoding();
        }
    }

    private boolean areEncodingsEqual(TextEncoding a, TextEncoding b) {
        // Encodings compare by name; two nulls count as equal and one null as different.
        if (a == null && b == null) {
            return true;
        }

        return (a != null && b != null && StringFormatter.areEqual(a.getName(), b.getName()));
    }

    private boolean bodyMatchesEncoding(String text, TextEncoding bodyEncoding) {
        // A null encoding counts as a mismatch so prepareBodyEncoding picks a new one; an empty
        // text returns true because the loop never runs.
        if (bodyEncoding == null) {
            return false;
        }
        int nextCheckIndex = 100;
        int lengthToCheck = text.length();
        int startIndex = 0;

        // check the text chunk by chunk for a lossless round trip through the encoding
        while (startIndex < lengthToCheck) {
            // The text is checked in chunks of 100 characters, the last chunk shortened to what
            // remains. Example: 250 characters are checked as 0-99, 100-199 and 200-249, and the
            // first chunk that does not round-trip returns false.
            if (startIndex + nextCheckIndex > lengthToCheck) {
                nextCheckIndex = lengthToCheck - startIndex;
            }
            String checkedText = StringFormatter
                    .substring(text, startIndex, nextCheckIndex);

            byte[] byteText = bodyEncoding.getBytes(checkedText);

            if (!StringFormatter.areEqual(checkedText, bodyEncoding.getString(byteText))) {
                return false;
            }

            startIndex += nextCheckIndex;
        }

        return true;
    }

    private void writeSignedContent(Stream outputStream) {
        // The kept original is rewound before copying, so repeated saves emit the full signed
        // source each time.
        originalStream.setPosition(0L);
        StreamBase.copyStream(originalStream, outputStream);
    }

    /**
     * Saves MailMessage as .eml format.
     *
     * @param stream
     */
    void writeTo(Stream stream) {
        // Package-level shortcut that saves as default EML, used by save, deepClone-based
        // repacking and signing helpers.
        saveToStream(stream, SaveOptions.getDefaultEml());
    }

    /**
     * String representation of the MailMessage.
     * Returns subject property of MailMessage object.
     */
    @Override
    public String toString() {
        return getSubject();
    }

    /**
     * Gets an ReadReceiptTo address
     *
     * @see MailAddressCollection
     */
    public MailAddressCollection getReadReceiptTo() {
        // Read-receipt recipients are MessageData's senders collection; createReadReceipt
        // addresses the receipt to this list.
        return headers.getSenders();
    }

    /**
     * Sets an ReadReceiptTo address
     *
     * @param value addresses of MailAddressCollection type
     */
    public void setReadReceiptTo(MailAddressCollection value) {
        headers.setSenders(value);
    }


    /**
     * Creates default ReadReceipt message.
     *
     * @param from     string from address.
     * @param bodyText string body text.
     * @return new MailMessage
     * @see MailMessage
     * @see MailAddressCollection
     */
    public MailMessage createReadReceipt(String from, String bodyText) {
        // A null or empty from address throws ArgumentNullException.
        if (StringFormatter.isNullOrEmpty(from)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        String contentType = StringDecoder.decode(new byte[]{});
        // The receipt subject is formatted from this message's subject.
        String subject =
                StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getSubject()});

        HeaderCollection headers = new HeaderCollection();
        headers.addObject(HeaderNames.getNameAt(8), new ContentType(contentType));

        String defaultContentType = StringDecoder.decode(new byte[]{});
        HeaderCollection textHeaders = new HeaderCollection();
        textHeaders.addObject(HeaderNames.getNameAt(8), new ContentType(defaultContentType));

        String text = bodyText;
        // An empty or null bodyText is replaced by a default text formatted with the from address.
        if (StringFormatter.isNullOrEmpty(bodyText)) {
            text = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{from});
        }

        // Both parts are encoded with the default encoding and marked with transfer encoding 2.
        final MimePart textPart = new MimePart(textHeaders);
        textPart.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(text)));
        textPart.setTransferEncoding(2);

        String readReceiptContentType = StringDecoder.decode(new byte[]{});
        String readReceiptTransferEncoding = StringDecoder.decode(new byte[]{});

        HeaderCollection readReceiptHeaders = new HeaderCollection();
        readReceiptHeaders.addObject(HeaderNames.getNameAt(8), new ContentType(readReceiptContentType));
        readReceiptHeaders.add(HeaderNames.getNameAt(4), readReceiptTransferEncoding);

        // The second part's text is built from fixed lines that include the from address and this
        // message's id.
        StringAccumulator readReceiptText = new StringAccumulator();
        readReceiptText.append(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{from}));
        readReceiptText.append(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{this.getMessageId()}));
        readReceiptText.append(StringDecoder.decode(new byte[]{}));
        final MimePart readReceiptPart = new MimePart(readReceiptHeaders);
        readReceiptPart.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(readReceiptText.toString())));
        readReceiptPart.setTransferEncoding(2);

        Collection<CharsetValidator> list = new Collection<CharsetValidator>();
        list.addItem(textPart);
        list.addItem(readReceiptPart);

        HeaderedMimePart part = new HeaderedMimePart(headers, list);
        // The two parts are wrapped in a HeaderedMimePart and loaded through the MIME constructor
        // with checkLicense true; From, To and Subject are set afterwards, so they override
        // anything taken from the parts.
        MailMessage readReceipt = new MailMessage(part, true);
        readReceipt.setFrom(MailAddress.to_MailAddress(from));
        readReceipt.setTo(this.getReadReceiptTo());
        readReceipt.setSubject(subject);

        return readReceipt;
    }

    /**
     * Adds an alternate view represented by an AlternateView object to the mail mesasge. Raises an exception if
     * the input is null.
     *
     * @param view An AlternateView object which holds the alternate view representation of an mail message.
     */
    public void addAlternateView(AlternateView view) {
        if (view == null) {
            // Null views are rejected; the view is added through getAlternateViews, so a disposed
            // message throws ObjectDisposedException.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        getAlternateViews().addItem(view);
    }

    /**
     * Adds an attachment to the mail message. Raises an exception if the input is null.
     *
     * @param attachment The Attachment object to add.
     */
    public void addAttachment(Attachment attachment) {
        if (attachment == null) {
            // Same null check and disposed check for attachments.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        getAttachments().addItem(attachment);
    }


    @Override
    public void dispose() {
        // Handlers are detached while the collection getters still accept calls; dispose(true)
        // then runs its guarded cleanup.
        unsubscribeEvents();
        dispose(true);
    }

    private boolean verifyAttachedSignature() {
        MemoryStream stream = new MemoryStream();
        try {
            // Scans views, then attachments, and writes the content of the first one whose media
            // type starts with either of two fixed prefixes.
            for (Iterator iterator = getAllAttachments().iterator(); iterator.hasNext();) {
                AttachmentBase attachment = (AttachmentBase) iterator.next();
                if (StringFormatter.startsWith(attachment.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5)
                        || StringFormatter.startsWith(attachment.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5)) {
                    attachment.writeContent(stream);
                    break;
                }
            }

            // No matching part, or one with empty content, means no signature.
            if (stream.getLength() == 0L) {
                return false;
            }
            // ByteCodec2.decodeWithReader is called only for its check; a CryptographicException
            // it throws propagates to the caller, and isSignedContent turns it into false.
            ByteCodec2.decodeWithReader((byte[]) stream.toArray(), (ContentInfo) null);
            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Signs the MailMessage using the given certificate data and returns the MailMessage with attached signature.
     *
     * @param certificateRawData  certificate as {@code byte[]}.
     * @param certificatePassword password associated with the certificate
     * @return {@code MailMessage} signed message
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword) {
        // The certificate bytes and password become a descriptor that CmsSigner uses; the signing
        // itself is done by signWithSigner.
        descriptor signatureKeys = new descriptor(certificateRawData, certificatePassword);
        return attachSignatureWith(signatureKeys);
    }

    MailMessage attachSignatureWith(descriptor signatureKeys) {
        return signWithSigner(new CmsSigner(signatureKeys));
    }

    MailMessage signWithSigner(CmsSigner signer) {
        // writeToBytes rebuilds this message's MIME structure and returns the body bytes, which
        // ByteCodec2 wraps with the signer; the boundary list it returns is discarded.
        byte[] contents = ByteCodec2.decodeWithOptions(writeToBytes(new Object[]{null}), signer,
                false);

        // The result is a separate ReadOnlyMailMessage that copies these headers, gets rewritten
        // content headers, and carries the encoded data as its only attachment; this message keeps
        // its own content.
        ReadOnlyMailMessage signedMessage = new ReadOnlyMailMessage();
        signedMessage.setHeaders(headers);

        // Replace content type header.
        setSignatureHeaders(signedMessage, headerSeparatorText);

        // Add signature as attachment.
        signedMessage.attachments = new AttachmentCollection();

        Attachment signature =
                new Attachment(new MemoryStream(contents), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        signedMessage.attachments.addItem(signature);
        return signedMessage;
    }

    private static void setSignatureHeaders(MailMessage signedMessage, String signatureType) {
        // The content type is formatted from the caller's value, so signing, encryption and
        // decryption each produce a different type.
        ContentType contentType = new ContentType(
                StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{signatureType}));

        // When the header already exists, addNewEntry is used; otherwise addObject adds it. The
        // same rule is applied to the disposition header below.
        if (signedMessage.getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            signedMessage.getHeaders().addNewEntry(StringDecoder.decode(new byte[]{}),
                    contentType);
        } else {
            signedMessage.getHeaders().addObject(StringDecoder.decode(new byte[]{}),
                    contentType);
        }

        ContentDisposition contentDisposition =
                new ContentDisposition(StringDecoder.decode(new byte[]{}));
        contentDisposition.setFileName(StringDecoder.decode(new byte[]{}));

        if (signedMessage.getHeaders()
                .contains(StringDecoder.decode(new byte[]{}))) {
            signedMessage.getHeaders().addNewEntry(StringDecoder.decode(new byte[]{}),
                    contentDisposition);
        } else {
            signedMessage.getHeaders()
                    .addObject(StringDecoder.decode(new byte[]{}), contentDisposition);
        }

        // The header named by defaultContentType is removed last.
        signedMessage.getHeaders().remove(defaultContentType);
    }


    /**
     * Checks if the specified Mail message file includes signature.
     *
     * @param fileName Path to the message file.
     * @return 'True' if the MailMessage is signed.
     */
    public static boolean checkSignature(String fileName) {
        // An empty name throws ArgumentException and a missing file FileNotFoundException; the
        // opened stream is checked and disposed in finally.
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}),
                    fileName);
        }

        FileStream stream = FileHelper.openRead(fileName);
        try {
            return isSignedContent(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    /**
     * Envelope media types checked by decryptWith on the top-level content type; the first two are
     * also matched against individual parts.
     */
    private static final String primaryEnvelopeType = StringDecoder.decodeString(new byte[]{});
    private static final String secondaryEnvelopeType = StringDecoder.decodeString(new byte[]{});
    private static final String headerOnlyEnvelopeType = StringDecoder.decodeString(new byte[]{});
    /**
     * Values passed to setSignatureHeaders: decryptedMarker for decrypted results that are signed,
     * encryptedMarker for encryption output.
     */
    private static final String decryptedMarker = StringDecoder.decodeString(new byte[]{});
    private static final String encryptedMarker = StringDecoder.decodeString(new byte[]{});

    static boolean isSignedContent(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        MimeParser parser = new MimeParser(stream);
        // Only the top-level headers are read first; the media type's position in MEDIA_TYPES then
        // selects the check.
        ContentType type = TypeConverter.tryCast(parser.readHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        if (type != null && !StringFormatter.isNullOrEmpty(type.getMediaType())) {
            switch (MEDIA_TYPES.indexOf(StringFormatter.toLowerInvariant(type.getMediaType()))) {
                // Positions 6 and 7 reload the whole message from the start of the stream and look
                // for an attached signature; a CryptographicException means not signed.
                case 6:
                case 7:
                    {
                        stream.seek(0L, 0);
                        MailMessage message = loadFromStream(stream);
                        try {
                            return message.verifyAttachedSignature();
                        } catch (CryptographicException ex) {
                            return false;
                        }
                    }
                // Position 8 requires more data after the headers and a protocol parameter; either
                // missing throws InvalidOperationException.
                case 8:
                    {
                        if (parser.getHeaderReader().isEndOfStream()) {
                            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                        }
                        String protocol = type.getParameters()
                                .get_Item(StringDecoder.decodeString(new byte[]{}));
                        if (StringFormatter.isNullOrEmpty(protocol)) {
                            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                        }
                        // Protocol positions 9 and 10 read the following parts by boundary; any
                        // other protocol throws NotSupportedException naming it.
                        switch (MEDIA_TYPES.indexOf(StringFormatter.toLowerInvariant(protocol))) {
                            case 9:
                            case 10:
                                {
                                    // The boundary bytes key the reads: the first readPart result
                                    // is dropped, the second is passed to ContentInfo, and the
                                    // part parsed next supplies the bytes that ByteCodec2 checks
                                    // against it.
                                    byte[] key = TextEncoding.getDefault().getBytes(type.getBoundary());
                                    parser.getHeaderReader().readPart(key);
                                    byte[] headerBytes = ((MemoryStream) parser.getHeaderReader().readPart(key)).toArray();
                                    byte[] bodyBytes = ((MemoryStream) ((MimePart) parser.parseEntity(key, null)).getContentStream()).toArray();
                                    try {
                                        ByteCodec2.decodeWithReader(bodyBytes, new ContentInfo(headerBytes));
                                        return true;
                                    } catch (CryptographicException ex) {
                                        return false;
                                    }
                                }
                            default:
                                throw new NotSupportedException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{protocol}));
                        }
                    }
                default:
                    // Any other media type returns false; a missing or empty content type falls
                    // through to the InvalidOperationException below.
                    return false;
            }
        }
        throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
    }

    public static boolean checkSignature(InputStream stream) {
        return isSignedContent(Stream.fromJava(stream));
    }

    /**
     * Serialises the message into memory with PreserveSignedContent so a kept original is emitted
     * byte for byte, then runs the stream check; a failed check throws InvalidOperationException
     * instead of returning false.
     */
    public void checkSignature() {
        MemoryStream stream = new MemoryStream();
        try {
            EmlSaveOptions defaultEml = SaveOptions.getDefaultEml();
            defaultEml.setPreserveSignedContent(true);
            saveToStream(stream, defaultEml);
            if (!isSignedContent(stream)) {
                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public MailMessage removeSignature() {
        MemoryStream stream = new MemoryStream();
        try {
            int found = 0;
            // First route: when the top content type has a fixed media type, the first attachment
            // with either signature type and the fixed name is located.
            if (StringFormatter.compareEqual((getHeaders()
                    .get_Item(StringDecoder.decodeString(new byte[]{})) != null
                    ? new ContentType(getHeaders()
                    .get_Item(StringDecoder.decodeString(new byte[]{})))
                    : new ContentType()).getMediaType(),
                    StringDecoder.decodeString(new byte[]{}),
                    (short) 5)) {
                int index = 0;
                while (index < getAttachments().size()) {
                    Attachment attachment = getAttachments().get_Item(index);
                    // Attachments whose media type matches neither type, or whose name differs,
                    // are skipped.
                    if (!StringFormatter.compareEqual(attachment.getContentType().getMediaType(),
                            StringDecoder.decodeString(new byte[]{}), (short) 5)
                            && !StringFormatter.compareEqual(attachment.getContentType().getMediaType(),
                            StringDecoder.decodeString(new byte[]{}), (short) 5)
                            || !StringFormatter.compareEqual(attachment.getName(),
                            StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                        index++;
                        continue;
                    }
                    // The message is serialised and reloaded, and the attachment at the same index
                    // is removed from the copy, which relies on the copy listing attachments in
                    // the same order; the copy's content type is reset to a new ContentType.
                    writeTo(stream);
                    MailMessage message = loadFromStream((Stream) stream);
                    message.getHeaders()
                            .addNewEntry(StringDecoder.decodeString(new byte[]{}),
                            new ContentType());
                    message.getAttachments().removeAt(index);
                    return message;
                }
            }
            // Second route: the first view, and then the first attachment, with either signature
            // type and a fixed parameter value have their content written into the stream.
            for (AlternateView view : getAlternateViews()) {
                if ((StringDecoder.decodeString(new byte[]{}).equals(view.getContentType().getMediaType()) || StringDecoder.decodeString(new byte[]{}).equals(view.getContentType().getMediaType())) && StringDecoder.decodeString(new byte[]{})
                        .equals(view.getContentType().getParameters()
                        .get_Item(StringDecoder.decodeString(new byte[]{})))) {
                    view.writeContent(stream);
                    found = 1;
                    break;
                }
            }
            for (Attachment attachment : getAttachments()) {
                if ((StringDecoder.decodeString(new byte[]{}).equals(attachment.getContentType().getMediaType())
                        || StringDecoder.decodeString(new byte[]{}).equals(attachment.getContentType().getMediaType()))
                        && StringDecoder.decodeString(new byte[]{})
                        .equals(attachment.getContentType().getParameters()
                        .get_Item(StringDecoder.decodeString(new byte[]{})))) {
                    attachment.writeContent(stream);
                    found = 1;
                    break;
                }
            }
            // Neither route found signed content, so InvalidOperationException is thrown.
            if (found == 0) {
                throw new InvalidOperationException(
                        StringDecoder.decodeString(new byte[]{}));
            }
            // The decoded bytes are parsed as MIME and must yield a MultipartPart, which becomes
            // the body of a new message carrying copies of these headers with a reset content
            // type.
            byte[] bytes = ByteCodec2.decodeWithReader((byte[]) stream.toArray(), (ContentInfo) null);
            MailMessage message = new MailMessage();
            message.setHeaders(headers);
            message.getHeaders()
                    .addNewEntry(StringDecoder.decodeString(new byte[]{}), new ContentType());
            MimeParser parser = new MimeParser(new MemoryStream(bytes));
            try {
                message.loadEntity((MultipartPart) parser.parse());
            } finally {
                if (parser != null) {
                    parser.dispose();
                }
            }
            return message;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public MailMessage decrypt() {
        // Passes null as the descriptor, which reaches ByteCodec2 unchanged when the parameter
        // selects position 12.
        return decryptWith((Descriptor) null);
    }

    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
        // Wraps the certificate bytes and password in a Descriptor for decryptWith.
        return decryptWith(new Descriptor(certificateRawData, certificatePassword));
    }

    MailMessage decryptWith(Descriptor descriptor) {
        byte[] decrypted = null;
        MemoryStream stream = new MemoryStream();
        try {
            ContentType type = getHeaders()
                    .get_Item(StringDecoder.decodeString(new byte[]{})) != null
                    ? new ContentType(getHeaders()
                    .get_Item(StringDecoder.decodeString(new byte[]{})))
                    : new ContentType();
            // The labelled block lets a missing named attachment skip straight to the fallback
            // search below.
            attachmentBlock: {
                // First route: for one of three envelope types at the top level, the first
                // attachment with a fixed name is written out, and a content-type parameter
                // selects the decoder: position 11 decodes without a key, position 12 uses the
                // descriptor.
                if (primaryEnvelopeType.equals(type.getMediaType()) || secondaryEnvelopeType.equals(type.getMediaType()) || headerOnlyEnvelopeType.equals(type.getMediaType())) {
                    Iterator iterator = getAttachments().iterator();
                    Attachment attachment;
                    do {
                        if (!iterator.hasNext()) {
                            break attachmentBlock;
                        }
                        attachment = (Attachment) iterator.next();
                    } while (!StringDecoder.decodeString(new byte[]{}).equals(attachment.getName()));
                    attachment.writeContent(stream);
                    switch (MEDIA_TYPES.indexOf(type.getParameters()
                            .get_Item(StringDecoder.decodeString(new byte[]{})))) {
                        case 11:
                            decrypted = ByteCodec2.decodeWithReader((byte[]) stream.toArray(), (ContentInfo) null);
                            break;
                        case 12:
                            decrypted = ByteCodec2.encodeWithCallback(stream.toArray(), descriptor);
                            break;
                        default:
                            break;
                    }
                }
            }
            if (decrypted == null) {
                // Fallback: the first view or attachment whose own media type is one of the first
                // two envelope types is tried the same way, using its own parameter.
                for (Iterator iterator1 = getAllAttachments().iterator(); iterator1.hasNext();) {
                    AttachmentBase base = (AttachmentBase) iterator1.next();
                    if (!primaryEnvelopeType.equals(base.getContentType().getMediaType())
                            && !secondaryEnvelopeType.equals(base.getContentType().getMediaType())) {
                        continue;
                    }
                    base.writeContent(stream);
                    switch (MEDIA_TYPES.indexOf(base.getContentType().getParameters()
                            .get_Item(StringDecoder.decodeString(new byte[]{})))) {
                        case 11:
                            decrypted = ByteCodec2.decodeWithReader((byte[]) stream.toArray(), (ContentInfo) null);
                            break;
                        case 12:
                            decrypted = ByteCodec2.encodeWithCallback(stream.toArray(), descriptor);
                            break;
                        default:
                            break;
                    }
                    // Only the first envelope-typed part is tried, whatever its outcome.
                    break;
                }
            }
            if (decrypted == null) {
                throw new InvalidOperationException(
                        StringDecoder.decodeString(new byte[]{}));
            }
            // The decrypted MIME becomes the body of a new message that copies these headers minus
            // one fixed header; if that result is itself signed, its content headers are rewritten
            // with decryptedMarker.
            MailMessage message = new MailMessage();
            message.setHeaders(headers);
            message.getHeaders().remove(StringDecoder.decodeString(new byte[]{}));
            MimeParser parser = new MimeParser(new MemoryStream(decrypted));
            try {
                message.loadEntity((MultipartPart) parser.parse());
            } finally {
                if (parser != null) {
                    parser.dispose();
                }
            }
            if (message.isSigned()) {
                setSignatureHeaders(message, decryptedMarker);
            }
            return message;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword) {
        return encryptWith(new Descriptor(certificateRawData, certificatePassword));
    }

    MailMessage encryptWith(Descriptor descriptor) {
        // Null descriptors are rejected before anything is serialised.
        if (descriptor == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        Object[] holder = {null};
        // writeToBytes rebuilds the MIME structure and returns the body bytes, which
        // ByteCodec2.filterWithCallback encrypts with the descriptor.
        byte[] bytes = writeToBytes(holder);
        List list = (List) holder[0];
        byte[] encrypted = ByteCodec2.filterWithCallback(bytes, descriptor);
        // The encrypted data becomes the only attachment of a ReadOnlyMailMessage whose headers
        // are copied from this one and rewritten with encryptedMarker.
        ReadOnlyMailMessage readOnlyMessage = new ReadOnlyMailMessage();
        readOnlyMessage.setHeaders(headers);
        setSignatureHeaders(readOnlyMessage, encryptedMarker);
        readOnlyMessage.attachments = new AttachmentCollection();
        Attachment attachment = new Attachment(new MemoryStream(encrypted),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        readOnlyMessage.attachments.addItem(attachment);
        return readOnlyMessage;
    }

    public MailMessage dKIMSign(RSACryptoServiceProvider rsa, DKIMSignatureInfo signatureInfo) {
        // DkimSigner does the signing and returns the message this method hands back.
        return new DkimSigner(rsa, signatureInfo).sign(this);
    }

    public BounceResult checkBounced() {
        // Bounce analysis is delegated to BounceParser.parse on this message.
        return new BounceParser().parse(this);
    }

    @Override
    public IGenericEnumerator<MailMessage> iterator() {
        // Each call returns a new enumerator, so every loop over the message starts fresh.
        return new SingleMessageEnumerator(this);
    }

    void setHeaders(MessageData messageData) {
        // Copies into the existing MessageData rather than replacing it, so this message keeps the
        // same MessageData object.
        headers.copyFrom(messageData);
    }

    void loadHeaderSection(Stream stream) {
        // Parses the stream as MIME and keeps only the headers, replacing MessageData; an empty
        // parse gives an empty header collection, and views and attachments are left untouched.
        HeaderedMimePart parsed = new MimeParser(stream).parse();
        headers = new MessageData(parsed != null ? parsed.getHeaders() : new HeaderCollection());
    }

    String toMimeString() {
        // Writes only the transport headers into a growable buffer and returns its text; the
        // buffer is disposed in finally.
        GrowableMemoryStream memory = new GrowableMemoryStream();
        try {
            HeaderWriter writer = new HeaderWriter(memory);
            writer.setHeaders(headers.getTransportHeaders());
            writer.flushBuffer();
            writer.open();
            return memory.toString();
        } finally {
            if (memory != null) {
                memory.dispose();
            }
        }
    }

    /**
     * Change hook that does nothing in this class.
     */
    void onChanged() {}

    void writeTo(MailWriterBase writer) {
        // buildMimeStructure must run first so MessageData holds a freshly built body part; the
        // writer is given the current encoding before MessageData writes headers and body.
        buildMimeStructure();
        writer.setBuffer(currentTextEncoding());
        headers.writeTo(writer);
    }

    String describeFlags() {
        // Zero flags give an empty string. Otherwise the builder starts with a fixed text,
        // 134217728 appends a single fixed word and returns, and bits 1, 2 and 4 each append a
        // word with a separator before every word after the first.
        if (flags != 0) {
            StringAccumulator builder = new StringAccumulator(StringDecoder.decodeString(new byte[]{}));
            int appended = 0;
            if (flags == 134217728) {
                builder.append(StringDecoder.decodeString(new byte[]{}));
                return builder.toString();
            }
            // Example: flags 5 appends the bit-1 word, then the separator and the bit-4 word;
            // flags 2 appends only the bit-2 word without a separator.
            if ((flags & 1) > 0) {
                builder.append(StringDecoder.decodeString(new byte[]{}));
                appended = 1;
            }
            if ((flags & 2) > 0) {
                if (appended != 0) {
                    builder.append(StringDecoder.decodeString(new byte[]{}));
                }
                builder.append(StringDecoder.decodeString(new byte[]{}));
                appended = 1;
            }
            if ((flags & 4) > 0) {
                if (appended != 0) {
                    builder.append(StringDecoder.decodeString(new byte[]{}));
                }
                builder.append(StringDecoder.decodeString(new byte[]{}));
            }
            return builder.toString();
        }
        return StringFormatter.empty;
    }

    void setState(Object lock) {
        // Replaces the lock object and immediately re-runs updateSubjectAndBody with it; the
        // object must be a VerifiedBlock because that method casts it.
        this.lock = lock;
        updateSubjectAndBody();
    }

    protected void dispose(boolean disposing) {
        // Runs once and only for disposing true: collections and the generated view are disposed,
        // body strings and encodings cleared, and MemoryCleaner.release called; headers and the
        // cached container are kept.
        if (disposing && !disposed) {
            disposed = true;
            if (alternateViews != null) {
                alternateViews.dispose();
            }
            if (attachments != null) {
                attachments.dispose();
            }
            if (alternateView != null) {
                alternateView.dispose();
            }
            if (linkedResources != null) {
                linkedResources.dispose();
            }
            bodyText = null;
            body = null;
            currentEncoding = null;
            bodyEncoding = null;
            MemoryCleaner.release();
        }
    }

    private static List<NamedItem> distinct(NamedItemCollection source) {
        // Keeps the first item for each name, comparing names with StringFormatter.areEqual; later
        // duplicates are dropped, and each insertion scans the kept list, so cost grows with the
        // square of the count.
        List list = new List<>();
        for (NamedItem item : source) {
            if (!list.exists(new Predicate() {
                public boolean matches(NamedItem candidate) {
                    return StringFormatter.areEqual(candidate.getName(), item.getName());
                }

                @Override
                public boolean invoke(Object value) {
                    return matches((NamedItem) value);
                }
            })) {
                list.addItem(item);
            }
        }
        return list;
    }

    // The matches of a pattern as a list of their own, as Regex.Matches(...).Cast<Match>().ToList()
    private static List<TextMatch> extractTokens(MatchCollection matches) {
        List<TextMatch> list = new List<>();
        for (Match match : matches) {
            list.addItem(match);
        }
        return list;
    }

    private static final String defaultEncodingMarker = StringDecoder.decodeString(new byte[]{});
    private static final String secondaryMarker = StringDecoder.decodeString(new byte[]{});
    
    /**
     * Rewrites the content ids of inline linked resources and replaces the matching
     * references in the HTML body.
     * @param messages Holder of the MailMessage object.
     */
    private static void resolveInlineResources(MailMessage[] messages) {
        // Works on messages[0]: references in the HTML are found with a fixed pattern and
        // collected once, then each linked resource that still carries a content holder is
        // processed against them.
        String htmlBody = messages[0].getHtmlBody();
        Iterable tokens =extractTokens(StringSplitter.matches(htmlBody, 
            StringDecoder.decodeString(new byte[]{}), 0));

        for (LinkedResource resource : messages[0].linkedResources) {
            // Resources without a holder are left alone.
            if (resource.getContentHolder() == null) {
                continue;
            }
            if (resource.getContentHolder().isInlineHtml()) {
                // For inline holders whose text starts with a fixed prefix, the first reference
                // that occurs inside the holder's identifier is kept as token; if none matches,
                // token stays empty.
                if (StringFormatter.startsWith(resource.getContentHolder().getText(), StringDecoder.decodeString(new byte[]{}))) {
                    String token = StringFormatter.EMPTY;
                    for (TextMatch d : (Iterable<TextMatch>)tokens) {
                        if (StringFormatter.isNullOrEmpty(d.getText()))
                            continue;
                        // Each match is cut by skipping five characters and keeping length minus
                        // six, which also drops its last character; a 20-character match yields
                        // characters 5 to 18.
                        token = StringFormatter.trimChars(StringFormatter.substring(d.getText(), 5, d.getText().length() - 6), new char[]{});
                        if (StringFormatter.indexOf(resource.getContentHolder().getIdentifier(), token) != -1) {
                            break;
                        } else {
                            token = StringFormatter.EMPTY;
                        }
                    }
                    // The new content id joins the holder's last segment, a fixed separator,
                    // characters 0-7 of the normalised old id and, after another separator, eight
                    // characters from index 9, so the normalised id needs at least 17 characters.
                    String s1 = 
                        StringFormatter.replace(StringFormatter.normalize(resource.getContentId()), StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);
                    resource.setContentId(StringFormatter.concat(new String[] {
                        resource.getContentHolder().getSegments()[Array.boxing(resource
                            .getContentHolder().getSegments()).getLength() - 1],
                        StringDecoder.decodeString(new byte[]{}), StringFormatter.substring(s1, 0, 8),
                        StringDecoder.decodeString(new byte[]{}), StringFormatter.substring(s1, 9, 8) }));

                    if (!StringFormatter.areEqual(token, StringFormatter.EMPTY)) {
                        // References are rewritten only when a matching token was found.
                        htmlBody = messages[0].replaceResourceRefs(htmlBody, resource, token);
                    }
                    // The holder is cleared so the resource is not processed again.
                    resource.setContentHolder((MailboxUrl)null);
                }
            } else if (resource.getPart() != null && resource.getPart().getContentDisposition() != null
                    && StringFormatter.areEqual(resource.getPart().getContentDisposition().getFileName(), resource
                    .getContentHolder().getIdentifier())) {
                // Non-inline resources whose disposition file name equals the holder identifier
                // have every matching reference rewritten, using comparison mode 5.
                for (TextMatch d : (Iterable<TextMatch>)tokens) {
                    if (!StringFormatter.isNullOrEmpty(d.getText())) {
                        String s1 = StringFormatter.trimChars(StringFormatter.substring(d.getText(), 5, d.getText()
                                .length() - 6), new char[]{});
                        if (StringFormatter.indexOfWithComparison(resource.getContentHolder().getIdentifier(), s1,
                            (short) 5) != -1) {
                            htmlBody = 
                                messages[0].replaceResourceRefs(htmlBody, resource, s1);
                        }
                    }
                }
            }
        }
        // Embedded data is extracted last, and setHtmlBody stores the result and rebuilds the HTML
        // view.
        messages[0].setHtmlBody(extractEmbeddedResources(htmlBody, messages[0]));
    }

    /**
     *  Copies the headers of a part into the given header collection.
     * 
     * @param part The source part.
     * @param headers The target header collection.
     */
    private static void copyHeaders(MimePart part, HeaderCollection headers) {
        // Both arguments must be non-null, otherwise ArgumentNullException is thrown.
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        for (String s : part.getHeaders().getAllKeys()) {
            // Headers whose lower-cased name is at position 13 are skipped; every value of other
            // headers is copied, through addNewEntry for names HeaderNames.isEnabled accepts and
            // through addObject otherwise, so multiple values per name are kept.
            switch (MEDIA_TYPES.lookup(StringFormatter.toLower(s))) {
                case 13:
                    break;
                default:
                    for (Object value : part.getHeaders().getValueList(s)) {
                        if (HeaderNames.isEnabled(s)) {
                            headers.addNewEntry(s, value);
                        } else {
                            headers.addObject(s, value);
                        }
                    }
                    break;
            }
        }
    }

    /**
     *  Packs attachments in TNEF data.
     */
    private void packAttachments() {
        // Attachments, message-level resources and every view's resources are gathered into one
        // list, given to the container together with the views, and then all three message
        // collections are emptied.
        if (getTnefData() != null) {
            List attachments = new List();

            for (Attachment a : this.attachments) {
                attachments.addItem(a);
            }

            for (LinkedResource d : this.linkedResources) {
                attachments.addItem(d);
            }

            for (AlternateView v : this.alternateViews) {
                for (LinkedResource d : v.getLinkedResources()) {
                    attachments.addItem(d);
                }
            }

            getTnefData().updateAttachments(attachments);
            getTnefData().updateAlternateViews(this.alternateViews);
            this.attachments.clear();
            this.alternateViews.clear();
            this.linkedResources.clear();

            // An unmodified container is written back and added as the single attachment, named by
            // its fileName with ContentTypes.EMPTY as type; a modified one is written later by
            // buildMimeStructure.
            if (!getTnefData().modified) {
                MemoryStream ms = new MemoryStream();
                getTnefData().write2(ms);
                this.attachments.addItem(new Attachment(ms, getTnefData().fileName, ContentTypes.EMPTY));
            }
        }
    }

    /**
     *  Resets the message content to an empty state.
     */
    void clearBody() {
        // Resets content fields for a re-import; headers become null, so the caller must assign
        // MessageData before any header accessor runs, as importFromStream does through
        // initializeFrom.
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.linkedResources = new LinkedResourceCollection();
        this.alternateView = null;
        this.bodyText = null;
        this.body = null;
        this.bodyEncoding = null;
        this.bodyIsHtml = false;
        this.disposed = false;
        this.headers = null;
        this.flags = 0;
    }

    private void updateSubjectAndBody() {
        String decodedSubject = null;
        String decodedHtmlPart = null;
        String decodedBasePart = null;
        final byte[][] decodedSubjectBytes = new byte[][]{ null };
        // Reads a status and bytes from the lock object; status 1 builds three pieces from the
        // decoded bytes, status 0 with ClientFlags.getFlags() equal to 0 builds them from
        // ByteStrings texts, and any other status changes nothing.
        int subjectDecodeStatus =
            VerifiedBlock.readVerified(((VerifiedBlock)lock),
                decodedSubjectBytes);
        byte[] decodedSubjectValue = decodedSubjectBytes[0];
        String s2 = getBody();
        if (subjectDecodeStatus == 1) {
            String cbody =
                ByteStrings.decodeBytes(decodedSubjectValue);
            cbody = cbody == null ? StringFormatter.EMPTY : cbody;
            decodedSubject =
                StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { cbody });
            decodedHtmlPart =
            		StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { cbody });
            // The plain-text piece is built only when the current body does not already contain
            // the source text, so repeated calls do not prepend it again.
            if (s2 != null && !StringFormatter.contains(s2, cbody))
                decodedBasePart =
                    StringFormatter.format(StringDecoder.decodeString(new byte[]{}),new Object[] {
                        StringFormatter.replace(cbody, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})),
                        ValueProvider.getNewLine() });
        } else if (subjectDecodeStatus == 0 && ClientFlags.getFlags() == 0) {
            decodedSubject = ByteStrings.readLastText();
            String xtraConst1 =
                StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { ByteStrings.readSecondText(), ByteStrings.readThirdText() });
            decodedHtmlPart =
                StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[] { ByteStrings.readHeaderText(), xtraConst1 });
            if (s2 != null && !StringFormatter.contains(s2,
                ByteStrings.readHeaderText())) {
                String xtraConst2 = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { ByteStrings.readSecondText(), ByteStrings.readThirdText() });
                decodedBasePart = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[] {
                        StringFormatter.replace(ByteStrings.readHeaderText(), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})),
                        ValueProvider.getNewLine(), xtraConst2 });
            }
        }
        // The subject piece is appended only if the subject does not already end with it.
        if (decodedSubject != null && !StringFormatter.endsWith(getSubject(), decodedSubject)) {
            setSubject(StringFormatter.concat(new String[] { getSubject(), decodedSubject }));
        }
        // HTML insertion needs bodyIsHtml and a body. With a fixed tag found at a positive index,
        // the piece goes right after the next fixed marker following it, or at tag index + 6 when
        // no marker follows; example: tag at 10 and marker at 25 insert at 26.
        if (decodedHtmlPart != null && bodyIsHtml && body != null) {
            int bodyIndex =
                StringFormatter.indexOfWithComparison(body, StringDecoder.decodeString(new byte[]{}), (short) 5);
            if (bodyIndex > 0 && !StringFormatter.contains(body,
                decodedHtmlPart)) {
                int htmlIndex =
                    StringFormatter.indexOfFrom(body, StringDecoder.decodeString(new byte[]{}), bodyIndex, (short) 5);
                setHtmlBody(
                    htmlIndex > 0 ? StringFormatter.insert(body, htmlIndex + 1, decodedHtmlPart) : StringFormatter.insert(body,
                        bodyIndex + 6, decodedHtmlPart));
            } else if (bodyIndex == -1 && !StringFormatter.contains(body, decodedHtmlPart)) {
                // With no tag at all the piece goes at the start, and an empty body is replaced by
                // a fixed template around the piece.
                setHtmlBody(StringFormatter.insert(body, 0, decodedHtmlPart));
            } else if (body.length() == 0) {
                setHtmlBody(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { decodedHtmlPart }));
            }
        }
        if (decodedBasePart != null) {
            // The plain-text piece is written into bodyText directly, not through setBody, and
            // copied into each view whose media type equals a fixed type.
            bodyText = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                new Object[] { decodedBasePart, ValueProvider.getNewLine(), s2 });
            for (AlternateView v : getAlternateViews()) {
                if (v.getContentType() != null &&
                    StringFormatter.equalsWithComparison(v.getContentType()
                    .getMediaType(),
                    StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                    boolean containsUnknownCharset = false;
                    final TextEncoding[] e = new TextEncoding[]{ null };
                    // A view declaring a charset that EncodingInfo does not know is switched to
                    // CharsetValidator.headerEncoding before its content is replaced.
                    if (v.getContentType().getCharSet() != null && !EncodingInfo.tryGetEncodingByName(
                        v.getContentType().getCharSet(), e)) {
                        containsUnknownCharset = true;
                    }
                    TextEncoding encoding = e[0];
                    if (containsUnknownCharset) {
                        v.getContentType().setCharSet(CharsetValidator.headerEncoding);
                    }
                    v.setContent(bodyText, v.getContentType());
                }
            }
        }
    }

    /**
     * Initializes the message from the specified MIME part.
     * 
     * @param part The MIME part to initialize from.
     */
    private void initializeFrom(HeaderedMimePart part) {
        // MessageData is rebuilt from the part's headers, and a non-null part is loaded as a
        // MultipartPart, so the parser must produce that type.
        headers = new MessageData(part != null ? part.getHeaders() : new HeaderCollection());
        if (part != null) {
            loadEntity((MultipartPart) part);
        }

        // An unset encoding is chosen in order: subject charset, the part's encoding, then the
        // parser default.
        if (currentEncoding == null) {
            if (getSubjectCharset() != null) {
                currentEncoding = getSubjectCharset();
            } else if (part != null) {
                currentEncoding = part.getEncoding();
            } else {
                currentEncoding = MimeParser.defaultEncoding;
            }
        }

        // Without a subject charset, the encoded subject header of the body part is re-encoded
        // with the chosen encoding.
        if (getSubjectCharset() == null && currentEncoding != null) {
            EncodedText3 encodedSubject =
                TypeConverter.tryCast(headers.getMessageBody().getHeaders().getFirstValue(HeaderNames.getNameAt(30)), EncodedText3.class);

            if (encodedSubject != null) {
                encodedSubject.reencode(currentEncoding);
            }
        }
    }

    /**
     * Loads the subparts from the specified multipart wrapper.
     * 
     * @param part The MIME part to load from.
     */
    private void loadParts(CharsetValidator part) {
        // Non-multipart parts and empty multiparts are ignored after the boundary is recorded.
        if (part == null || TypeConverter.tryCast(part, MultipartPart.class) == null) {
            return;
        }

        collectBoundary((CharsetValidator)TypeConverter.tryCast(part, MultipartPart.class));
        Collection parts = ((MultipartPart)part).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (Object o : parts) {
            MimePart contentPart = (MimePart)o;
            ContentType contentType = contentPart.getContentType();

            // A missing content type is replaced by a fixed default and stored on the part, so
            // later code always finds one.
            if (contentType == null) {
                contentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                contentPart.setContentType(contentType);
            }

            String mediaType = StringFormatter.toLower(contentType.getMediaType());
            // Nested multiparts recurse through loadEntity, alternatives go to
            // loadAlternativeParts, related groups (positions 16 and 17) fill a new view that is
            // kept only if it got content, and positions 18 and 19 use the two body loaders.
            switch (MEDIA_TYPES.lookup(mediaType)) {
            case 14:
                loadEntity((MultipartPart)TypeConverter.tryCast(contentPart, MultipartPart.class));
                break;
            case 15:
                loadAlternativeParts((CharsetValidator) contentPart, true);
                break;
            case 16:
            case 17:
                AlternateView view = new AlternateView();
                loadRelatedViewParts(contentPart, view);
                if (view.getStream() != null && view.getStream().getLength() > 0) {
                    getAlternateViews().addItem(view);
                }
                break;
            case 18:
                loadHtmlBody(contentPart, false, null);
                break;
            case 19:
                loadPlainTextBody(contentPart, false, null);
                break;
            default:
                // Other parts become attachments when a fixed header has a fixed value, or when
                // the media type has a fixed prefix and the content type carries a name;
                // everything else becomes an alternate view.
                if ((contentPart.getHeaders().contains(StringDecoder.decodeString(new byte[]{})) &&
                        StringDecoder.decodeString(new byte[]{}).equals(contentPart.getHeaders().get_Item(StringDecoder.decodeString(new byte[]{})))) ||
                    (StringFormatter.startsWith(mediaType, StringDecoder.decodeString(new byte[]{})) &&
                        !StringFormatter.isNullOrEmpty(contentType.getName()))) {
                    getAttachments().addItem(new Attachment(contentPart));
                } else {
                    getAlternateViews().addItem(new AlternateView(contentPart));
                }
                break;
            }
        }
    }

    private String readTextPart(MimePart part, boolean plain, AlternateView view) {
        String body = null;
        // Without a target view, a part whose disposition type equals a fixed value becomes an
        // attachment and null is returned.
        if (view == null) {
            ContentDisposition contentDisposition = part.getContentDisposition();
            if (contentDisposition != null &&
                StringFormatter.equalsWithComparison(contentDisposition.getDispositionType(),
                    StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                addPartAsAttachment(part, plain);
                return body;
            }
        }

        // Empty content returns null and leaves currentEncoding unchanged.
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return body;
        }

        boolean invalidEncodingDetected = false;

        ContentType ct = part.getContentType();
        TextEncoding[] e = new TextEncoding[] { null };
        // The declared charset is used when EncodingInfo knows it; otherwise, or with no content
        // type, the fallbacks below run.
        if (ct == null || !EncodingInfo.tryGetEncodingByName(ct.getCharSet(), e)) {
            invalidEncodingDetected = true;
        }
        TextEncoding encoding = e[0];

        if (invalidEncodingDetected) {
            // For one fixed media type the content is decoded with the default encoding and
            // searched for a declared charset; if found, a subject that failed to decode is
            // decoded again from its raw bytes.
            if (ct != null && StringDecoder.decodeString(new byte[]{}).equals(ct.getMediaType())) {
                TextEncoding encodingBySignature =
                    parseContentCharset(TextEncoding.getDefault().getString(((MemoryStream)part.getContentStream()).toArray()));

                if (encodingBySignature != null) {
                    encoding = encodingBySignature;
                    if (getSubjectCharset() == null && !StringFormatter.isNullOrEmpty(getSubject()))
                    // subject decoding failed, so decode it now
                    {
                        EncodedText3 encodedSubject =
                            TypeConverter.tryCast(headers.getMessageBody().getHeaders().getFirstValue(HeaderNames.getNameAt(30)),
                                EncodedText3.class);

                        if ((encodedSubject != null) && (encodedSubject.getBytes() != null) &&
                            (encodedSubject.getBytes().length > 0)) {
                            setSubject(encoding.getString(encodedSubject.getBytes()));
                        }
                    }
                }
            }
            // Next the charset of an encoded word in a fixed message header is tried.
            if (encoding == null && getHeaders() != null &&
                getHeaders().contains(StringDecoder.decodeString(new byte[]{}))) {
                encoding = CharsetValidator.getCharsetOfEncodedWord(getHeaders().get_Item(StringDecoder.decodeString(new byte[]{})));
            }

            if (encoding == null) {
                // As a last guess each byte is fed to CharsetSelector and the value from getLength
                // is taken as a code page; any runtime failure falls back to the parser default.
                try {
                    part.resetContentStream();
                    CharsetSelector counter = new CharsetSelector();
                    int b;
                    while ((b = part.getContentStream().readByte()) != -1) {
                        counter.appendChar(TypeConverter.convertTo(b, 9));
                    }
                    int codePage =
                        counter.getLength();
                    counter.clear();
                    encoding = EncodingUtils.getEncodingByCodePage(codePage);
                } catch (RuntimeException ex) {
                    encoding = MimeParser.defaultEncoding;
                }
            }
        }

        if (encoding.getCodePage() == 50220 && containsNonAscii(part.getContentStream())) {
            // ISO-2022-JP content that holds 8-bit bytes is read as Shift_JIS.
            encoding = EncodingUtils.getEncodingByCodePage(932);
        }

        // containsNonAscii already rewound the stream, but it is reset again because the charset
        // probes above may have moved it.
        part.resetContentStream();

        StreamReader content = new StreamReader(part.getContentStream(), encoding);
        String text;
        try {
            text = StringFormatter.replace(content.readToEnd(),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            // For plain text one trailing line break is removed: two characters when the text ends
            // with the fixed ending, otherwise a lone final '\n'.
            if (plain && !StringFormatter.isNullOrEmpty(text)) {
                if (StringFormatter.endsWith(text, StringDecoder.decodeString(new byte[]{}))) {
                    text = StringFormatter.substring(text, 0, text.length() - 2);
                } else if (text.charAt(text.length() - 1) == '\n') {
                    text = StringFormatter.substring(text, 0, text.length() - 1);
                }
            }
        } finally {
            if (content != null) {
                content.dispose();
            }
        }

        // Non-empty text either creates a new view from the part's content type or fills the given
        // view, and the part's headers are copied onto the view's part.
        if (!StringFormatter.isNullOrEmpty(text)) {
            body = text;
            if (view == null) {
                AlternateView aView = AlternateView.createAlternateViewFromString(body, ct);
                copyHeaders(part, aView.getPart().headers);
                getAlternateViews().addItem(aView);
            } else {
                view.setContent(body, ct);
                copyHeaders(part, view.getPart().headers);
            }
        }
        // currentEncoding becomes the charset used for this part, so the last text part read sets
        // the message-wide encoding.
        currentEncoding = encoding;
        return body;
    }

    private boolean containsNonAscii(Stream stream) {
        int b;
        // Stops at the first byte with the high bit set; the position is set back to 0 in both
        // outcomes, so the stream must support seeking.
        while ((b = stream.readByte()) != -1) {
            if ((b & (128)) > 0) {
                stream.setPosition(0L);
                return true;
            }
        }
        stream.setPosition(0L);
        return false;
    }

    private void loadEntity(MultipartPart entity) {
        if (entity == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        // Every multipart reached is recorded in boundaries before routing, so boundary reuse
        // covers the whole tree.
        collectBoundary((CharsetValidator)entity);

        ContentType contentType = entity.getContentType();
        if (contentType == null) {
            contentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
            entity.setContentType(contentType);
        }

        String mediaType = StringFormatter.toLower(contentType.getMediaType());
        // Routing by lower-cased media type: 7 is an attachment, 14 loads children, 15 and 20
        // alternatives, 21 a nested message, 16 a related group, 18 and 19 the body loaders, 22
        // alternatives or a single view.
        switch (MEDIA_TYPES.lookup(mediaType)) {
        case 7:
            addPartAsAttachment(entity, true);
            break;
        case 14:
            loadParts((CharsetValidator) entity);
            break;
        case 15:
        case 20:
            // An empty part with this disposition is taken as an attachment.
            if (entity.getParts() != null && entity.getParts().size() == 0 &&
                entity.getContentDisposition() != null &&
                StringDecoder.decodeString(new byte[]{}).equals(entity.getContentDisposition().getDispositionType())) {
                addPartAsAttachment(entity, true);
            } else {
                loadAlternativeParts((CharsetValidator) entity, true);
            }
            break;
        case 21:
            loadNestedMessage((MimePart)entity);
            break;
        case 16:
            loadRelatedParts((CharsetValidator) entity);
            break;
        case 18:
            loadHtmlBody(entity, true, null);
            break;
        case 19:
            loadPlainTextBody(entity, true, null);
            break;
        case 22:
            if (entity.getParts().size() > 0) {
                loadAlternativeParts((CharsetValidator) entity, true);
            } else {
                AlternateView view = new AlternateView(entity.getContentStream(), contentType);
                // A transfer encoding other than -1 is copied onto the new view.
                if (entity.getTransferEncoding() != -1) {
                    view.setTransferEncoding(entity.getTransferEncoding());
                }
                getAlternateViews().addItem(view);
            }
            break;
        default:
            // Unlisted types with one fixed prefix go to the alternative loader, with another to
            // the body loader, and anything else becomes an attachment.
            if (StringFormatter.startsWith(mediaType, StringDecoder.decodeString(new byte[]{}))) {
                loadAlternativeParts((CharsetValidator) entity, true);
            } else if (StringFormatter.startsWith(mediaType, StringDecoder.decodeString(new byte[]{}))) {
                loadHtmlBody(entity, true, null);
            } else {
                addPartAsAttachment(entity, true);
            }
            break;
        }

        // When no part supplied bodyText, detectBodyText looks through the views.
        if (bodyText == null) {
            detectBodyText();
        }
    }

    private void detectBodyText() {
        // Views with a fixed media type are parsed by CalendarParser; a parsed event's non-empty
        // date value becomes bodyText, while content that does not parse is read through
        // readTextPart.
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() == null) {
                continue;
            }

            if (StringDecoder.decodeString(new byte[]{}).equals(view.getContentType().getMediaType())) {
                view.reset();
                CalendarParser node = CalendarParser.load(view.getPart().getContentStream());
                if (node != null) {
                    ContentIdHeader dtStart = (ContentIdHeader)node.getChildValue(ContainerElement.EVENT);
                    if (dtStart != null) {
                        if ((dtStart.getDateValue() != null) &&
                            (!StringFormatter.isNullOrEmpty(dtStart.getDateValue().getValue()))) {
                            bodyText = dtStart.getDateValue().getValue();
                        }
                    }
                } else {
                    readTextPart(view.getPart(), false, null);
                }
            }
        }
    }
    private static final String DEFAULT_TEXT = StringDecoder.decodeString(new byte[]{});

    private void loadPlainTextBody(MimePart bodyPart, boolean embeddedBody, AlternateView alternateView)
    {
        if (bodyPart == null)
            return;
        // Fills the body field only while it is still null; any later part of the same kind
        // becomes an attachment, and a non-empty result also sets bodyIsHtml.
        if (this.body == null)
        {
            this.body = this.readTextPart(bodyPart, embeddedBody, alternateView);
            if (!StringFormatter.isNullOrEmpty(this.body))
                this.bodyIsHtml = true;
        }
        else
        {
            this.addPartAsAttachment(bodyPart, embeddedBody);
        }
    }

    private void loadHtmlBody(MimePart bodyPart, boolean embeddedBody, AlternateView alternateView)
    {
        if (bodyPart == null)
            return;
        // Fills bodyText once; content that CalendarParser accepts still produces a view but
        // leaves bodyText null for a later candidate, and parts arriving after bodyText is set
        // become attachments.
        if (this.bodyText == null)
        {
            if (CalendarParser.isValid(bodyPart.getContentStream()))
                this.readTextPart(bodyPart, embeddedBody, alternateView);
            else
                this.bodyText = this.readTextPart(bodyPart, embeddedBody, alternateView);
        }
        else
        {
            addPartAsAttachment(bodyPart, embeddedBody);
        }
    }

    private void loadNestedMessage(MimePart part)
    {
        if (part == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        // The content is rewound before the media type test reads it.
        part.resetContentStream();
        // A part accepted by ContentTypes.isDefaultMediaType is unpacked only while no container
        // is cached: its bytes are read whole, loaded through loadFromMapi, marked modified and
        // cached.
        if (ContentTypes.isDefaultMediaType(part) && !this.getOriginalIsTnef())
        {
            ContentStreamReader tmpStream;
            tmpStream = new ContentStreamReader(part.getContentStream());
            try
            {
                byte[] bs = new byte[(int) tmpStream.getBaseStream().getLength()];
                tmpStream.read(bs, 0, bs.length);
                ContentTypes tmpSig;
                tmpSig = new ContentTypes(new MemoryStream(bs));
                this.loadFromMapi(tmpSig);
                tmpSig.modified = true;
                this.cachedSignature = tmpSig;
            }
            finally
            {
                if (tmpStream != null)
                    tmpStream.dispose();
            }
        }
        else
        {
            // Anything else, including a second such part, becomes an embedded attachment.
            addPartAsAttachment(part, true);
        }
    }

    private void collectBoundary(CharsetValidator part)
    {
        // Parts without a content type or boundary are ignored; known boundaries are not added
        // twice, so the list keeps first-seen order.
        if (part.getContentType() == null || StringFormatter.isNullOrEmpty(part.getContentType().getBoundary()))
            return;
        if (!this.boundaries.containsItem(part.getContentType().getBoundary()))
            this.boundaries.addItem(part.getContentType().getBoundary());
    }

    private void loadMixedParts(CharsetValidator parentPart)
    {
        if (parentPart == null)
            return;
        if (TypeConverter.tryCast(parentPart, MultipartPart.class) == null)
            return;
        collectBoundary((CharsetValidator)TypeConverter.tryCast(parentPart, MultipartPart.class));
        Collection children = ((MultipartPart)parentPart).getParts();
        if (children == null || children.size() < 1)
            return;
        // Only three child types are acted on: position 18 goes to loadHtmlBody, positions 23 and
        // 24 become attachments, and all other children are ignored.
        for (int i = 0; i < children.size(); ++i)
        {
            ContentType contentType = ((CharsetValidator)children.get_Item(i)).getContentType();
            if (contentType == null)
            {
                ContentType tempcontentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                ((CharsetValidator)children.get_Item(i)).setContentType(tempcontentType);
                contentType = tempcontentType;
            }
            String mediaTypeHead = StringFormatter.toLower(contentType.getMediaType());
            switch (MEDIA_TYPES.getIndex(mediaTypeHead))
            {
                case 18:
                {
                    MimePart messagePart = (MimePart)TypeConverter.tryCast(children.get_Item(i), MimePart.class);
                    this.loadHtmlBody(messagePart, false, null);
                    continue;
                }
                case 24:
                {
                    MimePart messagePart = (MimePart)children.get_Item(i);
                    getAttachments().addItem(new Attachment(messagePart));
                    continue;
                }
                case 23:
                {
                    MimePart messagePart = (MimePart)children.get_Item(i);
                    getAttachments().addItem(new Attachment(messagePart));
                    continue;
                }
                default:
                {
                    continue;
                }
            }
        }
    }

    private void loadAlternativeParts(CharsetValidator parentPart, boolean forImageOnly)
    {
        if (parentPart == null)
            return;
        if (TypeConverter.tryCast(parentPart, MultipartPart.class) == null)
            return;
        collectBoundary((CharsetValidator)TypeConverter.tryCast(parentPart, MultipartPart.class));
        Collection children = ((MultipartPart)parentPart).getParts();
        if (children == null || children.size() < 1)
            return;
        // Special case for two children where the first has no content type and the second has a
        // fixed type: the first gets a default type and transfer encoding 3 and is read as body
        // text.
        if (children.size() == 2 && ((CharsetValidator)children.get_Item(0)).getContentType() == null && ((CharsetValidator)children.get_Item(1)).getContentType() != null && StringDecoder.decodeString(new byte[]{}).equals(((CharsetValidator)children.get_Item(1)).getContentType().getMediaType()))
        {
            ((CharsetValidator)children.get_Item(0)).setContentType(new ContentType(StringDecoder.decodeString(new byte[]{})));
            MimePart messagePart = (MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class);
            if (messagePart != null)
            {
                messagePart.setTransferEncoding(3);
            }
            loadHtmlBody((MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class), false, null);
        }
        else
        {
            // Otherwise the first child is treated as the main body and routed by its media type.
            ContentType contentType = ((CharsetValidator)children.get_Item(0)).getContentType();
            if (contentType == null)
            {
                ContentType tempcontentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                ((CharsetValidator)children.get_Item(0)).setContentType(tempcontentType);
                contentType = tempcontentType;
            }
            String mediaTypeHead = StringFormatter.toLower(contentType.getMediaType());
            switch (MEDIA_TYPES.getIndex(mediaTypeHead))
            {
                case 14:
                {
                    loadParts((CharsetValidator)children.get_Item(0));
                    break;
                }
                case 16:
                {
                    loadRelatedParts((CharsetValidator)children.get_Item(0));
                    break;
                }
                case 15:
                case 8:
                {
                    loadAlternativeParts((CharsetValidator)children.get_Item(0), false);
                    break;
                }
                case 18:
                {
                    MimePart messagePart = (MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class);
                    this.loadHtmlBody(messagePart, false, null);
                    break;
                }
                case 19:
                {
                    MimePart messagePart = (MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class);
                    this.loadPlainTextBody(messagePart, false, null);
                    break;
                }
                case 25:
                {
                    loadMixedParts((CharsetValidator)children.get_Item(0));
                    break;
                }
                case 26:
                {
                    // Children of a position-26 first child become attachments, except those of
                    // one fixed type, which are skipped.
                    MultipartPart mixedPart = (MultipartPart)children.get_Item(0);
                    Collection mixedPartChildrens = mixedPart.getParts();
                    if (mixedPartChildrens != null && mixedPartChildrens.size() >= 1)
                    {
                        for (Iterator iterator = mixedPartChildrens.iterator(); iterator.hasNext();)
                        {
                            MimePart mixedSingleMimePart = (MimePart)(CharsetValidator)iterator.next();
                            ContentType tempct = mixedSingleMimePart.getContentType();
                            if (StringDecoder.decodeString(new byte[]{}).equals(tempct.getMediaType()))
                            {
                                continue;
                            }
                            addPartAsAttachment(mixedSingleMimePart, false);
                        }
                    }
                    break;
                }
                default:
                {
                    if (StringFormatter.startsWith(mediaTypeHead, StringDecoder.decodeString(new byte[]{})))
                    {
                        MimePart messagePart = (MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class);
                        this.loadHtmlBody(messagePart, false, null);
                    }
                    else
                    {
                        // forImageOnly is only used here, as the embedded flag for an unrecognised
                        // first child.
                        addPartAsAttachment((MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class), forImageOnly);
                    }
                    break;
                }
            }
        }
        // Children from index 1 on are extras: multiparts of the listed kinds have their children
        // added as attachments one level down.
        for (int i = 1; i < children.size(); ++i)
        {
            MimePart messagePart = null;
            ContentType contentType = ((CharsetValidator)children.get_Item(i)).getContentType();
            if (contentType == null)
            {
                ContentType tempcontentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                ((CharsetValidator)children.get_Item(i)).setContentType(tempcontentType);
                contentType = tempcontentType;
            }
            String mediaTypeHead = StringFormatter.toLower(contentType.getMediaType());
            switch (MEDIA_TYPES.getIndex(mediaTypeHead))
            {
                case 14:
                case 16:
                case 15:
                case 20:
                case 26:
                {
                    MultipartPart mixedPart = (MultipartPart)children.get_Item(i);
                    Collection mixedPartChildrens = mixedPart.getParts();
                    if (mixedPartChildrens != null && mixedPartChildrens.size() >= 1)
                    {
                        for (Iterator iterator = mixedPartChildrens.iterator(); iterator.hasNext();)
                        {
                            MimePart mixedSingleMimePart = (MimePart)(CharsetValidator)iterator.next();
                            // Inner parts of a child with a fixed header value and of a fixed type
                            // first get a fixed disposition.
                            if (((CharsetValidator)children.get_Item(i)).getHeaders().contains(StringDecoder.decodeString(new byte[]{})) && StringDecoder.decodeString(new byte[]{})
                                    .equals(((CharsetValidator)children.get_Item(i)).getHeaders().get(StringDecoder.decodeString(new byte[]{}))) && StringDecoder
                                    .decodeString(new byte[]{})
                                    .equals(mixedSingleMimePart.getContentType().getMediaType()))
                            {
                                mixedSingleMimePart.setContentDisposition(new ContentDisposition(StringDecoder.decodeString(new byte[]{})));
                            }
                            addPartAsAttachment(mixedSingleMimePart, false);
                        }
                    }
                    break;
                }
                case 18:
                {
                    // Body-typed extras become attachments when a fixed header has a fixed value
                    // or their content type has a name; otherwise they compete for bodyText.
                    if (((CharsetValidator)children.get_Item(i)).getHeaders().contains(StringDecoder.decodeString(new byte[]{})) && StringDecoder.decodeString(new byte[]{}).equals(((CharsetValidator)children.get_Item(i)).getHeaders().get_Item(StringDecoder.decodeString(new byte[]{}))) || !StringFormatter.isNullOrEmpty(((CharsetValidator)children.get_Item(i)).getContentType().getName()))
                    {
                        getAttachments().addItem(new Attachment(TypeConverter.tryCast(children.get_Item(i), MimePart.class)));
                    }
                    else
                    {
                        this.loadHtmlBody(TypeConverter.tryCast(children.get_Item(i), MimePart.class), false, null);
                    }
                    break;
                }
                default:
                {
                    messagePart = (MimePart)TypeConverter.tryCast(children.get_Item(i), MimePart.class);
                    if (messagePart != null)
                    {
                        // isInlineResource decides whether the part becomes a linked resource of
                        // the message; otherwise it is added as an attachment.
                        boolean inline = isInlineResource(messagePart);
                        if (inline || messagePart.getSubject() != null && messagePart.getContentDisposition() != null && messagePart.getContentDisposition().getInline() && inline)
                        {
                            getLinkedResources().addItem(new LinkedResource(messagePart));
                            break;
                        }
                    }
                    addPartAsAttachment((MimePart)TypeConverter.tryCast(children.get_Item(i), MimePart.class), false);
                    break;
                }
            }
        }
    }

    private void loadRelatedViewParts(CharsetValidator parentPart, AlternateView view)
    {
        if (parentPart == null)
            return;
        if (TypeConverter.tryCast(parentPart, MultipartPart.class) == null)
            return;
        collectBoundary((CharsetValidator)TypeConverter.tryCast(parentPart, MultipartPart.class));
        Collection children = ((MultipartPart)parentPart).getParts();
        if (children == null || children.size() < 1)
            return;
        // Parts are read in order, so resources that precede the body part land on the message,
        // while later ones are attached to the view once it has content.
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
            MimePart current = (MimePart)(CharsetValidator)iterator.next();
            ContentType contentType = current.getContentType();
            if (contentType == null)
            {
                ContentType tempcontentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                current.setContentType(tempcontentType);
                contentType = tempcontentType;
            }
            ContentType itemct = contentType;
            String mediaTypeHead = StringFormatter.toLower(itemct.getMediaType());
            switch (MEDIA_TYPES.getIndex(mediaTypeHead))
            {
                case 18:
                {
                    this.loadHtmlBody(current, false, view);
                    break;
                }
                case 19:
                {
                    this.loadPlainTextBody(current, false, view);
                    break;
                }
                case 14:
                {
                    this.loadParts((CharsetValidator)current);
                    break;
                }
                default:
                {
                    // A fixed media type whose name starts with a fixed prefix becomes an
                    // attachment instead of a resource.
                    if (StringFormatter.areEqual(itemct.getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5) && StringFormatter.startsWith(itemct.getName(), StringDecoder.decodeString(new byte[]{}), (short) 5))
                    {
                        addPartAsAttachment(current, false);
                    }
                    else
                    {
                        if (view.getStream() != null && view.getStream().getLength() > 0L)
                        {
                            view.getLinkedResources().addItem(new LinkedResource(current));
                        }
                        else
                        {
                            getLinkedResources().addItem(new LinkedResource(current));
                        }
                    }
                    break;
                }
            }
        }
    }

    private void removeMainAlternateView()
    {
        AlternateView mainView = null;
        // Only the first view whose media type compares equal to a fixed type (mode 5) is removed.
        for (AlternateView childView : getAlternateViews())
        {
            if (childView != null && StringFormatter.compare(childView.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5) == 0)
            {
                mainView = childView;
                break;
            }
        }
        if (mainView != null)
        {
            getAlternateViews().removeItem(mainView);
        }
    }

    private void loadRelatedParts(CharsetValidator parentPart)
    {
        if (parentPart == null)
            return;
        if (TypeConverter.tryCast(parentPart, MultipartPart.class) == null)
            return;
        collectBoundary((CharsetValidator)TypeConverter.tryCast(parentPart, MultipartPart.class));
        Collection children = ((MultipartPart)parentPart).getParts();
        if (children == null || children.size() < 1)
            return;
        // Each child of a related group is routed by media type; a missing type gets a fixed
        // default first.
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
            MimePart current = (MimePart)(CharsetValidator)iterator.next();
            ContentType contentType = current.getContentType();
            if (contentType == null)
            {
                ContentType tempcontentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                current.setContentType(tempcontentType);
                contentType = tempcontentType;
            }
            ContentType itemct = contentType;
            ContentDisposition disp = TypeConverter.tryCast(current.getHeaders().getFirstValue(StringDecoder.decodeString(new byte[]{})), ContentDisposition.class);
            String mediaTypeHead = StringFormatter.toLower(itemct.getMediaType());
            switch (MEDIA_TYPES.getIndex(mediaTypeHead))
            {
                case 18:
                {
                    // Body-typed parts whose disposition file name ends with a fixed suffix become
                    // attachments.
                    if (disp != null && disp.getFileName() != null && StringFormatter
                            .endsWith(disp.getFileName(), StringDecoder.decodeString(new byte[]{})))
                    {
                        addPartAsAttachment(current, false);
                    }
                    else
                    {
                        this.loadHtmlBody(current, false, null);
                    }
                    break;
                }
                case 19:
                {
                    this.loadPlainTextBody(current, false, null);
                    break;
                }
                case 14:
                {
                    this.loadParts((CharsetValidator)current);
                    break;
                }
                case 16:
                {
                    this.loadRelatedParts((CharsetValidator)current);
                    break;
                }
                default:
                {
                    // Parts the HTML refers to are linked resources; otherwise several prefix,
                    // suffix and disposition tests pick attachments, and anything left becomes a
                    // linked resource.
                    if (isInlineResource(current))
                    {
                        getLinkedResources().addItem(new LinkedResource(current));
                    }
                    else if (disp == null && StringFormatter.startsWith(mediaTypeHead,
                            StringDecoder.decodeString(new byte[]{}))
                            || disp == null && StringFormatter.startsWith(mediaTypeHead, StringDecoder.decodeString(new byte[]{})) || StringFormatter.endsWith(
                            mediaTypeHead,
                            StringDecoder.decodeString(new byte[]{})) || disp != null && !StringFormatter.isNullOrEmpty(disp.getFileName())
                                                   && StringFormatter.startsWith(disp.getFileName(), StringDecoder.decodeString(new byte[]{}), (short) 5) || disp != null && StringFormatter.areEqual(disp.getDispositionType(), StringDecoder.decodeString(new byte[]{}), (short) 5))
                    {
                        addPartAsAttachment(current, false);
                    }
                    else
                    {
                        getLinkedResources().addItem(new LinkedResource(current));
                    }
                    break;
                }
            }
        }
    }

    private boolean isInlineResource(MimePart imagePart)
    {
        // An empty HTML body can refer to nothing, so false.
        if (StringFormatter.isNullOrEmpty(this.body))
        {
            return false;
        }
        // With no subject on the part, each reference found in the body is cut to its id and
        // tested against the part's comments.
        if (StringFormatter.isNullOrEmpty(imagePart.getSubject()))
        {
            if (StringFormatter.isNullOrEmpty(imagePart.getComments()))
            {
                return false;
            }
            for (Iterator iterator = extractTokens(StringSplitter.matches(this.body, StringDecoder
                    .decodeString(new byte[]{}), 0)).iterator(); iterator.hasNext();)
            {
                TextMatch encodedValue = (TextMatch)iterator.next();
                if (StringFormatter.isNullOrEmpty(encodedValue.getValue()))
                {
                    continue;
                }
                String contentId = StringFormatter.trim(StringFormatter.substring(encodedValue.getValue(), 5, encodedValue
                        .getValue().length() - 6), new char[]{});
                if (StringFormatter.indexOf(imagePart.getComments(), contentId) != -1)
                {
                    return true;
                }
            }
            return false;
        }
        // Otherwise the body is searched for a reference formatted from the part's trimmed
        // subject.
        return StringFormatter.contains(this.body, StringFormatter.format(StringDecoder
                .decodeString(new byte[]{}), new Object[]{StringFormatter
                .trimStart(StringFormatter.trim(imagePart.getSubject(), new char[]{}), new char[]{})}));
    }

    private String buildAttachmentName(MimePart attachment)
    {
        if (attachment == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        String str = null;
        ContentType ct = attachment.getContentType();
        // The number in the fallback name is the next attachment count: with 2 attachments the
        // format receives 3.
        String tempName = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(Integer.valueOf(attachments.size() + 1))});
        // Each listed media type appends its own suffix, position 23 uses a fixed name without the
        // number, and unlisted types leave the name null.
        if (ct.getMediaType() != null)
            switch (MEDIA_TYPES.getIndex(StringFormatter.toLower(ct.getMediaType())))
            {
                case 29:
                {
                    str = StringFormatter.concat(new String[]{tempName, StringDecoder.decodeString(new byte[]{})});
                    break;
                }
                case 22:
                {
                    str = StringFormatter.concat(tempName, StringDecoder
                            .decodeString(new byte[]{}));
                    break;
                }
                case 23:
                {
                    str = StringDecoder.decodeString(new byte[]{});
                    break;
                }
                case 30:
                {
                    str = StringFormatter.concat(new String[]{tempName,
                            StringDecoder.decodeString(new byte[]{})});
                    break;
                }
                case 27:
                {
                    str = StringFormatter.concat(new String[]{tempName, StringDecoder
                            .decodeString(new byte[]{})});
                    break;
                }
                case 28:
                {
                    str = StringFormatter.concat(new String[]{tempName, StringDecoder
                            .decodeString(new byte[]{})});
                    break;
                }
                case 18:
                {
                    str = StringFormatter.concat(new String[]{tempName, StringDecoder
                            .decodeString(new byte[]{})});
                    break;
                }
            }
        return str;
    }

    private void addPartAsAttachment(MimePart attachment, boolean embedded)
    {
        if (attachment == null)
            return;
        collectBoundary((CharsetValidator)attachment);
        Attachment att = null;
        // embedded true builds a new attachment from the part's stream and content-type header,
        // copying its disposition; false wraps the part itself.
        if (embedded)
        {
            att = new Attachment(attachment.getContentStream(), attachment.getContentType().toHeaderString());
            if (attachment.getContentDisposition() != null)
            {
                att.getContentDisposition().parse(attachment.getContentDisposition().toHeaderString());
            }
        }
        else
        {
            att = new Attachment(attachment);
        }
        if (embedded)
        {
            // For embedded parts, a missing name is taken from the disposition file name, and the
            // transfer-encoding header (index 7) is copied.
            String encoding = attachment.getHeaders().get_Item(HeaderNames.getNameAt(7));
            if (StringFormatter.isNullOrEmpty(att.getName()))
            {
                ContentDisposition disp = attachment.getContentDisposition();
                if (disp != null && !StringFormatter.isNullOrEmpty(disp.getFileName()))
                {
                    att.setName(disp.getFileName());
                }
            }
            if (!StringFormatter.isNullOrEmpty(encoding))
            {
                att.getPart().getHeaders().set_Item(HeaderNames.getNameAt(7), encoding);
            }
        }
        // Unnamed parts that are not inline need a generated name.
        if (StringFormatter.isNullOrEmpty(att.getName()) && !isInlineAttachment(attachment))
        {
            if (attachment.getContentType() != null && StringDecoder.decodeString(new byte[]{}).equals(attachment
                    .getContentType().getMediaType()))
            {
                if (attachment.getContentStream() != null && attachment.getContentStream().getLength() > 0L)
                {
                    attachment.resetContentStream();
                    EncodedText3 subject = null;
                    try
                    {
                        // For a fixed media type the name is the subject read from the part's own
                        // headers; parse failures are swallowed, and the content is rewound after
                        // a successful read.
                        MimeParser parser = new MimeParser(attachment.getContentStream());
                        HeaderCollection encMimeHeader = parser.readHeaders();
                        attachment.resetContentStream();
                        subject = TypeConverter.tryCast(
                                encMimeHeader.getFirstValue(HeaderNames.getNameAt(
                                        30)),
                                EncodedText3.class);
                    }
                    catch (RuntimeException ex)
                    {
                        // headers that cannot be read leave the name unset
                    }
                    if (subject != null)
                    {
                        if (!StringFormatter.isNullOrEmpty(subject.getText()))
                        {
                            att.setName(subject.getText());
                        }
                    }
                }
            }
            else
            {
                // Other parts use the decoded disposition name, or buildAttachmentName when there
                // is none.
                String fileName = getFileName2(attachment.getContentDisposition());
                if (fileName == null)
                {
                    fileName = buildAttachmentName(attachment);
                }
                att.setName(fileName);
            }
        }
        // Container-type parts are loaded through loadFromMapi and cached instead of being added,
        // unless a container is already cached.
        if (ContentTypes.isDefaultMediaType(attachment) && !this.getOriginalIsTnef())
        {
            ContentTypes tempSig = new ContentTypes(att);
            this.loadFromMapi(tempSig);
            this.cachedSignature = tempSig;
        }
        else
        {

            getAttachments().addItem(att);
        }
    }

	private boolean isInlineAttachment(MimePart part) {
		ContentDisposition disposition = part.getContentDisposition();
		if (disposition != null) {
			// Only an inline disposition with a non-empty subject counts as inline.
			if (StringFormatter.equalsIgnoreCase(DispositionTypeNames.INLINE, disposition.getDispositionType())) {
				return !StringFormatter.isNullOrEmpty(part.getSubject());
			}
		}
		return false;
	}

	private String getFileName2(ContentDisposition disposition) {
		String name = null;
		if (disposition != null && disposition.getParameters().containsKey(StringDecoder.decodeString(new byte[] {}))) {
			// The parameter is split on single quotes: 'utf-8''report.pdf' gives utf-8, an empty
			// field and report.pdf; the first field names the charset and the last is decoded.
			String[] strValue = StringFormatter.split(disposition.getParameters().get_Item(StringDecoder.decodeString(new byte[] {})), '\'');
			TextEncoding enc = null;
			try {
				String encName = strValue[0];
				enc = EncodingUtils.getEncodingByName(encName);
			} catch (RuntimeException ex) {
				enc = currentTextEncoding();
			}
			name = HtmlEncoder.decode(strValue[strValue.length - 1], enc);

		}
		return name;
	}

	private void loadFromMapi(ContentTypes eml) {
		if (eml == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		// For one fixed message class the container is converted to a MailMessage, written to
		// memory and imported into this message; the header collection captured beforehand is put
		// back and the attachments are replaced by the container's.
		if (StringDecoder.decodeString(new byte[] {}).equals(eml.getMessageClass())) {
			MapiMessage msg1 = eml.toMapiMessage();
			MessageConverter converter = MessageConverter.getInstance();
			MapiMessageConverter provider = converter.findProvider(msg1.getMessageClass());
			MailMessage msg = provider.toMailMessage(msg1);
			HeaderCollection headers = this.getHeaders();
			MemoryStream ms = new MemoryStream();
			try {
				msg.writeTo(ms);
				this.importFromStream(ms);
			} finally {
				if (ms != null)
					ms.dispose();
			}
			this.headers.setHeaders(headers);
			getAttachments().clear();
			eml.extractAttachments(getAttachments(), false);
		} else {
			//Is there an RTF body?
			byte[] rtfBytes = eml.getCompressedRtf();
			// Attachments are extracted before the bodies so they can be matched against the HTML
			// below.
			eml.extractAttachments(this.getAttachments(), this.loadInlineAttachments);
			if (rtfBytes != null) {
				AlternateView av = new AlternateView(new MemoryStream(rtfBytes), StringDecoder.decodeString(new byte[] {}));
				this.getAlternateViews().addItem(av);
			}
			//Now we must try to get the HTML body.
			int[] codePage = new int[] { 0 };
			byte[] bytes = eml.getHtmlBody(codePage);
			int htmlCodePage = codePage[0];
			TextEncoding enc = TextEncoding.defaultEncoding();
			// A code page of 0 keeps the default encoding, as does a code page whose lookup
			// throws.
			if (htmlCodePage != 0) {
				try {
					enc = EncodingUtils.getEncodingByCodePage(htmlCodePage);
				} catch (RuntimeException ex) {
					enc = TextEncoding.defaultEncoding();
				}
			}
			// With no HTML but RTF present, the RTF is decoded through
			// AttachmentCodec.decodeStream and re-encoded to bytes.
			if ((bytes == null) && (rtfBytes != null)) {
				String html = AttachmentCodec.decodeStream(new MemoryStream(rtfBytes), enc);
				bytes = enc.encode(html);
			}
			if (bytes != null) {
				ContentType ty = new ContentType(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { enc.getName() }));
				AlternateView av = new AlternateView(new MemoryStream(bytes), ty);
				this.getAlternateViews().addItem(av);
				// The body field is only filled if still empty.
				if (StringFormatter.isNullOrEmpty(this.body))
					this.body = enc.decode(bytes);
				if (!StringFormatter.isNullOrEmpty(this.body) && (this.getAttachments().size() > 0)) {
					// A snapshot array is iterated because matching attachments are removed from
					// the collection during the loop.
					Attachment[] temp = new Attachment[this.getAttachments().size()];
					this.getAttachments().copyToTArray(temp, 0);
					for (Attachment inlineEnc : temp) {
						// An attachment whose content id is referenced from the HTML moves into
						// the HTML view as a linked resource with the same id, type and index.
						if (StringFormatter.contains(this.body, StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { inlineEnc.getContentId() }))) {
							LinkedResource res = new LinkedResource(new MemoryStream(((MemoryStream) inlineEnc.getPart().getContentStream()).toArray()));
							res.setContentId(inlineEnc.getContentId());
							res.setContentType(inlineEnc.getContentType());
							res.index = inlineEnc.index;
							av.getLinkedResources().addItem(res);
							this.getAttachments().removeItem(inlineEnc);
						}
						// With a fixed marker in the HTML and a name prefix, the first marker is
						// replaced by a reference to the attachment's id, and the attachment moves
						// to the view only when detectFormatCode recognises its bytes.
						if ((StringFormatter.contains(this.body, StringDecoder.decodeString(new byte[] {})))
								&& (StringFormatter.startsWith(inlineEnc.getName(), StringDecoder.decodeString(new byte[] {})))) {
							this.body = MapiPropertyWriter2.replaceFirst(this.body, StringDecoder.decodeString(new byte[] {}), StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), inlineEnc.getContentId() }));
							byte[] contentBytes = ((MemoryStream) inlineEnc.getPart().getContentStream()).toArray();
							int x = MapiPropertyWriter2.detectFormatCode(contentBytes);
							if (x != -1) {
								LinkedResource res = new LinkedResource(new MemoryStream(contentBytes));
								res.setContentId(inlineEnc.getContentId());
								res.setContentType(inlineEnc.getContentType());
								res.index = inlineEnc.index;
								av.setContent(this.body, ty);
								av.getLinkedResources().addItem(res);
								this.getAttachments().removeItem(inlineEnc);
							}
						}
					}
				}
			}
		}
	}

	private String replaceResourceRefs(String htmlBody, LinkedResource resource, String cidOldValue) {
		// Resources without a holder leave the HTML unchanged.
		if (resource.getContentHolder() != null) {
			if (resource.getContentHolder().isEmbedded()) {
				// For embedded holders, references are rewritten only when the holder's name has a
				// fixed prefix.
				if (StringFormatter.startsWith(resource.getContentHolder().getName(), StringDecoder.decodeString(new byte[] {})) && !StringFormatter.isNullOrEmpty(htmlBody)) {
					htmlBody = StringFormatter.replace(htmlBody, cidOldValue, StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), resource.getContentId() }));
				}

			} else {
				if (!StringFormatter.isNullOrEmpty(htmlBody)) {
					// For other holders the resource takes the old value as its content id, so
					// each old value is replaced by a prefixed form of itself.
					resource.setContentId(cidOldValue);
					htmlBody = StringFormatter.replace(htmlBody, cidOldValue, StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), resource.getContentId() }));
				}
			}
		}
		return htmlBody;
	}

	private void addBoundary(MimePart part, List<String> boundaries2) {
		if (part != null) {
			if (part.getContentType() != null) {
				if (part.getContentType().getBoundary() != null) {
					// New boundaries go to the front without duplicates, so the list ends up
					// newest first: adding A, B, C gives C, B, A.
					if (!boundaries2.containsItem(part.getContentType().getBoundary())) {
						boundaries2.insertItem(0, part.getContentType().getBoundary());
					}
				}
			}
		}
	}

	private List<String> buildMimeStructure() {
		// Rebuilds the body part on every write from the current collections and returns the
		// boundaries it used, newest first.
		List<String> boundaries2 = new List<String>();

		/*
		 * Do not include contentdisposition if no attachement is
		 * available.
		 */
		if ((this.getAttachments().size() == 0) && (this.getHeaders().contains(StringDecoder.decodeString(new byte[] {})))) {
			ContentDisposition cd = new ContentDisposition(this.getHeaders().get_Item(StringDecoder.decodeString(new byte[] {})));
			// The fixed headers are removed only when the disposition type equals a fixed value.
			if (StringDecoder.decodeString(new byte[] {}).equals(cd.getDispositionType())) {
				this.getHeaders().remove(StringDecoder.decodeString(new byte[] {}));
				this.getHeaders().remove(StringDecoder.decodeString(new byte[] {}));
			}
		}

		// With bodyDirty the loaded boundaries are queued for new parts; otherwise MultipartPart's
		// boundary state is reset so new ones are drawn. Both calls are static.
		if (this.bodyDirty) {
			MultipartPart.setBoundaryQueue(new StringQueue<String>(this.boundaries));
		} else {
			MultipartPart.reset();
		}

		//Clear up the alternate view if it previously existed
		if (this.alternateView != null) {
			this.alternateView.dispose();
			this.alternateView = null;
		}
		ContentType contentType;
		String headername;
		contentType = TypeConverter.tryCast(this.headers.getHeaders().getFirstValue(StringDecoder.decodeString(new byte[] {})), ContentType.class);
		//A preserved TNEF message is written as its single attachment.
		if (this.isTnefPreserved() && (contentType != null) && StringDecoder.decodeString(new byte[] {}).equals(contentType.getMediaType()) && (this.getAttachments().size() == 1) && StringDecoder.decodeString(new byte[] {}).equals(this.getAttachments().get_Item(0).getName())) {

			this.headers.setMessageBody(this.getAttachments().get_Item(0).getPart());

		} else if ((this.getAlternateViews().size() == 0) && (this.getAttachments().size() == 0)) //There are no alternate views and no attachments.
		{
			// A modified cached container with preservation off is written out and becomes a
			// binary view.
			if (!this.isTnefPreserved() && (this.getTnefData() != null) && this.getTnefData().modified) {
				AlternateView view = new AlternateView();
				MemoryStream MessageBodyStream = new MemoryStream();
				this.getTnefData().write2(MessageBodyStream);
				view.setBinaryContent(MessageBodyStream.toArray());
				this.alternateView = view;
			} else if ((this.bodyText != null) && (!this.isBodyHtml())) //Only a plain text body exists.
			{
				this.alternateView = AlternateView.createAlternateViewFromParts(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);

			} else if (this.body != null) {
				this.alternateView = AlternateView.createAlternateViewFromParts(this.body, this.bodyEncoding, MediaTypeNames.Text.HTML);

			}
			// Message-level resources wrap the generated view in a related part of kind 3, or form
			// a kind-0 part of their own when there is no view.
			if (this.linkedResources.size() > 0) {
				if (this.alternateView == null) {
					/*
					 * There is no body, but there are related
					 * resources.
					 */
					MultipartPart MessageBodyPart = new MultipartPart(0);
					this.addBoundary(MessageBodyPart, boundaries2);
					for (LinkedResource r : this.linkedResources) {
						if (r != null) {
							r.reset();
							MessageBodyPart.getParts().addItem(r.getPart());
						}
					}
					this.headers.setMessageBody(MessageBodyPart);
				} else {
					//There is a body, and there are related resources.
					MultipartPart MessageBodyPart = new MultipartPart(3);
					this.addBoundary(MessageBodyPart, boundaries2);
					// The related part names the root view's media type in a fixed parameter and
					// takes the view's comments.
					MessageBodyPart.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), this.alternateView.getContentType().getMediaType());
					MessageBodyPart.setComments(this.alternateView.getPart().getComments());
					MessageBodyPart.getParts().addItem(this.alternateView.getPart());

					for (LinkedResource r : this.linkedResources) {
						r.reset();
						MessageBodyPart.getParts().addItem(r.getPart());
					}

					this.headers.setMessageBody(MessageBodyPart);
				}
			} else if (this.alternateView != null)
				this.headers.setMessageBody(this.alternateView.getPart());
		} else if ((this.getAlternateViews().size() == 0) && (this.getAttachments().size() > 0)) {
			// When the content type contains either of two fixed fragments and a fixed header
			// contains a third (mode 4), the first attachment of two fixed types becomes the whole
			// body.
			headername = this.headers.getHeaders().get_Item(StringDecoder.decodeString(new byte[] {}));

			if ((contentType != null) && (headername != null) && ((StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1) || (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1)) && (StringFormatter.indexOf(headername, StringDecoder.decodeString(new byte[] {}), (short) 4) != -1))
			{
				for (Attachment att : this.getAttachments()) {
					if (att != null) {
						if (StringDecoder.decodeString(new byte[] {}).equals(att.getContentType().getMediaType()) || StringDecoder.decodeString(new byte[] {}).equals(att.getContentType().getMediaType())) {
							this.headers.setMessageBody(att.getPart());
							return boundaries2;
						}
					}

				}
			}
			// There are attachments, but no alternate views
			MultipartPart MessageBodyPart = new MultipartPart(0);
			this.addBoundary(MessageBodyPart, boundaries2);
			// Attachments need a body part first: plain text when present and not HTML, else HTML,
			// else an empty view.
			if (this.bodyText != null && !this.isBodyHtml()) {
				this.alternateView = AlternateView.createAlternateViewFromParts(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
			} else if (this.body != null) {
				this.alternateView = AlternateView.createAlternateViewFromParts(this.body, this.bodyEncoding, MediaTypeNames.Text.HTML);
			} else {
				this.alternateView = AlternateView.createAlternateViewFromString(StringFormatter.empty);
			}
			if (this.linkedResources.size() > 0) {
				MultipartPart sub = new MultipartPart(3);
				sub.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), this.alternateView.getContentType().getMediaType());
				sub.setComments(this.alternateView.getPart().getComments());
				sub.getParts().addItem(this.alternateView.getPart());

				this.addBoundary(sub, boundaries2);
				// Resources are reset before their parts are added so each write starts reading
				// them from the beginning.
				for (LinkedResource r : this.linkedResources) {
					r.reset();
					sub.getParts().addItem(r.getPart());
				}
				MessageBodyPart.getParts().addItem(sub);
			} else {
				MessageBodyPart.getParts().addItem(this.alternateView.getPart());
			}
			for (Attachment att : this.getAttachments()) {
				if (att != null) {
					att.reset();
					MessageBodyPart.getParts().addItem(att.getPart());
				}
			}
			this.headers.setMessageBody(MessageBodyPart);
		} else {
			//There is at least one alternate view.
			if (((contentType == null) || (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != 0)) && (this.getAlternateViews().size() == 1) && (this.getAlternateViews().get_Item(0).getLinkedResources().size() == 0) && (this.getAttachments().size() == 0) && (this.getLinkedResources().size() == 0) && (hasAlternateView(MediaTypeNames.Text.PLAIN) || hasAlternateView(MediaTypeNames.Text.HTML) || StringFormatter.startsWith(this.getAlternateViews().get_Item(0).getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})))) {
				//There is only one alternate view, with no related resources and no attachments.
				this.headers.setMessageBody(this.getAlternateViews().get_Item(0).getPart());
			} else {
				// Each view joins a kind-1 group, wrapped in its own related part when it has
				// resources.
				MultipartPart multipartalternative = new MultipartPart(1);
				this.addBoundary(multipartalternative, boundaries2);
				for (AlternateView view : this.getAlternateViews()) {
					if (view != null) {
						view.reset();
						//The view has related resources.
						if (view.getLinkedResources().size() > 0) {
							MultipartPart multipartrelated = new MultipartPart(3);
							this.addBoundary(multipartrelated, boundaries2);
							// The boundaries of the group and the new related part are swapped
							// after both are created.
							String tmp = multipartalternative.getContentType().getBoundary();
							multipartalternative.getContentType().setBoundary(multipartrelated.getContentType().getBoundary());
							multipartrelated.getContentType().setBoundary(tmp);
							multipartrelated.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), view.getContentType().getMediaType());
							multipartrelated.setComments(view.getPart().getComments());
							multipartrelated.getParts().addItem(view.getPart());
							for (LinkedResource r : view.getLinkedResources()) {
								r.reset();
								multipartrelated.getParts().addItem(r.getPart());
							}
							multipartalternative.getParts().addItem(multipartrelated);
							continue;
						}
						// There are no related resources with the view
						multipartalternative.getParts().addItem(view.getPart());
					}

				}
				// Message-level resources wrap the group in a related part; a group with one child
				// is unwrapped first.
				if (this.linkedResources.size() > 0) {
					MultipartPart multipartrelated = new MultipartPart(3);
					this.addBoundary(multipartrelated, boundaries2);
					if (multipartalternative.getParts().size() == 1) {
						multipartrelated.getParts().addItem(multipartalternative.getParts().get_Item(0));
						multipartrelated.setComments(((CharsetValidator) multipartalternative.getParts().get_Item(0)).getComments());
						multipartrelated.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), ((CharsetValidator) multipartalternative.getParts().get_Item(0)).getContentType().getMediaType());
					} else {
						multipartrelated.getParts().addItem(multipartalternative);
						multipartrelated.setComments(multipartalternative.getComments());
						multipartrelated.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), multipartalternative.getContentType().getMediaType());
					}
					for (LinkedResource r : this.linkedResources) {
						r.reset();
						multipartrelated.getParts().addItem(r.getPart());
					}
					multipartalternative = multipartrelated;
				}
				// A mixed wrapper is added when there are attachments or the content type contains
				// a fixed fragment.
				if ((this.getAttachments().size() > 0) || ((contentType != null) && (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1))) {
					MimePart pt = null;
					MultipartPart multipartmixed;
					// With two fixed fragments present, a kind-4 part gets a fixed content type
					// but keeps its own boundary.
					if ((contentType != null) && (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1) && (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1)) {
						multipartmixed = new MultipartPart(4);
						String tmp = multipartmixed.getContentType().getBoundary();
						multipartmixed.setContentType(new ContentType(StringDecoder.decodeString(new byte[] {})));
						multipartmixed.getContentType().setBoundary(tmp);
					} else {
						multipartmixed = new MultipartPart(0, false);
						this.addBoundary(multipartmixed, boundaries2);
					}
					MultipartPart parentPart = null;
					// A parent keeping the original content type is used; with exactly one
					// attachment the body and that attachment, if of two fixed types, form the
					// whole message.
					if ((contentType != null) && ((StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1))) {
						parentPart = new MultipartPart(0, false);
						parentPart.setContentWithType(null, contentType);
						if (this.getAttachments().size() == 1) {
							parentPart.getParts().addItem((multipartalternative.getParts().size() == 1) ? ((CharsetValidator) multipartalternative.getParts().get_Item(0)) : multipartalternative);

							if (StringFormatter.equalsIgnoreCase(this.getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})) || StringFormatter.equalsIgnoreCase(this.getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {}))) {
								this.getAttachments().get_Item(0).reset();
								parentPart.getParts().addItem(this.getAttachments().get_Item(0).getPart());
							}

							this.headers.setMessageBody(parentPart);
							return boundaries2;
						}
					}
					multipartmixed.getParts().addItem((multipartalternative.getParts().size() == 1) ? ((CharsetValidator) multipartalternative.getParts().get_Item(0)) : multipartalternative);

					for (Attachment att : this.getAttachments()) {
						if (att != null) {
							// Attachments of two fixed types are held back in pt and placed after
							// the mixed part; others get their content rewound.
							if (StringFormatter.equalsIgnoreCase(att.getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})) || StringFormatter.equalsIgnoreCase(att.getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {}))) {
								pt = att.getPart();
								continue;
							}
							att.reset();
							// One fixed media type is forced to transfer encoding 3.
							if (StringDecoder.decodeString(new byte[] {}).equals(att.getPart().getContentType().getMediaType())) {
								att.getPart().setTransferEncoding(3);
							}
							multipartmixed.getParts().addItem(att.getPart());
						}
					}

					if ((parentPart != null) && (pt != null)) {
						parentPart.getParts().addItem(multipartmixed);
						parentPart.getParts().addItem(pt);
						this.headers.setMessageBody(parentPart);
					} else {
						if (pt != null)
							multipartmixed.getParts().addItem(pt);
						this.headers.setMessageBody(multipartmixed);
					}
				} else if ((multipartalternative.getParts().size() == 1) && StringFormatter.isNullOrEmpty(this.bodyText)) //There is only one alternate view and no attachments.
				{
					// With one view and no plain text, the group is kept when the message is HTML
					// or has an HTML body, otherwise its only child is used directly.
					if (this.bodyIsHtml && !StringFormatter.equalsIgnoreCase(this.bodyText, StringFormatter.empty))
						this.headers.setMessageBody(multipartalternative);
					else if (!StringFormatter.isNullOrEmpty(this.body))
						this.headers.setMessageBody(multipartalternative);
					else
						this.headers.setMessageBody((CharsetValidator) multipartalternative.getParts().get_Item(0));
				} else {
					//There are no attachments.
					this.headers.setMessageBody(multipartalternative);
				}
			}
		}
		return boundaries2;
	}
    private static final String decodedConstant = StringDecoder.decode(new byte[] {

    });

    // Writes the message body and stores its MIME structure in fields[0].
    byte[] writeToBytes(Object[] fields) {

        // The structure must be rebuilt before the body part is read from MessageData.
        fields[0] = buildMimeStructure();

        MemoryStream stream = new MemoryStream();
        try {
            MailWriter writer = new MailWriter(stream);
            // Only the body part is written, without top-level headers.
            headers.getMessageBody().write(writer, false);
            writer.flushBuffer();

            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private void putAlternateView(String mediaType, AlternateView newAlternateView) {
        for (int i = 0; i < alternateViews.size(); i++) {
            // Media types compare case-insensitively; the first match is replaced in place after
            // its resources move to the new view.
            if (StringFormatter.compare(alternateViews.get_Item(i).getContentType().getMediaType(), mediaType,
                    true) == 0) {
                if (alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource linkedResource : alternateViews.get_Item(i).getLinkedResources()) {
                        newAlternateView.getLinkedResources().addItem(linkedResource);
                    }
                }
                this.alternateViews.set_Item(i, newAlternateView);
                return;
            }
        }
        alternateViews.addItem(newAlternateView);
    }

    private boolean hasAlternateView(String mediaType) {
        // Same case-insensitive comparison, used by buildMimeStructure to spot a simple text view.
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringFormatter.compare(alternateViews.get_Item(i).getContentType().getMediaType(), mediaType,
                    true) == 0) {
                return true;
            }
        }
        return false;
    }

    void processPart(final MultiPart multiPart, final MimePart2[] bodyBinary, final MimePart2[] bodyHtml) {

        // Second parse path over MultiPart/MimePart2 trees: bodyBinary and bodyHtml are
        // one-element out slots for the first eligible body parts, and other parts become
        // metadata-only attachments, views or resources.
        final String name = multiPart.getContentType().getMediaType();

        switch (MEDIA_TYPES.getIndex(name)) {
            default: {
                this.processNestedPart(multiPart, bodyBinary, bodyHtml);
                break;
            }
            case 14: {
                this.processRelatedParts(multiPart, bodyBinary, bodyHtml);
                break;
            }
            case 16: {
                this.processMixedParts(multiPart, bodyBinary, bodyHtml);
            }
        }
    }

    private void processNestedPart(final MultiPart multiPart, final MimePart2[] bodyBinary,
                                   final MimePart2[] bodyHtml) {

        // Empty multiparts are ignored.
        if (multiPart.getChildren().size() < 1) {
            return;
        }
        final String name = multiPart.getChildren().get_Item(0).getContentType().getMediaType();
        switch (MEDIA_TYPES.getIndex(name)) {
            default: {
                // A first child with a fixed prefix fills bodyBinary unless the slot is taken or
                // its disposition type equals a fixed value, in which case it becomes an
                // attachment.
                if (StringFormatter.startsWith(name, StringDecoder.decode(new byte[]{}),
                        (short) 5)) {
                    if (bodyBinary[0] == null
                            && (multiPart.getChildren().get_Item(0).getContentDisposition() == null
                            || !StringFormatter.areEqual(multiPart.getChildren().get_Item(0).getContentDisposition()
                            .getDispositionType(), StringDecoder.decode(new byte[]{}),
                            (short) 5))) {
                        bodyBinary[0] = multiPart.getChildren().get_Item(0);
                        break;
                    }
                    this.addAttachment2(multiPart.getChildren().get_Item(0));
                    break;
                } else {
                    this.addAttachment2(multiPart.getChildren().get_Item(0));
                    break;
                }
            }
            case 14: {
                this.processRelatedParts((MultiPart) multiPart.getChildren().get_Item(0),
                        bodyBinary, bodyHtml);
                break;
            }
            case 16: {
                this.processMixedParts((MultiPart) multiPart.getChildren().get_Item(0), bodyBinary,
                        bodyHtml);
                break;
            }
            case 19: {
                // Position 19 fills bodyHtml under the same conditions.
                if (bodyHtml[0] == null
                        && (multiPart.getChildren().get_Item(0).getContentDisposition() == null
                        || !StringFormatter.areEqual(multiPart.getChildren().get_Item(0).getContentDisposition()
                        .getDispositionType(), StringDecoder.decode(new byte[]{}),
                        (short) 5))) {
                    bodyHtml[0] = (MimePart2) multiPart.getChildren().get_Item(0);
                    break;
                }
                this.addAttachment2(multiPart.getChildren().get_Item(0));
                break;
            }
        }
        // Remaining children become attachments, multipart children flattened one level.
        for (int i = 1; i < multiPart.getChildren().size(); i++) {
            if (multiPart.getChildren().get_Item(i) instanceof MultiPart) {
                final Iterator<MimePart2> iterator2 =
                        ((MultiPart) multiPart.getChildren().get_Item(i)).getChildren().iterator();
                while (iterator2.hasNext()) {
                    this.addAttachment2(iterator2.next());
                }
            } else {
                this.addAttachment2(multiPart.getChildren().get_Item(i));
            }
        }
    }

    private void processRelatedParts(final MultiPart multiPart, final MimePart2[] bodyBinary,
                                     final MimePart2[] bodyHtml) {

        Iterator<MimePart2> iterator = multiPart.getChildren().iterator();
        while (iterator.hasNext()) {
            MimePart2 part = iterator.next();
            String name = part.getContentType().getMediaType();
            switch (MEDIA_TYPES.getIndex(name)) {
                case 18:
                    // Body parts fill the empty slots unless their disposition type equals a fixed
                    // value; extra ones become attachments.
                    if (bodyBinary[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[] {}), (short) 5))) {
                        bodyBinary[0] = part;
                        break;
                    } else {
                        this.addAttachment2(part);
                        break;
                    }
                case 19:
                    if (bodyHtml[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[] {}), (short) 5))) {
                        bodyHtml[0] = part;
                        break;
                    } else {
                        this.addAttachment2(part);
                        break;
                    }
                case 15:
                    this.processNestedPart((MultiPart) part, bodyBinary, bodyHtml);
                    break;
                // A nested group becomes a view whose parts are gathered by collectAlternateParts.
                case 16: {
                    AlternateView view = new AlternateView();
                    view.setContentType(part.getContentType());
                    view.setContentId(part.getContentId());
                    view.setTransferEncoding(part.getEncodingKind());
                    this.collectAlternateParts((MultiPart) part, view, bodyBinary, bodyHtml);
                    this.getAlternateViews().addItem(view);
                    break;
                }
                default: {
                    // Any other part becomes an empty view carrying only its type, id and transfer
                    // encoding.
                    AlternateView view = new AlternateView();
                    view.setContentType(part.getContentType());
                    view.setContentId(part.getContentId());
                    view.setTransferEncoding(part.getEncodingKind());
                    this.getAlternateViews().addItem(view);
                    break;
                }
            }
        }
    }

    private void collectAlternateParts(final MultiPart multiPart, final AlternateView view,
                                       final MimePart2[] bodyBinary, final MimePart2[] bodyHtml) {

        Iterator<MimePart2> iterator = multiPart.getChildren().iterator();
        while (iterator.hasNext()) {
            MimePart2 part = iterator.next();
            String name = part.getContentType().getMediaType();

            switch (MEDIA_TYPES.getIndex(name)) {
                case 18:
                    // Here the slots are filled without a disposition check.
                    if (bodyBinary[0] == null) {
                        bodyBinary[0] = (MimePart2) part;
                        break;
                    }
                    this.addAttachment2(part);
                    break;
                case 19:
                    if (bodyHtml[0] == null) {
                        bodyHtml[0] = (MimePart2) part;
                        break;
                    }
                    this.addAttachment2(part);
                    break;
                default:
                    this.addLinkedResource((MimePart2) part, view.getLinkedResources());
                    break;
            }
        }
    }

    private void addLinkedResource(final MimePart2 part, final LinkedResourceCollection linkedResources) {

        // Only metadata is copied; no content is read from the part.
        final LinkedResource linkedResource = new LinkedResource();
        linkedResource.setContentId(part.getContentId());
        linkedResource.setContentType(part.getContentType());
        linkedResource.setTransferEncoding(part.getEncodingKind());
        linkedResources.addItem(linkedResource);
    }

    private void addAttachment2(final MimePart2 part) {

        final Attachment attachment = new Attachment();
        attachment.setContentType(part.getContentType());
        attachment.getPart().setContentDisposition(part.getContentDisposition());
        attachment.setTransferEncoding(part.getEncodingKind());
        // The part's file name is used only when the attachment got no name from its content type.
        if (StringFormatter.isNullOrEmpty(attachment.getName())) {
            attachment.setName(part.getFileName());
        }
        this.getAttachments().addItem(attachment);
    }

    private void processMixedParts(final MultiPart multiPart, final MimePart2[] bodyBinary,
                                   final MimePart2[] bodyHtml) {

        final Iterator<MimePart2> iterator = multiPart.getChildren().iterator();
        while (iterator.hasNext()) {
            final MimePart2 part = iterator.next();
            final String name = part.getContentType().getMediaType();
            switch (MEDIA_TYPES.getIndex(name)) {
                case 18: {
                    if (bodyBinary[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[] {
                            }), (short) 5))) {
                        bodyBinary[0] = (MimePart2) part;
                        continue;
                    }
                    this.addAttachment2(part);
                    continue;
                }
                case 19: {
                    if (bodyHtml[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[] {
                            }), (short) 5))) {
                        bodyHtml[0] = (MimePart2) part;
                        continue;
                    }
                    this.addAttachment2(part);
                    continue;
                }
                case 14: {
                    this.processRelatedParts((MultiPart) part, bodyBinary, bodyHtml);
                    continue;
                }
                default: {
                    // Without disposition, a fixed prefix makes an attachment, as does a
                    // disposition type equal to a fixed value; other parts become message-level
                    // linked resources.
                    if ((part.getContentDisposition() == null
                            && StringFormatter.hasPrefix(name,
                            StringDecoder.decode(new byte[] {
                            })))
                            || (part.getContentDisposition() != null
                            && StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[] {
                            }), (short) 5))) {
                        this.addAttachment2(part);
                        continue;
                    }
                    this.addLinkedResource((MimePart2) part, this.getLinkedResources());
                    continue;
                }
            }
        }
    }

    private MailMessage prepareForMht(final MhtSaveOptions saveOptions) {

        final int formatOptions = saveOptions.getMhtFormatOptions();
        // All changes are made on a deep clone, so this message keeps its own body and
        // attachments.
        final MailMessage message = this.deepClone();

        if (saveOptions.getSkipInlineImages()) {
            final String pattern = StringDecoder.decode(new byte[] {
            });
            // Each match's first group is removed from the HTML wherever it occurs, then
            // setHtmlBody rebuilds the view.
            final MatchCollection collection = new StringSplitter(pattern).matches(message.getHtmlBody());
            if (collection.getCount() > 0) {
                final StringAccumulator stringBuilder = new StringAccumulator(message.getHtmlBody());
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    final String groupValue = ((Match) iterator.next()).getGroups().get(1).getValue();
                    if (groupValue != null
                            && !StringFormatter.equalsOrdinal(groupValue, StringFormatter.EMPTY)) {
                        stringBuilder.replace(groupValue, StringFormatter.EMPTY);
                    }
                }
                message.setHtmlBody(stringBuilder.toString());
            }
        }
        if (!StringFormatter.isNullOrEmpty(message.body)) {
            message.body =
                    StringFormatter.replace(message.body,
                            StringDecoder.decode(new byte[]{}),
                            StringFormatter.EMPTY);
            if (StringFormatter.indexOf(message.body,
                    StringDecoder.decode(new byte[]{}),
                    EncodingUtils.getSupportedVersion()) == -1) {
                final int index = StringFormatter.indexOf(message.body,
                        StringDecoder.decode(new byte[]{}),
                        EncodingUtils.getSupportedVersion());
                if (index > 0) {
                    final StringAccumulator stringBuilder2 = new StringAccumulator(1024);
                    stringBuilder2.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[] {message.currentEncoding.getWebName()});
                    stringBuilder2.append(
                            StringFormatter.substring(message.body, index, message.body.length() - index));
                    message.setHtmlBody(stringBuilder2.toString());

                }
            } else if (StringFormatter.indexOf(message.body,
                    StringDecoder.decode(new byte[]{}),
                    EncodingUtils.getSupportedVersion()) != -1 && message.getSubjectCharset() != null) {
                if (message.currentEncoding != null
                        && StringDecoder.decode(new byte[]{}).equals(message.currentEncoding.getBodyName())) {
                    this.setCharsetInContentType(message, message.getSubjectCharset());
                }
            } else if (StringFormatter.indexOf(message.body,
                    StringDecoder.decode(new byte[]{}),
                    EncodingUtils.getSupportedVersion()) != -1
                    && message.currentEncoding != null) {
                this.setCharsetInContentType(message, message.currentEncoding);
            }
        } else if (message.bodyText != null) {
            // Plain text is encoded to HTML; when the current encoding equals the source encoding,
            // the fallback encoding is used.
            message.setHtmlBody((message.currentTextEncoding() != null)
                    ? AttachmentCodec.encodeTextWith(message.bodyText,
                    message.currentTextEncoding().equals(TextEncoding.getSourceEncoding())
                            ? TextEncoding.getFallbackEncoding()
                            : message.currentTextEncoding())
                    : AttachmentCodec.encodeText(message.bodyText));
        } else {
            message.setHtmlBody(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                    new Object[] {message.currentEncoding.getWebName()}));
        }
        // Bit 1 runs the formatter, the supplied one or a new one.
        if ((formatOptions & 1) == 1) {
            MhtMessageFormatter mhtMessageFormatter = saveOptions.getFormatter();
            if (mhtMessageFormatter == null) {
                mhtMessageFormatter = new MhtMessageFormatter(saveOptions);
            }
            mhtMessageFormatter.format(message, formatOptions);
        }
        if ((formatOptions & 2) != 2) {
            // Bit 2 clear removes every attachment that is not inline, walking backwards so
            // removals do not shift pending indexes.
            for (int i = message.getAttachments().size() - 1; i >= 0; --i) {
                if (!message.getAttachments().get_Item(i).getContentDisposition().getInline()) {
                    message.getAttachments().removeAt(i);
                }
            }
        }
        // Bit 8 forces transfer encoding 3 on views, their resources, attachments and message
        // resources.
        if ((formatOptions & 8) == 8) {
            for (final AlternateView alternateView : message.getAlternateViews()) {
                alternateView.setTransferEncoding(3);
                for (final LinkedResource linkedResource : alternateView.getLinkedResources()) {
                    linkedResource.setTransferEncoding(3);
                }
            }
            for (final Attachment attachment : message.getAttachments()) {
                attachment.setTransferEncoding(3);
            }
            for (final LinkedResource linkedResource2 : message.getLinkedResources()) {
                linkedResource2.setTransferEncoding(3);
            }
        }

        final String headerValue = message.getHeaders()
                .get_Item(StringDecoder.decode(new byte[]{}));
        // All headers are cleared except one fixed header carried over when non-empty; header
        // index 16 then gets a fixed value.
        message.getHeaders().clear();
        if (!StringFormatter.isNullOrEmpty(headerValue)) {
            message.getHeaders().set_Item(
                    StringDecoder.decode(new byte[] {
                    }), headerValue);
        }
        message.getHeaders().set_Item(HeaderNames.getNameAt(16),
                StringDecoder.decode(new byte[] {
                }));
        return message;
    }

    private void setCharsetInContentType(final MailMessage message,
                                         final TextEncoding textEncoding) {

        final int index = StringFormatter.indexOf(message.body,
                StringDecoder.decode(new byte[] {
                }),
                EncodingUtils.getSupportedVersion());
        // Finds a fixed marker, takes the text up to the next terminator and replaces every
        // occurrence of that text with the encoding's web name plus a double quote.
        if (index != -1) {
            final int endIndex = StringFormatter.indexOfFrom(message.body,
                    StringDecoder.decode(new byte[] {
                    }), index);
            final String currentValue = StringFormatter.substring(message.body, index
                    + StringDecoder.decode(new byte[] {
            }).length(),
                    endIndex - (index + StringDecoder.decode(new byte[] {
                    }).length()));
            message.body = StringFormatter.replace(message.body, currentValue, StringFormatter.concat(
                    new Object[] {textEncoding.getWebName(), Character.valueOf('\"')}));
        }
    }

    static TextEncoding parseContentCharset(final String value) {

        if (StringFormatter.isNullOrEmpty(value)) {
            return null;
        }
        TextEncoding textEncoding = null;
        final int index = StringFormatter.indexOf(value, StringDecoder.decode(new byte[] {
                }),
                EncodingUtils.getSupportedVersion());
        // Example: marker at 10 with length 8 and terminator at 23 give a 5-character value
        // starting at 18.
        if (index != -1) {
            final int endIndex = StringFormatter.indexOfFrom(value, StringDecoder.decode(new byte[] {
                    }), index);
            final String currentValue = StringFormatter.substring(value, index
                    + StringDecoder.decode(new byte[] {
            }).length(),
                    endIndex - (index + StringDecoder.decode(new byte[] {
                    }).length()));

            // A lookup failure is swallowed and null returned, so readTextPart moves to its next
            // fallback.
            try {
                textEncoding = EncodingUtils.getEncodingByName(StringFormatter.replace(currentValue,
                        StringDecoder.decode(new byte[] {
                        }), StringFormatter.EMPTY));
            } catch (RuntimeException ex) {
            }
        }
        return textEncoding;
    }

    private void writeHtml(Stream stream, HtmlSaveOptions saveOptions) {
        String htmlBody = getHtmlBody();
        // Bit 1 adds a header block built from bits 2 to 64; without HTML the text body is placed
        // in a fixed template.
        if ((saveOptions.getHtmlFormatOptions() & 1) == 1) {
            final boolean bit2 = (saveOptions.getHtmlFormatOptions() & 2) == 2;
            final boolean bit4 = (saveOptions.getHtmlFormatOptions() & 4) == 4;
            final boolean bit8 = (saveOptions.getHtmlFormatOptions() & 8) == 8;
            final boolean bit16 = (saveOptions.getHtmlFormatOptions() & 0x10) == 0x10;
            final boolean bit32 = (saveOptions.getHtmlFormatOptions() & 0x20) == 0x20;
            final boolean bit64 = (saveOptions.getHtmlFormatOptions() & 0x40) == 0x40;
            final MhtMessageFormatter mhtMessageFormatter = new MhtMessageFormatter();
            final StringAccumulator headerBuilder = mhtMessageFormatter
                    .buildHeaderBlock(this, bit2, bit8, true, bit4, bit16, bit32, bit64);

            if (headerBuilder.getLength() > 0) {
                headerBuilder.append(StringDecoder.decode(new byte[] {
                }));
            }
            if (StringFormatter.isNullOrEmpty(htmlBody)) {
                if (this.bodyText != null) {
                    headerBuilder.append(
                            AttachmentCodec.encodeTextWith(this.bodyText, this.currentTextEncoding()));

                }
                htmlBody = StringFormatter.format(
                        StringDecoder.decode(new byte[] {
                        }),
                        new Object[] {mhtMessageFormatter.getCssStyles(),
                                headerBuilder
                        });
            } else {
                final WrappingTextFilter wrappingTextFilter = new WrappingTextFilter();
                wrappingTextFilter.setText(mhtMessageFormatter.applyCssStyles(htmlBody));
                htmlBody = wrappingTextFilter.transform(headerBuilder.toString());

            }
        }
        // Message resources, attachments and the HTML view's resources are collected in that
        // order.
        final List<AttachmentBase> list = new List<AttachmentBase>();
        for (final LinkedResource resource : this.getLinkedResources()) {
            list.addItem(resource);
        }
        for (final Attachment attachment : this.getAttachments()) {
            list.addItem(attachment);
        }
        final AlternateView htmlAlternateView = this.getHtmlAlternateView();
        if (htmlAlternateView != null) {
            for (final LinkedResource resource : htmlAlternateView.getLinkedResources()) {
                list.addItem(resource);
            }
        }
        // Resources are embedded as data URIs, or renamed by the handler; without either the HTML
        // is left as is.
        if (saveOptions.getEmbedResources()) {
            for (final AttachmentBase attachmentBase : list) {
                htmlBody = embedResourceAsDataUri(htmlBody, attachmentBase);
            }
        } else if (saveOptions.getSaveResourceHandler() != null) {
            for (final AttachmentBase attachmentBase2 : list) {
                final String[] outputFileName = {null};
                saveOptions.getSaveResourceHandler().invoke(attachmentBase2, outputFileName);
                htmlBody = replaceContentIdReference(htmlBody, attachmentBase2, outputFileName[0]);
            }
        }
        if (StringFormatter.isNullOrEmpty(htmlBody) && !StringFormatter.isNullOrEmpty(this.bodyText)) {
            htmlBody = AttachmentCodec.encodeTextWith(this.bodyText, this.currentTextEncoding());
        }
        // The body charset is used, falling back to the current encoding; the writer is flushed
        // but not closed.
        TextEncoding textEncoding = this.getBodyCharset();
        if (textEncoding == null) {
            textEncoding = this.currentTextEncoding();
        }
        final StreamWriter streamWriter = new StreamWriter(stream, textEncoding);

        streamWriter.write(htmlBody);
        streamWriter.flush();

    }

    private static String embedResourceAsDataUri(final String html,
                                                 final AttachmentBase attachmentBase) {

        // A missing media type falls back to a fixed default.
        final String mediaType = ((attachmentBase.getContentType() != null) && !StringFormatter
                .isNullOrEmpty(attachmentBase.getContentType().getMediaType())) ? attachmentBase
                .getContentType().getMediaType()
                : StringDecoder.decode(new byte[] {

        });
        final String dataPrefix = StringFormatter.format(
                StringDecoder.decode(new byte[] {
                }), new Object[] {mediaType});
        // The stream must be a MemoryStream, or the cast fails.
        final String base64 = IntParser
                .toBase64String(((MemoryStream) attachmentBase.getStream()).toArray());
        return StringFormatter.replace(html,
                StringFormatter.format(
                        StringDecoder.decode(new byte[] {
                        }),
                        new Object[] {attachmentBase.getContentId()}),
                StringFormatter.concatStrings(
                        new String[] {dataPrefix, base64}));
    }

    private static String replaceContentIdReference(final String html,
                                                    final AttachmentBase attachmentBase, final String fileName) {

        // The handler's file name replaces the formatted content-id reference everywhere.
        return StringFormatter.replace(html,
                StringFormatter.format(
                        StringDecoder.decode(new byte[] {
                        }),
                        new Object[] {attachmentBase.getContentId()}), fileName);
    }

    AlternateView getHtmlAlternateView() {
        for (final AlternateView alternateView : this.getAlternateViews()) {
            // Returns the first view of HTML type (mode 5), or null.
            if (alternateView.getContentType() != null
                    && !StringFormatter.isNullOrEmpty(alternateView.getContentType().getMediaType())
                    && StringFormatter.areEqual(alternateView.getContentType().getMediaType(),
                    MediaTypeNames.Text.HTML, (short) 5)) {
                return alternateView;
            }
        }
        return null;
    }
    boolean flag = false;

    private boolean containsTypedAttachment()
    {
        for (AttachmentBase attachmentBase : getAllAttachments())
        {
            // True for any view or attachment of a fixed type or with a fixed parameter value.
            if (attachmentBase.getContentType() != null && (StringFormatter.areEqual(attachmentBase.getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})) || attachmentBase.getContentType().getParameters().containsKey(StringDecoder.decodeString(new byte[] {})) && StringFormatter.areEqualWithComparison(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}), (short) 5)))
            {
                return true;
            }
        }
        return false;
    }

    private boolean containsAttachmentWithParameter()
    {
        for (AttachmentBase attachmentBase : getAllAttachments())
        {
            // Like containsTypedAttachment but tests only the parameter.
            if (attachmentBase.getContentType() != null && attachmentBase.getContentType().getParameters().containsKey(StringDecoder.decodeString(new byte[] {})) && StringFormatter.areEqualWithComparison(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}), (short) 5))
            {
                return true;
            }
        }
        return false;
    }

    private List<AttachmentBase> getAllAttachments()
    {
        // A fresh list of views then attachments; changing it does not change the collections.
        List<AttachmentBase> allAttachments = new List<AttachmentBase>();
        for (AttachmentBase attachmentBase : getAlternateViews())
        {
            allAttachments.addItem(attachmentBase);
        }
        for (AttachmentBase attachmentBase : getAttachments())
        {
            allAttachments.addItem(attachmentBase);
        }
        return allAttachments;
    }

    // Replaces the construct enclosing the first occurrence of target with the formatted value;
    // status[0] is set to false when target is not found or no replacement is made.
    private static String replaceReference(String text, String target, String value, boolean[] status)
    {
        // Empty inputs return the text unchanged but keep status true.
        status[0] = true;
        if (!StringFormatter.isNullOrEmpty(text) && !StringFormatter.isNullOrEmpty(target)
                && !StringFormatter.isNullOrEmpty(value))
        {
            int index = StringFormatter.indexOf(text, target);
            if (index == -1)
            {
                status[0] = false;
                return text;
            }

            String startString = StringFormatter.substring(text, 0, index);
            // The span from the later opener to the end of the target is replaced everywhere.
            // Example: target at 40 of length 8 and opener at 30 give an 18-character span.
            int firstPos = StringFormatter.lastIndexOf(startString, StringDecoder.decodeString(new byte[] {}), (short) 5);
            int secondPos = StringFormatter.lastIndexOf(startString, StringDecoder.decodeString(new byte[] {}), (short) 5);
            int unusedIndex = 0;
            String unusedValue = StringFormatter.EMPTY;
            if (firstPos > secondPos)
            {
                int startPos = firstPos;
                String format = StringDecoder.decodeString(new byte[] {});
                return StringFormatter.replace(text,
                        StringFormatter.substring(text, startPos, index + target.length() - startPos),
                        StringFormatter.format(format, new Object[] { value }));
            }
            status[0] = false;
            return text;
        }
        return text;
    }

    private static String sanitize(String value)
    {
        // Ten fixed replacements run in order, each seeing the previous output.
        String sanitizedValue = value;
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        return sanitizedValue;
    }

    private String replaceCidReference(String cid, String html)
    {
        String pattern = StringFormatter.concat(new String[] {});
        return new Regex(pattern, 66).replace(html, StringFormatter.EMPTY);
    }

    private void subscribeEvents()
    {
        // Clearing views nulls both body strings, removing a view nulls the matching one, and
        // removing resources strips their references from the HTML.
        getAlternateViews().clearedEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onBodyChanged(sender, event);
            }
        });
        getAlternateViews().removedEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onAlternateViewChanged(sender, (AlternateViewEventArgs) event);
            }
        });
        getAlternateViews().linkedResourceChangedEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
        getLinkedResources().removedLinkEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
    }

    private void unsubscribeEvents()
    {
        getAlternateViews().clearedEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onBodyChanged(sender, event);
            }
        });
        getAlternateViews().removedEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onAlternateViewChanged(sender, (AlternateViewEventArgs) event);
            }
        });
        getAlternateViews().linkedResourceChangedEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
        getLinkedResources().removedLinkEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
    }

    private void onAlternateViewChanged(Object sender, AlternateViewEventArgs e)
    {
        // Position 18 clears bodyText and 19 clears body; other types change nothing.
        if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null && !StringFormatter.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType()))
        {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            switch (MEDIA_TYPES.indexOf(mediaType))
            {
                case 18:
                    this.bodyText = null;
                    break;

                case 19:
                    this.body = null;
                    break;

                default:
                    break;
            }
        }
    }

    private void onBodyChanged(Object sender, EventArgs e)
    {
        // Both bodies are cleared so buildMimeStructure and getters stop using views that no
        // longer exist.
        this.bodyText = null;
        this.body = null;
    }

    private void onLinkedResourceChanged(Object sender, LinkedResourcesRemovedEventArgs e)
    {
        // Each removed item is treated as a content-id string and its references are removed from
        // the HTML, then setHtmlBody rebuilds the HTML view.
        String html = getHtmlBody();
        Iterator iterator = e.getItems().iterator();
        while (iterator.hasNext())
        {
            html = replaceCidReference((String) iterator.next(), html);
        }
        setHtmlBody(html);
    }

    /**
     * 31 fixed names; every numbered switch in this class refers to positions in this list, so
     * reordering entries changes how formats and parts are routed.
     */
    private static final NameIndexMap MEDIA_TYPES = new NameIndexMap(
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}));
}
