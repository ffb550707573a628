/*
 * Holds the non-null iterable that CertificateStoreFactory passes to a collection store; the store
 * casts each item to a certificate holder.
 */
package com.aspose.email.internal.store;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The certificates a collection store is made of.
 */
public class StoreParameters
{
	private final Iterable<?> collection;

	public StoreParameters(Iterable<?> collection)
	{
		if (collection == null)
			throw new ArgumentNullException("collection");
		this.collection = collection;
	}

	public Iterable<?> getCollection()
	{
		return collection;
	}
}
