package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class AttachmentBase implements IDisposable {
    boolean disposed = false;
    // The attachment's underlying raw content stream and properties
    MimePart part = new MimePart();
    int index = -1;
    private boolean ownsContent;

    AttachmentBase() {
    }

    AttachmentBase(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.part = part;
    }

    AttachmentBase(Stream contentStream, String name, String mediaType) {
        if (!StringFormatter.isNullOrEmpty(mediaType) && StringFormatter.startsWithComparison(mediaType,
                StringDecoder.decode(new byte[]{}), (short) 5)) {
            MemoryStream ms = new MemoryStream();
            MailMessage.loadFromStream(contentStream)
                    .writeTo(ms);

            this.part.setContentWithNameAndType(ms, name, mediaType);
        } else {
            this.part.setContentWithNameAndType(contentStream, name, mediaType);
        }
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified file.
     *
     * @param fileName the file from which to read the attachment's content
     * @throw ArgumentException: The fileName is empty.
     * @throw ArgumentNullException: The fileName had not been specified.
     */
    protected AttachmentBase(String fileName) {
        this.loadFromPath(fileName, StringFormatter.EMPTY);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified file and Mime type.
     *
     * @param fileName  the file from which to read the attachment's content.
     * @param mediaType the Mime type to apply to the attachment's content
     * @throw ArgumentException: The fileName is empty.
     * @throw ArgumentNullException: The fileName had not been specified.
     */
    protected AttachmentBase(String fileName, String mediaType) {
        this.loadFromPath(fileName, mediaType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified file and ContentType.
     *
     * @param fileName    the file from which to read the attachment's content.
     * @param contentType the type of the attachment.
     * @throw ArgumentException: The fileName is empty.
     * @throw ArgumentNullException: The fileName had not been specified.
     */
    protected AttachmentBase(String fileName, ContentType contentType) {
        this.loadFromFile(fileName, contentType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using a stream.
     *
     * @param contentStream a stream from which to read and store the attachment's content.
     */
    AttachmentBase(Stream contentStream) {
        this.part.setContentStream(contentStream);
    }

    protected AttachmentBase(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream contentStream, String mediaType) {
        this.part.setContentWithNameAndType(contentStream, null, mediaType);
    }

    protected AttachmentBase(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using a stream and ContentType.
     *
     * @param contentStream a stream from which to read and store the attachment's content.
     * @param contentType   the type of the attachment.
     */
    AttachmentBase(Stream contentStream, ContentType contentType) {
        this.part.setContentWithType(contentStream, contentType);
    }

    protected AttachmentBase(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    /**
     * Gets the content stream of the attachment.
     */
    Stream getStream() {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        return this.part.getContentStream();
    }

    /**
     * Gets the content stream of the attachment.
     */
    public InputStream getContentStream() {
        return Stream.toJava(this.getStream(), true);
    }

    void setStream(Stream value) {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        this.part.setContentStream(value);
    }

    public void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }

    /**
     * Gets the Content ID for this attachment. This is used to look up the linked resources in the HTML body content.
     */
    public String getContentId() {
        String contentId = this.part.getSubject();
        if (StringFormatter.isNullOrEmpty(contentId)) {
            // Create the content-id
            String cidStr = GuidGenerator.newGuid().toString();
            this.setContentId(cidStr);
            return cidStr;
        } else {
            if (contentId.length() >= 2 && contentId.charAt(0) == '<'
                    && contentId.charAt(contentId.length() - 1) == '>') {
                return StringFormatter.substring(contentId, 1, contentId.length() - 2);
            } else {
                return contentId;
            }
        }
    }

    /**
     * Sets the Content ID for this attachment. This is used to look up the linked resources in the HTML body content.
     */
    public void setContentId(String value) {
        if (StringFormatter.isNullOrEmpty(value)) {
            this.part.setSubject((String) null);
        } else {
            if (StringFormatter.indexOfAny(value, new char[]{}) != -1) {
                if (StringFormatter.startsWith(value, StringDecoder.decode(new byte[]{}))
                        && StringFormatter.endsWith(value, StringDecoder.decode(new byte[]{}))) {
                    this.part.setSubject(value);
                } else {
                    throw new ArgumentException(
                            "The ContentID cannot contain a '&lt;' or '&gt;' character.",
                            StringDecoder.decode(new byte[]{})
                    );
                }
            } else {
                this.part.setSubject(StringFormatter.concat(new String[]{
                        StringDecoder.decode(new byte[]{}),
                        value,
                        StringDecoder.decode(new byte[]{})
                }));
            }
        }
    }

    public HeaderCollection getHeaders() {
        return this.part.getHeaders();
    }

    /**
     * Gets and sets the properties of the document's content type
     */
    public ContentType getContentType() {
        return this.part.getContentType();
    }

    public void setContentType(ContentType value) {
        this.part.setContentType(value);
    }

    /**
     * Gets and sets the property that indicates the method of encoding used on the data.
     * An Integer value that specifies the encoding used to create the MIME stream.
     *
     */
    public int getTransferEncoding() {
        return this.part.getTransferEncoding();
    }

    public void setTransferEncoding(int value) {
        this.part.setTransferEncoding(value);
    }

    /**
     * Parses the content location of the part.
     *
     * @return the parsed MailboxUrl, or null if it cannot be parsed.
     */
    MailboxUrl getBody() {
        MailboxUrl[] body = new MailboxUrl[]{null};
        boolean parsed = MailboxUrl.tryParse(
                this.part.getComments(),
                0,
                body
        );
        return (parsed) ? body[0]
                : null;
    }

    void setBody(MailboxUrl value) {
        this.part.setComments(
                (value == null) ? null
                        : (value.isAbsoluteUri())
                        ? value.getAbsoluteUri()
                        : value.getOriginalString()
        );
    }

    MimePart getPart() {
        return this.part;
    }

    boolean isOwnsContent() {
        return this.ownsContent;
    }

    void setOwnsContent(boolean value) {
        this.ownsContent = value;
    }

    /**
     * Writes the attachment to the stream.
     */
    void writeContent(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }

        this.part.resetContentStream();

        final int BUFF_SIZE = 512;
        byte[] buff = new byte[BUFF_SIZE];

        // read the first 128 bytes to check for a leading header
        int nTotalHeaderLength = 128;
        byte[] pbyteHeader = new byte[nTotalHeaderLength];
        part.getContentStream().read(pbyteHeader, 0, nTotalHeaderLength);

        // skip the header if one is detected
        int startPosition = (AttachmentCodec.isMacBinaryHeader(pbyteHeader)) ? 128 : 0;

        part.getContentStream().seek(startPosition, 0);

        int readBytes = 0;
        while ((readBytes = part.getContentStream().read(buff, 0, BUFF_SIZE)) > 0) {
            stream.write(buff, 0, readBytes);
        }

        part.getContentStream().seek(0, 0);
    }

    void writeTo(Stream stream) {
        writeContent(stream);
    }

    /**
     * The content bytes of the attachment, as they are stored (transfer encoding removed).
     */
    byte[] getRawContent() {
        Stream content = this.getStream();
        this.part.resetContentStream();
        MemoryStream ms = new MemoryStream();
        StreamUtils.copyStream(content, ms);
        this.part.resetContentStream();
        return ms.toArray();
    }

    /**
     * Saves the attachment to a stream.
     *
     * @param stream the stream in which to save the attachment's content
     */
    public void save(final OutputStream stream) {
        StreamCallbackHelper.run(new StreamCallback(stream) {

            @Override
            public void invoke(Stream destination) {
                writeContent(destination);
            }
        });
    }

    /**
     * Saves the attachment to the specified file.
     *
     * @param fileName the file to which to save the attachment's content.
     * @throw ArgumentException: The file had not been specified.
     */
    public void save(final String fileName) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream outputStream;
        {
            outputStream = new FileStream(fileName, 2);
            try {
                this.writeContent(outputStream);
            } finally {
                if (outputStream != null) outputStream.dispose();
            }
        }
    }

    /**
     * Releases the resources used by the AttachmentBase.
     */
    @Override
    public void dispose() {
        this.dispose(true);
    }

    private void loadFromFile(String fileName, ContentType contentType) {
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringFormatter.areEqual(fileName, StringFormatter.EMPTY)) {
            throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (contentType != null &&
                !StringFormatter.isNullOrEmpty(contentType.getMediaType()) &&
                StringFormatter.startsWithComparison(contentType.getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5)) {
            MemoryStream ms;
            ms = new MemoryStream();
            try {
                MailMessage.load(fileName).writeTo(ms);

                part.setContentWithType(ms, contentType);
            } finally {
            }
        } else {
            FileStream fs;
            fs = new FileStream(fileName, 3, 1, 1);
            part.setContentWithType(fs, contentType);
        }
    }

    private void loadFromPath(String path, String mime) {
        // Throw error if string is null or empty
        if (path == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringFormatter.areEqual(path, StringFormatter.EMPTY)) {
            throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (!StringFormatter.isNullOrEmpty(mime) && StringFormatter.startsWithComparison(mime,
                StringDecoder.decode(new byte[]{}), (short) 5)) {
            MemoryStream ms;
            ms = new MemoryStream();
            try {
                MailMessage.load(path).writeTo(ms);
                this.part.setContentWithNameAndType(ms, null, mime);
            } finally {
            }
        } else {
            FileStream fs = new FileStream(path, 3, 1, 1);
            try {
                MemoryStream ms;
                ms = new MemoryStream();
                StreamBase.copyStream(fs, ms);
                this.part.setContentWithNameAndType(ms, null, mime);
            } finally {
                if (fs != null) fs.dispose();
            }
        }
    }


    void setContent(String content, ContentType contentType) {
        applyContent(content, null, contentType, -1);
    }


    void setTextContent(String content, com.aspose.email.internal.text.TextEncoding encoding, String name) {
        String contentType = name;
        if (StringFormatter.isNullOrEmpty(contentType))
            contentType = MediaTypeNames.Text.PLAIN;
        applyContent(content, encoding, new ContentType(contentType), -1);
    }


    void applyContent(String content, TextEncoding encoding, ContentType contentType, int transferEncoding) {
        if (content == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // This will remove the old stream
        if (part.getContentStream() != null)
            part.getContentStream().dispose();

        if (encoding == null)
            encoding = AttachmentBase.getEncodingFor(content, contentType);

        contentType.setCharSet(encoding.getCharsetName());

        // Write the content to a memory stream
        byte[] bytes = encoding.getBytes(content);

        part.setContentWithType(new MemoryStream(bytes), contentType);


        if (transferEncoding != -1) {
            part.setTransferEncoding(transferEncoding);
        } else {
            part.setTransferEncoding((CharsetValidator.isUnicodeEncoding(encoding)) ? 1 : 0);
        }
    }


    protected void setContentFromString(String contentString, Charset encoding, ContentType contentType, int te) {
        applyContent(contentString, TextEncoding.fromCharset(encoding), contentType, te);
    }

    static com.aspose.email.internal.text.TextEncoding getEncodingFor(String contentString, ContentType contentType) {

        com.aspose.email.internal.text.TextEncoding encoding = null;

        if (contentType != null && contentType.getCharSet() != null) {
            com.aspose.email.internal.text.TextEncoding[] found = {encoding};
            boolean resolved = EncodingInfo.tryGetEncodingByName(contentType.getCharSet(), found);
            encoding = found[0];
            if (!resolved) {
                encoding = com.aspose.email.internal.text.TextEncoding.getDefault();
            }
        } else if (CharsetValidator.isAsciiHeaderText(contentString, false)) {
            encoding = com.aspose.email.internal.text.TextEncoding.getAscii();
        } else {
            encoding = EncodingUtils.getEncodingByName(CharsetValidator.headerEncoding);
        }
        return encoding;
    }

    /**
     * Returns the encoding suitable for the specified content and content-type
     */
    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        return TextEncoding.toCharset(getEncodingFor(contentString, contentType));
    }


    void setBinaryContent(byte[] content) {
        // This will remove the old stream
        if (part.getContentStream() != null)
            part.getContentStream().dispose();

        ContentType ct = new ContentType(ContentTypes.EMPTY);
        ct.setName(StringDecoder.decode(new byte[]{}));

        part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
        part.getContentDisposition().setFileName(StringDecoder.decode(new byte[]{}));

        part.setContentWithType(new MemoryStream(content), ct);
        part.setTransferEncoding(1);
    }

    void reset() {
        part.resetContentStream();
    }

    abstract MapiAttachment toMapiAttachment(int renderingPos, int contentHashCode, int method, boolean ensureAsciiPropertiesSameAsUnicode);

    protected void dispose(boolean disposing) {
        if (disposing && !this.disposed) {
            this.disposed = true;
            this.part.dispose();
            this.part = null;
        }
    }
}
