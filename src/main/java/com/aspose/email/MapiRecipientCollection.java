/*
 * Holds a MAPI message item's recipients and builds them from address strings. String input is
 * checked against its address type, turned into a recipient using the owner's code page and
 * Unicode setting, and appended. With an owner, each added or inserted recipient is linked to it,
 * and the owner may refresh its recipient properties. Without an owner, fixed defaults apply.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

public class MapiRecipientCollection extends Collection<MapiRecipient> {
	public MapiRecipientCollection() {
	}

	MapiRecipientCollection(MapiMessageItemBase owner) {
		this.owner = owner;
	}

	private MapiMessageItemBase owner;


	/**
	 * Chooses an address type by testing the address against prefix and suffix pairs in order,
	 * taking the type of the first pair that matches or a default type otherwise, and passes
	 * everything to the four-argument overload.
	 */
	public void add(String address, String displayName, int recipientType) {
		if (com.aspose.email.internal.core.StringFormatter.startsWith(address, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()) && com.aspose.email.internal.core.StringFormatter.endsWith(address, StringDecoder.decode(new byte[]{}))) {
			this.add(address, StringDecoder.decode(new byte[]{}), displayName, recipientType);
		}
		else if (com.aspose.email.internal.core.StringFormatter.startsWith(address, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()) && com.aspose.email.internal.core.StringFormatter.endsWith(address, StringDecoder.decode(new byte[]{}))) {
			this.add(address, StringDecoder.decode(new byte[]{}), displayName, recipientType);
		}
		else if (com.aspose.email.internal.core.StringFormatter.startsWith(address, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()) && com.aspose.email.internal.core.StringFormatter.endsWith(address, StringDecoder.decode(new byte[]{}))) {
			this.add(address, StringDecoder.decode(new byte[]{}), displayName, recipientType);
		}
		else {
			this.add(address, StringDecoder.decode(new byte[]{}), displayName, recipientType);
		}
	}

	public void add(String address, String addressType, String displayName, int recipientType) {
		addRecipient(address, addressType, displayName, recipientType, true);
	}
	/**
	 * A null or empty email skips validation and is stored as an empty string. Otherwise the
	 * validator for the given address type must accept it, or an ArgumentException naming the
	 * address is thrown.
	 */
	void addRecipient(String email, String addressType, String name, int recipientType, boolean doUpdateProperties) {
		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(email)) {
			if (StringDecoder.decode(new byte[]{}).equals(addressType) && (MapiPropertyWriter2.isValidAddress(email) == false)) {
				throw new ArgumentException(StringDecoder.decode(new byte[]{}) + email + StringDecoder.decode(new byte[]{}));
			}

			if (StringDecoder.decode(new byte[]{}).equals(addressType) && (MapiPropertyWriter2.isValidAlternativeAddress(email) == false)) {
				throw new ArgumentException(StringDecoder.decode(new byte[]{}) + email + StringDecoder.decode(new byte[]{}));
			}

			// For this address type, either an extended or a plain address is accepted.
			if (StringDecoder.decode(new byte[]{}).equals(addressType) && (MapiPropertyWriter2.isValidExtendedAddress(email) == false) && (MapiPropertyWriter2.isValidPlainAddress(email) == false)) {
				throw new ArgumentException(StringDecoder.decode(new byte[]{}) + email + StringDecoder.decode(new byte[]{}));
			}

			if (StringDecoder.decode(new byte[]{}).equals(addressType) && (MapiPropertyWriter2.isValidPlainAddress(email) == false)) {
				throw new ArgumentException(StringDecoder.decode(new byte[]{}) + email + StringDecoder.decode(new byte[]{}));
			}
		}
		else {
			email = com.aspose.email.internal.core.StringFormatter.EMPTY;
		}

		// Without an owner, code page 1252 and Unicode storage are assumed.
		int codePage = 1252;
		if (owner != null) {
			codePage = owner.getCodePage();
		}
		int useUnicode = 1;
		if (owner != null) {
			useUnicode = owner.isStoreUnicodeOk() ? 1 : 0;
		}
		// The current count is passed as the new recipient's position, so the third recipient
		// added gets 2.
		MapiRecipient recip = new MapiRecipient(email, addressType, name, recipientType, size(), useUnicode, codePage);
		addMapiRecipient(recip);
		// The refresh runs after the append so the owner sees the new recipient; passing false for
		// doUpdateProperties skips it.
		if (owner != null && doUpdateProperties) {
			owner.updateRecipientsProperty(recip.getRecipientType());
		}
	}



	public void addMapiRecipient(MapiRecipient mapiRecipient) {


		if (owner != null) {
			mapiRecipient.setMessageItem(owner);
		}

		super.addItem(mapiRecipient);
	}

	public void insertMapiRecipient(int index, MapiRecipient mapiRecipient) {
		if (owner != null) {
			mapiRecipient.setMessageItem(owner);
		}

		super.insertItem(index, mapiRecipient);
	}

}
