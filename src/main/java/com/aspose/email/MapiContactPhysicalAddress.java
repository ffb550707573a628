package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.ValueProvider;

public final class MapiContactPhysicalAddress {

    private String street;
    private String city;
    private String stateOrProvince;
    private String postalCode;
    private String country;
    private String countryCode;
    private String address;
    private String postOfficeBox;
    private boolean mailingAddress;

	/**
	 * Initializes a new instance of the [Contact PhysicalAddress] class.
	 */
	public MapiContactPhysicalAddress()
	{
		setMailingAddress(false);
	}
	
	/**
	 * Gets or sets the address type.
	 */
	public boolean isMailingAddress() {
		return mailingAddress;
	}
	/**
	 * Gets or sets the address type.
	 */
	public void setMailingAddress(boolean value) {
		mailingAddress = value;
	}

	
	/**
	 * Gets or sets the street.
	 * 
	 */
	public String getStreet() {
		return street;
	}
	/**
	 * Gets or sets the street.
	 * 
	 */
	public void setStreet(String value) {
		street = value;
	}

	/**
	 * Gets or sets the city.
	 */
	public String getCity() {
		return city;
	}
	/**
	 * Gets or sets the city.
	 * 
	 */
	public void setCity(String value) {
		city = value;
	}

	/**
	 * Gets or sets the state or province.
	 * 
	 */
	public String getStateOrProvince() {
		return stateOrProvince;
	}
	/**
	 * Gets or sets the state or province.
	 */
	public void setStateOrProvince(String value) {
		stateOrProvince = value;
	}

	/**
	 * Gets or sets the postal code.
	 */
	public String getPostalCode() {
		return postalCode;
	}
	/**
	 * Gets or sets the postal code.
	 */
	public void setPostalCode(String value) {
		postalCode = value;
	}

	
	/**
	 * Gets or sets the country.
	 * 
	 */
	public String getCountry() {
		return country;
	}
	/**
	 * Gets or sets the country.
	 * 
	 */
	public void setCountry(String value) {
		country = value;
	}

	/**
	 * Gets or sets the country code.
	 */
	public String getCountryCode() {
		return countryCode;
	}
	/**
	 * Gets or sets the country code.
	 */
	public void setCountryCode(String value) {
		countryCode = value;
	}

	/**
	 * Gets or sets the address of contact.
	 * 
	 */
	public String getAddress() {
        if (StringFormatter.isNullOrEmpty(this.address))
        {
            return StringFormatter.format(
                StringFormatter.concatAll(
                    new String[] { StringDecoder.decode(new byte[]{}), ValueProvider.newLine(), StringDecoder.decode(new byte[]{}), ValueProvider.newLine(), StringDecoder.decode(new byte[]{}) }),
                new Object[] { this.street, this.city, this.stateOrProvince, this.postalCode, this.country });
        }

			return this.address;
	}
	/**
	 * Gets or sets the address of contact.
	 */
	public void setAddress(String value) {
		this.address = value;
	}

	/**
	 * Gets or sets the post office box.
	 * 
	 */
	public String getPostOfficeBox() {
		return this.postOfficeBox;
	}
	/**
	 * Gets or sets the post office box.
	 * 
	 */
	public void setPostOfficeBox(String value) {
		this.postOfficeBox = value;
	}

    static MapiContactPhysicalAddress parse(String input)
    {
        String[] tokens = VCardProperty.splitTrimmed(input);
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        if (tokens.length > 0)
        {
            address.setPostOfficeBox(tokens[0]);
            if (tokens.length > 2)
            {
                address.setStreet(tokens[2]);
                if (tokens.length > 3)
                {
                    address.setCity(tokens[3]);
                    if (tokens.length > 4)
                    {
                        address.setStateOrProvince(tokens[4]);
                        if (tokens.length > 5)
                        {
                            address.setPostalCode(tokens[5]);
                            if (tokens.length > 6)
                            {
                                address.setCountry(tokens[6]);
                            }
                        }
                    }
                }
            }
        }

        return address;
    }

    String formatAddress()
    {
        return VCardProperty.join(new String[] { this.getPostOfficeBox(), StringFormatter.EMPTY, this.getStreet(), this.getCity(), this.getStateOrProvince(), this.getPostalCode(), this.getCountry() });
    }
}
