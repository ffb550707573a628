package com.aspose.email.internal.cryptography;

/**
 * A hash function of a fixed algorithm (see {@link HashAlgorithm}).
 */
public abstract class HashFunction extends HashAlgorithm
{
	/**
	 * The algorithm name must be one MessageDigest knows, such as "SHA-256".
	 */
	protected HashFunction(String algorithm)
	{
		super(algorithm);
	}
}
