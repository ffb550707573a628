/*
 * Stream filter options that build a reading or writing chain: an EncodedStreamReader feeds an
 * HtmlTokenizer, whose tokens pass through a BufferingReader into a FormulaWriter that outputs
 * through an RtfWriter. createReader and createWriter differ only in which end wraps the raw
 * Stream and which wraps the BlockSource. The TextEncoding given to the encoded reader can be set
 * directly or through onDispatch with code 0.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class ConversionOptions extends StreamFilter {

    private boolean bufferEnabled;

    private boolean lenientMode;

    private String password;
    private ExportSettings settings;

    private String baseUrl;
    private int encryption;

    private TextEncoding resourceLoader;

    Stream outputStream;

    private int readBufferSize;

    private int writeBufferSize;

    private int lineLength;

    private int chunkSize5;

    private int pageSize;

    /**
     * Defaults: buffering and lenient mode on, 4096 for the read, write and chunk sizes, 64 for
     * line length and 512 for page size.
     */
    public ConversionOptions() {
        this.bufferEnabled = true;
        this.lenientMode = true;
        this.readBufferSize = 4096;
        this.writeBufferSize = 4096;
        this.lineLength = 64;
        this.chunkSize5 = 4096;
        this.pageSize = 512;
    }

    private BaseElement createPipeline(CharReaderBase charReader, FormatOutput formatOutput) {
        this.leaveOpen = true;
        StreamSource2 streamSource2 = null;
        // A StreamSource2 is created only when a password or base URL is set; otherwise the
        // BufferingReader receives null for it.
        if (this.password != null || this.baseUrl != null)
            streamSource2 = new StreamSource2(this.password, this.baseUrl, this.encryption, false,
                    null);
        HtmlTokenizer htmlTokenizer = new HtmlTokenizer(charReader, this.lenientMode, false,
                this.pageSize, this.lineLength);
        return new FormulaWriter(new BufferingReader(htmlTokenizer, streamSource2,
                false, this.readBufferSize), formatOutput, false);
    }

    @Override
    BaseElement createReader(Stream stream, BlockSource wrapper) {
        // Reading side: the encoded reader pulls from the given stream and also receives the
        // wrapper, while the RtfWriter writes into the wrapper.
        return createPipeline(
                new EncodedStreamReader(stream, false, this.resourceLoader, this.bufferEnabled,
                        this.chunkSize5, this.writeBufferSize, getChunkSize(), this, wrapper),
                new RtfWriter(wrapper, false, true, this, null, this.settings, this.outputStream));
    }

    @Override
    BaseElement createWriter(BlockSource wrapper, Stream stream) {
        // Writing side: the roles swap, so the encoded reader reads from the wrapper and the
        // RtfWriter writes to the stream, receiving the wrapper as well.
        return createPipeline(
                new EncodedStreamReader(wrapper, true, this.resourceLoader, this.bufferEnabled,
                        this.chunkSize5, this.writeBufferSize, getChunkSize(), this, null),
                new RtfWriter(stream, true, true, this, wrapper, this.settings, this.outputStream));
    }

    @Override
    void onDispatch(int dispatchable, Object pool) {
        // Dispatch code 0 replaces the TextEncoding before the base class handles the same
        // dispatch.
        if (dispatchable == 0)
            this.resourceLoader = (TextEncoding) pool;
        super.onDispatch(dispatchable, pool);
    }

    void setResourceLoader(TextEncoding loader) {
        this.resourceLoader = loader;
    }

}
