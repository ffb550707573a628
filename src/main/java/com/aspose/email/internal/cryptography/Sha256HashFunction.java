package com.aspose.email.internal.cryptography;

/**
 * The SHA-256 hash function.
 */
public class Sha256HashFunction extends HashFunction
{
	public Sha256HashFunction()
	{
		super("SHA-256");
	}
}
