package com.aspose.email.internal.cms;

import com.aspose.email.internal.certificates.CryptoCertificate;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A recipient of an enveloped CMS message, identified by its certificate's issuer and serial number.
 */
public class CmsRecipient
{
	private final CryptoCertificate certificate;

	/**
	 * When decrypting, the recipient is matched by this certificate's issuer and serial number.
	 */
	public CmsRecipient(CryptoCertificate certificate)
	{
		if (certificate == null)
			throw new ArgumentNullException("certificate");
		this.certificate = certificate;
	}

	public CryptoCertificate getCertificate()
	{
		return certificate;
	}
}
