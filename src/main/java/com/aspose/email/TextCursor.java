/*
 * Wraps a TextScanner as a small value type whose getters all read the scanner's current token at
 * call time. Copies share the same scanner reference, so every copy sees the scanner advance.
 * equals and hashCode depend only on that shared scanner.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class TextCursor extends Struct {
    private TextScanner source;

    public TextCursor() {
    }

    TextCursor(TextScanner source) {
        this.source = source;
    }

    long getOffset() {
        return this.source.getTokenType();
    }

    int getIndex() {
        return this.getStart();
    }

    char[] getText() {
        return this.source.getChars();
    }

    int getSpanLength() {
        return this.source.getTokenStart();
    }

    int getStart() {
        return this.source.getTokenLength();
    }

    public void copyInto(TextCursor target) {
        // The scanner reference is shared, not copied, so a duplicate tracks the same token as its
        // original.
        target.source = this.source;
    }

    public TextCursor duplicate() {
        TextCursor result = new TextCursor();
        this.copyInto(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    private boolean equalsSource(TextCursor other) {
        // Two cursors are equal when ObjectHelper.equals holds for their scanners, which matches
        // the null-aware hash below.
        return ObjectHelper.equals(other.source, this.source);
    }

    @Override
    public int hashCode() {
        return 31 * 1 + (this.source == null ? 0 : this.source.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        assert other != null;

        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        } else {
            return !(other instanceof TextCursor) ? false : this.equalsSource((TextCursor) other);
        }
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyInto((TextCursor) target);
    }
}
