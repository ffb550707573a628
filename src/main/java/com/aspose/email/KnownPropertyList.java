/*
 * Holds the catalogue of known MAPI property descriptors and answers lookups against it. Tagged
 * properties are the static constants below, gathered into a private array, and named properties
 * come from the NAMED_PROPERTIES table inherited from KnownNamedProperties. Callers reach every
 * lookup through the single instance returned by getValues, and that instance has no fields, so
 * each search reads only static tables. Tagged lookups match id and data type, long-id lookups
 * match long id, type and property set, and name lookups match name, type and property set; each
 * is a linear scan that returns the first hit or null. findOrGetCurrent picks the search by the
 * descriptor's runtime type and falls back to its argument, and the property-set search gathers
 * every named descriptor whose set is among those asked for.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.GuidGenerator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The MAPI properties the library knows by name: the tagged ones here, the named ones (property set + id or name)
 * in {@link KnownNamedProperties}. {@link #getValues()} gives the list to look descriptors up in.
 */
final class KnownPropertyList implements KnownNamedProperties
{
	/**
	 * Each tagged constant pairs a property name, a 16-bit id and a data type. Lookups hand back
	 * these shared objects themselves, not new descriptors.
	 */
	static final PidTagPropertyDescriptor ACCOUNT = new PidTagPropertyDescriptor("PidTagAccount", 0x3A00, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor ASSISTANT = new PidTagPropertyDescriptor("PidTagAssistant", 0x3A30, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor ATTRIBUTE_HIDDEN = new PidTagPropertyDescriptor("PidTagAttributeHidden", 0x10F4, MapiPropertyType.PT_BOOLEAN);
	static final PidTagPropertyDescriptor BIRTHDAY = new PidTagPropertyDescriptor("PidTagBirthday", 0x3A42, MapiPropertyType.PT_SYSTIME);
	static final PidTagPropertyDescriptor BODY = new PidTagPropertyDescriptor("PidTagBody", 0x1000, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = new PidTagPropertyDescriptor("PidTagBusinessFaxNumber", 0x3A24, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = new PidTagPropertyDescriptor("PidTagBusinessHomePage", 0x3A51, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagBusinessTelephoneNumber", 0x3A08, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCallbackTelephoneNumber", 0x3A02, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCarTelephoneNumber", 0x3A1E, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = new PidTagPropertyDescriptor("PidTagClientSubmitTime", 0x0039, MapiPropertyType.PT_SYSTIME);
	static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCompanyMainTelephoneNumber", 0x3A57, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor COMPANY_NAME = new PidTagPropertyDescriptor("PidTagCompanyName", 0x3A16, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = new PidTagPropertyDescriptor("PidTagComputerNetworkName", 0x3A49, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor COUNTRY = new PidTagPropertyDescriptor("PidTagCountry", 0x3A26, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor DEPARTMENT = new PidTagPropertyDescriptor("PidTagDepartmentName", 0x3A18, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor DISPLAY_NAME = new PidTagPropertyDescriptor("PidTagDisplayName", 0x3001, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = new PidTagPropertyDescriptor("PidTagDisplayNamePrefix", 0x3A45, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor END_DATE = new PidTagPropertyDescriptor("PidTagEndDate", 0x0061, MapiPropertyType.PT_SYSTIME);
	static final PidTagPropertyDescriptor FLAG_STATUS = new PidTagPropertyDescriptor("PidTagFlagStatus", 0x1090, MapiPropertyType.PT_LONG);
	static final PidTagPropertyDescriptor FTP_SITE = new PidTagPropertyDescriptor("PidTagFtpSite", 0x3A4C, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor GENDER = new PidTagPropertyDescriptor("PidTagGender", 0x3A4D, MapiPropertyType.PT_SHORT);
	static final PidTagPropertyDescriptor GENERATION = new PidTagPropertyDescriptor("PidTagGeneration", 0x3A05, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor GIVEN_NAME = new PidTagPropertyDescriptor("PidTagGivenName", 0x3A06, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_ADDRESS_CITY = new PidTagPropertyDescriptor("PidTagHomeAddressCity", 0x3A59, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY = new PidTagPropertyDescriptor("PidTagHomeAddressCountry", 0x3A5A, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor("PidTagHomeAddressPostalCode", 0x3A5B, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagHomeAddressStateOrProvince", 0x3A5C, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_ADDRESS_STREET = new PidTagPropertyDescriptor("PidTagHomeAddressStreet", 0x3A5D, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagHomeAddressPostOfficeBox", 0x3A5E, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor HOME_FAX_NUMBER = new PidTagPropertyDescriptor("PidTagHomeFaxNumber", 0x3A25, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor IMPORTANCE = new PidTagPropertyDescriptor("PidTagImportance", 0x0017, MapiPropertyType.PT_LONG);
	static final PidTagPropertyDescriptor INITIALS = new PidTagPropertyDescriptor("PidTagInitials", 0x3A0A, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor ISDN_NUMBER = new PidTagPropertyDescriptor("PidTagIsdnNumber", 0x3A2D, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor LANGUAGE = new PidTagPropertyDescriptor("PidTagLanguage", 0x3A0C, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor LOCALITY = new PidTagPropertyDescriptor("PidTagLocality", 0x3A27, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor MANAGER = new PidTagPropertyDescriptor("PidTagManagerName", 0x3A4E, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor MESSAGE_CLASS = new PidTagPropertyDescriptor("PidTagMessageClass", 0x001A, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = new PidTagPropertyDescriptor("PidTagMessageDeliveryTime", 0x0E06, MapiPropertyType.PT_SYSTIME);
	static final PidTagPropertyDescriptor MESSAGE_FLAGS = new PidTagPropertyDescriptor("PidTagMessageFlags", 0x0E07, MapiPropertyType.PT_LONG);
	static final PidTagPropertyDescriptor MESSAGE_HANDLING_SYSTEM_COMMON_NAME = new PidTagPropertyDescriptor("PidTagMessageHandlingSystemCommonName", 0x3A0F, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor MESSAGE_SIZE = new PidTagPropertyDescriptor("PidTagMessageSize", 0x0E08, MapiPropertyType.PT_LONG);
	static final PidTagPropertyDescriptor MIDDLE_NAME = new PidTagPropertyDescriptor("PidTagMiddleName", 0x3A44, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor NICKNAME = new PidTagPropertyDescriptor("PidTagNickname", 0x3A4F, MapiPropertyType.PT_UNICODE);
	/** The URI of the object on the Exchange server (the store's URL name property). */
	static final PidTagPropertyDescriptor OBJECT_URI = new PidTagPropertyDescriptor(0x6707, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OFFICE_LOCATION = new PidTagPropertyDescriptor("PidTagOfficeLocation", 0x3A19, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = new PidTagPropertyDescriptor("PidTagOrganizationalIdNumber", 0x3A10, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_NAME = new PidTagPropertyDescriptor("PidTagOriginalAuthorName", 0x004D, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor("PidTagOriginalDisplayTo", 0x0074, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor("PidTagOtherAddressCity", 0x3A5F, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor("PidTagOtherAddressCountry", 0x3A60, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor("PidTagOtherAddressPostalCode", 0x3A61, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagOtherAddressStateOrProvince", 0x3A62, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_STREET = new PidTagPropertyDescriptor("PidTagOtherAddressStreet", 0x3A63, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagOtherAddressPostOfficeBox", 0x3A64, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagOtherTelephoneNumber", 0x3A1F, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagPagerTelephoneNumber", 0x3A21, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor PERSONAL_HOME_PAGE = new PidTagPropertyDescriptor("PidTagPersonalHomePage", 0x3A50, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor POSTAL_ADDRESS = new PidTagPropertyDescriptor("PidTagPostalAddress", 0x3A15, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor POSTAL_CODE = new PidTagPropertyDescriptor("PidTagPostalCode", 0x3A2A, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagPostOfficeBox", 0x3A2B, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor PROFESSION = new PidTagPropertyDescriptor("PidTagProfession", 0x3A46, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagRadioTelephoneNumber", 0x3A1D, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor REPLY_TIME = new PidTagPropertyDescriptor("PidTagReplyTime", 0x0030, MapiPropertyType.PT_SYSTIME);
	static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor("PidTagSpouseName", 0x3A48, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor START_DATE = new PidTagPropertyDescriptor("PidTagStartDate", 0x0060, MapiPropertyType.PT_SYSTIME);
	static final PidTagPropertyDescriptor STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagStateOrProvince", 0x3A28, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor STREET_ADDRESS = new PidTagPropertyDescriptor("PidTagStreetAddress", 0x3A29, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor("PidTagSurname", 0x3A11, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor("PidTagSwappedToDoData", 0x0E2D, MapiPropertyType.PT_BINARY);
	static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor("PidTagSubject", 0x0037, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor TELEX_NUMBER = new PidTagPropertyDescriptor("PidTagTelexNumber", 0x3A2C, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor TITLE = new PidTagPropertyDescriptor("PidTagTitle", 0x3A17, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor("PidTagToDoItemFlags", 0x0E2B, MapiPropertyType.PT_LONG);
	static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor("PidTagTransportMessageHeaders", 0x007D, MapiPropertyType.PT_UNICODE);
	static final PidTagPropertyDescriptor USER_CERTIFICATE = new PidTagPropertyDescriptor("PidTagUserCertificate", 0x3A22, MapiPropertyType.PT_BINARY);
	static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = new PidTagPropertyDescriptor("PidTagWeddingAnniversary", 0x3A41, MapiPropertyType.PT_SYSTIME);

	/**
	 * The table that find(int, int) scans, in this order. A constant declared above but left out
	 * of this list is never returned by any lookup, so a new constant must be added here too.
	 * Because the first match wins, an id-and-type pair listed twice would always resolve to its
	 * earlier entry. The constants are declared before the array so they are already initialised
	 * when the array reads them.
	 */
	private static final PidTagPropertyDescriptor[] TAGGED_PROPERTIES = new PidTagPropertyDescriptor[] {
		ACCOUNT,
		ASSISTANT,
		ATTRIBUTE_HIDDEN,
		BIRTHDAY,
		BODY,
		BUSINESS_FAX_NUMBER,
		BUSINESS_HOME_PAGE,
		BUSINESS_TELEPHONE_NUMBER,
		CALLBACK_TELEPHONE_NUMBER,
		CAR_TELEPHONE_NUMBER,
		CLIENT_SUBMIT_TIME,
		COMPANY_MAIN_TELEPHONE_NUMBER,
		COMPANY_NAME,
		COMPUTER_NETWORK_NAME,
		COUNTRY,
		DEPARTMENT,
		DISPLAY_NAME,
		DISPLAY_NAME_PREFIX,
		END_DATE,
		FLAG_STATUS,
		FTP_SITE,
		GENDER,
		GENERATION,
		GIVEN_NAME,
		HOME_ADDRESS_CITY,
		HOME_ADDRESS_COUNTRY,
		HOME_ADDRESS_POSTAL_CODE,
		HOME_ADDRESS_STATE_OR_PROVINCE,
		HOME_ADDRESS_STREET,
		HOME_ADDRESS_POST_OFFICE_BOX,
		HOME_FAX_NUMBER,
		IMPORTANCE,
		INITIALS,
		ISDN_NUMBER,
		LANGUAGE,
		LOCALITY,
		MANAGER,
		MESSAGE_CLASS,
		MESSAGE_DELIVERY_TIME,
		MESSAGE_FLAGS,
		MESSAGE_HANDLING_SYSTEM_COMMON_NAME,
		MESSAGE_SIZE,
		MIDDLE_NAME,
		NICKNAME,
		OBJECT_URI,
		OFFICE_LOCATION,
		ORGANIZATIONAL_ID_NUMBER,
		ORIGINAL_AUTHOR_NAME,
		ORIGINAL_DISPLAY_TO,
		OTHER_ADDRESS_CITY,
		OTHER_ADDRESS_COUNTRY,
		OTHER_ADDRESS_POSTAL_CODE,
		OTHER_ADDRESS_STATE_OR_PROVINCE,
		OTHER_ADDRESS_STREET,
		OTHER_ADDRESS_POST_OFFICE_BOX,
		OTHER_TELEPHONE_NUMBER,
		PAGER_TELEPHONE_NUMBER,
		PERSONAL_HOME_PAGE,
		POSTAL_ADDRESS,
		POSTAL_CODE,
		POST_OFFICE_BOX,
		PROFESSION,
		RADIO_TELEPHONE_NUMBER,
		REPLY_TIME,
		SPOUSE_NAME,
		START_DATE,
		STATE_OR_PROVINCE,
		STREET_ADDRESS,
		SURNAME,
		SWAPPED_TO_DO_DATA,
		TAG_SUBJECT,
		TELEX_NUMBER,
		TITLE,
		TO_DO_ITEM_FLAGS,
		TRANSPORT_MESSAGE_HEADERS,
		USER_CERTIFICATE,
		WEDDING_ANNIVERSARY
	};

	/**
	 * Created eagerly during class initialisation, after the tables above. The private constructor
	 * keeps it the only instance. It carries no fields, so every call on it reads only static
	 * tables that nothing in this class writes.
	 */
	private static final KnownPropertyList values = new KnownPropertyList();

	private KnownPropertyList()
	{
	}

	/**
	 * Gets the list of the known properties.
	 */
	static KnownPropertyList getValues()
	{
		// Every call returns the same object, so callers may cache it or compare it by reference.
		return values;
	}

	/**
	 * Finds the known tagged property with the given id and type.
	 *
	 * @return the descriptor, or null when the property is not a known one
	 */
	PidTagPropertyDescriptor find(int id, int type)
	{
		// Linear scan in declaration order. The cost grows with the table, and the first
		// descriptor whose id and type both agree is returned.
		for (PidTagPropertyDescriptor descriptor : TAGGED_PROPERTIES)
		{
			// Both parts must agree. Asking for ACCOUNT's id 0x3A00 with any type other than the
			// one it was declared with finds nothing and yields null.
			if (descriptor.getId() == id && descriptor.getDataType() == type)
			{
				return descriptor;
			}
		}
		// Reached when no entry matched, including for an id that exists in the table under a
		// different type.
		return null;
	}

	/**
	 * Finds the known tagged property with the given tag (id in the high word, type in the low word).
	 *
	 * @return the descriptor, or null when the property is not a known one
	 */
	PidTagPropertyDescriptor find(long tag)
	{
		// Splits a packed tag: bits 16-31 give the id and bits 0-15 give the type. For example,
		// 0x0037001F becomes id 0x0037 and type 0x001F. The masks drop every bit above bit 31, so
		// a sign-extended or widened tag splits the same way.
		return find((int) ((tag >> 16) & 0xFFFF), (int) (tag & 0xFFFF));
	}

	/**
	 * Finds the known named property with the given long id, type and property set.
	 *
	 * @return the descriptor, or null when the property is not a known one
	 */
	PidLidPropertyDescriptor findByLid(long lid, int type, GuidGenerator propertySet)
	{
		// The inherited named table holds both long-id and name descriptors. This loop considers
		// only the long-id ones and passes over the rest.
		for (PropertyDescriptor descriptor : NAMED_PROPERTIES)
		{
			if (descriptor instanceof PidLidPropertyDescriptor)
			{
				PidLidPropertyDescriptor lidDescriptor = (PidLidPropertyDescriptor) descriptor;
				// Long id, data type and property set must all agree. The sets are compared with
				// GuidGenerator.areEqual rather than ==, so the caller's set object need not be
				// the stored one.
				if (lidDescriptor.getLongId() == lid && lidDescriptor.getDataType() == type
						&& GuidGenerator.areEqual(lidDescriptor.getInternalPropertySet(), propertySet))
				{
					return lidDescriptor;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the known named property with the given name, type and property set.
	 *
	 * @return the descriptor, or null when the property is not a known one
	 */
	PidNamePropertyDescriptor findByName(String name, int type, GuidGenerator propertySet)
	{
		// Same scan as findByLid, but only name descriptors are considered.
		for (PropertyDescriptor descriptor : NAMED_PROPERTIES)
		{
			if (descriptor instanceof PidNamePropertyDescriptor)
			{
				PidNamePropertyDescriptor nameDescriptor = (PidNamePropertyDescriptor) descriptor;
				// Descriptors with a null name are skipped before equals is called. The match is
				// case-sensitive, and a null name argument matches nothing because equals(null) is
				// false.
				if (nameDescriptor.getName() != null && nameDescriptor.getName().equals(name) && nameDescriptor.getDataType() == type
						&& GuidGenerator.areEqual(nameDescriptor.getInternalPropertySet(), propertySet))
				{
					return nameDescriptor;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the known descriptor equal to the given one (the same tag, or the same set and id or name),
	 * or the given descriptor when it is not a known one.
	 */
	PropertyDescriptor findOrGetCurrent(PropertyDescriptor descriptor)
	{
		// Stays null when no branch below applies, which makes the method return its argument
		// unchanged.
		PropertyDescriptor known = null;
		// A null argument fails every instanceof test, so it comes back as null. A descriptor of
		// any other kind also skips all three searches and is returned as given.
		if (descriptor instanceof PidTagPropertyDescriptor)
		{
			PidTagPropertyDescriptor tagDescriptor = (PidTagPropertyDescriptor) descriptor;
			known = find(tagDescriptor.getId(), tagDescriptor.getDataType());
		}
		else if (descriptor instanceof PidLidPropertyDescriptor)
		{
			PidLidPropertyDescriptor lidDescriptor = (PidLidPropertyDescriptor) descriptor;
			known = findByLid(lidDescriptor.getLongId(), lidDescriptor.getDataType(), lidDescriptor.getInternalPropertySet());
		}
		else if (descriptor instanceof PidNamePropertyDescriptor)
		{
			PidNamePropertyDescriptor nameDescriptor = (PidNamePropertyDescriptor) descriptor;
			known = findByName(nameDescriptor.getName(), nameDescriptor.getDataType(), nameDescriptor.getInternalPropertySet());
		}
		// Swaps in the shared known instance when one exists. For example, a freshly built tagged
		// descriptor with ACCOUNT's id and type comes back as the ACCOUNT constant itself, so
		// callers can compare against the constants by reference.
		return known != null ? known : descriptor;
	}

	/**
	 * Gets the known named properties that belong to any of the given property sets.
	 */
	PropertyDescriptor[] find(Guid[] propertySets)
	{
		// Collects matches in the named table's order.
		ArrayList<PropertyDescriptor> result = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor descriptor : NAMED_PROPERTIES)
		{
			// Long-id and name descriptors expose their set through different getters, so the set
			// is read through a cast. Every entry that is not a long-id descriptor is treated as a
			// name descriptor.
			GuidGenerator set = descriptor instanceof PidLidPropertyDescriptor
					? ((PidLidPropertyDescriptor) descriptor).getInternalPropertySet()
					: ((PidNamePropertyDescriptor) descriptor).getInternalPropertySet();
			for (Guid propertySet : propertySets)
			{
				// The stored set is a GuidGenerator and the argument is a Guid, so their raw bytes
				// are compared. Null entries in the argument array are skipped.
				if (propertySet != null && Arrays.equals(set.toByteArray(), propertySet.toByteArray()))
				{
					result.add(descriptor);
					// Stops after the first matching set, so a descriptor is added only once even
					// when the same set is passed twice.
					break;
				}
			}
		}
		// An empty argument array, or no matches at all, gives an empty array rather than null.
		return result.toArray(new PropertyDescriptor[0]);
	}
}
