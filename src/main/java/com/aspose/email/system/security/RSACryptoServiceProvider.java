/*
 * Holds an RSA key pair built on the Java security providers and signs data with it. The
 * constructor generates a pair of the given size. importParameters replaces the pair with a key
 * rebuilt from unsigned big-endian byte arrays, which is public only when no private exponent is
 * given. signData needs the private key, so it fails after a public-only import or after dispose,
 * while the public key stays readable. Checked security exceptions are rethrown as
 * CryptographicException.
 */
package com.aspose.email.system.security;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * An RSA key that signs and verifies with PKCS#1 v1.5 (.NET RSACryptoServiceProvider). A new one
 * holds a fresh 1024-bit key until a key is imported.
 */
public class RSACryptoServiceProvider implements IDisposable
{
	private PublicKey publicKey;
	private PrivateKey privateKey;

	public RSACryptoServiceProvider()
	{
		this(1024);
	}

	public RSACryptoServiceProvider(int keySize)
	{
		try
		{
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(keySize);
			KeyPair pair = generator.generateKeyPair();
			this.publicKey = pair.getPublic();
			this.privateKey = pair.getPrivate();
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	private static BigInteger number(byte[] bytes)
	{
		// Signum 1 reads the bytes as a non-negative number, so a leading byte of 0x80 or more is
		// not taken as a sign. Example: the single byte 0x80 gives 128, not -128.
		return new BigInteger(1, bytes);
	}

	/** Takes the key: public when only the modulus and exponent are given, else private too. */
	public void importParameters(RSAParameters parameters)
	{
		if (parameters == null || parameters.Modulus == null || parameters.Exponent == null)
		{
			throw new CryptographicException("Bad Data.");
		}
		try
		{
			KeyFactory factory = KeyFactory.getInstance("RSA");
			BigInteger modulus = number(parameters.Modulus);
			BigInteger exponent = number(parameters.Exponent);
			// The public key is replaced before the private part is built, so if building the
			// private key throws, the new public key stays alongside the previous private key.
			this.publicKey = factory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
			if (parameters.D == null)
			{
				this.privateKey = null;
			}
			else if (parameters.P != null && parameters.Q != null && parameters.DP != null && parameters.DQ != null && parameters.InverseQ != null)
			{
				// This branch is taken only when all five CRT values are present.
				this.privateKey = factory.generatePrivate(new RSAPrivateCrtKeySpec(modulus, exponent, number(parameters.D), number(parameters.P),
						number(parameters.Q), number(parameters.DP), number(parameters.DQ), number(parameters.InverseQ)));
			}
			else
			{
				// Otherwise only the modulus and D are used, and any partial CRT values are
				// ignored.
				this.privateKey = factory.generatePrivate(new RSAPrivateKeySpec(modulus, number(parameters.D)));
			}
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	/** The Java signature algorithm of a .NET hash name (SHA1, SHA256, SHA384, SHA512, MD5). */
	private static String signatureAlgorithm(String hashAlgorithm)
	{
		if (hashAlgorithm == null)
		{
			throw new ArgumentNullException("halg");
		}
		// Example: "SHA-256" becomes "SHA256", "SHA1CryptoServiceProvider" is cut to "SHA1" and
		// "SHA512Managed" to "SHA512", so class-style and plain hash names map alike.
		String name = hashAlgorithm.toUpperCase().replace("-", "");
		if (name.endsWith("CRYPTOSERVICEPROVIDER"))
		{
			name = name.substring(0, name.length() - "CRYPTOSERVICEPROVIDER".length());
		}
		if (name.endsWith("MANAGED"))
		{
			name = name.substring(0, name.length() - "MANAGED".length());
		}
		switch (name)
		{
			case "SHA1":
			case "SHA":
				return "SHA1withRSA";
			case "SHA256":
				return "SHA256withRSA";
			case "SHA384":
				return "SHA384withRSA";
			case "SHA512":
				return "SHA512withRSA";
			case "MD5":
				return "MD5withRSA";
			default:
				// The message shows the name as passed, before upper-casing and suffix removal.
				throw new CryptographicException("Object identifier (OID) is unknown: " + hashAlgorithm);
		}
	}

	/** Hashes the data with the named algorithm and signs the hash (PKCS#1 v1.5). */
	public byte[] signData(byte[] data, String hashAlgorithm)
	{
		if (data == null)
		{
			throw new ArgumentNullException("buffer");
		}
		// This is checked before the algorithm name, so a missing key is reported even when the
		// name is also unknown.
		if (privateKey == null)
		{
			throw new CryptographicException("Key does not exist.");
		}
		try
		{
			Signature signature = Signature.getInstance(signatureAlgorithm(hashAlgorithm));
			signature.initSign(privateKey);
			signature.update(data);
			return signature.sign();
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	/** The Java private key, or null when only the public key is held. */
	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public PublicKey getPublicKey()
	{
		return publicKey;
	}

	@Override
	public void dispose()
	{
		// Only the private key is dropped; the public key remains available.
		privateKey = null;
	}
}
