package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class AlternateView extends AttachmentBase {
    Object tag;
    private LinkedResourceCollection linkedResources;

    /**
     *  Initializes a new instance of the AlternateView class with the specified file name.
     *  
     *  @param  fileName The file to read the content body of the alternate view from.
    */
    public AlternateView(String fileName) {
        super(fileName);
    }

    /**
     *  Initializes a new instance of the AlternateView class with the specified file name and media type.
    */
    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public AlternateView(String fileName, ContentType contenttype) {
        super(fileName, contenttype);
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));   
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView() {
    }

    AlternateView(MimePart part) {
        super(part);
    }

    /**
     *  Gets the collection of LinkedResource objects for an AlternateView.
     *  
     *  @return Collection of LinkedResource objects.
    */
    public LinkedResourceCollection getLinkedResources() {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        if (linkedResources == null)
            linkedResources = new LinkedResourceCollection();
        return linkedResources;
    }

    MailboxUrl getBaseUriInternal() {
        return getBody();
    }

    /**
     *  Get or set the base Uniform Resource Identifier (URI) that is applied to relative urls in src attributes of HTML alternate views.
     *  
    */
    public URI getBaseUri() {
        return MailboxUrl.toUri(getBaseUriInternal());
    }

    void setBaseUriInternal(MailboxUrl value) {
        setBody(value);
    }

    public void setBaseUri(URI value) {
        setBaseUriInternal(MailboxUrl.fromUri(value));
    }

    AlternateView duplicate() {
        AlternateView alternateView = new AlternateView();

        if (this.linkedResources != null) {
            alternateView.linkedResources = new LinkedResourceCollection();

            for (int i = 0; i < this.linkedResources.size(); i++)
                alternateView.linkedResources.addItem(this.linkedResources.get_Item(i).cloneResource());
        }

        if (TypeConverter.isInstanceOf(part, MultipartPart.class))
            alternateView.part = TypeConverter.castTo(part, MultipartPart.class).deepCopy();
        else
            alternateView.part = part.copy();

        return alternateView;
    }

    /**
     *  Creates a new alternate view using the content specified in the content parameter.
     *  
     *  @param  content The content of the view.
    */
    public static AlternateView createAlternateViewFromString(String content) {
        return AlternateView.createAlternateViewFromParts(content, null, StringDecoder.decodeString(new byte[0]));
    }

    static AlternateView createAlternateViewFromParts(String content, TextEncoding encoding, String mediaType) {
        if (StringFormatter.isNullOrEmpty(mediaType))
            mediaType = MediaTypeNames.Text.PLAIN;

        ContentType contentType = new ContentType(mediaType);
        return AlternateView.createAlternateViewFromType(content, encoding, contentType, 0);
    }

    /**
     *  Creates a new alternate view using the content, contentEncoding, and mediaType parameters specified.
     *  
     *  @param  content The content of the view.
     *  @param  contentEncoding Encoding object that is used to encode the view content.
     *  @param  mediaType    The MIME media type to use for the content.
    */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return AlternateView.createAlternateViewFromParts(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    /**
     *  Creates a new alternate view using the content and contentType parameters specified.
     *  
     *  @param  content The content of the view.
     *  @param  contentType  MIME content type to use for the content.
    */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return AlternateView.createAlternateViewFromType(content, null, contentType, 0);
    }

    /**
     *  Creates a new alternate view using the content, transferEncoding, and contentType parameters specified.
     *  
     *  @param  content The content of the view.
     *  @param  contentType  MIME content type to use for the content.
     *  @param  transferEncoding A TransferEncoding value that indicates the encoding to use for the alternate view.
    */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferEncoding) {
        return AlternateView.createAlternateViewFromType(content, null, contentType, transferEncoding);
    }

    private static AlternateView createAlternateViewFromType(String content, TextEncoding encoding, ContentType contentType, int transferEncoding) {
        if (content == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        if (contentType == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (encoding == null)
            encoding = AlternateView.getEncodingFor(content, contentType);

        // Detect whether is it calendar content and format it
        if (StringFormatter.isEqualTo(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 5)) {
            CalendarParser aParser = CalendarParser.load(new MemoryStream(encoding.getBytes(content)));
            if (aParser != null) {
                String calendarEncoding = EncodingUtils.getEncodingName(encoding);
                String rawText = aParser.getCalendar().getValue();
                String formattedText = Appointment.formatMessage(rawText, calendarEncoding);
                contentType = new ContentType(formattedText);
            }
        }

        AlternateView view = new AlternateView();
        view.applyContent(content, encoding, contentType, transferEncoding);
        return view;
    }

    @Override
    MapiAttachment toMapiAttachment(int insertPosition, int ordinal, int type, boolean isInlineAttachment) {
        throw new NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposed)
            return;

        if (disposing) {
            if (linkedResources != null)
                linkedResources.dispose();
        }

        super.dispose(disposing);
    }
}
