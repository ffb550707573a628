/*
 * Holds one X.509 certificate and an optional private key, built either from encoded bytes or from
 * a parsed certificate. It exposes the encoding, subject, issuer and serial number for display and
 * comparison. Equality and hashing look only at the certificate, so the key never affects them.
 */
package com.aspose.email.internal.security;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * An X.509 certificate, optionally with its private key (needed to present it as a TLS client certificate).
 */
public class ClientCertificateHolder
{
	private final X509Certificate certificate;
	private final PrivateKey privateKey;

	public ClientCertificateHolder(byte[] rawData)
	{
		// The bytes are parsed here, so malformed data fails in the constructor.
		this(parse(rawData), null);
	}

	public ClientCertificateHolder(X509Certificate certificate)
	{
		this(certificate, null);
	}

	public ClientCertificateHolder(X509Certificate certificate, PrivateKey privateKey)
	{
		if (certificate == null)
			throw new ArgumentNullException("certificate");
		this.certificate = certificate;
		// The private key may be null; hasPrivateKey then reports false, and WrappedStream skips
		// such holders when it chooses a client certificate.
		this.privateKey = privateKey;
	}

	static X509Certificate parse(byte[] rawData)
	{
		if (rawData == null)
			throw new ArgumentNullException("rawData");
		try
		{
			// Parse failures from CertificateFactory are rethrown as CryptographicException with
			// the same message.
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(rawData));
		}
		catch (CertificateException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	public X509Certificate getCertificate()
	{
		return certificate;
	}

	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public boolean hasPrivateKey()
	{
		return privateKey != null;
	}

	public byte[] getRawData()
	{
		try
		{
			return certificate.getEncoded();
		}
		catch (CertificateEncodingException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	public String getSubject()
	{
		// X500Principal.getName returns the RFC 2253 form of the name.
		return certificate.getSubjectX500Principal().getName();
	}

	public String getIssuer()
	{
		return certificate.getIssuerX500Principal().getName();
	}

	public String getSerialNumber()
	{
		// BigInteger.toByteArray is two's complement, so a serial whose top bit is set gains a
		// leading zero byte in the hex.
		return com.aspose.email.internal.encoding.HexEncoder.toHex(certificate.getSerialNumber().toByteArray()).toUpperCase();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ClientCertificateHolder && ((ClientCertificateHolder) obj).certificate.equals(certificate);
	}

	@Override
	public int hashCode()
	{
		return certificate.hashCode();
	}

	@Override
	public String toString()
	{
		// Three bracketed sections separated by blank lines, each value indented by two spaces.
		return "[Subject]\n  " + getSubject() + "\n\n[Issuer]\n  " + getIssuer() + "\n\n[Serial Number]\n  " + getSerialNumber();
	}
}
