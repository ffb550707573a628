/*
 * Base for signer infos; it stores a kind number and requires subclasses to expose a signer id.
 */
package com.aspose.email.internal.cms;

public abstract class SignerInfoBase {

    private int type;

    public SignerInfoBase(int type) {
        this.type = type;
    }

    public abstract SignerId getSignerId();
}
