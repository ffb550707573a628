package com.aspose.email.internal.pkcs;

/**
 * A certificate identified by its issuer's name and its serial number (hex), as in PKCS#7
 * IssuerAndSerialNumber.
 */
public class IssuerSerialPair
{
	private final String issuerName;
	private final String serialNumber;

	/**
	 * Neither value is checked or normalised, so the serial keeps the hex case it was given.
	 */
	public IssuerSerialPair(String issuerName, String serialNumber)
	{
		this.issuerName = issuerName;
		this.serialNumber = serialNumber;
	}

	public String getIssuerName()
	{
		return issuerName;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}
}
