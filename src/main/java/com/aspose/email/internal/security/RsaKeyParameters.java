package com.aspose.email.internal.security;

import com.aspose.email.system.security.RSAParameters;

/**
 * The parts of an RSA key as read from a PKCS#1 key, big-endian unsigned.
 */
public class RsaKeyParameters
{
	public byte[] modulus;
	public byte[] exponent;
	public byte[] privateExponent;
	public byte[] p;
	public byte[] q;
	public byte[] dp;
	public byte[] dq;
	public byte[] inverseQ;

	/**
	 * The arrays are shared, not copied, so changing one here changes the RSAParameters too.
	 */
	public RSAParameters toParameters()
	{
		RSAParameters parameters = new RSAParameters();
		parameters.Modulus = modulus;
		parameters.Exponent = exponent;
		parameters.D = privateExponent;
		parameters.P = p;
		parameters.Q = q;
		parameters.DP = dp;
		parameters.DQ = dq;
		parameters.InverseQ = inverseQ;
		return parameters;
	}
}
