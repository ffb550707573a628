package com.aspose.email.internal.cryptography;

/**
 * Makes the default hash function ({@link HashAlgorithm#create()}, SHA-1).
 */
public final class HashProvider extends HashAlgorithm
{
	/**
	 * Only code inside this class can create an instance.
	 */
	private HashProvider()
	{
		super("SHA-1");
	}
}
