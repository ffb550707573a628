/*
 * Holds a dotted object identifier and a display name. The one-argument constructor looks the name
 * up in a fixed static table of well-known identifiers. The two-argument constructor takes the
 * caller's name as given. Equality and hashing use only the dotted value, so two Oids with the
 * same value but different names are equal.
 */
package com.aspose.email.internal.cryptography;

import java.util.HashMap;
import java.util.Map;

/**
 * An ASN.1 object identifier in dotted form, with a friendly name for the well-known ones.
 */
public class Oid
{
	private static final Map<String, String> names = new HashMap<String, String>();

	static
	{
		names.put("1.2.840.113549.1.7.1", "data");
		names.put("1.2.840.113549.1.7.2", "signedData");
		names.put("1.2.840.113549.1.7.3", "envelopedData");
		names.put("1.2.840.113549.1.1.1", "RSA");
		names.put("1.2.840.113549.1.1.5", "sha1RSA");
		names.put("1.2.840.113549.1.1.11", "sha256RSA");
		names.put("1.3.14.3.2.26", "sha1");
		names.put("2.16.840.1.101.3.4.2.1", "sha256");
		names.put("2.16.840.1.101.3.4.2.2", "sha384");
		names.put("2.16.840.1.101.3.4.2.3", "sha512");
		names.put("1.2.840.113549.2.5", "md5");
		names.put("1.2.840.113549.3.7", "3des");
		names.put("2.16.840.1.101.3.4.1.2", "aes128");
		names.put("2.16.840.1.101.3.4.1.42", "aes256");
		names.put("1.2.840.113549.1.9.3", "Content Type");
		names.put("1.2.840.113549.1.9.4", "Message Digest");
		names.put("1.2.840.113549.1.9.5", "Signing Time");
		names.put("1.2.840.113549.1.9.15", "S/MIME Capabilities");
		names.put("2.5.29.14", "Subject Key Identifier");
	}

	private String value;
	private String friendlyName;

	public Oid(String value)
	{
		this.value = value;
		// Any dotted string not listed in the table gets a null friendly name, as does a null
		// value.
		this.friendlyName = value == null ? null : names.get(value);
	}

	public Oid(String value, String friendlyName)
	{
		this.value = value;
		this.friendlyName = friendlyName;
	}

	public Oid(Oid oid)
	{
		this(oid.value, oid.friendlyName);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		// When this Oid's value is null, equals returns false for every argument.
		return obj instanceof Oid && value != null && value.equals(((Oid) obj).value);
	}

	@Override
	public int hashCode()
	{
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString()
	{
		return value;
	}
}
