package com.aspose.email.internal.security;

import com.aspose.email.internal.certificates.CryptoCertificate;

/**
 * A signing certificate with its private key, loaded from PKCS#12 data and password (see
 * {@link CryptoCertificate}).
 */
public class descriptor extends CryptoCertificate
{
	/**
	 * All loading and checks are CryptoCertificate's; nothing is added here.
	 */
	public descriptor(byte[] rawData, String password)
	{
		super(rawData, password);
	}
}
