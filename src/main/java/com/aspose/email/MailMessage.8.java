package com.aspose.email;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import java.util.Iterator;

public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
    private Object lock = new VerifiedBlock();
    String bodyText = null;
    String body = null;
    boolean bodyIsHtml = false;
    private static final String decodedConstant = ByteStringConverter.decodeString (new byte[] {

    });
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    MessageData headers;
    TextEncoding currentEncoding;
    private MessageState state;
    boolean bodyDirty = false;

    // Writes the message body and stores its MIME structure in fields[0].
    byte[] writeToBytes(Object[] fields) {

        fields[0] = buildMimeStructure();

        MemoryStream stream = new MemoryStream();
        try {
            MailWriter writer = new MailWriter(stream);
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
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringFormatter.compare(alternateViews.get_Item(i).getContentType().getMediaType(), mediaType,
                    true) == 0) {
                return true;
            }
        }
        return false;
    }

    void processPart(final MultiPart multiPart, final MimePart2[] bodyBinary, final MimePart2[] bodyHtml) {

        final String name = multiPart.getContentType().getMediaType();

        switch (MEDIA_TYPE_LOOKUP.getIndex(name)) {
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

        if (multiPart.getChildren().size() < 1) {
            return;
        }
        final String name = multiPart.getChildren().get_Item(0).getContentType().getMediaType();
        switch (MEDIA_TYPE_LOOKUP.getIndex(name)) {
            default: {
                if (StringFormatter.startsWith(name, ByteStringConverter.decodeString(new byte[]{}),
                        (short) 5)) {
                    if (bodyBinary[0] == null
                            && (multiPart.getChildren().get_Item(0).getContentDisposition() == null
                            || !StringFormatter.areEqual(multiPart.getChildren().get_Item(0).getContentDisposition()
                            .getDispositionType(), ByteStringConverter.decodeString(new byte[]{}),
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
                if (bodyHtml[0] == null
                        && (multiPart.getChildren().get_Item(0).getContentDisposition() == null
                        || !StringFormatter.areEqual(multiPart.getChildren().get_Item(0).getContentDisposition()
                        .getDispositionType(), ByteStringConverter.decodeString(new byte[]{}),
                        (short) 5))) {
                    bodyHtml[0] = (MimePart2) multiPart.getChildren().get_Item(0);
                    break;
                }
                this.addAttachment2(multiPart.getChildren().get_Item(0));
                break;
            }
        }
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
            switch (MEDIA_TYPE_LOOKUP.getIndex(name)) {
                case 18:
                    if (bodyBinary[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            ByteStringConverter.decodeString(new byte[] {}), (short) 5))) {
                        bodyBinary[0] = part;
                        break;
                    } else {
                        this.addAttachment2(part);
                        break;
                    }
                case 19:
                    if (bodyHtml[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            ByteStringConverter.decodeString(new byte[] {}), (short) 5))) {
                        bodyHtml[0] = part;
                        break;
                    } else {
                        this.addAttachment2(part);
                        break;
                    }
                case 15:
                    this.processNestedPart((MultiPart) part, bodyBinary, bodyHtml);
                    break;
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

            switch (MEDIA_TYPE_LOOKUP.getIndex(name)) {
                case 18:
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
            switch (MEDIA_TYPE_LOOKUP.getIndex(name)) {
                case 18: {
                    if (bodyBinary[0] == null && (part.getContentDisposition() == null
                            || !StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            ByteStringConverter.decodeString(new byte[] {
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
                            ByteStringConverter.decodeString(new byte[] {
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
                    if ((part.getContentDisposition() == null
                            && StringFormatter.hasPrefix(name,
                            ByteStringConverter.decodeString(new byte[] {
                            })))
                            || (part.getContentDisposition() != null
                            && StringFormatter.areEqual(part.getContentDisposition().getDispositionType(),
                            ByteStringConverter.decodeString(new byte[] {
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
        final MailMessage message = this.deepClone();

        if (saveOptions.getSkipInlineImages()) {
            final String pattern = ByteStringConverter.decodeString(new byte[] {
            });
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
                            ByteStringConverter.decodeString(new byte[]{}),
                            StringFormatter.EMPTY);
            if (StringFormatter.indexOf(message.body,
                    ByteStringConverter.decodeString(new byte[]{}),
                    EncodingUtils.getNameComparison()) == -1) {
                final int index = StringFormatter.indexOf(message.body,
                        ByteStringConverter.decodeString(new byte[]{}),
                        EncodingUtils.getNameComparison());
                if (index > 0) {
                    final StringAccumulator stringBuilder2 = new StringAccumulator(1024);
                    stringBuilder2.appendFormat(ByteStringConverter.decodeString(new byte[]{}),
                            new Object[] {message.currentEncoding.getWebName()});
                    stringBuilder2.append(
                            StringFormatter.substring(message.body, index, message.body.length() - index));
                    message.setHtmlBody(stringBuilder2.toString());

                }
            } else if (StringFormatter.indexOf(message.body,
                    ByteStringConverter.decodeString(new byte[]{}),
                    EncodingUtils.getNameComparison()) != -1 && message.getSubjectCharset() != null) {
                if (message.currentEncoding != null
                        && ByteStringConverter.decodeString(new byte[]{}).equals(message.currentEncoding.getBodyName())) {
                    this.setCharsetInContentType(message, message.getSubjectCharset());
                }
            } else if (StringFormatter.indexOf(message.body,
                    ByteStringConverter.decodeString(new byte[]{}),
                    EncodingUtils.getNameComparison()) != -1
                    && message.currentEncoding != null) {
                this.setCharsetInContentType(message, message.currentEncoding);
            }
        } else if (message.bodyText != null) {
            message.setHtmlBody((message.currentTextEncoding() != null)
                    ? AttachmentCodec.encodeTextWith(message.bodyText,
                    message.currentTextEncoding().equals(TextEncoding.getSourceEncoding())
                            ? TextEncoding.getFallbackEncoding()
                            : message.currentTextEncoding())
                    : AttachmentCodec.encodeText(message.bodyText));
        } else {
            message.setHtmlBody(StringFormatter.format(ByteStringConverter.decodeString(new byte[]{}),
                    new Object[] {message.currentEncoding.getWebName()}));
        }
        if ((formatOptions & 1) == 1) {
            MhtMessageFormatter mhtMessageFormatter = saveOptions.getFormatter();
            if (mhtMessageFormatter == null) {
                mhtMessageFormatter = new MhtMessageFormatter(saveOptions);
            }
            mhtMessageFormatter.format(message, formatOptions);
        }
        if ((formatOptions & 2) != 2) {
            for (int i = message.getAttachments().size() - 1; i >= 0; --i) {
                if (!message.getAttachments().get_Item(i).getContentDisposition().getInline()) {
                    message.getAttachments().removeAt(i);
                }
            }
        }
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
                .get_Item(ByteStringConverter.decodeString(new byte[]{}));
        message.getHeaders().clear();
        if (!StringFormatter.isNullOrEmpty(headerValue)) {
            message.getHeaders().set_Item(
                    ByteStringConverter.decodeString(new byte[] {
                    }), headerValue);
        }
        message.getHeaders().set_Item(HeaderNames.getNameAt(16),
                ByteStringConverter.decodeString(new byte[] {
                }));
        return message;
    }

    private void setCharsetInContentType(final MailMessage message,
                                         final TextEncoding textEncoding) {

        final int index = StringFormatter.indexOf(message.body,
                ByteStringConverter.decodeString(new byte[] {
                }),
                EncodingUtils.getNameComparison());
        if (index != -1) {
            final int endIndex = StringFormatter.indexOfFrom(message.body,
                    ByteStringConverter.decodeString(new byte[] {
                    }), index);
            final String currentValue = StringFormatter.substring(message.body, index
                    + ByteStringConverter.decodeString(new byte[] {
            }).length(),
                    endIndex - (index + ByteStringConverter.decodeString(new byte[] {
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
        final int index = StringFormatter.indexOf(value, ByteStringConverter.decodeString(new byte[] {
                }),
                EncodingUtils.getNameComparison());
        if (index != -1) {
            final int endIndex = StringFormatter.indexOfFrom(value, ByteStringConverter.decodeString(new byte[] {
                    }), index);
            final String currentValue = StringFormatter.substring(value, index
                    + ByteStringConverter.decodeString(new byte[] {
            }).length(),
                    endIndex - (index + ByteStringConverter.decodeString(new byte[] {
                    }).length()));

            try {
                textEncoding = EncodingUtils.getEncodingByName(StringFormatter.replace(currentValue,
                        ByteStringConverter.decodeString(new byte[] {
                        }), StringFormatter.EMPTY));
            } catch (RuntimeException ex) {
            }
        }
        return textEncoding;
    }

    private void writeHtml(Stream stream, HtmlSaveOptions saveOptions) {
        String htmlBody = getHtmlBody();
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
                headerBuilder.append(ByteStringConverter.decodeString(new byte[] {
                }));
            }
            if (StringFormatter.isNullOrEmpty(htmlBody)) {
                if (this.bodyText != null) {
                    headerBuilder.append(
                            AttachmentCodec.encodeTextWith(this.bodyText, this.currentTextEncoding()));

                }
                htmlBody = StringFormatter.format(
                        ByteStringConverter.decodeString(new byte[] {
                        }),
                        new Object[] {mhtMessageFormatter.getCssStyles(),
                                headerBuilder
                        });
            } else {
                final WrappingTextFilter wrappingTextFilter = new WrappingTextFilter();
                wrappingTextFilter.setStyles(mhtMessageFormatter.applyCssStyles(htmlBody));
                htmlBody = wrappingTextFilter.transform(headerBuilder.toString());

            }
        }
        final List<AttachmentBase> list = new List<AttachmentBase>();
        for (final LinkedResource item : this.getLinkedResources()) {
            list.addItem(item);
        }
        for (final Attachment item2 : this.getAttachments()) {
            list.addItem(item2);
        }
        final AlternateView htmlAlternateView = this.getHtmlAlternateView();
        if (htmlAlternateView != null) {
            for (final LinkedResource item3 : htmlAlternateView.getLinkedResources()) {
                list.addItem(item3);
            }
        }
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

        final String mediaType = ((attachmentBase.getContentType() != null) && !StringFormatter
                .isNullOrEmpty(attachmentBase.getContentType().getMediaType())) ? attachmentBase
                .getContentType().getMediaType()
                : ByteStringConverter.decodeString(new byte[] {

        });
        final String dataPrefix = StringFormatter.format(
                ByteStringConverter.decodeString(new byte[] {
                }), new Object[] {mediaType});
        final String base64 = IntParser
                .toBase64String(((MemoryStream) attachmentBase.getStream()).toArray());
        return StringFormatter.replace(html,
                StringFormatter.format(
                        ByteStringConverter.decodeString(new byte[] {
                        }),
                        new Object[] {attachmentBase.getContentId()}),
                StringFormatter.concatStrings(
                        new String[] {dataPrefix, base64}));
    }

    private static String replaceContentIdReference(final String html,
                                                    final AttachmentBase attachmentBase, final String fileName) {

        return StringFormatter.replace(html,
                StringFormatter.format(
                        ByteStringConverter.decodeString(new byte[] {
                        }),
                        new Object[] {attachmentBase.getContentId()}), fileName);
    }

    AlternateView getHtmlAlternateView() {
        for (final AlternateView alternateView : this.getAlternateViews()) {
            if (alternateView.getContentType() != null
                    && !StringFormatter.isNullOrEmpty(alternateView.getContentType().getMediaType())
                    && StringFormatter.areEqual(alternateView.getContentType().getMediaType(),
                    MediaTypeNames.Text.HTML, (short) 5)) {
                return alternateView;
            }
        }
        return null;
    }

    // Enumerator that yields the wrapped message exactly once.
    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        public MailMessage getMessage() {
            return this.message;
        }

        @Override
        public boolean hasNext() {
            if (this.consumed) {
                return false;
            }
            this.consumed = true;
            return true;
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
}
