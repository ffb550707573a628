package com.aspose.email.internal.cryptography;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Attributes of a CMS signer: each an OID with its DER-encoded values.
 */
public class AttributeCollection extends ArrayList<AttributeCollection.Attribute>
{
	private static final long serialVersionUID = 1L;

	/** One attribute: its type and the DER encoding of each value. */
	public static final class Attribute
	{
		private final Oid oid;
		private final List<byte[]> values;

		public Attribute(Oid oid, List<byte[]> values)
		{
			// values must not be null either; the ArrayList copy throws NullPointerException on a
			// null list.
			if (oid == null)
				throw new ArgumentNullException("oid");
			this.oid = oid;
			// The list is copied, so later changes to the caller's list do not show here; the byte
			// arrays themselves are shared.
			this.values = new ArrayList<byte[]>(values);
		}

		public Oid getOid()
		{
			return oid;
		}

		public List<byte[]> getValues()
		{
			// A read-only view; adding or removing a value throws UnsupportedOperationException.
			return Collections.unmodifiableList(values);
		}
	}
}
