package com.aspose.email.internal.cms;

import com.aspose.email.internal.cryptography.Oid;

/**
 * Content of a CMS message; given only bytes, it is PKCS#7 data (1.2.840.113549.1.7.1).
 */
public class CmsContentInfo extends SignedContentInfo
{
	public CmsContentInfo(byte[] content)
	{
		// Given only bytes, the content type is PKCS#7 data.
		this(new Oid("1.2.840.113549.1.7.1"), content);
	}

	public CmsContentInfo(Oid contentType, byte[] content)
	{
		super(contentType, content);
	}
}
