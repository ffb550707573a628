package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.ContentStreamReader;
import com.aspose.email.internal.parsing.StringSplitter;
import com.aspose.email.internal.parsing.TextSegment;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/**
 * <p>Represents an email message.</p>
 */
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
                                                       IGenericEnumerable<MailMessage>
{
    private static final String DEFAULT_TEXT = StringDecoder.decodeString(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    String bodyText = null;
    String body = null;
    boolean bodyIsHtml = false;
    private ContentTypes cachedSignature;
    List<String> boundaries = new List<>();

    private void loadPlainTextBody(MimePart bodyPart, boolean embeddedBody, AlternateView alternateView)
    {
        if (bodyPart == null)
            return;
        if (this.body == null)
        {
            this.body = this.processBodyPart(bodyPart, embeddedBody, alternateView);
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
        if (this.bodyText == null)
        {
            if (CalendarParser.isValid(bodyPart.getContentStream()))
                this.processBodyPart(bodyPart, embeddedBody, alternateView);
            else
                this.bodyText = this.processBodyPart(bodyPart, embeddedBody, alternateView);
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
        part.resetContentStream();
        if (ContentTypes.isDefaultMediaType(part) && !this.isSignatureLoaded())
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
            addPartAsAttachment(part, true);
        }
    }

    private void collectBoundary(CharsetValidator part)
    {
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
            switch (MEDIA_TYPE_LOOKUP.getIndex(mediaTypeHead))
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
            ContentType contentType = ((CharsetValidator)children.get_Item(0)).getContentType();
            if (contentType == null)
            {
                ContentType tempcontentType = new ContentType(StringDecoder.decodeString(new byte[]{}));
                ((CharsetValidator)children.get_Item(0)).setContentType(tempcontentType);
                contentType = tempcontentType;
            }
            String mediaTypeHead = StringFormatter.toLower(contentType.getMediaType());
            switch (MEDIA_TYPE_LOOKUP.getIndex(mediaTypeHead))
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
                        addPartAsAttachment((MimePart)TypeConverter.tryCast(children.get_Item(0), MimePart.class), forImageOnly);
                    }
                    break;
                }
            }
        }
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
            switch (MEDIA_TYPE_LOOKUP.getIndex(mediaTypeHead))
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
                        boolean inline = isInlineResource(messagePart);
                        if (inline || messagePart.getContentId() != null && messagePart.getContentDisposition() != null && messagePart.getContentDisposition().getInline() && inline)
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
            switch (MEDIA_TYPE_LOOKUP.getIndex(mediaTypeHead))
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
                    if (StringFormatter.areEqual(itemct.getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5) && StringFormatter.startsWith(itemct.getName(), StringDecoder.decodeString(new byte[]{}), (short) 5))
                    {
                        addPartAsAttachment(current, false);
                    }
                    else
                    {
                        if (view.getBodyStream() != null && view.getBodyStream().getLength() > 0L)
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
            switch (MEDIA_TYPE_LOOKUP.getIndex(mediaTypeHead))
            {
                case 18:
                {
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
        if (StringFormatter.isNullOrEmpty(this.body))
        {
            return false;
        }
        if (StringFormatter.isNullOrEmpty(imagePart.getContentId()))
        {
            if (StringFormatter.isNullOrEmpty(imagePart.getContentLocation()))
            {
                return false;
            }
            for (Iterator iterator = parseContentCharset(StringSplitter.split(this.body, StringDecoder
                    .decodeString(new byte[]{}), 0)).iterator(); iterator.hasNext();)
            {
                TextSegment encodedValue = (TextSegment)iterator.next();
                if (StringFormatter.isNullOrEmpty(encodedValue.getValue()))
                {
                    continue;
                }
                String contentId = StringFormatter.trim(StringFormatter.substring(encodedValue.getValue(), 5, encodedValue
                        .getValue().length() - 6), new char[]{});
                if (StringFormatter.indexOf(imagePart.getContentLocation(), contentId) != -1)
                {
                    return true;
                }
            }
            return false;
        }
        return StringFormatter.contains(this.body, StringFormatter.format(StringDecoder
                .decodeString(new byte[]{}), new Object[]{StringFormatter
                .trimStart(StringFormatter.trim(imagePart.getContentId(), new char[]{}), new char[]{})}));
    }

    private String buildAttachmentName(MimePart attachment)
    {
        if (attachment == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        String str = null;
        ContentType ct = attachment.getContentType();
        String tempName = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(Integer.valueOf(attachments.size() + 1))});
        if (ct.getMediaType() != null)
            switch (MEDIA_TYPE_LOOKUP.getIndex(StringFormatter.toLower(ct.getMediaType())))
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
        if (embedded)
        {
            att = new Attachment(attachment.getContentStream(), attachment.getContentType().toHeaderString());
            if (attachment.getContentDisposition() != null)
            {
                att.contentDisposition.parse(attachment.getContentDisposition().toHeaderString());
            }
        }
        else
        {
            att = new Attachment(attachment);
        }
        if (embedded)
        {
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
        if (StringFormatter.isNullOrEmpty(att.getName()) && !isInlineAttachment(attachment))
        {
            if (attachment.getContentType() != null && StringDecoder.decodeString(new byte[]{}).equals(attachment
                    .getContentType().getMediaType()))
            {
                if (attachment.getContentStream() != null && attachment.getContentStream().getLength() > 0L)
                {
                    attachment.resetContentStream();
                    EncodedHeaderValue subject = null;
                    try
                    {
                        MimeParser parser = new MimeParser(attachment.getContentStream());
                        HeaderCollection encMimeHeader = parser.readHeaders();
                        attachment.resetContentStream();
                        subject = TypeConverter.tryCast(
                                encMimeHeader.getFirstValue(HeaderNames.getNameAt(
                                        30)),
                                EncodedHeaderValue.class);
                    }
                    catch (RuntimeException ex)
                    {
                        // headers that cannot be read leave the name unset
                    }
                    if (subject != null)
                    {
                        if (!StringFormatter.isNullOrEmpty(subject.getDecodedText()))
                        {
                            att.setDecodedName(subject.getDecodedText());
                        }
                    }
                }
            }
            else
            {
                String fileName = getDispositionFileName(attachment.getContentDisposition());
                if (fileName == null)
                {
                    fileName = buildAttachmentName(attachment);
                }
                att.setName(fileName);
            }
        }
        if (ContentTypes.isDefaultMediaType(attachment) && !this.isSignatureLoaded())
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

    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        private MailMessage message;
        private boolean consumed;


        public SingleMessageEnumerator(MailMessage mailMessage)
        {
            super();
            this.message = mailMessage;
            this.consumed = false;
        }

        public MailMessage getMessage()
        {
            return this.message;
        }

        @Override
        public boolean hasNext()
        {
            if (!this.consumed)
            {
                this.consumed = true;
                return true;
            }
            return false;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void reset()
        {
            this.consumed = false;
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public Object next()
        {
            return this.getMessage();
        }
    }
}
