package com.aspose.email.internal.x509;

import com.aspose.email.internal.asn1.Asn1Element;

/**
 * One extension of an X.509 certificate: its OID, criticality, and the extnValue OCTET STRING.
 */
public class CertificateExtension
{
	/**
	 * A critical extension that a reader does not understand must make it reject the certificate.
	 */
	private final boolean critical;
	private final Asn1Element value;

	public CertificateExtension(String oid, boolean critical, Asn1Element value)
	{
		this.critical = critical;
		this.value = value;
	}

	public boolean isCritical()
	{
		return critical;
	}

	/** The extnValue element; its value is the DER encoding of the extension's own structure. */
	public Asn1Element getValue()
	{
		return value;
	}
}
