package com.aspose.email.internal.cms;

/**
 * PKCS#7 data content (see {@link CmsContentInfo}).
 */
public class ContentInfo extends CmsContentInfo
{
	/**
	 * Content typed as PKCS#7 data.
	 */
	public ContentInfo(byte[] content)
	{
		super(content);
	}
}
