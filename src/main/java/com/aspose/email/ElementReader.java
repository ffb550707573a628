/*
 * Drives a token source and forwards what it yields to a DocumentSink. Each step pulls one token
 * from the ParserBase and handleToken acts on it: text tokens are emitted unless skipping is on,
 * an encoding token may switch the sink's encoding, and an end token writes a closing string,
 * flushes and marks the reader finished. poll advances one step at a time until finished is set,
 * and the reset-related ITokenListener calls are passed on to the sink, which must implement
 * ITokenListener for them to work.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FinalizerHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class ElementReader extends BaseElement implements IDisposable, ITokenListener {

    private boolean finished;

    private boolean lenient = true;

    private int pendingState;

    private ParserBase source;

    private DocumentSink sink;

    private boolean skipping;

    /**
     * Registers this object as the source's listener; the sink receives every piece of output.
     */
    ElementReader(ParserBase source, DocumentSink sink, Stream stream, boolean lenient,
            int textState) {
        this.sink = sink;
        this.source = source;
        this.source.setListener(this);
    }

    // ITokenListener
    @Override
    public boolean canReset() {
        // Casts the sink to ITokenListener, so a sink that does not implement it raises
        // ClassCastException here and in disableReset and restart.
        return ((ITokenListener) this.sink).canReset();
    }

    // ITokenListener
    @Override
    public void disableReset() {
        ((ITokenListener) this.sink).disableReset();
    }

    @Override
    public boolean poll() {
        // Each call advances by at most one token, so callers loop until it returns true.
        if (!this.finished)
            step();
        return this.finished;
    }

    private void handleToken(byte token) {
        // The source's current record supplies the text buffer, argument, level and flags used by
        // the cases below.
        RecordTable record = this.source.getReader();
        switch (token) {
        case 1:
            // End token: writes a fixed decoded string, flushes the sink and sets finished, after
            // which step and poll do nothing more.
            this.sink.write(StringDecoder.decode(new byte[] { (byte) 215, (byte) 67 }));
            this.sink.flush();
            this.finished = true;
            return;
        case 2:
            if (!this.skipping) {
                // The pending state goes in as a one-element array so emit can change it; the new
                // value is kept for the next text token.
                int[] num = { this.pendingState };
                record.getTextBuffer().emit(this.sink, num);
                this.pendingState = num[0];
            }
            return;
        case 3:
            // Encoding tokens only matter when the sink is an EncodedStreamWriter with auto-flush
            // on; any other sink ignores them.
            EncodedStreamWriter writer = TypeConverter.<EncodedStreamWriter> castOrNull(this.sink,
                    EncodedStreamWriter.class);
            if (writer != null) {
                int encodingValue = record.getArgument();
                if (!writer.getAutoFlush())
                    return;
                // The record's argument is mapped to an encoding, which the writer applies only if
                // it differs from the current one.
                writer.setEncodingIfChanged(EncodingInfo.encodingOf(encodingValue));
            }
            return;
        case 4:
            // Only records carrying extra mask 3 change reader state based on their level.
            if (record.hasExtraMask3())
                switch (record.getLevel()) {
                case 8:
                    if (this.lenient && record.isFlag10())
                        ;
                    break;
                case 11:
                case 21:
                case 23:
                case 25:
                case 26:
                case 29:
                case 30:
                case 32:
                case 35:
                case 36:
                case 37:
                case 38:
                case 41:
                case 43:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 53:
                case 65:
                case 67:
                case 68:
                case 69:
                case 70:
                case 78:
                case 79:
                case 80:
                case 81:
                case 83:
                case 84:
                case 92:
                case 100:
                case 101:
                case 102:
                case 105:
                case 107:
                case 109:
                case 112:
                    // For these levels the next text emission starts with pending state 2.
                    this.pendingState = 2;
                    break;
                case 74:
                case 75:
                    // Skipping turns on when flag 10 is clear and off when it is set; while it is
                    // on, text tokens are dropped.
                    this.skipping = !record.isFlag10();
                    break;
                case 31:
                case 91:
                case 97:
                    this.skipping = !record.isFlag10();
                    break;
                case 103:
                case 106:
                    // When flag 10 is clear a fixed decoded string is written straight to the
                    // sink.
                    if (!record.isFlag10())
                        sink.write(StringDecoder.decode(new byte[] { (byte) 211 }));
                    break;
                default:
                    break;
                }
            byte level = record.getLevel();
            switch (level) {
            case 13: {
                if (!record.isFlag10() && this.lenient)
                    return;
                return;
            }
            case 57:
            case 58: {
                if (!record.isFlag10() && this.lenient)
                    return;
                return;
            }
            case 8: {
                if (!record.isFlag10() && this.lenient)
                    return;
                return;
            }
            }

            return;
        case 5:
            return;
        case 6:
            return;
        case 7:
            return;
        default:
            return;
        }
    }

    // ITokenListener
    @Override
    public void restart() {
        ((ITokenListener) this.sink).restart();
        // Clears finished and skipping so the reader can run again; pendingState keeps its value.
        this.finished = false;
        this.skipping = false;
    }

    @Override
    public void step() {
        if (!this.finished) {
            // A zero token means there is nothing to handle on this step.
            byte data = this.source.nextToken();
            if (data != (byte) 0)
                handleToken(data);
        }
    }

    @Override
    public void dispose() {
        // Disposes the source and, if it is disposable, the sink, then drops both references so
        // they are released once.
        if (this.source != null)
            ((IDisposable) this.source).dispose();
        if (this.sink != null && TypeConverter.isInstance(this.sink, IDisposable.class))
            this.sink.dispose();
        this.source = null;
        this.sink = null;
        FinalizerHelper.suppressFinalize(this);
    }

}
