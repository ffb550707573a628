package com.aspose.email;

import com.aspose.email.internal.certificates.Certificate;
import com.aspose.email.internal.certificates.CertificateCollection;
import com.aspose.email.internal.cms.CmsContentInfo;
import com.aspose.email.internal.cms.CmsEnvelopedMessage;
import com.aspose.email.internal.cms.CmsRecipient;
import com.aspose.email.internal.cms.CmsSignedMessage;
import com.aspose.email.internal.cms.CmsSigner;

class ByteCodec2 {
    //Wraps the content into a signed cms message.
    public static CmsSignedMessage createDecoder(byte[] content, boolean verify) {
        CmsContentInfo p = new CmsContentInfo(content);
        return new CmsSignedMessage(p, verify);
    }

    //Adds the given signer and returns the encoded message.
    public static byte[] decodeWithOptions(byte[] signedMessage, CmsSigner options, boolean verifySignature) {
        CmsSignedMessage win = ByteCodec2.createDecoder(signedMessage, verifySignature);
        win.addSigner(options);
        return win.getEncoded();
    }

    //Parses and verifies a signed message. If reader is null, an empty message object is created.
    public static byte[] decodeWithReader(byte[] signedMessage, CmsContentInfo reader) {
        CmsSignedMessage win = reader == null ? new CmsSignedMessage() : new CmsSignedMessage(reader, true);
        win.parse(signedMessage);
        win.verify(true);
        return win.getContentInfo().getContent();
    }

    //Decrypts an enveloped message, with the given certificate if one is passed.
    public static byte[] encodeWithCallback(byte[] content, Certificate callback) {
        CmsEnvelopedMessage encoder = new CmsEnvelopedMessage();
        encoder.parse(content);

        if (callback == null) {
            encoder.decrypt();
        } else {
            encoder.decrypt(new CertificateCollection(callback));
        }

        return encoder.getContentInfo().getContent();
    }

    //Encrypts the content for the given certificate.
    public static byte[] filterWithCallback(byte[] signedMessage, Certificate callback) {
        CmsContentInfo reader = new CmsContentInfo(signedMessage);
        CmsEnvelopedMessage writer = new CmsEnvelopedMessage(reader);
        writer.encrypt(new CmsRecipient(callback));

        return writer.getEncoded();
    }
}
