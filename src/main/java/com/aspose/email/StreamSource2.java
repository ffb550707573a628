/*
 * Holds two markup texts, a name used in the pre-render pass and a value used in the later pass,
 * and feeds each into the output at most once along one of three paths. transferData runs a
 * ContentEncoder into a MarkupWriter, handle runs a DocumentTextWriter into a ContentProcessor,
 * and attachReader with detachReader splice an HtmlTokenizer over the text in place of the
 * caller's reader. The inherited done and active flags record that the name and the value have
 * been used. A count of 0 makes transferData wrap each text in elements 190 and 132, and a count
 * of 1 makes startParser add a BufferingReader.
 */
package com.aspose.email;

class StreamSource2 extends DisposableState {
    protected ProcessCallback callback;

    protected ParserBase reader;

    protected boolean async;

    protected HtmlTokenizer buffer;

    protected ContentEncoder parser;

    protected DocumentTextWriter writer;

    protected boolean usingBuffer;

    /**
     * name, value and count are inherited fields; async and callback are passed to each
     * ContentEncoder that startParser creates.
     */
    StreamSource2(String name, String value, int count, boolean async, ProcessCallback callback) {
        this.name = name;
        this.value = value;
        this.count = count;
        this.async = async;
        this.callback = callback;
    }

    private void startParser(String text, MarkupWriter markupWriter) {
        // The tokenizer reads the text through an OutputWindow; its third argument is true only
        // when count is 0, and the sizes 64 and 8 are fixed.
        HtmlTokenizer tokenizer = new HtmlTokenizer(new OutputWindow(text), false,
                this.count == 0, 64, 8);
        ParserBase source = tokenizer;
        // Count 1 puts a 4096-size BufferingReader in front of the tokenizer, with no extra
        // source.
        if (this.count == 1) {
            source = new BufferingReader(tokenizer, null, false, 4096);
        }
        this.parser = new ContentEncoder(source, markupWriter, true, false, this.async,
                this.callback, true, false, true, 0, -1, false);
    }

    @Override
    protected void disposeResources(boolean disposing) {
        // Releases whichever of parser, writer and buffer are still held, then resets the base
        // state before the base class disposes.
        if (this.parser != null) {
            this.parser.dispose();
            this.parser = null;
        }
        if (this.writer != null) {
            this.writer.dispose();
            this.writer = null;
        }
        if (this.buffer != null) {
            this.buffer.dispose();
            this.buffer = null;
        }
        super.reset();
        super.disposeResources(disposing);
    }

    void transferData(boolean preRender, MarkupWriter markupWriter) {
        if (preRender) {
            // Pre-render pass: the name is processed only while it is set and not yet done.
            if (this.name != null && !this.done) {
                if (this.count == 0) {
                    markupWriter.startElementNoAttrs((short) 190);
                    markupWriter.startElementNoAttrs((short) 132);
                    markupWriter.breakIfNeeded();
                }
                startParser(this.name, markupWriter);
                // run the parser until it has consumed all of its input
                while (!this.parser.poll()) {
                }
                this.done = true;
                // The parser is kept when a value is pending, so the later pass can load the value
                // into it instead of building a new one.
                if (this.value == null) {
                    this.parser.dispose();
                    this.parser = null;
                }
                if (this.count == 0) {
                    markupWriter.writeEmptyElement((short) 132);
                    markupWriter.writeEmptyElement((short) 190);
                }
            }
        } else {
            // If the pre-render pass never ran, the name is marked done so it is skipped from then
            // on.
            if (this.name != null && !this.done)
                this.done = true;
            if (this.value != null && !this.active) {
                if (this.count == 0) {
                    markupWriter.startElementNoAttrs((short) 190);
                    markupWriter.startElementNoAttrs((short) 132);
                    markupWriter.breakIfNeeded();
                }
                if (this.parser == null) {
                    startParser(this.value, markupWriter);
                } else {
                    // Reuses the parser kept from the pre-render pass, loading the value text into
                    // it.
                    this.parser.initialize(this.value, (this.count == 0));
                }
                while (!this.parser.poll()) {
                }
                // After the value the parser is released and active is set, so the value is
                // written at most once.
                this.parser.dispose();
                this.parser = null;
                this.active = true;
                if (this.count == 0) {
                    markupWriter.writeEmptyElement((short) 132);
                    markupWriter.writeEmptyElement((short) 190);
                }
            }
        }
    }

