/*
 * Holds the settings for loading RTF and builds the reader pipeline for a stream. createReader and
 * createWriter wrap the sink in an EncodedStreamWriter and pass it to createParser. createParser
 * either resumes a ReplayStream's tokenizer directly, defers through DeferredDecoder, or builds an
 * RtfReader at once. Which path is taken depends on wrapSource. createForMode picks between an
 * HTML-extraction pipeline for mode 2 and an RtfReader feeding an HtmlBodyWriter for any other
 * mode.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.io.Stream;

class RtfLoadOptions extends StreamFilter {
    String charsetName;

    int mode;

    ProcessCallback wrapOptions;

    int bufferSize;

    boolean forceWrap;

    int readBufferSize;

    private boolean expandFields;

    boolean ignoreErrors;

    private TextEncoding encoding;

    int charsetId;

    boolean stripSpaces;

    private boolean wrapSource;

    boolean flagR;

    boolean flagS;

    boolean flagK;

    private boolean useDefaultEncoding;

    int chunkSize2;

    int maxDepth;

    int lineLength;

    boolean flagQ;

    int limit;

    String charsetAlias;

    boolean useRawStream;

    /**
     * Both constructors set the same defaults. Only the second sets an explicit encoding and turns
     * off the default code page.
     */
    RtfLoadOptions() {
        this.wrapSource = true;
        this.bufferSize = 32768;
        this.useDefaultEncoding = true;
        this.maxDepth = -1;
        this.flagK = true;
        this.readBufferSize = 4096;
        this.chunkSize2 = 64;
        this.lineLength = 512;
        this.flagQ = true;
        this.flagR = true;
        this.flagS = true;
    }

    RtfLoadOptions(TextEncoding encoding) {
        this.wrapSource = true;
        this.bufferSize = 32768;
        this.useDefaultEncoding = true;
        this.maxDepth = -1;
        this.flagK = true;
        this.readBufferSize = 4096;
        this.chunkSize2 = 64;
        this.lineLength = 512;
        this.flagQ = true;
        this.flagR = true;
        this.flagS = true;
        this.encoding = encoding;
        this.useDefaultEncoding = false;
    }

    BaseElement createForMode(int mode, StreamDecoder decoder, DocumentSink sink) {
        this.mode = mode;
        BaseElement result;
        // Mode 2 tokenizes HTML carried inside the RTF and re-encodes it. Every other mode renders
        // the RTF through an RtfReader.
        if (mode == 2) {
            StreamSource2 source = null;
            if (this.charsetName != null || this.charsetAlias != null) {
                source = new StreamSource2(this.charsetName, this.charsetAlias, this.charsetId,
                        this.stripSpaces, this.wrapOptions);
                // forceWrap is never reset here, so once one call turns it on, it stays on for
                // later calls on this object.
                this.forceWrap = true;
            }

            if (this.stripSpaces || this.ignoreErrors || this.wrapOptions != null) {
                this.forceWrap = true;
            }

            HtmlInRtfExtractingInput input = new HtmlInRtfExtractingInput(decoder, this.bufferSize);
            ParserBase tokens;
            // When forceWrap is on, the tokenizer is wrapped in a BufferingReader that also
            // receives the charset source and a read buffer size.
            if (this.forceWrap) {
                HtmlTokenizer tokenizer = new HtmlTokenizer(input, false, false, this.lineLength, this.chunkSize2);
                tokens = new BufferingReader(tokenizer, source, this.wrapOptions != null, this.readBufferSize);
            } else {
                tokens = new HtmlTokenizer(input, false, false, this.lineLength, this.chunkSize2);
            }

            // Raw-stream output is chosen only when wrapping is on and useRawStream is off.
            MarkupWriter writer = new MarkupWriter(sink, this.stripSpaces, this.forceWrap && !this.useRawStream);
            result = new ContentEncoder(tokens, writer, false, this.ignoreErrors,
                    this.stripSpaces, this.wrapOptions, this.flagS, source != null && source.hasValue(), this.flagK,
                    this.limit, this.maxDepth, this.expandFields);
        } else {
            StreamSource2 source = null;
            if (this.charsetName != null || this.charsetAlias != null) {
                source = new StreamSource2(this.charsetName, this.charsetAlias, this.charsetId, this.stripSpaces,
                        this.wrapOptions);
            }

            MarkupWriter writer = new MarkupWriter(sink, this.stripSpaces, !this.useRawStream);
            HtmlBodyWriter body = new HtmlBodyWriter(writer, TypeConverter.cast(source, StreamSource2.class),
                    this.ignoreErrors, this.stripSpaces, this.wrapOptions);
            result = new RtfReader(decoder, body, null, false);
        }

        return result;
    }

    private BaseElement createParser(Stream stream, boolean writing, DocumentSink sink, ErrorHandler handler) {
        // The caller's stream is kept open by these readers.
        this.leaveOpen = true;
        StreamDecoder decoder;
        if (this.wrapSource) {
            ReplayStream replay = TypeConverter.tryCast(stream, ReplayStream.class);
            // Resuming is possible only on the read side, for a ReplayStream that has not replayed
            // any bytes yet and still holds both its tokenizer and its source.
            if (!writing && replay != null && replay.rtfReader != null && replay.position == 0 && replay.source != null) {
                // Marking the replay as handed over keeps it from serving the same bytes a second
                // time.
                replay.position = Integer.MAX_VALUE;
                decoder = new StreamDecoder(replay.source, super.getChunkSize(), handler, replay.rtfReader);
                // The replay's getSourceOffset value is used as the mode for createForMode.
                return this.createForMode(replay.getSourceOffset(), decoder, sink);
            } else {
                decoder = new StreamDecoder(stream, writing, super.getChunkSize(), handler);
                // Otherwise the decoder and sink are passed, together with these options, to a
                // DeferredDecoder instead of building the pipeline here.
                return new DeferredDecoder(decoder, sink, this);
            }
        } else {
            decoder = new StreamDecoder(stream, writing, super.getChunkSize(), handler);
            StreamSource2 source = null;
            if (this.charsetName != null || this.charsetAlias != null) {
                source = new StreamSource2(this.charsetName, this.charsetAlias, this.charsetId, this.stripSpaces,
                        this.wrapOptions);
            }

            MarkupWriter writer = new MarkupWriter(sink, this.stripSpaces, !this.useRawStream);
            HtmlBodyWriter body = new HtmlBodyWriter(writer, TypeConverter.cast(source, StreamSource2.class),
                    this.ignoreErrors, this.stripSpaces, this.wrapOptions);
            return new RtfReader(decoder, body, null, false);
        }
    }

    @Override
    BaseElement createReader(Stream stream, BlockSource source) {
        // With the default settings the sink uses code page 1252. Otherwise it uses the encoding
        // given at construction.
        return this.createParser(stream, false,
                new EncodedStreamWriter(source, false, false,
                        this.useDefaultEncoding
                                ? EncodingUtils.getEncodingByCodePage(1252)
                                : this.encoding,
                        this.useDefaultEncoding, this, null),
                source);
    }

    @Override
    BaseElement createWriter(BlockSource source, Stream stream) {
        return this.createParser(source, true,
                new EncodedStreamWriter(stream, true, false,
                        this.useDefaultEncoding
                                ? EncodingUtils.getEncodingByCodePage(1252)
                                : this.encoding,
                        this.useDefaultEncoding, this, source),
                null);
    }

    @Override
    void onDispatch(int key, Object value) {
        switch (key) {
        case 1:
            // Key 1 replaces the stored encoding but leaves useDefaultEncoding as it is. The new
            // encoding is therefore used by the writers only when an explicit encoding was given
            // at construction.
            this.encoding = (TextEncoding) value;
            break;
        case 3:
            this.mode = (Integer) value;
            break;
        default:
            break;
        }

        super.onDispatch(key, value);
    }

    /**
     * Returns the stored field. After the no-argument constructor this is null until key 1 is
     * dispatched.
     */
    TextEncoding getEncoding() {
        return this.encoding;
    }
}
