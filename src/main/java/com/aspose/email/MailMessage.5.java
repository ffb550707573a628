package com.aspose.email;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 *
 * MailMessage represents an e-mail message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        /**
         * Returns the enumerated message.
         */
        public MailMessage getMessage() {
            return message;
        }

        @Override
        public boolean hasNext() {
            if (!this.consumed) {
                this.consumed = true;
                return true;
            }
            return false;
        }

        @Override
        public void reset() {
            this.consumed = false;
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

    private static final String defaultEncodingMarker = StringDecoder.decodeString(new byte[]{});
    private static final String secondaryMarker = StringDecoder.decodeString(new byte[]{});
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
    boolean bodyDirty = false;
    
    /**
     * Rewrites the content ids of inline linked resources and replaces the matching
     * references in the HTML body.
     * @param messages Holder of the MailMessage object.
     */
    private static void resolveInlineResources(MailMessage[] messages) {
        String htmlBody = messages[0].getHtmlBody();
        Iterable tokens =extractTokens(StringSplitter.matches(htmlBody, 
            StringDecoder.decodeString(new byte[]{}), 0));

        for (LinkedResource resource : messages[0].linkedResources) {
            if (resource.getContentHolder() == null) {
                continue;
            }
            if (resource.getContentHolder().isInlineHtml()) {
                if (StringFormatter.startsWith(resource.getContentHolder().getText(), StringDecoder.decodeString(new byte[]{}))) {
                    String token = StringFormatter.EMPTY;
                    for (TextMatch d : (Iterable<TextMatch>)tokens) {
                        if (StringFormatter.isNullOrEmpty(d.getText()))
                            continue;
                        token = StringFormatter.trimChars(StringFormatter.substring(d.getText(), 5, d.getText().length() - 6), new char[]{});
                        if (StringFormatter.indexOf(resource.getContentHolder().getIdentifier(), token) != -1) {
                            break;
                        } else {
                            token = StringFormatter.EMPTY;
                        }
                    }
                    String s1 = 
                        StringFormatter.replace(StringFormatter.normalize(resource.getContentId()), StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);
                    resource.setContentId(StringFormatter.concat(new String[] {
                        resource.getContentHolder().getSegments()[Array.boxing(resource
                            .getContentHolder().getSegments()).getLength() - 1],
                        StringDecoder.decodeString(new byte[]{}), StringFormatter.substring(s1, 0, 8),
                        StringDecoder.decodeString(new byte[]{}), StringFormatter.substring(s1, 9, 8) }));

                    if (!StringFormatter.areEqual(token, StringFormatter.EMPTY)) {
                        htmlBody = messages[0].replaceResourceRefs(htmlBody, resource, token);
                    }
                    resource.setContentHolder((MailboxUrl)null);
                }
            } else if (resource.getPart() != null && resource.getPart().getContentDisposition() != null
                    && StringFormatter.areEqual(resource.getPart().getContentDisposition().getFileName(), resource
                    .getContentHolder().getIdentifier())) {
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
        messages[0].setHtmlBody(extractEmbeddedResources(htmlBody, messages[0]));
    }

    /**
     *  Copies the headers of a part into the given header collection.
     * 
     * @param part The source part.
     * @param headers The target header collection.
     */
    private static void copyHeaders(MimePart part, HeaderCollection headers) {
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        for (String s : part.getHeaderCollection().getAllKeys()) {
            switch (MEDIA_TYPE_LOOKUP.lookup(StringFormatter.toLower(s))) {
                case 13:
                    break;
                default:
                    for (Object value : part.getHeaderCollection().getValueList(s)) {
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

            if (!getTnefData().modified) {
                MemoryStream ms = new MemoryStream();
                getTnefData().write2(ms);
                this.attachments.addItem(new Attachment(ms, getTnefData().fileName, TnefData.MEDIA_TYPE));
            }
        }
    }

    /**
     *  Resets the message content to an empty state.
     */
    private void reset3() {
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
        int subjectDecodeStatus =
            VerifiedBlock.readVerified2(((VerifiedBlock)lock),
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
        if (decodedSubject != null && !StringFormatter.endsWith(getSubject(), decodedSubject)) {
            setSubject(StringFormatter.concat(new String[] { getSubject(), decodedSubject }));
        }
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
                setHtmlBody(StringFormatter.insert(body, 0, decodedHtmlPart));
            } else if (body.length() == 0) {
                setHtmlBody(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { decodedHtmlPart }));
            }
        }
        if (decodedBasePart != null) {
            bodyText = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                new Object[] { decodedBasePart, ValueProvider.getNewLine(), s2 });
            for (AlternateView v : getAlternateViews()) {
                if (v.getContentType() != null &&
                    StringFormatter.equalsWithComparison(v.getContentType()
                    .getMediaType(),
                    StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                    boolean containsUnknownCharset = false;
                    final TextEncoding[] e = new TextEncoding[]{ null };
                    if (v.getContentType().getCharSet() != null && !EncodingParser.tryGetEncodingByName(
                        v.getContentType().getCharSet(), e)) {
                        containsUnknownCharset = true;
                    }
                    TextEncoding encoding = e[0];
                    if (containsUnknownCharset) {
                        v.getContentType().setCharSet(MimeEntity.headerEncoding);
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
        headers = new MessageData(part != null ? part.getHeaderCollection() : new HeaderCollection());
        if (part != null) {
            loadEntity((MultipartPart) part);
        }

        if (currentEncoding == null) {
            if (getSubjectCharset() != null) {
                currentEncoding = getSubjectCharset();
            } else if (part != null) {
                currentEncoding = part.getEncoding();
            } else {
                currentEncoding = MimeParser.defaultEncoding;
            }
        }

        if (getSubjectCharset() == null && currentEncoding != null) {
            EncodedText encodedSubject =
                TypeConverter.tryCast(headers.getMessageBody().getFirstValue(HeaderNames.getNameAt(30)), EncodedText.class);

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
    private void loadParts(MimeEntity part) {
        if (part == null || TypeConverter.tryCast(part, MultipartPart.class) == null) {
            return;
        }

        collectBoundary((MimeEntity)TypeConverter.tryCast(part, MultipartPart.class));
        Collection parts = ((MultipartPart)part).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (Object o : parts) {
            MimePart contentPart = (MimePart)o;
            ContentType contentType = contentPart.getContentType();

            if (contentType == null) {
                contentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                contentPart.setContentType(contentType);
            }

            String mediaType = StringFormatter.toLower(contentType.getMediaType());
            switch (MEDIA_TYPE_LOOKUP.lookup(mediaType)) {
            case 14:
                loadEntity((MultipartPart)TypeConverter.tryCast(contentPart, MultipartPart.class));
                break;
            case 15:
                loadAlternativeParts((MimeEntity) contentPart, true);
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
                if ((contentPart.getHeaderCollection().contains(StringDecoder.decodeString(new byte[]{})) &&
                        StringDecoder.decodeString(new byte[]{}).equals(contentPart.getHeaderCollection().get_Item(StringDecoder.decodeString(new byte[]{})))) ||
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
        if (view == null) {
            ContentDisposition contentDisposition = part.getContentDisposition();
            if (contentDisposition != null &&
                StringFormatter.equalsWithComparison(contentDisposition.getDispositionType(),
                    StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                addPartAsAttachment(part, plain);
                return body;
            }
        }

        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return body;
        }

        boolean invalidEncodingDetected = false;

        ContentType ct = part.getContentType();
        TextEncoding[] e = new TextEncoding[] { null };
        if (ct == null || !EncodingParser.tryGetEncodingByName(ct.getCharSet(), e)) {
            invalidEncodingDetected = true;
        }
        TextEncoding encoding = e[0];

        if (invalidEncodingDetected) {
            if (ct != null && StringDecoder.decodeString(new byte[]{}).equals(ct.getMediaType())) {
                TextEncoding encodingBySignature =
                    initFromEncoding(TextEncoding.getDefault().getString(((MemoryStream)part.getContentStream()).toArray()));

                if (encodingBySignature != null) {
                    encoding = encodingBySignature;
                    if (getSubjectCharset() == null && !StringFormatter.isNullOrEmpty(getSubject()))
                    // subject decoding failed, so decode it now
                    {
                        EncodedText encodedSubject =
                            TypeConverter.tryCast(headers.getMessageBody().getFirstValue(HeaderNames.getNameAt(30)),
                                EncodedText.class);

                        if ((encodedSubject != null) && (encodedSubject.getBytes() != null) &&
                            (encodedSubject.getBytes().length > 0)) {
                            setSubject(encoding.getString(encodedSubject.getBytes()));
                        }
                    }
                }
            }
            if (encoding == null && getHeaders() != null &&
                getHeaders().contains(StringDecoder.decodeString(new byte[]{}))) {
                encoding = MimeEntity.getCharsetOfEncodedWord(getHeaders().get_Item(StringDecoder.decodeString(new byte[]{})));
            }

            if (encoding == null) {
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
                    encoding = EncodingLookup.getEncodingByCodePage(codePage);
                } catch (RuntimeException ex) {
                    encoding = MimeParser.defaultEncoding;
                }
            }
        }

        if (encoding.getCodePage() == 50220 && containsNonAscii(part.getContentStream())) {
            // ISO-2022-JP content that holds 8-bit bytes is read as Shift_JIS.
            encoding = EncodingLookup.getEncodingByCodePage(932);
        }

        part.resetContentStream();

        StreamReader content = new StreamReader(part.getContentStream(), encoding);
        String text;
        try {
            text = StringFormatter.replace(content.readToEnd(),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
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
        currentEncoding = encoding;
        return body;
    }

    private boolean containsNonAscii(Stream stream) {
        int b;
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

        collectBoundary((MimeEntity)entity);

        ContentType contentType = entity.getContentType();
        if (contentType == null) {
            contentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
            entity.setContentType(contentType);
        }

        String mediaType = StringFormatter.toLower(contentType.getMediaType());
        switch (MEDIA_TYPE_LOOKUP.lookup(mediaType)) {
        case 7:
            addPartAsAttachment(entity, true);
            break;
        case 14:
            loadParts((MimeEntity) entity);
            break;
        case 15:
        case 20:
            // An empty part with this disposition is taken as an attachment.
            if (entity.getParts() != null && entity.getParts().size() == 0 &&
                entity.getContentDisposition() != null &&
                StringDecoder.decodeString(new byte[]{}).equals(entity.getContentDisposition().getDispositionType())) {
                addPartAsAttachment(entity, true);
            } else {
                loadAlternativeParts((MimeEntity) entity, true);
            }
            break;
        case 21:
            loadNestedMessage((MimePart)entity);
            break;
        case 16:
            loadRelatedParts((MimeEntity) entity);
            break;
        case 18:
            loadHtmlBody(entity, true, null);
            break;
        case 19:
            loadPlainTextBody(entity, true, null);
            break;
        case 22:
            if (entity.getParts().size() > 0) {
                loadAlternativeParts((MimeEntity) entity, true);
            } else {
                AlternateView view = new AlternateView(entity.getContentStream(), contentType);
                if (entity.getTransferEncoding() != -1) {
                    view.setTransferEncoding(entity.getTransferEncoding());
                }
                getAlternateViews().addItem(view);
            }
            break;
        default:
            if (StringFormatter.startsWith(mediaType, StringDecoder.decodeString(new byte[]{}))) {
                loadAlternativeParts((MimeEntity) entity, true);
            } else if (StringFormatter.startsWith(mediaType, StringDecoder.decodeString(new byte[]{}))) {
                loadHtmlBody(entity, true, null);
            } else {
                addPartAsAttachment(entity, true);
            }
            break;
        }

        if (bodyText == null) {
            detectBodyText();
        }
    }

    private void detectBodyText() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() == null) {
                continue;
            }

            if (StringDecoder.decodeString(new byte[]{}).equals(view.getContentType().getMediaType())) {
                view.reset();
                CalendarComponent node = CalendarComponent.parse(view.getPart().getContentStream());
                if (node != null) {
                    ContentIdHeader dtStart = (ContentIdHeader)node.getChildValue(ContainerElement.bodyProperty);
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
}
