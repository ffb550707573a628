package com.aspose.email.internal.certificates;

/**
 * The certificates to decrypt with (see {@link CryptoCertificateCollection}).
 */
public class CertificateCollection extends CryptoCertificateCollection
{
	private static final long serialVersionUID = 1L;

	public CertificateCollection()
	{
	}

	/**
	 * Starts the list with the given certificate, which is added even when null.
	 */
	public CertificateCollection(CryptoCertificate certificate)
	{
		super(certificate);
	}
}
