/*
 * Models a distribution list as a property-backed message item that also holds a member collection
 * and a list name. One constructor reads members from two multi-valued named properties of an
 * existing MapiMessage, decoding each member's flag byte and null-terminated names. The reverse
 * path, createNamedPropertyMappingStorage, builds a MapiMessage from the base properties and
 * writes the members back into the same two named properties. Both save overloads stream that
 * built message. Members and display name stay in fields outside the base property collection
 * until a message is built.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.BufferCopier;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* Represents Outlook distribution list.
*/
public final class MapiDistributionList extends MapiMessageItemBase {
	private final static String ipmMessageClass = StringDecoder.decode(new byte[]{});

	private MapiDistributionListMemberCollection members;
	private String displayName;

	/**
	* Initializes an empty DistributionList
	*/
	public MapiDistributionList() {
		members = new MapiDistributionListMemberCollection();
		// Every new list starts with these fixed property values; the message class is set between
		// them, with an empty body and subject.
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setsIMapiMessageItemMembers(ipmMessageClass, StringFormatter.EMPTY, StringFormatter.EMPTY);
		setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
	}

	/**
	* Initializes a new instance of the {@link MapiDistributionList} class.
	* 
	* @param displayName Name of the display.
	* @param members The members.
	*/
	public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members) {
		// The default constructor runs first so the fixed properties and message class exist; its
		// empty collection is then replaced by the caller's instance, stored by reference.
		this();
		this.members = members;
		this.displayName = displayName;
	}

	MapiDistributionList(MapiMessage msg) {
		super(msg.getProperties());
		// Any other message class reaches the else branch and throws InvalidOperationException, so
		// only matching messages are parsed.
		if (StringFormatter.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}))) {
			setNamedPropertyMapping(msg.getNamedPropertyMapping());
			members = new MapiDistributionListMemberCollection();

			// Named property 32853 holds one binary entry per member. Entry i of property 32852,
			// when that property exists and has an entry i, is paired with it as the address
			// entry; otherwise null is passed. If 32853 is missing, the list stays empty.
			long tag = msg.getNamedPropertyTag(32853);
			MapiProperty prop = msg.getProperties().get_Item(tag);
			if (prop != null) {
				for (int i = 0; i < prop.getMVEntries().size(); i++) {
					long addrTag = msg.getNamedPropertyTag(32852);
					MapiProperty addrProp = msg.getProperties().get_Item(addrTag);
					MapiDistributionListMember member = parseMember((byte[]) prop.getMVEntries().get_Item(i), (addrProp != null && i < addrProp.getMVEntries().size()) ? (byte[]) addrProp.getMVEntries().get_Item(i) : null);
					getMembers().addItem(member);
				}
			}

			String[] listDisplayName = new String[] { displayName };
			// The tag depends on the message's Unicode capability; the one-element array receives
			// the string, which is read back from element 0.
			msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 805371935L : 805371934L, listDisplayName);
			displayName = listDisplayName[0];

			setsIMapiMessageItemMembers(msg.getMessageClass(), msg.getBody(), msg.getSubject());
		} else {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	* Gets the members belonging to this distribution list.
	*/
	public MapiDistributionListMemberCollection getMembers() {
		return this.members;
	}


	/**
	* Gets or sets the distribution list's name.
	* This member corresponds to the MAPI property {@code PR_DISPLAY_NAME}.
	*/
	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}


	/**
	* Saves this instance to the specified file.
	*/
	public void save(String fileName) {

		// The stream is disposed in the finally block even when writing throws.
		Stream st = new FileStream(fileName, 2);
		try {
			writeToStream(st);
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
	}

	void writeToStream(Stream stream) {
		MapiMessage mapiMessage = createNamedPropertyMappingStorage();
		mapiMessage.writeMsgToStream(stream);
	}

	public void save(OutputStream stream) {
		// The helper adapts the caller's OutputStream to the internal Stream type and passes it to
		// writeToStream.
		StreamCallbackHelper.execute(new StreamCallback(stream) {
			@Override
			public void invoke(Stream stream1) {
				MapiDistributionList.this.writeToStream(stream1);
			}
		});
	}

	/**
	 * Byte 20 of a member entry is a flag byte: the low four bits give the address type, bits 4 to
	 * 6 the contact type, and bit 7 marks a one-off entry. The bytes from 21 on are the entry id.
	 * For flag 0x84 this gives addrType 4, contact type 0 and a one-off entry. Entries shorter
	 * than 21 bytes throw.
	 */
	private MapiDistributionListMember parseMember(byte[] mvEntry, byte[] addrEntry) {
		if (mvEntry == null || mvEntry.length < 21) {
			throw new InvalidOperationException("Distribution list member entry is too short.");
		}
		int flag = mvEntry[20] & 0xFF;
		int addrType = flag & 0x0F;
		int addrContactType = (flag & 0x70) >> 4;
		int isOneOff = (flag & 0x80) >> 7;
		// Non-one-off entries always get the Contact type, whatever bits 4 to 6 held.
		if (isOneOff == 0) {
			addrContactType = MapiDistributionListEntryIdType.Contact;
		}
		byte[] binaryEntryId = new byte[mvEntry.length - 21];
		BufferCopier.copy(Array.boxing(mvEntry), 21, Array.boxing(binaryEntryId), 0, binaryEntryId.length);
		MapiDistributionListMember member = new MapiDistributionListMember(binaryEntryId, addrType, addrContactType);

		// When no address entry is paired, a non-one-off member's names are parsed from its own
		// entry id.
		if (isOneOff == 0 && addrEntry == null) {
			addrEntry = binaryEntryId;
		}

		// parse member names
		if (addrEntry != null) {
			readMemberNames(addrEntry, member);
		}

		return member;
	}

	/**
	 * Reads three null-terminated strings starting at byte 24: display name, address type and
	 * email address. They are decoded as ANSI or UTF-16 according to the flag at offset 22.
	 * Entries shorter than 24 bytes, or with fewer than two terminators, leave the member's names
	 * unset.
	 */
	private void readMemberNames(byte[] addrEntry, MapiDistributionListMember member) {
		if (addrEntry.length < 24) {
			return;
		}
		int flags = BitConverter.toUInt16(addrEntry, 22);
		// flags are stored big-endian, so swap the bytes before testing the Unicode bit
		int isUnicode = (((((flags & 0xFF) << 8) | ((flags & 0xFF00) >> 8)) & 0x0080) == 0x0080) ? 1 : 0;

		int index = 24;
		int zInd0 = 0;
		int zInd1 = 0;
		for (int i = index; i < addrEntry.length; i++) {
			if (addrEntry[i] == 0) {
				if (isUnicode == 0) {
					if (zInd0 == 0) {
						zInd0 = i + 1;
					} else {
						zInd1 = i + 1;
						break;
					}
				} else {
					// In Unicode mode a terminator is three zero bytes starting at i: the high
					// byte of the last character plus the two-byte null. Each index therefore
					// points just past the terminator.
					if (i + 2 < addrEntry.length && addrEntry[i + 1] == 0 && addrEntry[i + 2] == 0) {
						if (zInd0 == 0) {
							zInd0 = i + 3;
						} else {
							zInd1 = i + 3;
							break;
						}
					}
				}
			}
		}

		if (zInd0 == 0 || zInd1 == 0) {
			return;
		}

		// Each length leaves out the terminator. ANSI "Ann" at bytes 24 to 26 gives zInd0 28 and a
		// length of 28 - 25 = 3; a Unicode "A" gives zInd0 28 and a length of 28 - 26 = 2.
		byte[] displayNameBuf = new byte[zInd0 - (index + isUnicode + 1)];
		BufferCopier.copy(Array.boxing(addrEntry), index, Array.boxing(displayNameBuf), 0, displayNameBuf.length);

		byte[] addressTypeBuf = new byte[zInd1 - (zInd0 + isUnicode + 1)];
		BufferCopier.copy(Array.boxing(addrEntry), zInd0, Array.boxing(addressTypeBuf), 0, addressTypeBuf.length);

		// The email address runs to the end of the entry minus its terminator, clamped at zero
		// when the entry ends at zInd1.
		byte[] emailAddressBuffer = new byte[Math.max(0, addrEntry.length - (zInd1 + isUnicode + 1))];
		BufferCopier.copy(Array.boxing(addrEntry), zInd1, Array.boxing(emailAddressBuffer), 0, emailAddressBuffer.length);

		member.setDisplayName((isUnicode == 1) ? TextEncoding.getUnicode().decode(displayNameBuf) : TextEncoding.getAnsi().decode(displayNameBuf));
		member.setAddressType((isUnicode == 1) ? TextEncoding.getUnicode().decode(addressTypeBuf) : TextEncoding.getAnsi().decode(addressTypeBuf));
		member.setEmailAddress((isUnicode == 1) ? TextEncoding.getUnicode().decode(emailAddressBuffer) : TextEncoding.getAnsi().decode(emailAddressBuffer));
	}

	/**
	 * Builds the message that save writes: the base properties and named mapping plus body,
	 * subject, mileage and billing. The message class is then written as an encoded string
	 * property, with its tag raised by 1 when the store accepts Unicode.
	 */
	MapiMessage createNamedPropertyMappingStorage() {
		MapiMessage distList = MapiMessage.createFromCollection(getProperties(), false);
		distList.setNamedPropertyMapping(namedPropertyMappingStorage);
		distList.setBody(getBody());
		distList.setSubject(getSubject());
		distList.setMileage(getMileage());
		distList.setBilling(getBilling());
		//---create class name
		int strType = distList.isStoreUnicodeOk() ? 1 : 0;
		distList.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + strType, distList.getStringEncoding().getBytes(getMessageClass())));//class name
		//---create class name end
		//---create display name
		if (getDisplayName() != null) {
			//PR_SUBJECT
			if (distList.getSubject() == null) {
				distList.setSubject(getDisplayName());
			}
			distList.setProperty(new MapiProperty(805371934L + strType, distList.getStringEncoding().getBytes(getDisplayName())));
			//displayname named prop
			distList.setLidProperty(distList.isStoreUnicodeOk() ? 31 : 30, distList.getStringEncoding().getBytes(this.getDisplayName()), 32773L,
					KnownPropertySets.ADDRESS.copy());
			distList.setLidProperty(3, BitConverter.getBytesInt64(TypeConverter.convert(Integer.valueOf(-1), 9)), 32774L, KnownPropertySets.ADDRESS.copy());
		}
		//---create display name end
		IList listBin = null;
		listBin = new ArrayList();
		// Each member contributes a one-off entry: a OneOff member uses its stored or built entry
		// id, and any other type gets buildOneOffEntryId. This list goes to named property 32853,
		// which the message constructor reads back as the member entries.
		for (MapiDistributionListMember member : getMembers()) {
			byte[] entryId = member.getEntryId();
			if (entryId == null) {
				entryId = member.buildEntryId();
			}
			listBin.addItem((member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff) ? entryId : member.buildOneOffEntryId());
		}
		// The 8-byte header holds the list size times 8 in its first four bytes, so three members
		// give 24; the remaining bytes stay zero.
		byte[] membersEntry = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(listBin.size() * 8)), 0, Array.boxing(membersEntry), 0, 4);
		distList.setLidMultiValueProperty(4354, membersEntry, 32853L, KnownPropertySets.ADDRESS.copy(), listBin);

		//--add member entry ids
		IList ids = null;
		ids = new ArrayList();
		// The second list, for named property 32852, keeps a stored entry id only for OneOff
		// members and builds one for all others.
		for (MapiDistributionListMember member : getMembers()) {
			ids.addItem((member.getEntryId() != null && member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff) ? member.getEntryId() : member.buildEntryId());
		}
		byte[] membersEntryIds = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(ids.size() * 8)), 0, Array.boxing(membersEntryIds), 0, 4);
		distList.setLidMultiValueProperty(4354, membersEntryIds, 32852L, KnownPropertySets.ADDRESS.copy(), ids);
		//--- add member entry ids end
		return distList;
	}

}
