package com.aspose.email.internal.platform;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Platform services: where a class was loaded from, and public keys from their text form.
 */
public final class PlatformHelper
{
	private PlatformHelper()
	{
	}

	/**
	 * The folder holding the jar or class folder the class was loaded from; the working folder when that
	 * cannot be told.
	 */
	public static String getLocation(Class<?> type)
	{
		if (type == null)
			throw new ArgumentNullException("type");
		try
		{
			// The protection domain or code source can be null (as for classes from the bootstrap
			// loader). The working folder is used then.
			if (type.getProtectionDomain() != null && type.getProtectionDomain().getCodeSource() != null)
			{
				URL url = type.getProtectionDomain().getCodeSource().getLocation();
				if (url != null)
				{
					// File(URI) accepts only hierarchical file URIs. A jar URL or a malformed URL
					// throws, and the catch falls back to the working folder.
					File file = new File(url.toURI());
					// For a jar this is the folder holding it; a class folder is returned itself.
					return (file.isDirectory() ? file : file.getParentFile()).getAbsolutePath();
				}
			}
		}
		catch (URISyntaxException | IllegalArgumentException | SecurityException ex)
		{
			// fall back to the working folder below
		}
		return new File("").getAbsolutePath();
	}

	private static byte[] xmlValue(String xml, String name)
	{
		// The name goes into the pattern unquoted. The lazy group with \s* on both sides drops the
		// white space around the value.
		Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
		if (!m.find())
			throw new IllegalArgumentException("The key has no " + name + ".");
		// The MIME decoder skips line breaks and other non-base64 characters inside the value.
		return Base64.getMimeDecoder().decode(m.group(1));
	}

	/**
	 * A public key from its text: an XML RSAKeyValue (Modulus and Exponent in base64), or a base64 (or PEM)
	 * X.509 SubjectPublicKeyInfo. The provider names the JCA provider to use; empty means the default.
	 */
	public static PublicKey createPublicKey(String key, String provider) throws GeneralSecurityException
	{
		if (key == null)
			throw new ArgumentNullException("key");
		String text = key.trim();
		// An unknown provider name throws NoSuchProviderException, a GeneralSecurityException.
		KeyFactory factory = provider == null || provider.length() == 0 ? KeyFactory.getInstance("RSA") : KeyFactory.getInstance("RSA", provider);
		if (text.startsWith("<"))
		{
			// Signum 1 reads the bytes as an unsigned big-endian number, so a first byte of 0x80
			// or above does not make the modulus negative.
			BigInteger modulus = new BigInteger(1, xmlValue(text, "Modulus"));
			BigInteger exponent = new BigInteger(1, xmlValue(text, "Exponent"));
			return factory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
		}
		// This strips the PEM BEGIN and END lines. The MIME decoder then ignores the line breaks
		// left in the body.
		String body = text.replaceAll("-----[A-Z ]+-----", "");
		return factory.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(body)));
	}
}
