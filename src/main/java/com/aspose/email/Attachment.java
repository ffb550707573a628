package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * <p>Represents an email attachment. It provides methods and properties for task of creating a message
 * attachment, filling with text or binary content and linking the attachment to a message.</p>
 * <p>To create an attachment from a file use the constructor <code>Attachment(String)</code>, or to create a text
 * attachment from a string use one of the methods <code>createAttachmentFromString</code>. If the attachment
 * requires setting the MIME types and charset exactly then use either the constructor
 * <code>Attachment(String, ContentType)</code> or <code>Attachment(String, String)</code>. To create an attachment
 * from a stream use one of the constructors <code>Attachment(InputStream, ContentType)</code>,
 * <code>Attachment(InputStream, String)</code> or <code>Attachment(InputStream, String, String)</code>.</p>
 * <p>Use property <code>getName()</code> to read attachment name.</p>
 * <p><code>getContentId()</code> property value is used to lookup for embedded resources (e.g. images)
 * in a String HTML content of a message body. Content Id is assigned automatically when it is not set,
 * for example: </p>
 * <blockquote>
 * <p>&lt;img src=&quot;cid: <code>attachmentContentId</code>&quot;</p>
 * </blockquote>
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
    private boolean nameFromDisposition;
    private String rawName;
    private com.aspose.email.internal.text.TextEncoding nameEncoding;
    private com.aspose.email.internal.text.TextEncoding preferredEncoding;

    /**
     * Initializes a new instance of the Attachment class using
     * the specified file.
     */
    public Attachment(String fileName) {
        super(fileName);
        this.nameFromDisposition = false;
        this.setName(PathParser.getFileName(fileName));
        this.ensureContentDisposition();
    }

    public Attachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        this.nameFromDisposition = false;
        this.setName(PathParser.getFileName(fileName));
        this.ensureContentDisposition();
    }

    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        this.nameFromDisposition = false;
        if (contentType != null && !StringFormatter.isNullOrEmpty(contentType.getCharSet())) {
            nameEncoding = EncodingUtils.getEncodingByName(contentType.getCharSet());
        }
        if (contentType == null || contentType.getName() == null || StringFormatter.areEqual(contentType.getName(),
                StringFormatter.EMPTY))
            setName(PathParser.getFileName(fileName));
        else
            setName(contentType.getName());
        this.ensureContentDisposition();
    }

    Attachment(Stream contentStream, String name) {
        super(contentStream, null, null);
        this.nameFromDisposition = false;
        this.rawName = null;
        this.setName(name);
        this.ensureContentDisposition();
    }

    public Attachment(InputStream contentStream, String name) {
        this(Stream.fromJava(contentStream), name);
    }

    /**
     * Initializes a new instance of the Attachment class using
     * the specified stream and MIME type.
     */
    Attachment(Stream contentStream, String name, String mediaType) {
        super(contentStream, null, mediaType);
        this.nameFromDisposition = false;
        this.rawName = null;
        if (name != null) {
            if (mediaType != null && StringFormatter.startsWithComparison(mediaType,
                    StringDecoder.decode(new byte[]{}), (short) 5))
                setName(StringFormatter.replace(name, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})));
            else
                setName(name);
        }

        this.ensureContentDisposition();
    }

    public Attachment(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    /**
     * Initializes a new instance of the Attachment class using
     * the specified stream and content type.
     */
    Attachment(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
        this.nameFromDisposition = false;
        this.rawName = null;
        this.ensureContentDisposition();
    }

    public Attachment(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    Attachment() {
        this.nameFromDisposition = false;
        this.rawName = null;
        this.ensureContentDisposition();
    }

    Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation,
               String contentId) {
        this.nameFromDisposition = false;
        this.rawName = null;
        if (contentType != null) {
            this.part.setContentWithType(content, contentType);
        } else {
            this.part.setContentWithNameAndType(content, null, null);
            this.setName(name);
        }

        if (StringFormatter.isNullOrEmpty(this.getName())) {
            this.setName(name);
        }

        if (!StringFormatter.isNullOrEmpty(contentId)) {
            this.setContentId(contentId);
        }

        if (!StringFormatter.isNullOrEmpty(contentLocation)) {
            this.getPart().setComments(contentLocation);
        }

        this.ensureContentDisposition();
    }

    Attachment(MimePart part) {
        super(part);
        this.nameFromDisposition = false;
        this.rawName = null;
        this.ensureContentDisposition();
    }

    /**
     * Gets a value indicating whether this attachment is an embedded
     * message.
     */
    public boolean isEmbeddedMessage() {
        if (this.getContentType() != null) {
            if (StringFormatter.startsWithComparison(this.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the name of the current attachment.
     */
    @Override
    public String getName() {
        String fileName = getRawName();
        if (fileName == null) {
            fileName = this.getFallbackName();
        }

        if (CharsetValidator.isEncoded(fileName)) {
            return CharsetValidator.decodeEncodedWords(fileName);
        }
        return fileName;
    }

    /**
     * Sets the name of the current attachment.
     */
    @Override
    public void setName(String value) {
        applyName(value);
    }


    /**
     * Gets the encoding used to encode the attachment's name.
     *
     * @return the encoding of the attachment's name.
     */
    public Charset getNameEncoding() {
        return (TextEncoding.toCharset(resolveNameEncoding()));
    }

    public void setNameEncoding(Charset value) {
        applyNameEncoding(TextEncoding.fromCharset(value));
    }

    /**
     * Gets the disposition of the attachment.
     */
    public ContentDisposition getContentDisposition() {
        ContentDisposition contentDisposition = this.getPart().getContentDisposition();
        if (contentDisposition == null) {
            contentDisposition = new ContentDisposition();
            this.getPart().setContentDisposition(contentDisposition);
        }
        return contentDisposition;
    }

    void setNameFromDisposition(boolean value) {
        this.nameFromDisposition = value;
    }

    String getRawName() {
        return this.rawName;
    }

    void setRawName(String value) {
        this.rawName = value;
    }

    com.aspose.email.internal.text.TextEncoding resolvePreferredEncoding() {
        com.aspose.email.internal.text.TextEncoding ec = this.preferredEncoding;
        if (ec == null) {
            ec = this.nameEncoding;
        }
        return ec;
    }

    @Override
    public Charset getPreferredTextEncoding() {
        return (TextEncoding.toCharset(resolvePreferredEncoding()));
    }

    void setPreferredEncoding(com.aspose.email.internal.text.TextEncoding value) {
        this.preferredEncoding = value;
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        setPreferredEncoding(TextEncoding.fromCharset(value));
    }

    /**
     * Creates an attachment from a string.
     *
     * @param content the content of the attachment.
     * @param name    the name of the attachment.
     * @return the new Attachment.
     */
    public static Attachment createAttachmentFromString(String content, String name) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(content, null, StringFormatter.EMPTY);
        attachment.setName(name);
        return attachment;
    }

    static Attachment createAttachment(String content, String fileName, com.aspose.email.internal.text.TextEncoding encoding, String mime) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(content, encoding, mime);
        attachment.setName(fileName);
        return attachment;
    }

    /**
     * Creates an attachment from a string.
     *
     * @param content         the content of the attachment.
     * @param name            the name of the attachment.
     * @param contentEncoding the encoding of the content.
     * @param mediaType       the mime type of the attachment.
     * @return the new Attachment.
     */
    public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String mediaType) {
        return createAttachment(content, name, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    /**
     * Creates an attachment based on the given content and content type.
     *
     * @param content     the content of the attachment.
     * @param contentType the content type of the attachment.
     * @return the new Attachment object.
     */
    public static Attachment createAttachmentFromString(String content, ContentType contentType) {
        Attachment attachment = new Attachment();
        attachment.setContent(content, contentType);
        attachment.setName(contentType.getName());
        return attachment;
    }

    Attachment copy() {
        Attachment att = new Attachment();
        att.nameEncoding = this.nameEncoding;
        att.part = this.part.copy();
        att.index = this.index;
        return att;
    }

    BinaryAttachmentProperty toAttachmentProperty() {
        return toMessageContainer();
    }

    BinaryAttachmentProperty toMessageContainer() {
        // try to get content stream
        if (this.getPart().getContentStream() != null) {
            byte[] buffer = ((MemoryStream) this.getPart().getContentStream()).toArray();
            byte[] cpy_buff = new byte[buffer.length];
            com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(buffer), 0, Array.boxing(cpy_buff), 0,
                    buffer.length);
            BinaryAttachmentProperty prop = new BinaryAttachmentProperty(cpy_buff);
            prop.getParameters().add(new ContentParameter(StringDecoder.decode(new byte[]{}),
                    this.getName()));
            return prop;
        }

        return null;
    }

    @Override
    MapiAttachment toMapiAttachment(int renderingPosition, int contentHashCode, int method, boolean ensureAsciiPropertiesSameAsUnicode) {
        MapiAttachment attachment;

        if (this.getContentType() != null) {
            // embedded msg
            if (StringFormatter.startsWithComparison(this.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                MailMessage msg = null;
                msg = MailMessage.loadFromStream(this.getStream());
                attachment = new MapiAttachment(this.getName(),
                        MapiMessage.fromMailMessage(msg),
                        method, renderingPosition, ensureAsciiPropertiesSameAsUnicode
                );
            } else {
                MemoryStream ms = new MemoryStream();
                try {
                    writeContent(ms);
                    attachment = new MapiAttachment(this.getName(),
                            ms.toArray(), method, renderingPosition, ensureAsciiPropertiesSameAsUnicode, contentHashCode);
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }
            }
        } else {
            MemoryStream ms = new MemoryStream();
            try {
                writeContent(ms);
                attachment = new MapiAttachment(this.getName(),
                        ms.toArray(), method, renderingPosition, ensureAsciiPropertiesSameAsUnicode, contentHashCode);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }

        // store mime-type
        if (getContentType() != null && !StringFormatter.isNullOrEmpty(this.getContentType().getMediaType())) {
            if (renderingPosition == 1) {
                byte[] bytes = TextEncoding.getUnicode()
                        .getBytes(this.getContentType().getMediaType());
                attachment.setProperty(new MapiProperty(923664415L /* PR_ATTACH_MIME_TAG_W */, bytes));
            } else {
                byte[] bytes = TextEncoding.getAscii()
                        .getBytes(this.getContentType().getMediaType());
                attachment.setProperty(new MapiProperty(923664414L /* PR_ATTACH_MIME_TAG_A */, bytes));
            }
        }

        // copy the trimmed header value into a MAPI string property
        String mimeAltText = part.getHeaders().get_Item(HeaderNames.getNameAt(5));
        if (!StringFormatter.isNullOrEmpty(mimeAltText)) {
            mimeAltText = StringFormatter.trimEnd(StringFormatter.trimStart(mimeAltText, new char[]{})
                    , new char[]{});
            if (mimeAltText.length() > 0) {
                long propId = 0;
                if (renderingPosition == 0) {
                    propId = 923926558L; // PR_ATTACH_CONTENT_ID_A
                } else {
                    propId = 923926559L; // PR_ATTACH_CONTENT_ID_W
                }
                TextEncoding encoding = TextEncoding.getAscii();
                if (renderingPosition != 0)
                    encoding = TextEncoding.getUnicode();

                attachment.setProperty(new MapiProperty(propId,
                        encoding.getBytes(mimeAltText)));
                attachment.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L /* PR_ATTACH_FLAGS */, 4L /* ATT_MHTML_REF */));
            }
        }

        // store attachment size
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x0e200003L /* PR_ATTACH_SIZE */,
                (attachment.getProperties().containsKey(0x0e200003L))
                        ? attachment.getPropertiesSize()
                        : (attachment.getPropertiesSize() + 4)));

        return attachment;
    }

    private String resolveFileName(boolean[] usedContentDisposition) {
        MimePart part = this.getPart();
        ContentDisposition contentDisposition = part.getContentDisposition();

        // Try the content disposition first
        if (contentDisposition != null && !StringFormatter.isNullOrEmpty(contentDisposition.getFileName())) {
            usedContentDisposition[0] = true;
            return contentDisposition.getFileName();
        }

        usedContentDisposition[0] = false;

        // Try the content type next
        ContentType contentType = part.getContentType();
        if (contentType != null && !StringFormatter.isNullOrEmpty(contentType.getName())) {
            return contentType.getName();
        }

        return StringFormatter.EMPTY;
    }

    private String getNameParameter() {
        MimePart part = this.getPart();
        ContentDisposition contentDisposition = part.getContentDisposition();

        // Try the Content-Disposition first
        if (contentDisposition != null && !StringFormatter.isNullOrEmpty(contentDisposition.getFileName())) {
            return contentDisposition.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }

        // Try the Content-Type next
        ContentType contentType = part.getContentType();
        if (contentType != null && !StringFormatter.isNullOrEmpty(contentType.getName())) {
            return contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }

        return StringFormatter.EMPTY;
    }

    private String getFallbackName() {
        if (getPart().getContentDisposition() != null && !StringFormatter.isNullOrEmpty(getPart().getContentDisposition().
                getFileName())) {
            return getPart().getContentDisposition().getFileName();
        }
        if (getPart().getContentType() != null && !StringFormatter.isNullOrEmpty(getPart().getContentType().getName())) {
            return getPart().getContentType().getName();
        }
        return StringFormatter.EMPTY;
    }

    private void applyName(String value) {
        boolean useDisposition;
        {
            boolean[] dispositionFlag = new boolean[]{false};
            resolveFileName(dispositionFlag);
            useDisposition = dispositionFlag[0];
        }

        String encodedValue = value;
        if (!StringFormatter.isNullOrEmpty(encodedValue)) {
            if (!CharsetValidator.isAsciiHeaderText(encodedValue, true)) {
                com.aspose.email.internal.text.TextEncoding enc = this.nameEncoding;
                if (enc == null) {
                    enc = EncodingUtils.getEncodingByName(CharsetValidator.headerEncoding);
                }
                encodedValue = CharsetValidator.encodeIfNonAscii(encodedValue, enc, CharsetValidator.isUnicodeEncoding(enc));
            }
        }

        ContentType contentType = this.getPart().getContentType();

        if (useDisposition) {
            this.getPart().getContentDisposition().setFileName(encodedValue);
            if (contentType != null && !StringFormatter.isNullOrEmpty(contentType.getName())) {
                contentType.setName(encodedValue);
            }
            return;
        }
        if (contentType == null) {
            contentType = new ContentType(StringDecoder.decode(new byte[]{}));
            this.getPart().setContentType(contentType);
        }
        contentType.setName(encodedValue);
    }

    com.aspose.email.internal.text.TextEncoding resolveNameEncoding() {
        String value = this.getRawName();
        if (value == null) {
            value = this.getNameParameter();
        }
        String encodingValue = value;
        if (CharsetValidator.isEncoded(encodingValue)) {
            nameEncoding = CharsetValidator.getCharsetOfEncodedWord(encodingValue);
        }
        return nameEncoding;
    }

    void applyNameEncoding(com.aspose.email.internal.text.TextEncoding value) {
        this.nameEncoding = value;
        applyName(this.getName());
    }

    private void ensureContentDisposition() {
        if (this.getPart() != null && this.getPart().getContentDisposition() == null) {
            this.getPart().setContentDisposition(new ContentDisposition());
        }
    }
}
