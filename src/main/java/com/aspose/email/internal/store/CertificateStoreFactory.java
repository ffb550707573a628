/*
 * Checks the type name and then the parameters, and wraps the parameters' collection in a
 * CollectionCertificateStore. Any kind other than the collection kind throws NotSupportedException
 * before the parameters are looked at, so a null parameters object with a bad type reports the
 * type.
 */
package com.aspose.email.internal.store;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Makes certificate stores by type name; "Collection" (or "Certificate/Collection") is the one kind.
 */
public final class CertificateStoreFactory
{
	private CertificateStoreFactory()
	{
	}

	public static CertificateStore getInstance(String type, StoreParameters parameters)
	{
		if (type == null)
			throw new ArgumentNullException("type");
		// Only the whole "Certificate/" prefix is cut off: "Certificate/collection" becomes
		// "collection", which then matches without regard to case, while "Cert/Collection" stays
		// unsupported.
		String kind = type.startsWith("Certificate/") ? type.substring("Certificate/".length()) : type;
		if (!kind.equalsIgnoreCase("Collection"))
			throw new NotSupportedException("Store type not supported: " + type);
		if (parameters == null)
			throw new ArgumentNullException("parameters");
		return new CollectionCertificateStore(parameters.getCollection());
	}
}
