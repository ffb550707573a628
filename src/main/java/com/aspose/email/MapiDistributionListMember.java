package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * A member of a distribution list (MS-OXOCNTC 2.2.2.2): the entry ID it is stored under, the
 * kind of entry (see {@link MapiDistributionListEntryIdType}), which address of a contact it
 * refers to (see {@link MapiDistributionListContactAddressType}) and its name and address.
 */
public class MapiDistributionListMember
{
	/** Provider UID of wrapped entry IDs (MS-OXOCNTC 2.2.1.2, WrappedEntryId). */
	private static final byte[] WRAPPED_PROVIDER = { (byte) 0xC0, (byte) 0x91, (byte) 0xAD, (byte) 0xD3, 0x51,
			(byte) 0x9D, (byte) 0xCF, 0x11, (byte) 0xA4, (byte) 0xA9, 0x00, (byte) 0xAA, 0x00, 0x47, (byte) 0xFA, (byte) 0xA4 };

	/** Provider UID of one-off entry IDs (MS-OXCDATA 2.2.5.1). */
	private static final byte[] ONE_OFF_PROVIDER = { (byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3,
			0x10, 0x19, (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02 };

	private byte[] entryId;
	private int entryIdType;
	private int contactAddressType;
	private String displayName;
	private String addressType;
	private String emailAddress;

	/**
	 * The array is stored as given, and getEntryId hands back this same array.
	 */
	MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType)
	{
		this.entryId = entryId;
		this.entryIdType = entryIdType;
		this.contactAddressType = contactAddressType;
	}

	public byte[] getEntryId()
	{
		return entryId;
	}

	public int getEntryIdType()
	{
		return entryIdType;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		displayName = value;
	}

	public String getAddressType()
	{
		return addressType;
	}

	public void setAddressType(String value)
	{
		addressType = value;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/**
	 * Builds the wrapped entry ID of the member: flags, provider UID, the type byte (bit 0x80, the
	 * contact address in bits 4 to 6, the entry kind in bits 0 to 3) and the embedded entry ID.
	 */
	byte[] buildEntryId()
	{
		// With no stored entry ID, or a one-off kind, the embedded ID is rebuilt from the current
		// name and address, so setter changes show up here.
		byte[] embedded = (entryId == null || entryIdType == MapiDistributionListEntryIdType.OneOff)
				? buildOneOffEntryId() : entryId;
		// Layout: 4 flag bytes left zero, the 16-byte provider UID at 4 to 19, the type byte at
		// 20, and the embedded entry ID from 21. A 30-byte embedded ID gives 51 bytes.
		byte[] result = new byte[21 + embedded.length];
		System.arraycopy(WRAPPED_PROVIDER, 0, result, 4, WRAPPED_PROVIDER.length);
		// Only 3 bits of the contact address type and 4 bits of the kind are kept; higher bits are
		// dropped. Contact type 2 and kind 3 give 0x80 | 0x20 | 0x03 = 0xA3.
		result[20] = (byte) (0x80 | ((contactAddressType & 0x07) << 4) | (entryIdType & 0x0F));
		System.arraycopy(embedded, 0, result, 21, embedded.length);
		return result;
	}

	/**
	 * Builds the one-off entry ID of the member (MS-OXCDATA 2.2.5.1): flags, provider UID, version,
	 * flags (Unicode, no rich text) and the display name, address type and address, each ended
	 * by a null character, in UTF-16LE.
	 */
	byte[] buildOneOffEntryId()
	{
		byte[] name = terminated(displayName);
		// A null or empty address type is written as "SMTP".
		byte[] type = terminated(addressType == null || addressType.length() == 0 ? "SMTP" : addressType);
		byte[] address = terminated(emailAddress);
		// The 24 fixed bytes are 4 flag bytes, the 16-byte UID, 2 version bytes and 2 flag bytes.
		byte[] result = new byte[24 + name.length + type.length + address.length];
		System.arraycopy(ONE_OFF_PROVIDER, 0, result, 4, ONE_OFF_PROVIDER.length);
		// version 0, then the flags 0x0190 stored high byte first: Unicode set
		result[22] = 0x01;
		result[23] = (byte) 0x90;
		int offset = 24;
		System.arraycopy(name, 0, result, offset, name.length);
		offset += name.length;
		System.arraycopy(type, 0, result, offset, type.length);
		offset += type.length;
		System.arraycopy(address, 0, result, offset, address.length);
		return result;
	}

	private static byte[] terminated(String text)
	{
		// A null text is written as the terminator alone. Every character takes 2 bytes, so "Al"
		// gives 6 bytes.
		return ((text == null ? "" : text) + '\0').getBytes(StandardCharsets.UTF_16LE);
	}
}
