package com.aspose.email;

/**
 * An electronic address of a contact (an e-mail or fax entry, MS-OXOCNTC 2.2.1.2): its display
 * name, address type (e.g. "SMTP", "EX", "FAX"), address, the display name originally given and,
 * for fax entries, the fax number.
 */
public class MapiContactElectronicAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String originalDisplayName;
	private String faxNumber;

	public MapiContactElectronicAddress()
	{
	}

	/**
	 * The original display name and fax number stay null.
	 */
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		this.displayName = displayName;
		this.addressType = addressType;
		this.emailAddress = emailAddress;
	}

	/**
	 * Makes an address from an e-mail address (the conversion from a string).
	 */
	static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
		// Only the e-mail address is set; display name and address type stay null.
		MapiContactElectronicAddress result = new MapiContactElectronicAddress();
		result.setEmailAddress(emailAddress);
		return result;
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

	public String getOriginalDisplayName()
	{
		return originalDisplayName;
	}

	public void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	public String getFaxNumber()
	{
		return faxNumber;
	}

	public void setFaxNumber(String value)
	{
		faxNumber = value;
	}

	/**
	 * Tells whether no part of the address is set.
	 */
	public boolean isEmpty()
	{
		// An empty string counts as unset, like null; an address with only a fax number is not
		// empty.
		return isNullOrEmpty(displayName) && isNullOrEmpty(addressType) && isNullOrEmpty(emailAddress)
				&& isNullOrEmpty(originalDisplayName) && isNullOrEmpty(faxNumber);
	}

	private static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}
}
