/*
 * Assembles a MapiMessage from a mail address, sender name, mailbox name and folder path, which
 * callers set before calling toMapiMessage. toMapiMessage creates the message and then writes a
 * run of properties. These are first numeric LIDs under the SHARING property set, most of them
 * paired with a named property under INTERNET_HEADERS, and then plainly tagged properties. The
 * private helpers derive the values that are not simple text: lastPathSegment and hexToBytes turn
 * the last segment of the folder path into bytes, and buildDisplayKey and computeSearchKey combine
 * the display name and the address.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;

/// Builds a MapiMessage given the required informations.
///
class MapiMessageBuilder
{
	

	/**
	 * Split by lastPathSegment and also written whole as text; it must be set before
	 * toMapiMessage, because split on null throws NullPointerException.
	 */
	private String folderPath;

	public void setFolderPath(String value)
	{
		folderPath = value;
	}


	private String mailboxName;

	public void setMailboxName(String value)
	{
		mailboxName = value;
	}


	/**
	 * Dereferenced throughout toMapiMessage and the key builders, so it must be non-null when
	 * toMapiMessage runs.
	 */
	private MailAddress address;

	public void setAddress(MailAddress value)
	{
		address = value;
	}


	/**
	 * Used only as an argument to the MapiMessage constructor.
	 */
	private String senderName;

	public void setSenderName(String value)
	{
		senderName = value;
	}

	/**
	 * Nothing is validated here; each call builds a new message from the current field values, so
	 * the builder can be reused after changing its setters.
	 */
	public MapiMessage toMapiMessage()
	{
		// g1 is the property set for every setLidProperty call below, and g2 for every
		// setNamedPropertyFromBytes call.
		GuidGenerator g1 = KnownPropertySets.SHARING.copy();

		// This one value feeds both the binary LID 0x8A01, through hexToBytes, and its text twin,
		// so it must be even-length hex.
		String guidString = StringDecoder.decode(new byte[]{});

		GuidGenerator g2 = KnownPropertySets.INTERNET_HEADERS.copy();

		MapiMessage contact = new MapiMessage(address.getAddress(), senderName,
			StringDecoder.decode(new byte[]{}) + address.getDisplayName() + StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]), 0);

		// 236781598 is 0x0E1D001E; its low word 0x001E is the MAPI 8-bit string type, which
		// matches the string value written.
		contact.setStringPropertyValue(236781598, StringDecoder.decode(new byte[]{}) + address.getDisplayName() + StringDecoder.decode(new byte[]{}));

		// Type 3 is the MAPI 32-bit integer type; the value is supplied as the bytes of a 64-bit
		// long.
		contact.setLidProperty(3, com.aspose.email.system.BitConverter.getBytesInt64((long)0x00040290), 0x8A17, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(3, com.aspose.email.system.BitConverter.getBytesInt64((long)0x00020310), 0x8A18, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		// Folder Path
		contact.setLidProperty(258, hexToBytes(lastPathSegment()), 0x8A09, g1);
		// The display name and the address go into LIDs 0x8A07 and 0x8A08 with no INTERNET_HEADERS
		// twin, unlike most of the surrounding pairs.
		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(address.getDisplayName()), 0x8A07, g1);
		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(address.getAddress()), 0x8A08, g1);

		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), 0x8A14, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(258, hexToBytes(guidString), 0x8A01, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(guidString), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), 0x8A02, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), 0x8A03, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), 0x8A05, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		// folderPath is written whole here, while LID 0x8A09 above holds only its last segment,
		// converted to bytes.
		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(folderPath), 0x8A48, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(folderPath), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), 0x8A1D, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		contact.setLidProperty(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(mailboxName), 0x8A06, g1);
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(mailboxName), StringDecoder.decode(new byte[]{}), g2);

		// A lone named property with no LID partner.
		contact.setNamedPropertyFromBytes(30,
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), g2);

		// From here plain tags are used; the low 16 bits of each give its type, e.g. 0x0003
		// integer in 0x260003, and 0x000B boolean in 0x2B000B, which is set to 1.
		contact.setStringPropertyValue(0x001A001E, StringDecoder.decode(new byte[]{}));
		contact.setProperty(MapiProperty.createMapiPropertyFromLong(0x260003, 0));
		contact.setProperty(MapiProperty.createMapiPropertyFromLong(0x360003, 0));          // 0x00360003
		// The value comes from computeSearchKey, so it follows any change to the display name or
		// the address.
		contact.setProperty(MapiProperty.createMapiPropertyFromBytes(0x1013001E, computeSearchKey()));
		contact.setStringPropertyValue(0x1000001E, buildDisplayKey());
		contact.setProperty(MapiProperty.createMapiPropertyFromLong(0x2B000B, 1));

		return contact;
	}

	/**
	 * split takes a regex and drops trailing empty strings; if the path yields ["Inbox", "Sub"],
	 * "Sub" is wrapped and returned. The result goes to hexToBytes, so it must be even-length hex.
	 */
	private String lastPathSegment()
	{
		String[] segments = folderPath.split(StringDecoder.decode(new byte[]{}));
		return StringDecoder.decode(new byte[]{}) + segments[segments.length - 1] + StringDecoder.decode(new byte[]{});
	}

	private byte[] hexToBytes(String hex)
	{
		// Reads two characters per byte in base 16, e.g. "0a1b" gives {0x0A, 0x1B}. An empty
		// string gives an empty array. Odd-length input throws, because the last substring runs
		// past the end.
		int NumberChars = hex.length();
		byte[] bytes = new byte[NumberChars / 2];
		for (int i = 0; i < NumberChars; i += 2)
		{
			bytes[i / 2] = com.aspose.email.internal.core.IntParser.toByte(hex.substring(i, i + 2), 16);
		}
		return bytes;
	}

	private String buildDisplayKey()
	{
		// Concatenates the display name and the address with fixed decoded pieces; the result
		// becomes string property 0x1000001E.
		return address.getDisplayName() + StringDecoder.decode(new byte[]{}) + address.getAddress() + StringDecoder.decode(new byte[]{}) +
			StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) +
			StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});
	}

	/// <summary>
	/// Computes the search key bytes from the display name and the address.
	/// </summary>
	private byte[] computeSearchKey()
	{
		String key = StringDecoder.decode(new byte[]{}) + address.getDisplayName()
			+ StringDecoder.decode(new byte[]{}) + address.getAddress() + StringDecoder.decode(new byte[]{});

		// Encodes the key to bytes, turns them into hex text, removes a separator string and
		// parses the text back through hexToBytes. This yields the encoded bytes only when the
		// remaining text is pure hex pairs.
		return hexToBytes(com.aspose.email.system.BitConverter.toString(
			com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(key)).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])));
	}
}
