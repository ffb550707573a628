/*
 * Holds raw bytes, a signedFlag, a signer id and a version for one signer. Only the id can be read
 * back, and the base kind is fixed at 1.
 */
package com.aspose.email.internal.cms;

public final class SignerInfo extends SignerInfoBase {
    private byte[] data;
    private signedFlag info;
    private SignerId signerId;
    private int version;

    public SignerInfo(byte[] stream, signedFlag info, SignerId signerId, int signerVersion) {
        super(1);
        this.data = stream;
        this.info = info;
        this.signerId = signerId;
        this.version = signerVersion;
    }

    @Override
    public SignerId getSignerId() {
        return this.signerId;
    }

}
