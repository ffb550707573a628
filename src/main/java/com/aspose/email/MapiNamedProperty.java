package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

/**
 * <p>A named MAPI property (id 0x8000 to 0xFFFE): a property whose id maps, through the named
 * property mapping ([MS-OXMSG] 2.2.3, [MS-PST] 2.4.7), to a property set GUID and a numeric name
 * (LID) or a string name.</p>
 */
public class MapiNamedProperty extends MapiProperty
{
	/**
	 * The numeric name (LID), or for a string name the offset of the name in the string stream.
	 */
	long nameId;

	/**
	 * The GUID index: 1 for PS_MAPI, 2 for PS_PUBLIC_STRINGS, 3 and up for the GUID stream.
	 */
	int guidIndex;

	/**
	 * The index of the property in the entry stream: its id is 0x8000 plus this index.
	 */
	int index;

	/**
	 * 0 for a numeric name, 1 for a string name.
	 */
	private int kind;
	private String name;
	/**
	 * An empty GUID until initialize sets the property set.
	 */
	private GuidGenerator propertySet = new GuidGenerator();

	/**
	 * <p>Initializes a new instance of the MapiNamedProperty class.</p>
	 */
	public MapiNamedProperty()
	{
		super();
	}

	/**
	 * Takes the tag, flags and value of a property and gives them the property set and name.
	 */
	void initialize(GuidGenerator propertySet, String nameId, MapiProperty property)
	{
		// Copies tag, name, signed flag and data from the property. Multi-value entries are
		// appended to any already present.
		this.propertySet = propertySet;
		this.name = nameId;
		setTag(property.getTag());
		setName(property.getName());
		setSigned(property.isSigned());
		setData(property.getData());
		if (property.getMVEntries() != null)
		{
			for (Object entry : property.getMVEntries())
			{
				getMVEntries().addItem(entry);
			}
		}
	}

	/**
	 * Reads an 8-byte entry of the entry stream: the name id or string offset (4 bytes), the GUID
	 * index shifted left by one with the kind in bit 0 (2 bytes), the property index (2 bytes).
	 */
	void readIndexEntry(byte[] data)
	{
		// A guid-and-kind value of 0x0005 gives kind 1 and GUID index 2, which is
		// PS_PUBLIC_STRINGS.
		nameId = BitConverter.toUInt32(data, 0);
		int guidAndKind = BitConverter.toUInt16(data, 4);
		kind = guidAndKind & 1;
		guidIndex = guidAndKind >> 1;
		index = BitConverter.toUInt16(data, 6);
	}

	/**
	 * The 8-byte entry of the entry stream for this property.
	 */
	byte[] toIndexEntry()
	{
		byte[] result = new byte[8];
		// The name id is cut to 32 bits.
		System.arraycopy(BitConverter.getBytesUInt32(nameId & 0xFFFFFFFFL), 0, result, 0, 4);
		// This is the inverse of readIndexEntry. GUID index 3 with kind 0 gives 0x0006, written as
		// bytes 06 00.
		int guidAndKind = (guidIndex << 1) | (kind & 1);
		result[4] = (byte) guidAndKind;
		result[5] = (byte) (guidAndKind >> 8);
		result[6] = (byte) index;
		result[7] = (byte) (index >> 8);
		return result;
	}

	/**
	 * The tag of the hash bucket stream that lists this property ([MS-OXMSG] 2.2.3.1.4):
	 * 0x1000 plus (name key XOR (GUID index shifted left by one, with the kind)) modulo 0x1F.
	 */
	long getStreamTag()
	{
		// For numeric name 0x8233, GUID index 3 and kind 0: 0x8233 ^ 6 = 0x8235 (33333), and 33333
		// % 31 = 8. That gives stream 0x1008 and tag 0x10080102.
		long streamId = 0x1000L + ((getNameKey() ^ (((long) guidIndex << 1) | kind)) % 0x1FL);
		return (streamId << 16) | 0x0102L;
	}

	/**
	 * The 8-byte entry of the hash bucket stream: the name key, the GUID index and kind, the
	 * property index.
	 */
	byte[] getStreamData()
	{
		byte[] result = new byte[8];
		// Holds the name key, unlike the index entry, which holds the name id or string offset.
		System.arraycopy(BitConverter.getBytesUInt32(getNameKey()), 0, result, 0, 4);
		int guidAndKind = (guidIndex << 1) | (kind & 1);
		result[4] = (byte) guidAndKind;
		result[5] = (byte) (guidAndKind >> 8);
		result[6] = (byte) index;
		result[7] = (byte) (index >> 8);
		return result;
	}

	// The numeric name, or the CRC-32 of the Unicode string name.
	private long getNameKey()
	{
		// String names are hashed as UTF-16 bytes with no terminator. A null name is treated as
		// empty.
		if (kind == 1)
		{
			byte[] bytes = TextEncoding.getUnicode().getBytes(name == null ? "" : name);
			return Hasher.create(0L, 0L).computeHash(bytes);
		}
		return nameId & 0xFFFFFFFFL;
	}

	/**
	 * <p>Gets the kind of the name: 0 for a numeric name (LID), 1 for a string name.</p>
	 *
	 * @return the kind
	 */
	public int getKind()
	{
		return kind;
	}

	/**
	 * <p>Gets the name of the property in its property set: the string name, or the numeric name
	 * as a hexadecimal number.</p>
	 *
	 * @return the name id
	 */
	public String getNameId()
	{
		if (name == null && kind == 0)
		{
			// Only a numeric name with no string gives hex, lower case with no prefix: 0x8233
			// becomes "8233". A string kind with a null name returns null.
			return Long.toHexString(nameId & 0xFFFFFFFFL);
		}
		return name;
	}

	void setStringName(String value)
	{
		name = value;
		// Switching to a string name changes the name key, and with it the hash bucket stream.
		kind = 1;
	}

	/**
	 * <p>Gets the property set GUID.</p>
	 *
	 * @return the GUID
	 */
	public GuidGenerator getPropertySet()
	{
		return propertySet;
	}

	/**
	 * Gives the property another id of the same type: the id part of a tag.
	 */
	void setPropertyId(long propertyTag)
	{
		// Takes the id from the high 16 bits of the argument and keeps the current type. For
		// current tag 0x8001001F and argument 0x80050000 the result is 0x8005001F.
		setTag(((propertyTag & 0xFFFF0000L)) | (getTag() & 0xFFFFL));
	}
}
