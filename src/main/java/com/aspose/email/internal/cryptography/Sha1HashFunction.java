package com.aspose.email.internal.cryptography;

/**
 * The SHA-1 hash function.
 */
public class Sha1HashFunction extends HashFunction
{
	public Sha1HashFunction()
	{
		super("SHA-1");
	}
}
