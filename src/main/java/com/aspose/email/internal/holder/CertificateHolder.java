package com.aspose.email.internal.holder;

import java.io.IOException;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.cert.X509CertificateHolder;

import com.aspose.email.system.exceptions.CryptographicException;

/**
 * An X.509 certificate in Bouncy Castle's form (X509CertificateHolder), as the CMS code hands it around.
 */
public class CertificateHolder extends X509CertificateHolder
{
	private static final long serialVersionUID = 1L;

	/** Parses the DER encoding of a certificate. */
	public CertificateHolder(byte[] encoded)
	{
		super(parse(encoded));
	}

	public CertificateHolder(Certificate certificate)
	{
		super(certificate);
	}

	/**
	 * Runs before the superclass constructor. Null input raises ArgumentNullException, and bytes
	 * that do not parse as a certificate raise CryptographicException carrying the parser's
	 * message.
	 */
	private static Certificate parse(byte[] encoded)
	{
		if (encoded == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("encoded");
		try
		{
			return Certificate.getInstance(org.bouncycastle.asn1.ASN1Primitive.fromByteArray(encoded));
		}
		catch (IOException | IllegalArgumentException e)
		{
			throw new CryptographicException("malformed certificate: " + e.getMessage());
		}
	}
}
