/*
 * Pairs a kind number with a value; CmsSignedMessage uses 1 with an IssuerSerialPair and 2 with a
 * hex key-id string.
 */
package com.aspose.email.internal.cms;

public final class SignerId {

    private int type;
    private Object value;

    public SignerId(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
