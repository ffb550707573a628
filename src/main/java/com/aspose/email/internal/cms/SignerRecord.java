/*
 * Bundles one signer of a CmsSignedMessage: its id, certificate, digest algorithm, attribute sets
 * and the matching signer entry from the signed data. CmsSignedMessage builds one per signer in
 * addSigner and in parse, and every field is set only in the package-private constructor.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.internal.certificates.CryptoCertificate;
import com.aspose.email.internal.cryptography.AttributeCollection;
import com.aspose.email.internal.cryptography.Oid;
import com.aspose.email.internal.signing.SignerEntry;

/**
 * Signer data.
 */
public final class SignerRecord {
    private SignerId signerId;
    private CryptoCertificate certificate;
    private Oid digestAlgorithm;
	/**
	 * Both callers in CmsSignedMessage pass a new, empty collection here.
	 */
	private SignerRecordCollection attributes;
	private AttributeCollection signedAttributes;
	private AttributeCollection unsignedAttributes;
	/**
	 * Both callers pass the signer entry's version here.
	 */
	private int signerIndex;
	private SignerEntry signerInfo;

	SignerRecord(
			SignerId signerId,
			CryptoCertificate certificate,
			Oid digestAlgorithm,
			SignerRecordCollection attributes,
			AttributeCollection signedAttributes,
			AttributeCollection unsignedAttributes,
			int signerIndex,
			SignerEntry signerInfo
			)
	{
		this.signerId = signerId;
		this.certificate = certificate;
		this.digestAlgorithm = digestAlgorithm;
		this.attributes = attributes;
		this.signedAttributes = signedAttributes;
		this.unsignedAttributes = unsignedAttributes;
		this.signerIndex = signerIndex;
		this.signerInfo = signerInfo;
	}
}
