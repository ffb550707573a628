/*
 * Represents a resource that a message body can reference by content id or content link, built
 * from a file path, stream, MIME part or string. The public InputStream and Charset overloads
 * convert their arguments and pass them to package-private constructors and factories, which fill
 * the MIME part kept by AttachmentBase. The content link is stored as the base class body, held as
 * a MailboxUrl. toMapiAttachment writes the content into a byte buffer, picks a file name and an
 * identifier, and adds string properties whose text encoding follows messageEncoding.
 * cloneResource builds a new instance from a copy of the part and the same index.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;

public class LinkedResource extends AttachmentBase {
    public LinkedResource(String filePath) {
        super(filePath);
    }

    public LinkedResource(String filePath, String mediaType) {
        super(filePath, mediaType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public LinkedResource(String filePath, ContentType contentType) {
        super(filePath, contentType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResource(Stream contentStream) {
        super(contentStream);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public LinkedResource(InputStream contentStream) {
        // Java streams are wrapped with Stream.fromJava and passed to the package-private Stream
        // constructors, so the three InputStream overloads share one code path.
        this(Stream.fromJava(contentStream));
    }

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResource(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public LinkedResource(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResource(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public LinkedResource(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResource() {
    }

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResource(MimePart part) {
        super(part);
    }

    // The encoding of the resource's own headers is the one its MIME part writes them with
    void setPreferredEncoding(TextEncoding value) {
        getPart().setPreferredEncoding(value);
    }

    MailboxUrl getContentHolder() {
        // The content holder is the base class body, so the content link and getBody/setBody read
        // and write one shared value.
        return super.getBody();
    }

    public URI getContentLink() {
        return com.aspose.email.internal.core.MailboxUrl.toUri(getContentHolder());
    }

    void setContentHolder(MailboxUrl value) {
        super.setBody(value);
    }

    public void setContentLink(URI value) {
        // The URI is stored as a MailboxUrl, and getContentLink converts it back with
        // MailboxUrl.toUri on every read.
        setContentHolder(com.aspose.email.internal.core.MailboxUrl.fromUri(value));
    }

    public static LinkedResource createLinkedResourceFromString(String content) {
        LinkedResource attachment = new LinkedResource();
        // Passes a null encoding and StringFormatter.EMPTY as the content type straight to
        // setTextContent, while the ContentType overload below uses setContent instead.
        attachment.setTextContent(content, (TextEncoding) null, StringFormatter.EMPTY);
        return attachment;
    }

    ////////////////////////////////////////////////////////////////////////////////

    static LinkedResource createFromString(String content, TextEncoding contentEncoding, String contentType) {
        LinkedResource attachment = new LinkedResource();
        attachment.setTextContent(content, contentEncoding, contentType);
        return attachment;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public static LinkedResource createLinkedResourceFromString(String content, java.nio.charset.Charset contentEncoding,
                                                               String contentType) {
        // The Charset is turned into a TextEncoding first, so this public overload and
        // createFromString end in the same setTextContent call.
        return createFromString(content, TextEncoding.fromCharset(contentEncoding), contentType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType) {
        LinkedResource attachment = new LinkedResource();
        attachment.setContent(content, contentType);
        return attachment;
    }

    ////////////////////////////////////////////////////////////////////////////////

    @Override
    MapiAttachment toMapiAttachment(int messageEncoding, int attachmentNp, int position, boolean unicode) {
        // This decoded key is both the prefix tested against the media type and the first argument
        // of the friendly name format.
        String legacyAttachmentKey = StringDecoder.decode(new byte[]{});
        // Stays null unless both checks below pass, which lets the file name fall back further
        // down.
        String legacyAttachmentKeyFriendly = null;
        String legacyAttachmentExtention = com.aspose.email.internal.core.StringFormatter.EMPTY;
        boolean isNewLegacyAttachment = false;

        if (getContentType() != null && StringFormatter.startsWith(getContentType().getMediaType(), StringFormatter.format(
                StringDecoder.decode(new byte[]{}), new Object[]{legacyAttachmentKey})) == true) {
            // The legacy naming applies only when the content id equals the content type name.
            if (getContentId() != null && StringFormatter.areEqual(getContentId(), getContentType().getName()) == true) {
                // sWitchCounter maps its five media types to indexes 0 to 4, and each index picks
                // an extension; other media types reach the default branch and keep the
                // StringFormatter.EMPTY extension.
                switch (sWitchCounter.indexOf(getContentType().getMediaType())) {
                    case 0:
                        legacyAttachmentExtention = StringDecoder.decode(new byte[]{});
                        break;
                    case 1:
                        legacyAttachmentExtention = StringDecoder.decode(new byte[]{});
                        break;
                    case 2:
                        legacyAttachmentExtention = StringDecoder.decode(new byte[]{});
                        break;
                    case 3:
                        legacyAttachmentExtention = StringDecoder.decode(new byte[]{});
                        break;
                    case 4:
                        legacyAttachmentExtention = StringDecoder.decode(new byte[]{});
                        break;
                    default:
                        break;
                }

                // The friendly name is formatted from the key, the attachment number attachmentNp
                // and the chosen extension.
                legacyAttachmentKeyFriendly = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]
                        {legacyAttachmentKey, Integer.valueOf(attachmentNp), legacyAttachmentExtention});
                isNewLegacyAttachment = true;
            }
        }
        byte[] contentBuffer;
        MemoryStream contentStream = new MemoryStream();
        // The content is written into a memory stream and copied out as an array, and the finally
        // block disposes the stream even when writeContent throws.
        try {
            writeContent(contentStream);
            contentBuffer = contentStream.toArray();
        } finally {
            if (contentStream != null) {
                contentStream.dispose();
            }
        }
        // fall back to the content type name, then to the disposition file name
        String filename = legacyAttachmentKeyFriendly;
        if (StringFormatter.isNullOrEmpty(filename) && getContentType() != null
                && !StringFormatter.isNullOrEmpty(getContentType().getName())) {
            filename = getContentType().getName();
        }
        if (StringFormatter.isNullOrEmpty(filename) && getPart().getContentDisposition() != null) {
            filename = !StringFormatter.isNullOrEmpty(getPart().getContentDisposition().getFileName())
                    ? getPart().getContentDisposition().getFileName()
                    : com.aspose.email.internal.core.StringFormatter.EMPTY;
        }
        // When none of the fallbacks yields a name, StringFormatter.EMPTY is used so that
        // MapiAttachment never receives a null file name.
        if (filename == null) {
            filename = com.aspose.email.internal.core.StringFormatter.EMPTY;
        }
        // With a content holder, its original string is used when it is an absolute URI or the
        // content id is blank, and the content id otherwise; without one, the content id is used.
        // For example, holder "a.png" with content id "img1" gives "img1".
        MapiAttachment legacyAttachment = new MapiAttachment(filename, ((getContentHolder() != null) ? (getContentHolder
                ().isAbsoluteUri() || com.aspose.email.internal.core.StringFormatter.isNullOrWhiteSpace(getContentId())) ? getContentHolder().getOriginalString() : getContentId() :
                getContentId()), contentBuffer, position, messageEncoding, unicode);

        if (isNewLegacyAttachment) {
            // The extension property is written only when a non-empty extension was chosen.
            if (legacyAttachmentExtention.length() != 0) {
                // messageEncoding 1 selects the property tag written as Unicode text; any other
                // value selects the ANSI tag and encoding.
                if (messageEncoding == 1) {
                    legacyAttachment.setProperty(new MapiProperty(922943519L, TextEncoding.getUnicode().getBytes
                            (legacyAttachmentExtention)));
                } else {
                    legacyAttachment.setProperty(new MapiProperty(922943518L, TextEncoding.getAnsi().getBytes
                            (legacyAttachmentExtention)));
                }
            }
            if (messageEncoding == 1) {
                legacyAttachment.setProperty(new MapiProperty(923009055L, TextEncoding.getUnicode().getBytes(legacyAttachmentKeyFriendly)));
            } else {
                legacyAttachment.setProperty(new MapiProperty(923009054L, TextEncoding.getAnsi().getBytes(legacyAttachmentKeyFriendly)));
            }
        }
        if ((getContentType() != null) && !StringFormatter.isNullOrEmpty(getContentType().getMediaType())) {
            byte[] bytesAttachmentType;
            if (messageEncoding == 1) {
                bytesAttachmentType = TextEncoding.getUnicode().getBytes(getContentType().getMediaType());
                legacyAttachment.setProperty(new MapiProperty(923664415L, bytesAttachmentType));
            } else {
                bytesAttachmentType = TextEncoding.getAnsi().getBytes(getContentType().getMediaType());
                legacyAttachment.setProperty(new MapiProperty(923664414L, bytesAttachmentType));
            }
            // A one-element array serves as the out parameter for tryGetPropertyInt32.
            int[] propValue = new int[]{0};
            boolean isSet = legacyAttachment.tryGetPropertyInt32(236978179L, propValue);
            int oldValue = propValue[0];

            if (isSet) {
                // An existing integer value grows by the byte length of the media type property;
                // an old value of 100 and a 9-byte media type give 109. If it is unset, nothing is
                // written.
                legacyAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, oldValue + bytesAttachmentType.length));
            }
        }

        return legacyAttachment;
    }

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResource cloneResource() {
        LinkedResource attachment = new LinkedResource();
        // The new instance takes the result of part.copy() and the same index.
        attachment.part = this.part.copy();
        attachment.index = this.index;
        return attachment;
    }

    /**
     * Five decoded media types at positions 0 to 4, matching the switch cases in toMapiAttachment.
     */
    private static final NameIndexMap sWitchCounter = new NameIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
