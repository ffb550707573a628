package com.aspose.email.internal.cms;

import com.aspose.email.internal.certificates.CryptoCertificate;
import com.aspose.email.internal.certificates.CryptoCertificateCollection;
import com.aspose.email.internal.cryptography.AttributeCollection;
import com.aspose.email.internal.cryptography.Oid;

/**
 * Who signs a CMS message and how: the certificate (with its private key), the digest algorithm
 * (SHA-256 unless set), extra certificates to include, and signed and unsigned attributes.
 */
public class CmsSigner
{
	private CryptoCertificate certificate;
	/**
	 * SHA-256.
	 */
	private Oid digestAlgorithm = new Oid("2.16.840.1.101.3.4.2.1");
	private final CryptoCertificateCollection certificates = new CryptoCertificateCollection();
	private final AttributeCollection signedAttributes = new AttributeCollection();
	private final AttributeCollection unsignedAttributes = new AttributeCollection();

	public CmsSigner()
	{
	}

	/**
	 * The certificate is stored as given and may be null.
	 */
	public CmsSigner(CryptoCertificate certificate)
	{
		this.certificate = certificate;
	}

	public CryptoCertificate getCertificate()
	{
		return certificate;
	}

	public Oid getDigestAlgorithm()
	{
		return digestAlgorithm;
	}

	/**
	 * The list is the signer's own, so additions through it take effect.
	 */
	public CryptoCertificateCollection getCertificates()
	{
		return certificates;
	}

	public AttributeCollection getSignedAttributes()
	{
		return signedAttributes;
	}

	public AttributeCollection getUnsignedAttributes()
	{
		return unsignedAttributes;
	}
}
