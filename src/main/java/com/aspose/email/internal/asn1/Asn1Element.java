package com.aspose.email.internal.asn1;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A DER element (tag, length, value). A constructed element (SEQUENCE, SET, context tags) holds child
 * elements; a primitive one holds its value bytes.
 */
public class Asn1Element
{
	private final byte tag;
	private byte[] value;
	private final List<Asn1Element> children = new ArrayList<Asn1Element>();

	/** An empty element with the given tag (a constructed one when the tag says so). */
	public Asn1Element(byte tag)
	{
		this.tag = tag;
		// A primitive element starts with an empty value. A constructed one keeps none, since its
		// value is built from its children.
		this.value = isConstructed(tag) ? null : new byte[0];
	}

	public Asn1Element(byte tag, byte[] value)
	{
		this.tag = tag;
		if (isConstructed(tag))
		{
			this.value = null;
			// For a constructed tag, the bytes are parsed into child elements and are not kept.
			if (value != null)
				parseChildren(value, 0, value.length);
		}
		else
			this.value = value == null ? new byte[0] : value.clone();
	}

	/** Parses one complete DER element. */
	public Asn1Element(byte[] encoded)
	{
		this(encoded, 0, encoded == null ? 0 : encoded.length);
	}

	private Asn1Element(byte[] encoded, int offset, int available)
	{
		if (encoded == null)
			throw new ArgumentNullException("data");
		// Two bytes is the shortest element: one tag byte and one length byte.
		if (available < 2)
			throw new CryptographicException("ASN1 corrupted data.");
		// The tag is one byte, and the length starts at the next one.
		this.tag = encoded[offset];
		int[] header = readLength(encoded, offset + 1, offset + available);
		int length = header[0];
		int start = header[1];
		// The value must end within the bytes given; otherwise the data is cut short.
		if (start + length > offset + available)
			throw new CryptographicException("ASN1 corrupted data.");
		if (isConstructed(tag))
		{
			this.value = null;
			parseChildren(encoded, start, length);
		}
		else
		{
			this.value = new byte[length];
			System.arraycopy(encoded, start, this.value, 0, length);
		}
	}

	private static boolean isConstructed(byte tag)
	{
		return (tag & 0x20) != 0;
	}

	/** The length and the offset where the value starts. */
	private static int[] readLength(byte[] data, int pos, int end)
	{
		if (pos >= end)
			throw new CryptographicException("ASN1 corrupted data.");
		int first = data[pos++] & 0xFF;
		// Short form: a first byte below 0x80 is the length itself.
		if (first < 0x80)
			return new int[] { first, pos };
		// Long form: the low 7 bits count the length bytes that follow, big-endian, with at most 4
		// of them. For example, 0x82 0x01 0x00 gives 256.
		int count = first & 0x7F;
		if (count == 0 || count > 4 || pos + count > end)
			throw new CryptographicException("ASN1 corrupted data.");
		int length = 0;
		for (int i = 0; i < count; i++)
			length = (length << 8) | (data[pos++] & 0xFF);
		// Four bytes with the top bit set shift into a negative int, which is refused.
		if (length < 0)
			throw new CryptographicException("ASN1 corrupted data.");
		return new int[] { length, pos };
	}

	private void parseChildren(byte[] data, int start, int length)
	{
		int pos = start;
		int end = start + length;
		while (pos < end)
		{
			// Each child may use only what is left of the parent's value.
			Asn1Element child = new Asn1Element(data, pos, end - pos);
			children.add(child);
			// The position advances by the length of the child's re-encoding. This equals the
			// bytes consumed when the input is in DER form.
			pos += child.getBytes().length;
		}
	}

	public byte getTag()
	{
		return tag;
	}

	public int getCount()
	{
		return children.size();
	}

	/** Adds a child to this constructed element and returns the child. */
	public Asn1Element add(Asn1Element element)
	{
		if (element == null)
			throw new ArgumentNullException("asn1");
		// Only a constructed tag may hold children.
		if (!isConstructed(tag))
			throw new CryptographicException("Only constructed elements hold other elements.");
		children.add(element);
		return element;
	}

	/** The value bytes: for a constructed element, the encodings of its children one after another. */
	public byte[] getValue()
	{
		if (!isConstructed(tag))
			return value.clone();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Asn1Element child : children)
		{
			byte[] bytes = child.getBytes();
			out.write(bytes, 0, bytes.length);
		}
		return out.toByteArray();
	}

	/** The complete DER encoding. */
	public byte[] getBytes()
	{
		byte[] body = getValue();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ByteArrayOutputStream.write(int) keeps only the low 8 bits.
		out.write(tag);
		int length = body.length;
		if (length < 128)
			out.write(length);
		else
		{
			// Uses the fewest bytes that hold the length: 300 (0x012C) is written as 0x82 0x01
			// 0x2C.
			int bytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
			out.write(0x80 | bytes);
			// Most significant byte first; each write keeps the low 8 bits of the shifted length.
			for (int i = bytes - 1; i >= 0; i--)
				out.write(length >> (8 * i));
		}
		out.write(body, 0, body.length);
		return out.toByteArray();
	}
}
