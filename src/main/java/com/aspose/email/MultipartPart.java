/*
 * Represents a MimePart that owns an ordered collection of child parts. Boundaries come from
 * generateBoundary, whose static state is shared by every instance: a preset queue when one is
 * set, otherwise a counter joined with a fresh GUID. write sends the headers and then each child
 * through a MailWriter built on this part's boundary. findCharset searches the tree for the first
 * charset it can resolve, and deepCopy clones headers, children and content.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.d.ItemQueue;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfos;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class MultipartPart extends MimePart
{
    /**
     * Created on first use by getParts; the header/collection constructor requires a non-null
     * list.
     */
    private Collection<CharsetValidator> parts;
    /**
     * Counts the boundaries built without a queue; reset sets it to 0.
     */
    private static int boundaryCounter;
    /**
     * When non-null, boundaries are taken from this queue instead of being built.
     */
    private static ItemQueue<String> boundaryQueue = (ItemQueue<String>)null;
    /**
     * reset leaves this value in place, so an empty queue can still hand it back.
     */
    private static String lastBoundary;
    
    MultipartPart() {
    }
    
    /**
     * The type must be 0 to 4; a boundary is taken at once, consuming a queued one.
     */
    MultipartPart(final int type) {
        this.setMultipartType(type, false);
    }
    
    /**
     * peekBoundary true reads the queued boundary without removing it.
     */
    MultipartPart(final int type, final boolean peekBoundary) {
        this.setMultipartType(type, peekBoundary);
    }
    
    MultipartPart(final HeaderCollection headerCollection, final Collection<CharsetValidator> collection) {
        super(headerCollection);
        if (collection == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        this.parts = collection;
    }
    
    Collection<CharsetValidator> getParts() {
        Collection<CharsetValidator> result;
        if ((result = this.parts) == null) {
            result = (this.parts = new Collection<CharsetValidator>());
        }
        return result;
    }
    
    static void reset() {
        MultipartPart.boundaryQueue = (ItemQueue<String>)null;
        MultipartPart.boundaryCounter = 0;
    }
    
    static void setBoundaryQueue(final ItemQueue<String> queue) {
        MultipartPart.boundaryQueue = queue;
    }
    
    /**
     * Takes the next boundary from the queue when one is set, otherwise builds a new one from a counter and a GUID.
     */
    static String generateBoundary(final boolean peek) {
        if (MultipartPart.boundaryQueue != null) {
            // A set but empty queue leaves lastBoundary as it was, so the previous boundary, or
            // null before any, is returned again.
            if (MultipartPart.boundaryQueue.size() > 0) {
                MultipartPart.lastBoundary = (peek ? MultipartPart.boundaryQueue.peek() : MultipartPart.boundaryQueue.dequeue());
            }
        }
        else {
            // With boundaryCounter at 3, the text holds 3 between fixed pieces, followed by a new
            // GUID; the counter then becomes 4, and the GUID keeps results distinct across reset.
            MultipartPart.lastBoundary = StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), IntConverter.format(MultipartPart.boundaryCounter, CultureInfos.getInvariantCulture()), StringDecoder.decodeString(new byte[] {}), GuidGenerator.newGuid().format((String)null, CultureInfos.getInvariantCulture()) });
            ++MultipartPart.boundaryCounter;
        }
        return MultipartPart.lastBoundary;
    }
    
    @Override
    void write(final MailWriterBase mailWriterBase, final boolean skipHeaders) {
        if (!skipHeaders) {
            mailWriterBase.setHeaders(this.getHeaders());
            final HeaderWriter headerWriter = TypeConverter.asType(mailWriterBase, HeaderWriter.class);
            if (headerWriter != null && !StringDecoder.decodeString(new byte[] {}).equals(this.getContentType().getMediaType())) {
                headerWriter.resetBuffer();
            }
        }
        final Stream stream = mailWriterBase.getStream();
        // The child writer shares the caller's buffer and bytes so that output stays in one
        // sequence.
        final MailWriter writer = new MailWriter(stream, this.getContentType().getBoundary(), mailWriterBase.getLogger());
        writer.setBuffer(mailWriterBase.getBuffer());
        writer.setBytes(mailWriterBase.getBytes());
        final Iterator<CharsetValidator> iterator = this.getParts().iterator();
        while (iterator.hasNext()) {
            iterator.next().write(writer, false);
        }
        // Opened only after every child has been written; the underlying stream is then closed, so
        // the caller cannot write to it afterwards.
        writer.open();
        stream.close();
    }
    
    /**
     * Its own charset wins. Otherwise children are checked in order, recursing into MultipartPart
     * children, but the scan stops at the first plain child without a content type and returns
     * null even if later children have one.
     */
    TextEncoding findCharset() {
        final ContentType contentType = this.getContentType();
        TextEncoding textEncoding = null;
        if (contentType != null) {
            final TextEncoding[] encodings = { textEncoding };
            final boolean tryGetEncodingByName = EncodingInfo.tryGetEncodingByName(contentType.getCharSet(), encodings);
            textEncoding = encodings[0];
            if (tryGetEncodingByName) {
                return textEncoding;
            }
        }
        for (final CharsetValidator charsetValidator : this.getParts()) {
            if (charsetValidator instanceof MultipartPart) {
                textEncoding = ((MultipartPart)charsetValidator).findCharset();
                if (textEncoding != null) {
                    return textEncoding;
                }
                continue;
            }
            else {
                final ContentType contentType2 = ((MimePart)charsetValidator).getContentType();
                if (contentType2 != null) {
                    final TextEncoding[] encodings2 = { textEncoding };
                    final boolean tryGetEncodingByName2 = EncodingInfo.tryGetEncodingByName(contentType2.getCharSet(), encodings2);
                    textEncoding = encodings2[0];
                    if (tryGetEncodingByName2) {
                        return textEncoding;
                    }
                    continue;
                }
                else {
                    break;
                }
            }
        }
        return null;
    }
    
    /**
     * Headers are copied into a new collection, so the boundary stays the same; each child is
     * copied through MimePart.copy and the content through copyToMemory.
     */
    MultipartPart deepCopy() {
        final MultipartPart multipartPart = new MultipartPart();
        if (this.headers != null) {
            multipartPart.headers = new HeaderCollection();
            multipartPart.headers.add(this.headers);
        }
        for (final MimePart mimePart : (ICollection<MimePart>) (ICollection) this.getParts().getICollection()) {
            multipartPart.getParts().addItem(mimePart.copy());
        }
        multipartPart.content = StreamBase.copyToMemory(this.content);
        return multipartPart;
    }
    
    private void setMultipartType(final int type, final boolean peekBoundary) {
        // Numbers outside 0 to 4 are rejected, with the EncodingType name of the number in the
        // message.
        if (type > 4 || type < 0) {
            throw new NotSupportedException(EnumExtensions.toString(EncodingType.class, type));
        }
        // Created when absent so that the media type and boundary can be set on it.
        if (this.getContentType() == null) {
            this.setContentType(new ContentType());
        }
        switch (type) {
            case 0: {
                this.getContentType().setMediaType(StringDecoder.decodeString(new byte[] {}));
                break;
            }
            case 1: {
                this.getContentType().setMediaType(StringDecoder.decodeString(new byte[] {}));
                break;
            }
            case 2: {
                this.getContentType().setMediaType(StringDecoder.decodeString(new byte[] {}));
                break;
            }
            case 3: {
                this.getContentType().setMediaType(StringDecoder.decodeString(new byte[] {}));
                break;
            }
            case 4: {
                this.getContentType().setMediaType(StringDecoder.decodeString(new byte[] {}));
                break;
            }
            default: {
                this.getContentType().setMediaType(StringDecoder.decodeString(new byte[] {}));
                break;
            }
        }
        // Set last; each call takes a new boundary or queue entry unless peeking.
        this.getContentType().setBoundary(generateBoundary(peekBoundary));
    }
}