    @Override
    void handle(boolean preRender, ContentProcessor processor) {
        // Same two-pass scheme as transferData, but a DocumentTextWriter drives the
        // ContentProcessor and no wrapper elements are written.
        if (preRender) {
            if (this.name != null && !this.done) {
                HtmlTokenizer tokenizer = new HtmlTokenizer(new OutputWindow(this.name), false,
                        this.count == 0, 64, 8);
                this.writer = new DocumentTextWriter(tokenizer, processor, null, true,
                        this.count == 0, false);
                while (!this.writer.poll()) {
                }
                this.done = true;
                // The writer survives only when a value remains, so the later pass can append that
                // value with writeText.
                if (this.value == null) {
                    this.writer.dispose();
                    this.writer = null;
                }
            }
        } else {
            if (this.name != null && !this.done)
                this.done = true;
            if (this.value != null && !this.active) {
                if (this.writer == null) {
                    HtmlTokenizer tokenizer = new HtmlTokenizer(new OutputWindow(this.value), false,
                            this.count == 0, 64, 8);
                    this.writer = new DocumentTextWriter(tokenizer, processor, null, true,
                            this.count == 0, false);
                } else {
                    this.writer.writeText(this.value, (this.count == 0));
                }
                while (!this.writer.poll()) {
                }
                this.writer.dispose();
                this.writer = null;
                this.active = true;
            }
        }
    }

    /**
     * Ends a splice begun by attachReader and returns the saved reader, clearing it. A name splice
     * (usingBuffer true) marks done and keeps the tokenizer only if a value will follow; a value
     * splice marks active and always disposes the tokenizer.
     */
    ParserBase detachReader() {
        if (this.usingBuffer) {
            this.done = true;
            if (this.value == null) {
                this.buffer.dispose();
                this.buffer = null;
            }
        } else {
            this.active = true;
            this.buffer.dispose();
            this.buffer = null;
        }
        ParserBase current = this.reader;
        this.reader = null;
        return current;
    }

    /**
     * Returns a tokenizer over the pending text to read from instead of previous, saving previous
     * for detachReader; when nothing is left to insert in this pass it returns previous unchanged.
     * A tokenizer still held is reused through resetWith.
     */
    ParserBase attachReader(boolean preRender, ParserBase previous) {
        if (preRender) {
            if (this.name != null && !this.done) {
                this.reader = previous;
                if (this.buffer == null) {
                    this.buffer = new HtmlTokenizer(new OutputWindow(this.name), false,
                            (this.count == 0), 64, 8);
                } else {
                    this.buffer.resetWith(this.name, (this.count == 0));
                }
                this.usingBuffer = true;
                return this.buffer;
            }
            return previous;
        }
        if (this.name != null && !this.done)
            this.done = true;
        // usingBuffer false marks this as a value splice, which detachReader handles by setting
        // active.
        if (this.value != null && !this.active) {
            this.reader = previous;
            if (this.buffer == null) {
                this.buffer = new HtmlTokenizer(new OutputWindow(this.value), false,
                        (this.count == 0), 64, 8);
            } else {
                this.buffer.resetWith(this.value, (this.count == 0));
            }
            this.usingBuffer = false;
            return this.buffer;
        }
        return previous;
    }

    /**
     * True from the moment attachReader returns the buffer until the matching detachReader.
     */
    boolean hasReader() {
        return (this.reader != null);
    }

    boolean isUsingBuffer() {
        return this.usingBuffer;
    }
}
