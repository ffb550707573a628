/*
 * Stream filter options that build a rendering chain from an EncodedStreamReader through an
 * HtmlTokenizer to an EncodedStreamWriter sink. In mode 1 the chain ends in a plain ElementReader;
 * in any other mode a DocumentTextWriter feeds a ContentProcessor, optionally behind a
 * BufferingReader and with an extra source built from the font name and base URL. Both
 * createReader and createWriter require a primary TextEncoding, set directly or through onDispatch
 * code 0; code 1 sets a fallback that the writer uses when useLoader is off.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class RenderOptions extends StreamFilter {

    private TextEncoding resourceLoader;

    private TextEncoding fallbackLoader;

    private boolean compact;

    private boolean embedImages;

    private boolean preserveBreaks;

    private boolean ignoreComments;

    private boolean strictMode;

    private boolean inlineStyles;

    private boolean emitHeader;

    private String baseUrl;

    private String fontName;

    private int fontSize;

    private int maxWidth;

    private int wrapLength;

    private int bufferSize;

    private int mode;

    private int startOffset;

    private int readBufferSize;

    private int chunkSize6;

    private ExportSettings renderSettings;

    private Stream imageStream;

    private Stream templateStream;

    private boolean prettyPrint;

    private boolean useLoader;

    private boolean validate;

    /**
     * Fields not set here stay zero or false, so mode starts at 0 (the DocumentTextWriter path)
     * and embedImages, strictMode and prettyPrint start off.
     */
    public RenderOptions() {
        this.preserveBreaks = true;
        this.inlineStyles = true;
        this.maxWidth = 512;
        this.ignoreComments = true;
        this.compact = true;
        this.readBufferSize = 4096;
        this.chunkSize6 = 64;
        this.wrapLength = 4096;
        this.bufferSize = 4096;
        this.useLoader = true;
    }

    private BaseElement buildPipeline(CharReaderBase charReader, DocumentSink documentSink) {
        this.leaveOpen = true;
        DisposableState disposableState = null;
        HtmlTokenizer htmlTokenizer = new HtmlTokenizer(charReader, this.inlineStyles, false,
                this.maxWidth, this.chunkSize6);
        // Mode 1 returns before the options below are read; only compact, templateStream and
        // startOffset reach the ElementReader.
        if (this.mode == 1)
            return new ElementReader(htmlTokenizer, documentSink, this.templateStream,
                    this.compact, this.startOffset);
        // The extra source is built only when a base URL or font name is set: a StreamSource2 when
        // fontSize is 1, a DualSourceLoader otherwise.
        if (this.baseUrl != null || this.fontName != null) {
            if (this.fontSize == 1)
                disposableState = new StreamSource2(this.fontName, this.baseUrl, this.fontSize,
                        false, null);
            else
                disposableState = new DualSourceLoader(this.fontName, this.baseUrl);
        }
        ParserBase buffering = htmlTokenizer;
        // With embedImages on, a BufferingReader wraps the tokenizer and receives the
        // StreamSource2 only when fontSize is 1, and null otherwise.
        if (this.embedImages)
            buffering = new BufferingReader(htmlTokenizer,
                    this.fontSize == 1
                            ? TypeConverter.<StreamSource2> castOrNull(disposableState, StreamSource2.class)
                            : null,
                    false, this.bufferSize);
        // The extra source goes to the writer unless the BufferingReader already holds it
        // (fontSize 1 with embedImages), so it is attached only once; the processor receives
        // prettyPrint twice and the fixed values 72 and 78.
        return new DocumentTextWriter(buffering, new ContentProcessor(documentSink, this.prettyPrint,
                this.prettyPrint, 72, 78, this.renderSettings, this.ignoreComments,
                this.strictMode, this.emitHeader, this.imageStream),
                (this.fontSize == 1 && this.embedImages) ? null : disposableState, false, false,
                this.validate);
    }

    @Override
    BaseElement createReader(Stream stream, BlockSource wrapper) {
        // Without a primary encoding the call throws InvalidOperationException before any
        // component is created.
        if (this.resourceLoader == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        // The sink uses the primary encoding when useLoader is true and the fallback otherwise,
        // and is also given the useLoader flag itself.
        return buildPipeline(new EncodedStreamReader(stream, false, this.resourceLoader, this.preserveBreaks,
                this.readBufferSize, this.wrapLength, getChunkSize(), this, wrapper),
                new EncodedStreamWriter(wrapper, false, true, this.useLoader ? this.resourceLoader
                        : this.fallbackLoader, this.useLoader, this, null));
    }

    @Override
    BaseElement createWriter(BlockSource wrapper, Stream stream) {
        if (this.resourceLoader == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        return buildPipeline(new EncodedStreamReader(wrapper, true, this.resourceLoader, this.preserveBreaks,
                this.readBufferSize, this.wrapLength, getChunkSize(), this, null),
                new EncodedStreamWriter(stream, true, true, this.useLoader ? this.resourceLoader
                        : this.fallbackLoader, this.useLoader, this, wrapper));
    }

    /**
     * Sets the inline styles option and returns this instance.
     */
    RenderOptions withInlineStyles(boolean inlineStyles) {
        setInlineStyles(inlineStyles);
        return this;
    }

    @Override
    void onDispatch(int dispatchable, Object pool) {
        // Code 0 sets the primary encoding and code 1 the fallback; every code, these included, is
        // then passed to the base class.
        switch (dispatchable) {
        case 0:
            this.resourceLoader = (TextEncoding) pool;
            break;

        case 1:
            this.fallbackLoader = (TextEncoding) pool;
            break;

        default:
            break;
        }
        super.onDispatch(dispatchable, pool);
    }

    void setInlineStyles(boolean inlineStyles) {
        this.inlineStyles = inlineStyles;
    }

    void setResourceLoader(TextEncoding loader) {
        this.resourceLoader = loader;
    }

}
