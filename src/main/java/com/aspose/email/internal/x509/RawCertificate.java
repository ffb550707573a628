/*
 * Parses a DER certificate once, in the constructor, keeping a private copy of the input bytes and
 * a map of its extensions. The getters then read fields from the parsed structure on each call.
 * Bad input surfaces as CryptographicException, both from the constructor and from the getters
 * that re-encode names or parameters.
 */
package com.aspose.email.internal.x509;

import com.aspose.email.internal.asn1.Asn1Element;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * The fields of a DER-encoded X.509 certificate (parsed with Bouncy Castle).
 */
public class RawCertificate
{
	private final byte[] encoded;
	private final Certificate certificate;
	/**
	 * Keyed by dotted OID and kept in the certificate's own order by LinkedHashMap; getExtensions
	 * hands out this map itself, so callers' changes show here.
	 */
	private final Map<String, CertificateExtension> extensions = new LinkedHashMap<String, CertificateExtension>();

	public RawCertificate(byte[] encoded)
	{
		if (encoded == null)
			throw new ArgumentNullException("data");
		try
		{
			// An IllegalArgumentException from parsing becomes a CryptographicException carrying
			// its message.
			this.certificate = Certificate.getInstance(encoded);
		}
		catch (IllegalArgumentException ex)
		{
			throw new CryptographicException("Cannot find the requested object: " + ex.getMessage());
		}
		// Copied after parsing, so later changes to the caller's array do not alter what
		// getRawData returns.
		this.encoded = encoded.clone();
		Extensions all = certificate.getTBSCertificate().getExtensions();
		// Null when the certificate has no extensions field, which leaves the map empty.
		if (all != null)
		{
			for (ASN1ObjectIdentifier oid : all.getExtensionOIDs())
			{
				Extension extension = all.getExtension(oid);
				try
				{
					// The whole extnValue OCTET STRING is wrapped, tag and length included.
					Asn1Element value = new Asn1Element(extension.getExtnValue().getEncoded());
					extensions.put(oid.getId(), new CertificateExtension(oid.getId(), extension.isCritical(), value));
				}
				catch (IOException ex)
				{
					throw new CryptographicException(ex.getMessage());
				}
			}
		}
	}

	public byte[] getRawData()
	{
		return encoded.clone();
	}

	/** The extensions by OID (dotted form). */
	public Map<String, CertificateExtension> getExtensions()
	{
		return extensions;
	}

	public DistinguishedName getIssuerName()
	{
		try
		{
			return new DistinguishedName(certificate.getIssuer().getEncoded());
		}
		catch (IOException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	public DistinguishedName getSubjectName()
	{
		try
		{
			return new DistinguishedName(certificate.getSubject().getEncoded());
		}
		catch (IOException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	public String getSerialNumber()
	{
		// BigInteger.toByteArray gives two's complement, so a serial whose top bit is set gains a
		// leading zero byte: serial 128 yields bytes 00 80.
		return com.aspose.email.internal.encoding.HexEncoder.toHex(certificate.getSerialNumber().getValue().toByteArray()).toUpperCase();
	}

	/** The OID of the public key algorithm. */
	public String getKeyAlgorithm()
	{
		return certificate.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm().getId();
	}

	/** The DER encoding of the public key algorithm parameters (a DER NULL when there are none). */
	public byte[] getKeyAlgorithmParameters()
	{
		ASN1Encodable parameters = certificate.getSubjectPublicKeyInfo().getAlgorithm().getParameters();
		// Tag 5 with length 0 is the DER NULL.
		if (parameters == null)
			return new byte[] { 5, 0 };
		try
		{
			return parameters.toASN1Primitive().getEncoded();
		}
		catch (IOException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	/** The public key bits (the subjectPublicKey BIT STRING content, without its unused-bits byte). */
	public byte[] getPublicKey()
	{
		SubjectPublicKeyInfo info = certificate.getSubjectPublicKeyInfo();
		return info.getPublicKeyData().getBytes();
	}
}
