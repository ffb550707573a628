/*
 * Turns a dotted OID string into its DER bytes. The first two arcs are merged as first*40+second,
 * and each arc is written in base 128 with the high bit set on all but its last byte. The content
 * is then wrapped with tag 6 and a DER length. Fewer than two arcs, a non-numeric arc or a
 * negative arc raises CryptographicException.
 */
package com.aspose.email.internal.cryptography;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * DER encoding of object identifiers.
 */
public final class OidEncoder
{
	private OidEncoder()
	{
	}

	/** The complete DER element (tag 6, length, content) of a dotted OID. */
	public static byte[] encode(String oid)
	{
		if (oid == null)
			throw new ArgumentNullException("oid");
		String[] parts = oid.split("\\.");
		if (parts.length < 2)
			throw new CryptographicException("The OID value was invalid.");
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		try
		{
			// Example: "1.2.840" gives 1*40+2 = 42 (0x2A), then 840 in the two groups 6 and 72,
			// written as 0x86 0x48. So encode returns 06 03 2A 86 48.
			BigInteger first = new BigInteger(parts[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(parts[1]));
			writeBase128(content, first);
			for (int i = 2; i < parts.length; i++)
				writeBase128(content, new BigInteger(parts[i]));
		}
		catch (NumberFormatException ex)
		{
			throw new CryptographicException("The OID value was invalid.");
		}
		byte[] body = content.toByteArray();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(6);
		writeLength(out, body.length);
		out.write(body, 0, body.length);
		return out.toByteArray();
	}

	private static void writeBase128(ByteArrayOutputStream out, BigInteger value)
	{
		if (value.signum() < 0)
			throw new CryptographicException("The OID value was invalid.");
		// Zero has bit length 0, so the max keeps one group and writes a single 0 byte.
		int groups = Math.max(1, (value.bitLength() + 6) / 7);
		for (int i = groups - 1; i >= 0; i--)
		{
			int b = value.shiftRight(7 * i).intValue() & 0x7F;
			out.write(i > 0 ? b | 0x80 : b);
		}
	}

	static void writeLength(ByteArrayOutputStream out, int length)
	{
		if (length < 128)
		{
			out.write(length);
			return;
		}
		// Lengths from 128 up use the long form: 300 needs two bytes, giving 0x82 0x01 0x2C. Each
		// write keeps only the low eight bits of its shifted value.
		int bytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
		out.write(0x80 | bytes);
		for (int i = bytes - 1; i >= 0; i--)
			out.write(length >> (8 * i));
	}
}
