/*
 * Enumerates eight indexed contact fields, each bound to a "contacts:"-prefixed string such as
 * "contacts:PhoneNumber". Five of them address parts of a physical address: city, country or
 * region, postal code, state and street.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DictionaryURIType")
@XmlEnum
public enum DictionaryURIType
{
	@XmlEnumValue("contacts:EmailAddress")
	CONTACTS_EMAIL_ADDRESS("contacts:EmailAddress"),

	@XmlEnumValue("contacts:ImAddress")
	CONTACTS_IM_ADDRESS("contacts:ImAddress"),

	@XmlEnumValue("contacts:PhoneNumber")
	CONTACTS_PHONE_NUMBER("contacts:PhoneNumber"),

	@XmlEnumValue("contacts:PhysicalAddressCity")
	CONTACTS_PHYSICAL_ADDRESS_CITY("contacts:PhysicalAddressCity"),

	@XmlEnumValue("contacts:PhysicalAddressCountryOrRegion")
	CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION("contacts:PhysicalAddressCountryOrRegion"),

	@XmlEnumValue("contacts:PhysicalAddressPostalCode")
	CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE("contacts:PhysicalAddressPostalCode"),

	@XmlEnumValue("contacts:PhysicalAddressState")
	CONTACTS_PHYSICAL_ADDRESS_STATE("contacts:PhysicalAddressState"),

	@XmlEnumValue("contacts:PhysicalAddressStreet")
	CONTACTS_PHYSICAL_ADDRESS_STREET("contacts:PhysicalAddressStreet");

	private final String value;

	DictionaryURIType(String v)
	{
		value = v;
	}

	/**
	 * Returns the full prefixed string, for example "contacts:EmailAddress" for
	 * CONTACTS_EMAIL_ADDRESS; the prefix and colon are part of the stored string.
	 */
	public String value()
	{
		return value;
	}
}
