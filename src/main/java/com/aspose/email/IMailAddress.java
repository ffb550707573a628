package com.aspose.email;

/**
 * An e-mail address: its display name and the address itself.
 */
public interface IMailAddress
{
	/**
	 * The name shown for the address, kept apart from the address itself.
	 */
	String getDisplayName();

	void setDisplayName(String value);

	String getAddress();

	void setAddress(String value);
}
