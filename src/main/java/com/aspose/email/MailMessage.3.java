package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.cryptography.CmsSigner;
import com.aspose.email.internal.cryptography.SignerCertificate;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.security.descriptor;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Represents an Email message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
    private static final String headerSeparatorText = ByteStringConverter.decodeString(new byte[]{});
    private static final String decodedEmpty = ByteStringConverter.decodeString(new byte[]{});
    private static final String defaultContentType = ByteStringConverter.decodeString(new byte[]{});


    Object getSyncRoot() {
        return lock;
    }

    @Override
    public void save(OutputStream stream) {
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void process(Stream stream) {
                MailMessage.this.writeDefaultEml(stream);
            }
        });
    }

    public void save(OutputStream stream, SaveOptions options) {
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void process(Stream stream1) {
                MailMessage.this.saveToStream(stream1, options);
            }
        });
    }

    private Object lock = new VerifiedBlock();

    MessageData headers;
    TextEncoding bodyEncoding;
    TextEncoding currentEncoding;
    private AlternateView bodyView;
    private ContentTypes cachedSignature;
    Stream originalStream;

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    String body = null;
    boolean bodyIsHtml = false;
    int state = 0;
    boolean bodyDirty = false;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    void saveToStream(Stream stream, SaveOptions options) {
        if (stream == null)
            throw new ArgumentNullException(ByteStringConverter.decodeString(new byte[]{}));

        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        updateSubjectAndBody();

        prepareBodyEncoding(options);

        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlSaveOptions = TypeConverter.cast(options, EmlSaveOptions.class);
            boolean prev = bodyDirty;
            bodyDirty |= emlSaveOptions.getPreserveOriginalBoundaries();
            HeaderWriter writer = new HeaderWriter(stream);
            if (emlSaveOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                long position = stream.getPosition();
                int messageByteCount = 10;
                writer.setBytes(new byte[]{10});
                stream.setPosition(stream.getPosition() + messageByteCount);
                writeEml(stream, emlSaveOptions, writer);
                String result = StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}),
                        new Object[]{Long.valueOf(stream.getPosition() - position - messageByteCount)});
                stream.setPosition(position);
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
            bodyDirty = mhtSaveOptions.getPreserveOriginalBoundaries();
            prepareForMht(mhtSaveOptions).writeDefaultEml(stream);
            bodyDirty = prev;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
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
            writeHtml(stream, saveOptions);
        } else {
            throw new MailException(ByteStringConverter.decodeString(new byte[]{}));
        }
    }

    private void writeEml(Stream stream, EmlSaveOptions options, HeaderWriter writer) {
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
            tmp.writeMessageContent(writer);
            writer.finishStream(true);
        } else {
            writeMessageContent(writer);
            writer.finishStream(true);
        }
    }

    private void prepareBodyEncoding(SaveOptions options) {
        if (body == null) {
            return;
        }

        boolean checkEncoding = false;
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
            if (bodyMatchesEncoding(body, bodyEncoding)) {
                // remains in bodyContentEncoding
                return;
            }

            if (areEncodingsEqual(bodyEncoding, getSubjectCharset()) || !bodyMatchesEncoding(body, getSubjectCharset())) {
                setCurrentTextEncoding(PreferredEncodingProvider.instance.getEncoding());
            } else {
                setCurrentTextEncoding(getSubjectCharset());
            }
            bodyEncoding = currentTextEncoding();
        }
    }

    private boolean areEncodingsEqual(TextEncoding a, TextEncoding b) {
        if (a == null && b == null) {
            return true;
        }

        return (a != null && b != null && StringFormatter.areEqual(a.getName(), b.getName()));
    }

    private boolean bodyMatchesEncoding(String text, TextEncoding bodyEncoding) {
        if (bodyEncoding == null) {
            return false;
        }
        int nextCheckIndex = 100;
        int lengthToCheck = text.length();
        int startIndex = 0;

        // check the text chunk by chunk for a lossless round trip through the encoding
        while (startIndex < lengthToCheck) {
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
        originalStream.setPosition(0L);
        StreamBase.copyStream(originalStream, outputStream);
    }

    /**
     * Saves MailMessage as .eml format.
     *
     * @param stream
     */
    void writeDefaultEml(Stream stream) {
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
        if (StringFormatter.isNullOrEmpty(from)) {
            throw new ArgumentNullException(ByteStringConverter.decodeString(new byte[]{}),
                    ByteStringConverter.decodeString(new byte[]{}));
        }

        String contentType = ByteStringConverter.decodeString(new byte[]{});
        String subject =
                StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}), new Object[]{this.getSubject()});

        HeaderCollection headers = new HeaderCollection();
        headers.addObject(HeaderNames.getNameAt(8), new ContentType(contentType));

        String defaultContentType = ByteStringConverter.decodeString(new byte[]{});
        HeaderCollection textHeaders = new HeaderCollection();
        textHeaders.addObject(HeaderNames.getNameAt(8), new ContentType(defaultContentType));

        String text = bodyText;
        if (StringFormatter.isNullOrEmpty(bodyText)) {
            text = StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}),
                    new Object[]{from});
        }

        final MimePart textPart = new MimePart(textHeaders);
        textPart.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(text)));
        textPart.setTransferEncoding(2);

        String readReceiptContentType = ByteStringConverter.decodeString(new byte[]{});
        String readReceiptTransferEncoding = ByteStringConverter.decodeString(new byte[]{});

        HeaderCollection readReceiptHeaders = new HeaderCollection();
        readReceiptHeaders.addObject(HeaderNames.getNameAt(8), new ContentType(readReceiptContentType));
        readReceiptHeaders.decodeValue(HeaderNames.getNameAt(4), readReceiptTransferEncoding);

        StringAccumulator readReceiptText = new StringAccumulator();
        readReceiptText.append(StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}),
                new Object[]{from}));
        readReceiptText.append(StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}),
                new Object[]{this.getMessageId()}));
        readReceiptText.append(ByteStringConverter.decodeString(new byte[]{}));
        final MimePart readReceiptPart = new MimePart(readReceiptHeaders);
        readReceiptPart.setContentStream(new MemoryStream(TextEncoding.getDefault().getBytes(readReceiptText.toString())));
        readReceiptPart.setTransferEncoding(2);

        Collection<MimePart> list = new Collection<MimePart>();
        list.addItem(textPart);
        list.addItem(readReceiptPart);

        HeaderedMimePart part = new HeaderedMimePart(headers, list);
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
            throw new ArgumentNullException(ByteStringConverter.decodeString(new byte[]{}));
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
            throw new ArgumentNullException(ByteStringConverter.decodeString(new byte[]{}));
        }
        getAttachments().addItem(attachment);
    }


    @Override
    public void dispose() {
        unsubscribeEvents();
        dispose(true);
    }

    private boolean verifyAttachedSignature() {
        MemoryStream stream = new MemoryStream();
        try {
            for (Iterator iterator = getAllAttachments().iterator(); iterator.hasNext();) {
                AttachmentBase attachment = (AttachmentBase) iterator.next();
                if (StringFormatter.startsWith(attachment.getContentType().getMediaType(),
                        ByteStringConverter.decodeString(new byte[]{}), (short) 5)
                        || StringFormatter.startsWith(attachment.getContentType().getMediaType(),
                        ByteStringConverter.decodeString(new byte[]{}), (short) 5)) {
                    attachment.writeContent(stream);
                    break;
                }
            }

            if (stream.getLength() == 0L) {
                return false;
            }
            ByteCodec2.decodeWithReader((byte[]) stream.toArray(), (SignerCertificate) null);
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
        descriptor signatureKeys = new descriptor(certificateRawData, certificatePassword);
        return attachSignatureWith(signatureKeys);
    }

    MailMessage attachSignatureWith(descriptor signatureKeys) {
        return signWithSigner(new CmsSigner(signatureKeys));
    }

    MailMessage signWithSigner(CmsSigner signer) {
        byte[] contents = ByteCodec2.decodeWithOptions(writeToBytes(new Object[]{null}), signer,
                false);

        ReadOnlyMailMessage signedMessage = new ReadOnlyMailMessage();
        signedMessage.setHeaders(headers);

        // Replace content type header.
        setSignatureHeaders(signedMessage, headerSeparatorText);

        // Add signature as attachment.
        signedMessage.attachments = new AttachmentCollection();

        Attachment signature =
                new Attachment(new MemoryStream(contents), ByteStringConverter.decodeString(new byte[]{}),
                        ByteStringConverter.decodeString(new byte[]{}));
        signedMessage.attachments.addItem(signature);
        return signedMessage;
    }

    private static void setSignatureHeaders(MailMessage signedMessage, String signatureType) {
        ContentType contentType = new ContentType(
                StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}),
                        new Object[]{signatureType}));

        if (signedMessage.getHeaders().contains(ByteStringConverter.decodeString(new byte[]{}))) {
            signedMessage.getHeaders().addNewEntry(ByteStringConverter.decodeString(new byte[]{}),
                    contentType);
        } else {
            signedMessage.getHeaders().addObject(ByteStringConverter.decodeString(new byte[]{}),
                    contentType);
        }

        ContentDisposition contentDisposition =
                new ContentDisposition(ByteStringConverter.decodeString(new byte[]{}));
        contentDisposition.setFileName(ByteStringConverter.decodeString(new byte[]{}));

        if (signedMessage.getHeaders()
                .contains(ByteStringConverter.decodeString(new byte[]{}))) {
            signedMessage.getHeaders().addNewEntry(ByteStringConverter.decodeString(new byte[]{}),
                    contentDisposition);
        } else {
            signedMessage.getHeaders()
                    .addObject(ByteStringConverter.decodeString(new byte[]{}), contentDisposition);
        }

        signedMessage.getHeaders().remove(defaultContentType);
    }


    /**
     * Checks if the specified Mail message file includes signature.
     *
     * @param fileName Path to the message file.
     * @return 'True' if the MailMessage is signed.
     */
    public static boolean checkSignature(String fileName) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ByteStringConverter.decodeString(new byte[]{}),
                    ByteStringConverter.decodeString(new byte[]{}));
        }
        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(ByteStringConverter.decodeString(new byte[]{}),
                    fileName);
        }

        FileStream stream = FileHelper.openRead(fileName);
        try {
            return isSignedStream(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }


    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message) {
            this.message = message;
            consumed = false;
        }

        public MailMessage getMessage() {
            return message;
        }

        @Override
        public boolean hasNext() {
            if (!consumed) {
                consumed = true;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void reset() {
            consumed = false;
        }

        @Override
        public void dispose() {

        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }


}
