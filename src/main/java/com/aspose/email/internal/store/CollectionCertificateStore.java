package com.aspose.email.internal.store;

/**
 * A certificate store over a collection of certificate holders.
 */
public class CollectionCertificateStore extends CertificateStore
{
	/**
	 * Null gives an empty store, and each item is cast to CertificateHolder.
	 */
	public CollectionCertificateStore(Iterable<?> certificates)
	{
		super(certificates);
	}
}
