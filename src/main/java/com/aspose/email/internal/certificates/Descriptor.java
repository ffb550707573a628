package com.aspose.email.internal.certificates;

/**
 * A certificate loaded from its data and password (see {@link CryptoCertificate}).
 */
public class Descriptor extends Certificate
{
	/**
	 * A null password is treated as an empty one.
	 */
	public Descriptor(byte[] rawData, String password)
	{
		super(rawData, password);
	}
}
