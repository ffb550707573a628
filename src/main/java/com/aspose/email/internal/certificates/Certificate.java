package com.aspose.email.internal.certificates;

/**
 * A certificate used to encrypt for or decrypt as a recipient (see {@link CryptoCertificate}).
 */
public class Certificate extends CryptoCertificate
{
	/**
	 * Loads the data with no password, which becomes an empty one for PKCS#12.
	 */
	public Certificate(byte[] rawData)
	{
		super(rawData);
	}

	public Certificate(byte[] rawData, String password)
	{
		super(rawData, password);
	}
}
