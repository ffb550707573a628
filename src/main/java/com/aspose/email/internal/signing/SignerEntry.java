/*
 * Presents one Bouncy Castle SignerInformation through plain accessors. The nested Info reads the
 * digest algorithm and signature straight from the enclosing signer, and verify checks the
 * signature against a certificate the caller supplies. Values are read on demand from the wrapped
 * signer and never cached.
 */
package com.aspose.email.internal.signing;

import com.aspose.email.internal.holder.CertificateHolder;
import com.aspose.email.system.exceptions.CryptographicException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.OperatorCreationException;

/**
 * One signer of a CMS signed message (Bouncy Castle SignerInformation).
 */
public class SignerEntry
{
	/** The digest algorithm of a signer. */
	public static final class DigestAlgorithm
	{
		private final ASN1ObjectIdentifier objectId;

		DigestAlgorithm(ASN1ObjectIdentifier objectId)
		{
			this.objectId = objectId;
		}

		public ASN1ObjectIdentifier getObjectId()
		{
			return objectId;
		}
	}

	/** The signer's SignerInfo fields. */
	public final class Info
	{
		/**
		 * Info is an inner class, so each instance reads the signer of the SignerEntry that
		 * created it.
		 */
		public DigestAlgorithm getDigestAlgorithm()
		{
			// Each call builds a new wrapper holding only the algorithm OID; any algorithm
			// parameters are dropped.
			return new DigestAlgorithm(signer.getDigestAlgorithmID().getAlgorithm());
		}

		public byte[] getSignature()
		{
			return signer.getSignature();
		}
	}

	private final SignerInformation signer;

	public SignerEntry(SignerInformation signer)
	{
		this.signer = signer;
	}

	public SignerReference getSignerId()
	{
		// Copies issuer, serial number and subject key identifier into a new SignerReference.
		return new SignerReference(signer.getSID());
	}

	public Info getSignerInfo()
	{
		return new Info();
	}

	public int getVersion()
	{
		return signer.getVersion();
	}

	public AttributeTable getSignedAttributes()
	{
		return signer.getSignedAttributes();
	}

	public AttributeTable getUnsignedAttributes()
	{
		return signer.getUnsignedAttributes();
	}

	/** Whether the signature checks out against the certificate's public key. */
	public boolean verify(CertificateHolder certificate)
	{
		try
		{
			// Builds a verifier from the certificate's public key and lets SignerInformation check
			// the digest and the signature. False means a mismatch, while an unusable key or
			// certificate throws CryptographicException.
			return signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate));
		}
		catch (CMSException | OperatorCreationException | java.security.cert.CertificateException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}
}
