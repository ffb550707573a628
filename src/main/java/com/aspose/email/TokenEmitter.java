package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

/**
 * Provides base functionality for emitting tokens.
 */
abstract class TokenEmitter {
    protected int position = 0;
    protected int repeat;
    protected String text;
    protected boolean flag;

    /**
     * Sets position index.
     *
     * @param position position index
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets repeat count.
     *
     * @param repeat repeat count
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * Sets text value.
     *
     * @param text text value
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Sets flag.
     *
     * @param flag flag
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Transforms input text according to emitter rules.
     *
     * @param input input text
     * @return transformed text
     */
    public abstract String transform(String input);

    /**
     * Produces the next token for emission.
     *
     * @return token string
     */
    protected abstract String nextToken();

    /**
     * Emits tokens into the provided accumulator based on repeat count and flag.
     *
     * @param acc accumulator to receive tokens
     */
    protected void emitTokens(StringAccumulator acc) {
        int total = flag ? repeat + 1 : repeat;
        for (int i = 0; i < total; i++) {
            acc.append(nextToken());
        }
    }
}
