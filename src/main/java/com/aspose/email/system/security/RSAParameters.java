package com.aspose.email.system.security;

/** The numbers of an RSA key, big-endian unsigned (.NET RSAParameters); the private parts may be null. */
public class RSAParameters
{
	/**
	 * importParameters requires Modulus and Exponent.
	 */
	public byte[] Modulus;
	public byte[] Exponent;
	public byte[] D;
	public byte[] P;
	public byte[] Q;
	public byte[] DP;
	public byte[] DQ;
	public byte[] InverseQ;

	public RSAParameters()
	{
	}
}
