/*
 * Bridges the library's certificate, key, signer-identifier and attribute types to Bouncy Castle's
 * and back. Certificates pass as their raw bytes, private keys as their encoded form parsed by
 * PrivateKeyFactory, signer identifiers are flattened into hex strings, and attributes are
 * converted by decoding or re-encoding each ASN.1 value. Read failures from Bouncy Castle surface
 * as CryptographicException carrying the underlying message.
 */
package com.aspose.email.internal.bridge;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.util.PrivateKeyFactory;

import com.aspose.email.internal.certificates.CryptoCertificate;
import com.aspose.email.internal.cms.SignerId;
import com.aspose.email.internal.cryptography.AttributeCollection;
import com.aspose.email.internal.cryptography.Oid;
import com.aspose.email.internal.holder.CertificateHolder;
import com.aspose.email.internal.pkcs.IssuerSerialPair;
import com.aspose.email.system.exceptions.CryptographicException;

/**
 * Converts between the library's certificate, key, signer-id and attribute types and Bouncy Castle's.
 */
public final class BcConverter
{
	private BcConverter()
	{
	}

	public static CertificateHolder toCertificateHolder(CryptoCertificate certificate)
	{
		if (certificate == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("certificate");
		// The holder is built from the certificate's raw bytes, so only its encoding carries over.
		return new CertificateHolder(certificate.getRawData());
	}

	/** The private key (and, for RSA, the public key derived from it) as Bouncy Castle key parameters. */
	public static AsymmetricCipherKeyPair toKeyPair(PrivateKey privateKey)
	{
		if (privateKey == null)
			throw new CryptographicException("The certificate has no private key.");
		AsymmetricKeyParameter privateParameter;
		try
		{
			// PrivateKeyFactory parses the key's encoded form; an IOException here means it could
			// not be read and becomes a CryptographicException.
			privateParameter = PrivateKeyFactory.createKey(privateKey.getEncoded());
		}
		catch (IOException e)
		{
			throw new CryptographicException("Cannot read the private key: " + e.getMessage());
		}
		AsymmetricKeyParameter publicParameter = null;
		// Only RSA keys with CRT parameters yield a public half, rebuilt from the modulus and
		// public exponent; for any other key the pair's public part stays null.
		if (privateParameter instanceof RSAPrivateCrtKeyParameters)
		{
			RSAPrivateCrtKeyParameters rsa = (RSAPrivateCrtKeyParameters) privateParameter;
			publicParameter = new RSAKeyParameters(false, rsa.getModulus(), rsa.getPublicExponent());
		}
		return new AsymmetricCipherKeyPair(publicParameter, privateParameter);
	}

	/**
	 * A signer's identifier: type 2 with the subject key identifier as upper-case hex, or type 1 with the
	 * issuer name (RFC 2253) and serial number (upper-case hex of its DER integer bytes).
	 */
	public static SignerId toSignerId(org.bouncycastle.cms.SignerId signerId)
	{
		byte[] keyId = signerId.getSubjectKeyIdentifier();
		// A subject key identifier takes precedence; the issuer and serial are read only when it
		// is absent.
		if (keyId != null)
			return new SignerId(2, hex(keyId));
		String issuer;
		try
		{
			// The issuer's encoding is reparsed by X500Principal to get its RFC 2253 string; a
			// missing issuer stays null.
			issuer = signerId.getIssuer() == null ? null : new X500Principal(signerId.getIssuer().getEncoded()).getName(X500Principal.RFC2253);
		}
		catch (IOException e)
		{
			throw new CryptographicException("Cannot read the signer's issuer: " + e.getMessage());
		}
		// BigInteger.toByteArray is two's complement, so a serial of 128 gives bytes 00 80 and the
		// text "0080", keeping the sign byte.
		String serial = signerId.getSerialNumber() == null ? null : hex(signerId.getSerialNumber().toByteArray());
		return new SignerId(1, new IssuerSerialPair(issuer, serial));
	}

	private static String hex(byte[] data)
	{
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data)
			sb.append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}

	/** The attributes as a Bouncy Castle table; null when there are none. */
	public static AttributeTable toAttributeTable(AttributeCollection attributes)
	{
		// An empty or null collection yields null rather than an empty table.
		if (attributes == null || attributes.isEmpty())
			return null;
		ASN1EncodableVector vector = new ASN1EncodableVector();
		for (AttributeCollection.Attribute attribute : attributes)
		{
			ASN1EncodableVector values = new ASN1EncodableVector();
			for (byte[] encoded : attribute.getValues())
			{
				try
				{
					// Each stored value is decoded from its bytes; a malformed one aborts the
					// whole conversion.
					values.add(ASN1Primitive.fromByteArray(encoded));
				}
				catch (IOException e)
				{
					throw new CryptographicException("Invalid attribute value: " + e.getMessage());
				}
			}
			// The values of one attribute are wrapped in a DER SET under its OID.
			vector.add(new Attribute(new ASN1ObjectIdentifier(attribute.getOid().getValue()), new DERSet(values)));
		}
		return new AttributeTable(vector);
	}

	/** The attributes of a Bouncy Castle table (empty for null). */
	public static AttributeCollection toAttributeCollection(AttributeTable table)
	{
		AttributeCollection result = new AttributeCollection();
		if (table == null)
			return result;
		ASN1EncodableVector vector = table.toASN1EncodableVector();
		for (int i = 0; i < vector.size(); i++)
		{
			// Attribute.getInstance parses each table entry into its type and value set.
			Attribute attribute = Attribute.getInstance(vector.get(i));
			List<byte[]> values = new ArrayList<byte[]>();
			for (ASN1Encodable value : attribute.getAttrValues().toArray())
			{
				try
				{
					// Each value is re-encoded in DER, the form toAttributeTable decodes on the
					// way back.
					values.add(value.toASN1Primitive().getEncoded(ASN1Encoding.DER));
				}
				catch (IOException e)
				{
					throw new CryptographicException("Invalid attribute value: " + e.getMessage());
				}
			}
			result.add(new AttributeCollection.Attribute(new Oid(attribute.getAttrType().getId()), values));
		}
		return result;
	}
}
