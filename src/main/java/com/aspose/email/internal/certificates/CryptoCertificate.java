/*
 * Wraps a parsed X.509 certificate and, when the data supplied one, its private key. The byte
 * constructor first reads the data as a certificate through the X.509 CertificateFactory; only
 * when that fails does it load the data as a PKCS#12 key store with the password and pick an entry
 * from it. Names, serial number and encoding are derived from the wrapped certificate on each
 * call, except the raw certificate, which is built once and cached. Equality and hash code follow
 * the wrapped certificate alone.
 */
package com.aspose.email.internal.certificates;

import com.aspose.email.internal.x509.DistinguishedName;
import com.aspose.email.internal.x509.RawCertificate;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * An X.509 certificate, with its private key when it was loaded from a PKCS#12 (PFX) file, like .NET's
 * X509Certificate2. The data may be a DER or PEM certificate or a PKCS#12 archive.
 */
public class CryptoCertificate
{
	private final X509Certificate certificate;
	private final PrivateKey privateKey;
	private RawCertificate rawCertificate;

	public CryptoCertificate(byte[] rawData)
	{
		this(rawData, null);
	}

	public CryptoCertificate(byte[] rawData, String password)
	{
		if (rawData == null)
			throw new ArgumentNullException("rawData");
		X509Certificate parsed = null;
		PrivateKey key = null;
		try
		{
			parsed = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(rawData));
		}
		catch (CertificateException ex)
		{
			// Reached only when the data is not a plain certificate; a null password is tried as
			// an empty one.
			try
			{
				char[] secret = password == null ? new char[0] : password.toCharArray();
				KeyStore store = KeyStore.getInstance("PKCS12");
				store.load(new ByteArrayInputStream(rawData), secret);
				Enumeration<String> aliases = store.aliases();
				// The first alias holding both a private key and an X.509 certificate wins and
				// ends the loop; failing that, the certificate of the first alias that has one is
				// kept without a key. With aliases A (certificate only) then B (key and
				// certificate), A's certificate is held until B replaces it and pairs with B's
				// key.
				while (aliases.hasMoreElements())
				{
					String alias = aliases.nextElement();
					if (store.isKeyEntry(alias))
					{
						Key found = store.getKey(alias, secret);
						if (found instanceof PrivateKey && store.getCertificate(alias) instanceof X509Certificate)
						{
							key = (PrivateKey) found;
							parsed = (X509Certificate) store.getCertificate(alias);
							break;
						}
					}
					if (parsed == null && store.getCertificate(alias) instanceof X509Certificate)
						parsed = (X509Certificate) store.getCertificate(alias);
				}
			}
			catch (GeneralSecurityException | IOException inner)
			{
				// Key store, password and key recovery errors all surface as one
				// CryptographicException.
				throw new CryptographicException("Cannot find the requested object: " + inner.getMessage());
			}
		}
		// Reached when the archive loads but none of its entries holds an X.509 certificate.
		if (parsed == null)
			throw new CryptographicException("Cannot find the requested object.");
		this.certificate = parsed;
		this.privateKey = key;
	}

	/**
	 * The private key may be null, which makes hasPrivateKey false.
	 */
	public CryptoCertificate(X509Certificate certificate, PrivateKey privateKey)
	{
		if (certificate == null)
			throw new ArgumentNullException("certificate");
		this.certificate = certificate;
		this.privateKey = privateKey;
	}

	public X509Certificate getCertificate()
	{
		return certificate;
	}

	public boolean hasPrivateKey()
	{
		return privateKey != null;
	}

	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public PublicKey getPublicKey()
	{
		return certificate.getPublicKey();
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

	public RawCertificate getRawCertificate()
	{
		// Parsed once from the DER bytes on first use and reused afterwards.
		if (rawCertificate == null)
			rawCertificate = new RawCertificate(getRawData());
		return rawCertificate;
	}

	public DistinguishedName getIssuerName()
	{
		return new DistinguishedName(certificate.getIssuerX500Principal());
	}

	public DistinguishedName getSubjectName()
	{
		return new DistinguishedName(certificate.getSubjectX500Principal());
	}

	public String getIssuer()
	{
		return getIssuerName().getName();
	}

	public String getSubject()
	{
		return getSubjectName().getName();
	}

	/** The serial number as upper-case hex of its DER integer bytes. */
	public String getSerialNumber()
	{
		// BigInteger.toByteArray adds a leading zero byte when the top bit is set, so serial 255
		// yields the two bytes 00 and FF.
		return com.aspose.email.internal.encoding.HexEncoder.toHex(certificate.getSerialNumber().toByteArray()).toUpperCase();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Certificates compare by their encoded form; the private key plays no part, so a copy
		// with a key equals one without.
		return obj instanceof CryptoCertificate && ((CryptoCertificate) obj).certificate.equals(certificate);
	}

	@Override
	public int hashCode()
	{
		return certificate.hashCode();
	}

	@Override
	public String toString()
	{
		return "[Subject]\n  " + getSubject() + "\n\n[Issuer]\n  " + getIssuer() + "\n\n[Serial Number]\n  " + getSerialNumber();
	}
}
