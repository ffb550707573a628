/*
 * Drives a StreamDecoder one run at a time and turns its action codes into writes on a
 * DocumentSink. Each step asks the decoder for the next action, then tracks group depth, text runs
 * and control tokens. The first control token of a group can mark that group as skipped through
 * stopDepth, which suppresses output until the group closes. clampLevel separately stops character
 * text at and below the depth where it was switched on. Action 1 writes a final string and sets
 * done, after which poll and step do nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectFinalizer;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class ObjectStateReader extends BaseElement implements IDisposable {
    private boolean done;

    private boolean pendingText;

    private boolean sawSymbol;

    /**
     * Integer.MAX_VALUE means no clamp. Any other value is the depth at which token 135 turned
     * character output off.
     */
    private int clampLevel = Integer.MAX_VALUE;

    private int depth;

    private DocumentSink writer;

    private StreamDecoder source;

    /**
     * Zero means nothing is being skipped. Otherwise it holds the depth of the group whose output
     * is suppressed until that group ends.
     */
    private int stopDepth;

    ObjectStateReader(StreamDecoder source, DocumentSink writer, Stream stream, boolean flag, int option) {
        this.writer = writer;
        this.source = source;
    }

    @Override
    public boolean poll() {
        // Returns true once action 1 has run, so callers can loop until poll reports completion.
        if (!this.done) {
            this.step();
        }

        return this.done;
    }

    private void handleAction(int action) {
        // Actions 2 and 3 open and close a group, 5 handles control tokens and 7 writes text.
        // Actions 4 and 6, like unknown codes, are ignored.
        switch (action) {
        case 1:
            this.writeOpening();
            break;
        case 2:
            this.beginGroup();
            break;
        case 3:
            this.endGroup();
            break;
        case 4:
        case 6:
            break;
        case 5:
            this.processTokens(this.source.getScanner());
            break;
        case 7:
            this.flushPending(this.source.getScanner());
            break;
        default:
            break;
        }

    }

    private void beginGroup() {
        ++this.depth;
        this.pendingText = true;
        this.sawSymbol = false;
    }

    private void endGroup() {
        // While a group is being skipped, inner closes only unwind depth. The close that matches
        // stopDepth ends the skip and then runs the normal path.
        if (this.stopDepth != 0) {
            if (this.depth != this.stopDepth) {
                --this.depth;
                return;
            }

            this.stopDepth = 0;
        }

        this.pendingText = false;
        // Depth never drops below 1 here. Leaving the clamped depth lifts the clamp: with
        // clampLevel 3, closing from depth 3 to 2 resets it to Integer.MAX_VALUE.
        if (this.depth > 1) {
            --this.depth;
            if (this.clampLevel != Integer.MAX_VALUE && this.depth < this.clampLevel) {
                this.clampLevel = Integer.MAX_VALUE;
            }
        }

    }

    private void writeOpening() {
        this.writer.writeString(StringDecoder.decode(new byte[] { -41, 67 }));
        this.writer.flushOutput();
        this.done = true;
    }

    private void processTokens(TextScanner scanner) {
        // Tokens are ignored inside a skipped group, meaning at or below stopDepth.
        if (this.stopDepth == 0 || this.depth < this.stopDepth) {
            TextScanner.ScanState state = scanner.createState().self();

            while (state.hasMoreSpans()) {
                Operator operator = state.createIterator();
                if (this.pendingText) {
                    // Code 1 at a group's start is only remembered. The next token then decides
                    // whether the whole group is skipped.
                    if (operator.getCode() == 1) {
                        this.sawSymbol = true;
                        continue;
                    }

                    this.pendingText = false;
                    switch (operator.getCode()) {
                    case 8:
                    case 15:
                    case 24:
                    case 49:
                    case 174:
                    case 200:
                    case 209:
                    case 245:
                    case 251:
                    case 254:
                    case 256:
                    case 267:
                    case 314:
                    case 315:
                    case 318:
                        // Any of these codes as the first token of a group suppresses the rest of
                        // that group. Returning here also drops any tokens left in this batch.
                        this.stopDepth = this.depth;
                        return;
                    default:
                        if (this.sawSymbol) {
                            this.stopDepth = this.depth;
                            return;
                        }
                        break;
                    }
                }

                switch (operator.getCode()) {
                case 40:
                case 47:
                case 67:
                    this.writer.writeString(StringDecoder.decode(new byte[] { -41, 67 }));
                    break;
                case 118:
                case 125:
                    this.writer.writeString(StringDecoder.decode(new byte[] { -45 }));
                    break;
                case 135:
                    // A nonzero value clamps text output at the current depth, and a zero value
                    // clears the clamp.
                    this.clampLevel = operator.getValue() != 0 ? this.depth : Integer.MAX_VALUE;
                    break;
                default:
                    break;
                }
            }

        }
    }

    private void flushPending(TextScanner scanner) {
        if (this.stopDepth == 0 || this.depth < this.stopDepth) {
            this.pendingText = false;
            // Text is copied only above the clamp level, so with clampLevel 3, depths 1 and 2
            // still write.
            if (this.depth < this.clampLevel) {
                scanner.createCharReader().readInto(this.writer);
            }

        }
    }

    @Override
    public void step() {
        if (!this.done) {
            // An action of 0 means the decoder produced nothing this time, and the step does
            // nothing.
            int action = this.source.parseRun();
            if (action != 0) {
                this.handleAction(action);
            }

        }
    }

    @Override
    public void dispose() {
        // Releases the writer and drops both references, so this object must not be stepped after
        // dispose.
        if (this.writer != null && this.writer instanceof IDisposable) {
            this.writer.dispose();
        }

        this.source = null;
        this.writer = null;
        ObjectFinalizer.suppressFinalize(this);
    }
}
