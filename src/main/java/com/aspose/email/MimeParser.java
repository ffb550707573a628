/*
 * Parses an entity tree out of a readable stream. The constructor wraps the stream in a
 * MimeStreamReader. parse calls parseEntity, which reads a header block through readHeaders,
 * chooses the boundary for its children from the content type, reads and transfer-decodes the
 * body, then recurses for each child until the reader reports it is finished. A charset found in
 * any header block is kept in charsetEncoding and used for later blocks, with fallbackEncoding as
 * the second choice. After dispose the reader is gone, and parse throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.b.FinalizationHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeParser implements IDisposable {

    /**
     * Shared by all parsers; turns header bytes into content-type text and boundary text into the
     * bytes the reader matches against.
     */
    static final TextEncoding defaultEncoding = TextEncoding.getDefault();
    private boolean disposed;
    /**
     * Set by the caller; used only for header values when no charset has been learned from the
     * headers.
     */
    private TextEncoding fallbackEncoding = null;
    /**
     * Learned from a content type in readHeaders and never cleared, so one charset carries over to
     * every later header block of the same parser.
     */
    private TextEncoding charsetEncoding = null;
    private MimeStreamReader reader;

    /**
     * Creates a new instance of the MimeParser class with a stream.
     */
    public MimeParser(final Stream stream) {
        // Null and unreadable streams are rejected before any reader is built.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }
        // A stream left at its end is rewound to the start, so a stream that was just written can
        // be parsed directly; a stream positioned part way through is read from that point.
        if (stream.getPosition() == stream.getLength()) {
            stream.seek(0L, 0);
        }
        reader = new MimeStreamReader(stream);
    }

    /**
     * Creates a new instance of the MimeParser class with a stream and an encoding for the headers.
     */
    public MimeParser(final Stream stream, final TextEncoding encoding) {
        this(stream);
        // A null encoding leaves fallbackEncoding null, so header values are then decoded only
        // with a charset found in the headers.
        if (encoding != null) {
            setFallbackEncoding(encoding);
        }
    }

    MimeStreamReader getHeaderReader() {
        return this.reader;
    }

    void setFallbackEncoding(final TextEncoding encoding) {
        this.fallbackEncoding = encoding;
    }

    /**
     * A released reader counts as end of stream, so parseEntity returns null instead of touching a
     * null reader.
     */
    private boolean isAtEnd() {
        return this.reader == null || this.reader.isEndOfStream();
    }

    /**
     * Releases all resources used by the MimeParser object.
     */
    @Override
    public void dispose() {
        // release(true) disposes the reader; finalization is then suppressed because nothing is
        // left to clean up.
        release(true);
        FinalizationHelper.suppressFinalize(this);
    }

    /**
     * Reads the entity from the stream and returns a HeaderedMimePart.
     */
    public HeaderedMimePart parse() {
        if (disposed) {
            throw new ObjectDisposedException(StringDecoder.decodeString(new byte[]{}));
        }
        // A null boundary and a null parent collection mark the root, and every root path of
        // parseEntity yields a HeaderedMimePart, or null when the stream is already exhausted.
        return (HeaderedMimePart) parseEntity((byte[]) null, (Collection<CharsetValidator>) null);
    }

    /**
     * Reads the header block from the stream and returns it as a HeaderCollection.
     */
    HeaderCollection readHeaders() {
        final List headerList = new List();
        // Remembered so that a block yielding no headers can be undone.
        final int position = this.reader.getPosition();
        // Reads until readHeader returns null, which ends the block, or until the stream runs out.
        while (!this.reader.isEndOfStream()) {
            final NamedBlob header = this.reader.readHeader();
            if (header == null) {
                break;
            }
            headerList.addItem(header);
        }
        if (headerList.size() == 0) {
            // With no header read, the reader goes back to where it started, so whatever the
            // attempt consumed stays available as body data.
            this.reader.setPosition(position);
        }
        final HeaderCollection headers = new HeaderCollection();
        // The first header that passes NamedBlob.isDataValid is parsed as a ContentType to look
        // for a charset.
        final NamedBlob namedBlob = (NamedBlob) headerList.find(new Predicate() {
            public boolean isDataValid(final NamedBlob namedBlob) {
                return NamedBlob.isDataValid(namedBlob);
            }

            @Override
            public boolean invoke(final Object o) {
                return this.isDataValid((NamedBlob) o);
            }
        });
        TextEncoding encoding = null;
        if (namedBlob != null) {
            final String contentTypeValue = MimeParser.defaultEncoding.getString(namedBlob.getData());
            final ContentType headerContentType = new ContentType(contentTypeValue);
            // One-element array used as the out parameter of tryGetEncodingByName.
            final TextEncoding[] encodings = {encoding};
            final boolean tryGetEncodingByName = EncodingInfo.tryGetEncodingByName(headerContentType.getCharSet(), encodings);
            encoding = encodings[0];
            // Only a recognised charset replaces charsetEncoding; an unknown one keeps whatever an
            // earlier block set.
            if (tryGetEncodingByName) {
                this.charsetEncoding = encoding;
            }
        }
        for (final NamedBlob header : (List<NamedBlob>) headerList) {
            try {
                // The learned charset wins over the fallback; when both are null, addEncodedValue
                // receives null.
                TextEncoding valueEncoding = this.charsetEncoding;
                if (valueEncoding == null) {
                    valueEncoding = this.fallbackEncoding;
                }
                headers.addEncodedValue(header, valueEncoding);
            } catch (FormatException ignored) {
                // headers that cannot be decoded are skipped
            }
        }
        return headers;
    }

    /**
     * data holds the enclosing boundary bytes and is null for the root; collection holds the
     * siblings already parsed by the parent and is used to drop repeats. Returns null at end of
     * stream, after a closing boundary, or for an empty child that the final check rejects.
     */
    CharsetValidator parseEntity(final byte[] data, final Collection<CharsetValidator> collection) {
        if (this.isAtEnd()) {
            return null;
        }
        if (data != null) {
            // A child first skips past its boundary line; if the reader then reports finished, the
            // parent's closing boundary was hit and there is no entity.
            this.reader.skipBoundary(data);
            if (this.reader.isFinished()) {
                return null;
            }
        }
        final HeaderCollection headers = this.readHeaders();
        // The header at HeaderNames index 8 is taken as the ContentType; when this is null the
        // entity is handled as a leaf.
        final ContentType contentType = TypeConverter.asType(headers.getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
        byte[] childBoundary;
        // A non-empty boundary on a media type starting with the fixed prefix becomes the child
        // boundary. Otherwise the parent's boundary is kept, so readPart stops at the parent's
        // next boundary.
        if (contentType != null && !StringFormatter.isNullOrEmpty(contentType.getBoundary()) && StringFormatter.startsWith(contentType.getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5)) {
            childBoundary = MimeParser.defaultEncoding.getBytes(contentType.getBoundary());
        } else {
            childBoundary = data;
        }
        // A root of one specific media type with no boundary anywhere takes its boundary bytes
        // from readBodyBytes.
        if (contentType != null && StringDecoder.decodeString(new byte[]{}).equals(contentType.getMediaType()) && data == null && childBoundary == null) {
            childBoundary = this.reader.readBodyBytes();
        }
        // readPart reads the body up to childBoundary; the result is then decoded according to the
        // header at index 7.
        final Stream decodeStream = applyTransferDecoding(this.reader.readPart(childBoundary), headers);
        // Children are parsed either for the prefixed media types, or for the specific root media
        // type once a non-empty boundary was read from its body.
        if (contentType != null && (StringFormatter.startsWith(contentType.getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5) || StringDecoder.decodeString(new byte[]{}).equals(contentType.getMediaType()) && data == null && childBoundary != null && childBoundary.length > 0)) {
            // parse the child entities until the closing boundary is reached
            final Collection<CharsetValidator> collection2 = new Collection<CharsetValidator>();
            while (!this.isAtEnd() && !this.reader.isFinished()) {
                // Recursion passes this entity's boundary and its own child list, so deeper levels
                // check for repeats against both levels.
                final CharsetValidator entity = this.parseEntity(childBoundary, collection2);
                String boundary = null;
                if (entity != null && entity.getContentType() != null) {
                    boundary = entity.getContentType().getBoundary();
                }
                // A child is dropped when its subject or boundary already appears among its
                // siblings or the parent's list, searched into nested parts. Null or empty values
                // never match, so parts without them are always kept.
                if (entity != null && !containsSubject(collection2, entity.getSubject()) && !containsSubject(collection, entity.getSubject()) && !containsBoundary(collection2, boundary) && !containsBoundary(collection, boundary)) {
                    collection2.addItem(entity);
                }
                if (this.reader.isFinished()) {
                    // When the reader stops, the boundary is checked again; a match clears
                    // finished and the loop reads another child.
                    this.reader.setFinished(!this.reader.checkBoundary(childBoundary));
                }
            }
            // Cleared so that the caller's own loop is not ended by this entity's closing
            // boundary.
            this.reader.setFinished(false);
            if (data == null) {
                final HeaderedMimePart rootPart = new HeaderedMimePart(headers, collection2);
                // A root container keeps its own decoded body as well, but only when the body is
                // non-empty.
                if (decodeStream != null && decodeStream.getLength() > 0L) {
                    rootPart.replaceStream(decodeStream);
                }
                return rootPart;
            }
            // Nested containers become MultipartPart objects holding the children.
            return new MultipartPart(headers, collection2);
        }
        MimePart part;
        if (data == null) {
            // Only the root leaf is tried for embedded blocks. When any are found, a fixed header
            // value is set and they become the children.
            final Collection<CharsetValidator> splitParts = splitParts(decodeStream, headers);
            if (splitParts != null && splitParts.size() != 0) {
                headers.set_Item(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                return new HeaderedMimePart(headers, splitParts);
            }
            part = new HeaderedMimePart(headers);
        } else {
            part = new MimePart(headers);
        }
        if (decodeStream != null && decodeStream.getLength() > 0L) {
            part.setContentStream(decodeStream);
        } else if (data != null && contentType != null && StringDecoder.decodeString(new byte[]{}).equals(contentType.getMediaType()) && !part.getHeaders().contains(HeaderNames.getNameAt(7))) {
            return null;
        }
        return part;
    }

    /**
     * disposing true also disposes the reader; the reference is dropped either way, so isAtEnd
     * reports true afterwards. Repeat calls only set disposed again.
     */
    protected void release(final boolean disposing) {
        if (!this.disposed) {
            if (disposing) {
                this.reader.dispose();
            }
            this.reader = null;
        }
        this.disposed = true;
    }

    private static Stream applyTransferDecoding(final Stream stream, final HeaderCollection headers) {
        // The header at index 7 gives the transfer code, -1 when the header is absent or not
        // listed.
        final int transferCode = toTransferCode(headers.get_Item(HeaderNames.getNameAt(7)));
        final Base64Codec decoder = TransformFactory.createEncoder(transferCode);
        // Without a transform from createEncoder, or without a body, the stream is returned
        // unchanged.
        if (decoder != null && stream != null) {
            final MemoryStream memoryStream = new MemoryStream();
            final Stream in = stream;
            try {
                // Decodes into memory; the source stream is disposed on every path. For code 5 a
                // decoding error is swallowed and whatever was written so far is kept.
                decoder.transform(in, memoryStream);
            } catch (EmailException2 ex) {
                // decoding errors are tolerated only for transfer code 5
                if (transferCode != 5) {
                    throw ex;
                }
            } finally {
                if (in != null) {
                    in.dispose();
                }
            }
            // Rewound so that callers read the decoded bytes from the start.
            memoryStream.seek(0L, 0);
            return memoryStream;
        }
        return stream;
    }

    /**
     * True for null, empty, or one fixed text; such subjects are never treated as repeats.
     */
    private static boolean isEmptyValue(final String s) {
        return StringFormatter.isNullOrEmpty(s) || StringDecoder.decodeString(new byte[]{}).equals(s);
    }

    /**
     * Splits a body without transfer encoding at the marker lines it contains and decodes each
     * block into a separate part.
     */
    private static Collection<CharsetValidator> splitParts(final Stream stream, final HeaderCollection headers) {
        if (stream == null) {
            return null;
        }
        String transferEncoding = null;
        if (headers != null) {
            transferEncoding = headers.get_Item(HeaderNames.getNameAt(7));
        }
        final IGenericList<Long> offsets = new List<Long>();
        long position = 0L;
        if (transferEncoding != null) {
            return null;
        }
        final StreamReader streamReader = new StreamReader(stream);
        // Line bytes are counted with the line encoding plus 2, so offsets are right only for
        // two-byte line ends.
        while (!streamReader.getEndOfStream()) {
            String line = streamReader.readLine();
            if (line != null) {
                if (StringSplitter.startsWith(line, StringDecoder.decodeString(new byte[]{}))) {
                    offsets.addItem(position);
                }
                if (StringDecoder.decodeString(new byte[]{}).equals(line)) {
                    line = streamReader.readLine();
                    if (line != null && StringDecoder.decodeString(new byte[]{}).equals(line)) {
                        offsets.addItem(position + 8L);
                    }
                }
                position += Array.boxing(TextEncoding.getLineEncoding().getBytes(line)).getLongLength() + 2L;
            }
        }
        // Fewer than two offsets cannot form a pair, so the caller keeps the whole body as one
        // part.
        if (offsets.size() < 2) {
            return null;
        }
        final Collection<CharsetValidator> parts = new Collection<CharsetValidator>();
        stream.setPosition(0L);
        byte[] leadingBytes = null;
        // Offsets are used in start/end pairs and an odd last one is ignored. For offsets 10, 50
        // and 80, pairEnd is 2: one block covers bytes 10 to 50, byte 80 is unused, and bytes 0 to
        // 10 become a trailing extra part.
        final int pairEnd = (offsets.size() % 2 == 0) ? offsets.size() : (offsets.size() - 1);
        int i = 0;
        while (i < pairEnd) {
            final long start = offsets.get_Item(i);
            final long end = offsets.get_Item(i + 1);
            if (i == 0 && start != 0L) {
                // The bytes before the first block are read once from position 0 and added after
                // all decoded blocks.
                leadingBytes = new byte[(int) start];
                stream.read(leadingBytes, 0, leadingBytes.length);
            }
            stream.setPosition(start);
            // Each block length, and the leading length, must fit in an int.
            final byte[] encoded = new byte[(int) (end - start)];
            stream.read(encoded, 0, encoded.length);
            // Code 5 is expected to yield a UuDecoder; after the transform its trailer is passed
            // as the part's name.
            final UuDecoder uuDecoder = (UuDecoder) TransformFactory.createEncoder(5);
            final MemoryStream memoryStream = new MemoryStream();
            final MemoryStream memoryStream2 = new MemoryStream(encoded);
            try {
                uuDecoder.transform(memoryStream2, memoryStream);
            } finally {
                if (memoryStream2 != null) {
                    memoryStream2.dispose();
                }
            }
            memoryStream.seek(0L, 0);
            final MimePart mimePart = new MimePart();
            mimePart.setContentWithNameAndType(memoryStream, uuDecoder.getTrailer(), StringDecoder.decodeString(new byte[]{}));
            parts.addItem(mimePart);
            i += 2;
        }
        if (leadingBytes != null) {
            final MimePart mimePart2 = new MimePart();
            mimePart2.setContentWithNameAndType(new MemoryStream(leadingBytes), StringDecoder.decodeString(new byte[0]), StringDecoder.decodeString(new byte[]{}));
            parts.addItem(mimePart2);
        }
        return parts;
    }

    /**
     * Trims and lowercases the value, then maps its position in encodingLookup to a code. A value
     * at index 1 gives 4, indexes 6 to 8 all give 5, and null or unlisted values give -1.
     */
    private static int toTransferCode(final String s) {
        if (s == null) {
            return -1;
        }
        switch (MimeParser.encodingLookup.indexOf(StringFormatter.toLower(StringFormatter.trim(s)))) {
            case 0: {
                return 1;
            }
            case 1: {
                return 4;
            }
            case 2: {
                return 6;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 0;
            }
            case 5: {
                return 2;
            }
            case 6:
            case 7:
            case 8: {
                return 5;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Returns false when the collection is null or the value is null or empty. Each item's
     * content-type boundary is compared, and for MultipartPart items their parts are searched with
     * containsSubject.
     */
    private static boolean containsBoundary(final Collection<CharsetValidator> collection, final String s) {
        if (collection != null && !StringFormatter.isNullOrEmpty(s)) {
            for (final CharsetValidator charsetValidator : collection) {
                if (charsetValidator.getContentType() != null && StringFormatter.areEqual(charsetValidator.getContentType().getBoundary(), s)) {
                    return true;
                }
                final MultipartPart multipartPart = TypeConverter.asType(charsetValidator, MultipartPart.class);
                if (multipartPart != null && containsSubject(multipartPart.getParts(), s)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Searches the items and, recursively, the parts of every MultipartPart. It returns false for
     * a null collection or a value that isEmptyValue accepts.
     */
    private static boolean containsSubject(final Collection<CharsetValidator> collection, final String s) {
        if (collection != null && !isEmptyValue(s)) {
            for (final CharsetValidator charsetValidator : collection) {
                if (StringFormatter.areEqual(charsetValidator.getSubject(), s)) {
                    return true;
                }
                final MultipartPart multipartPart = TypeConverter.asType(charsetValidator, MultipartPart.class);
                if (multipartPart != null && containsSubject(multipartPart.getParts(), s)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The position of each of the nine names is what toTransferCode switches on, so reordering
     * them changes the codes.
     */
    private static final NameIndexMap encodingLookup = new NameIndexMap(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
