package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;

/**
 * Represents a MIME part with headers and payload metadata.
 */
class MimePart2 {
    private ContentType contentType;
    private ContentDisposition disposition;
    private String fileName;
    private String contentId;
    private String encoding;
    private String boundary;
    private long size;
    private int index;
    private int position;

    /**
     * Gets part content type.
     *
     * @return content type
     */
    ContentType getContentType() {
        return this.contentType;
    }

    /**
     * Sets part content type.
     *
     * @param value content type
     */
    void setContentType(ContentType value) {
        this.contentType = value;
    }

    /**
     * Gets part content disposition.
     *
     * @return content disposition
     */
    ContentDisposition getContentDisposition() {
        return this.disposition;
    }

    /**
     * Sets part content disposition.
     *
     * @param value content disposition
     */
    void setContentDisposition(ContentDisposition value) {
        this.disposition = value;
    }

    /**
     * Gets file name.
     *
     * @return file name
     */
    String getFileName() {
        return this.fileName;
    }

    /**
     * Sets file name.
     *
     * @param value file name
     */
    void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Gets content identifier.
     *
     * @return content id
     */
    String getContentId() {
        return this.contentId;
    }

    /**
     * Sets content identifier.
     *
     * @param value content id
     */
    void setContentId(String value) {
        this.contentId = value;
    }

    /**
     * Sets boundary marker.
     *
     * @param value boundary string
     */
    void setBoundary(String value) {
        this.boundary = value;
    }

    /**
     * Sets encoding label.
     *
     * @param value encoding name
     */
    void setEncoding(String value) {
        this.encoding = value;
    }

    /**
     * Gets a normalized encoding kind.
     *
     * @return encoding kind, or 3 when no encoding is set or it is not recognized
     */
    int getEncodingKind() {
        if (StringFormatter.isNullOrEmpty(this.encoding)) {
            return 3;
        }

        switch (encodingKinds.indexOf(StringFormatter.toLowerInvariant(this.encoding))) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    private static final NameIndexMap encodingKinds = new NameIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Sets part size.
     *
     * @param value size in bytes
     */
    void setSize(long value) {
        this.size = value;
    }

    /**
     * Gets part size in bytes.
     *
     * @return size in bytes
     */
    long getLength() {
        return size;
    }

    /**
     * Sets part position.
     *
     * @param value position index
     */
    void setPosition(int value) {
        this.position = value;
    }

    /**
     * Sets part index.
     *
     * @param value index
     */
    void setIndex(int value) {
        this.index = value;
    }
}
