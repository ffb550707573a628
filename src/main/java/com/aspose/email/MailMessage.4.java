package com.aspose.email;
import com.aspose.email.internal.certificates.Descriptor;
import com.aspose.email.internal.cms.ContentInfo;
import com.aspose.email.internal.common.MemoryCleaner;
import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.items.NamedItem;
import com.aspose.email.internal.items.NamedItemCollection;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;
import java.util.Iterator;

public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
    private static final String primaryEnvelopeType = StringDecoder.decodeString(new byte[]{});
    private static final String secondaryEnvelopeType = StringDecoder.decodeString(new byte[]{});
    private static final String headerOnlyEnvelopeType = StringDecoder.decodeString(new byte[]{});
    private static final String decryptedMarker = StringDecoder.decodeString(new byte[]{});
    private static final String encryptedMarker = StringDecoder.decodeString(new byte[]{});
    private Object lock = new VerifiedBlock();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText = null;
    String body = null;
    TextEncoding bodyEncoding;
    boolean bodyIsHtml = false;
    boolean disposed = false;
    MessageData headers;
    int flags = 0;
    TextEncoding currentEncoding;
    private AlternateView alternateView;
    List<String> boundaries = new List<>();
    Stream originalStream;
    boolean bodyDirty = false;

    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage item) {
            message = item;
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
            }
            return false;
        }

        @Override
        public void reset() {
            consumed = false;
        }

        @Override
        public void dispose() {}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    static boolean isSignedContent(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        MimeParser parser = new MimeParser(stream);
        ContentType type = TypeConverter.tryCast(parser.readHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        if (type != null && !StringFormatter.isNullOrEmpty(type.getMediaType())) {
            switch (MEDIA_TYPE_LOOKUP.indexOf(StringFormatter.toLowerInvariant(type.getMediaType()))) {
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
                case 8:
                    {
                        if (parser.getHeaderReader().isEmpty()) {
                            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                        }
                        String protocol = type.getParameters()
                                .get_Item(StringDecoder.decodeString(new byte[]{}));
                        if (StringFormatter.isNullOrEmpty(protocol)) {
                            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                        }
                        switch (MEDIA_TYPE_LOOKUP.indexOf(StringFormatter.toLowerInvariant(protocol))) {
                            case 9:
                            case 10:
                                {
                                    byte[] key = TextEncoding.getDefault().getBytes(type.getBoundary());
                                    parser.getHeaderReader().readSection(key);
                                    byte[] headerBytes = ((MemoryStream) parser.getHeaderReader().readSection(key)).toArray();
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
                    return false;
            }
        }
        throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
    }

    public static boolean checkSignature(InputStream stream) {
        return isSignedContent(Stream.fromJava(stream));
    }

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
                    if (!StringFormatter.compareEqual(attachment.getContentType().getMediaType(),
                            StringDecoder.decodeString(new byte[]{}), (short) 5)
                            && !StringFormatter.compareEqual(attachment.getContentType().getMediaType(),
                            StringDecoder.decodeString(new byte[]{}), (short) 5)
                            || !StringFormatter.compareEqual(attachment.getName(),
                            StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                        index++;
                        continue;
                    }
                    writeDefaultEml(stream);
                    MailMessage message = loadFromStream((Stream) stream);
                    message.getHeaders()
                            .addNewEntry(StringDecoder.decodeString(new byte[]{}),
                            new ContentType());
                    message.getAttachments().removeAt(index);
                    return message;
                }
            }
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
            if (found == 0) {
                throw new InvalidOperationException(
                        StringDecoder.decodeString(new byte[]{}));
            }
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
        return decryptWith((Descriptor) null);
    }

    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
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
            attachmentBlock: {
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
                    switch (MEDIA_TYPE_LOOKUP.indexOf(type.getParameters()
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
                for (Iterator iterator1 = getAllAttachments().iterator(); iterator1.hasNext();) {
                    AttachmentBase base = (AttachmentBase) iterator1.next();
                    if (!primaryEnvelopeType.equals(base.getContentType().getMediaType())
                            && !secondaryEnvelopeType.equals(base.getContentType().getMediaType())) {
                        continue;
                    }
                    base.writeContent(stream);
                    switch (MEDIA_TYPE_LOOKUP.indexOf(base.getContentType().getParameters()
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
                    break;
                }
            }
            if (decrypted == null) {
                throw new InvalidOperationException(
                        StringDecoder.decodeString(new byte[]{}));
            }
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
        if (descriptor == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        Object[] holder = {null};
        byte[] bytes = writeToBytes(holder);
        List list = (List) holder[0];
        byte[] encrypted = ByteCodec2.filterWithCallback(bytes, descriptor);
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
        return new DkimSigner(rsa, signatureInfo).sign(this);
    }

    public BounceResult checkBounced() {
        return new BounceParser().parse(this);
    }

    @Override
    public IGenericEnumerator<MailMessage> iterator() {
        return new SingleMessageEnumerator(this);
    }

    void setHeaders(MessageData messageData) {
        headers.copyFrom(messageData);
    }

    void loadHeaderSection(Stream stream) {
        HeaderedMimePart parsed = new MimeParser(stream).parse();
        headers = new MessageData(parsed != null ? parsed.getHeaders() : new HeaderCollection());
    }

    String toMimeString() {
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

    void onChanged() {}

    void writeTo(MailWriter writer) {
        buildMimeStructure();
        writer.setHeaders(currentTextEncoding());
        headers.writeTo(writer);
    }

    String describeFlags() {
        if (flags != 0) {
            StringAccumulator builder = new StringAccumulator(StringDecoder.decodeString(new byte[]{}));
            int appended = 0;
            if (flags == 134217728) {
                builder.append(StringDecoder.decodeString(new byte[]{}));
                return builder.toString();
            }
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
        this.lock = lock;
        updateSubjectAndBody();
    }

    protected void dispose(boolean disposing) {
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
}
