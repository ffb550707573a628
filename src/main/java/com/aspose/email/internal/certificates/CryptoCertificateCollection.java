/*
 * A growable, ordered list of certificates; the one-argument constructor starts it holding that
 * single certificate.
 */
package com.aspose.email.internal.certificates;

import java.util.ArrayList;

/**
 * A list of certificates.
 */
public class CryptoCertificateCollection extends ArrayList<CryptoCertificate>
{
	private static final long serialVersionUID = 1L;

	public CryptoCertificateCollection()
	{
	}

	public CryptoCertificateCollection(CryptoCertificate certificate)
	{
		add(certificate);
	}
}
