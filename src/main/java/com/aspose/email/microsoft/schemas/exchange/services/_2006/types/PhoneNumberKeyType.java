/*
 * Binds the nineteen XML phone-number key strings to Java constants. JAXB uses the @XmlEnumValue
 * text when reading and writing the Key attribute of phone-number entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneNumberKeyType")
@XmlEnum
public enum PhoneNumberKeyType
{
	@XmlEnumValue("AssistantPhone")
	ASSISTANT_PHONE("AssistantPhone"),

	@XmlEnumValue("BusinessFax")
	BUSINESS_FAX("BusinessFax"),

	@XmlEnumValue("BusinessPhone")
	BUSINESS_PHONE("BusinessPhone"),

	/**
	 * The Java name puts an underscore before the digit, but the XML text stays "BusinessPhone2";
	 * only the annotation string appears on the wire.
	 */
	@XmlEnumValue("BusinessPhone2")
	BUSINESS_PHONE_2("BusinessPhone2"),

	@XmlEnumValue("Callback")
	CALLBACK("Callback"),

	@XmlEnumValue("CarPhone")
	CAR_PHONE("CarPhone"),

	@XmlEnumValue("CompanyMainPhone")
	COMPANY_MAIN_PHONE("CompanyMainPhone"),

	@XmlEnumValue("HomeFax")
	HOME_FAX("HomeFax"),

	@XmlEnumValue("HomePhone")
	HOME_PHONE("HomePhone"),

	@XmlEnumValue("HomePhone2")
	HOME_PHONE_2("HomePhone2"),

	@XmlEnumValue("Isdn")
	ISDN("Isdn"),

	@XmlEnumValue("MobilePhone")
	MOBILE_PHONE("MobilePhone"),

	@XmlEnumValue("OtherFax")
	OTHER_FAX("OtherFax"),

	@XmlEnumValue("OtherTelephone")
	OTHER_TELEPHONE("OtherTelephone"),

	@XmlEnumValue("Pager")
	PAGER("Pager"),

	@XmlEnumValue("PrimaryPhone")
	PRIMARY_PHONE("PrimaryPhone"),

	@XmlEnumValue("RadioPhone")
	RADIO_PHONE("RadioPhone"),

	@XmlEnumValue("Telex")
	TELEX("Telex"),

	/**
	 * The schema text is "TtyTddPhone", and value() returns this same string.
	 */
	@XmlEnumValue("TtyTddPhone")
	TTY_TDD_PHONE("TtyTddPhone");

	private final String value;

	PhoneNumberKeyType(String v)
	{
		value = v;
	}

	/**
	 * Returns the annotation string unchanged, for instance "MobilePhone" for MOBILE_PHONE.
	 */
	public String value()
	{
		return value;
	}
}
