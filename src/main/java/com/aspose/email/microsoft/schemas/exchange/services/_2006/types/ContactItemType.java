/*
 * Contact item built on ItemType. Its fields map one-to-one to XML elements, in the order given by
 * propOrder. Most accessors just read or replace a field. The email, physical address, phone and
 * IM dictionaries also have array setters that build a fresh wrapper, so callers can pass plain
 * entry arrays. The date fields have *Specified helpers derived from null checks. getAttachmentsEx
 * reaches into the attachments inherited from ItemType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB writes the elements in this exact order, so a new field has to be added both here and as an
 * annotated field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactItemType", propOrder = {
	"fileAs",
	"fileAsMapping",
	"displayName",
	"givenName",
	"initials",
	"middleName",
	"nickname",
	"companyName",
	"emailAddresses",
	"physicalAddresses",
	"phoneNumbers",
	"assistantName",
	"birthday",
	"businessHomePage",
	"children",
	"department",
	"generation",
	"imAddresses",
	"jobTitle",
	"manager",
	"officeLocation",
	"postalAddressIndex",
	"profession",
	"spouseName",
	"surname",
	"weddingAnniversary",
	"alias"
})
public class ContactItemType extends ItemType
{
	// FileAs is free text. FileAsMapping, stored separately, holds the enumerated rule.
	@XmlElement(name = "FileAs")
	protected String fileAs;

	@XmlElement(name = "FileAsMapping")
	protected FileAsMappingType fileAsMapping;

	@XmlElement(name = "DisplayName")
	protected String displayName;

	@XmlElement(name = "GivenName")
	protected String givenName;

	@XmlElement(name = "Initials")
	protected String initials;

	@XmlElement(name = "MiddleName")
	protected String middleName;

	@XmlElement(name = "Nickname")
	protected String nickname;

	@XmlElement(name = "CompanyName")
	protected String companyName;

	// The dictionaries below are wrapper objects and not lists, so a null field leaves out the
	// whole element.
	@XmlElement(name = "EmailAddresses")
	protected EmailAddressDictionaryType emailAddresses;

	@XmlElement(name = "PhysicalAddresses")
	protected PhysicalAddressDictionaryType physicalAddresses;

	@XmlElement(name = "PhoneNumbers")
	protected PhoneNumberDictionaryType phoneNumbers;

	@XmlElement(name = "AssistantName")
	protected String assistantName;

	// Each date uses XMLGregorianCalendar so it can round-trip the XML date form. Null means the
	// element is absent.
	@XmlElement(name = "Birthday")
	protected XMLGregorianCalendar birthday;

	@XmlElement(name = "BusinessHomePage")
	protected String businessHomePage;

	@XmlElement(name = "Children")
	protected ArrayOfStringsType children;

	@XmlElement(name = "Department")
	protected String department;

	@XmlElement(name = "Generation")
	protected String generation;

	@XmlElement(name = "ImAddresses")
	protected ImAddressDictionaryType imAddresses;

	@XmlElement(name = "JobTitle")
	protected String jobTitle;

	@XmlElement(name = "Manager")
	protected String manager;

	@XmlElement(name = "OfficeLocation")
	protected String officeLocation;

	// Stores which physical address is the postal one as an enum value, not as a position in the
	// address list.
	@XmlElement(name = "PostalAddressIndex")
	protected PhysicalAddressIndexType postalAddressIndex;

	@XmlElement(name = "Profession")
	protected String profession;

	@XmlElement(name = "SpouseName")
	protected String spouseName;

	@XmlElement(name = "Surname")
	protected String surname;

	@XmlElement(name = "WeddingAnniversary")
	protected XMLGregorianCalendar weddingAnniversary;

	@XmlElement(name = "Alias")
	protected String alias;

	public String getFileAs()
	{
		return fileAs;
	}

	public void setFileAs(String value)
	{
		this.fileAs = value;
	}

	public FileAsMappingType getFileAsMapping()
	{
		return fileAsMapping;
	}

	public void setFileAsMapping(FileAsMappingType value)
	{
		this.fileAsMapping = value;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	public String getGivenName()
	{
		return givenName;
	}

	public void setGivenName(String value)
	{
		this.givenName = value;
	}

	public String getInitials()
	{
		return initials;
	}

	public void setInitials(String value)
	{
		this.initials = value;
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String value)
	{
		this.middleName = value;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname(String value)
	{
		this.nickname = value;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public void setCompanyName(String value)
	{
		this.companyName = value;
	}

	public EmailAddressDictionaryType getEmailAddresses()
	{
		return emailAddresses;
	}

	public void setEmailAddresses(EmailAddressDictionaryType value)
	{
		this.emailAddresses = value;
	}

	// Replaces any existing dictionary and never merges with it. Null entries are skipped, so {a,
	// null, b} stores a then b. A null or empty array still leaves a non-null, empty wrapper in
	// the field, not null.
	public void setEmailAddresses(EmailAddressDictionaryEntryType[] value)
	{
		EmailAddressDictionaryType wrapper = new EmailAddressDictionaryType();
		if (value != null)
		{
			for (EmailAddressDictionaryEntryType v : value)
			{
				if (v != null)
				{
					wrapper.getEntry().add(v);
				}
			}
		}
		this.emailAddresses = wrapper;
	}

	public PhysicalAddressDictionaryType getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	public void setPhysicalAddresses(PhysicalAddressDictionaryType value)
	{
		this.physicalAddresses = value;
	}

	// Same steps as the email array setter: fresh wrapper, null entries dropped, and a null array
	// gives an empty wrapper, not null.
	public void setPhysicalAddresses(PhysicalAddressDictionaryEntryType[] value)
	{
		PhysicalAddressDictionaryType wrapper = new PhysicalAddressDictionaryType();
		if (value != null)
		{
			for (PhysicalAddressDictionaryEntryType v : value)
			{
				if (v != null)
				{
					wrapper.getEntry().add(v);
				}
			}
		}
		this.physicalAddresses = wrapper;
	}

	public PhoneNumberDictionaryType getPhoneNumbers()
	{
		return phoneNumbers;
	}

	public void setPhoneNumbers(PhoneNumberDictionaryType value)
	{
		this.phoneNumbers = value;
	}

	// Builds phone numbers the same way. Order is kept and nulls are dropped, for example three
	// entries with one null give two.
	public void setPhoneNumbers(PhoneNumberDictionaryEntryType[] value)
	{
		PhoneNumberDictionaryType wrapper = new PhoneNumberDictionaryType();
		if (value != null)
		{
			for (PhoneNumberDictionaryEntryType v : value)
			{
				if (v != null)
				{
					wrapper.getEntry().add(v);
				}
			}
		}
		this.phoneNumbers = wrapper;
	}

	public String getAssistantName()
	{
		return assistantName;
	}

	public void setAssistantName(String value)
	{
		this.assistantName = value;
	}

	public XMLGregorianCalendar getBirthday()
	{
		return birthday;
	}

	public void setBirthday(XMLGregorianCalendar value)
	{
		this.birthday = value;
	}

	// True exactly when birthday is non-null; there is no separate flag to keep in sync.
	public boolean getBirthdaySpecified()
	{
		return birthday != null;
	}

	public String getBusinessHomePage()
	{
		return businessHomePage;
	}

	public void setBusinessHomePage(String value)
	{
		this.businessHomePage = value;
	}

	public ArrayOfStringsType getChildren()
	{
		return children;
	}

	public void setChildren(ArrayOfStringsType value)
	{
		this.children = value;
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment(String value)
	{
		this.department = value;
	}

	public String getGeneration()
	{
		return generation;
	}

	public void setGeneration(String value)
	{
		this.generation = value;
	}

	public ImAddressDictionaryType getImAddresses()
	{
		return imAddresses;
	}

	public void setImAddresses(ImAddressDictionaryType value)
	{
		this.imAddresses = value;
	}

	// Same wrapper-building steps as for email, applied to IM addresses.
	public void setImAddresses(ImAddressDictionaryEntryType[] value)
	{
		ImAddressDictionaryType wrapper = new ImAddressDictionaryType();
		if (value != null)
		{
			for (ImAddressDictionaryEntryType v : value)
			{
				if (v != null)
				{
					wrapper.getEntry().add(v);
				}
			}
		}
		this.imAddresses = wrapper;
	}

	public String getJobTitle()
	{
		return jobTitle;
	}

	public void setJobTitle(String value)
	{
		this.jobTitle = value;
	}

	public String getManager()
	{
		return manager;
	}

	public void setManager(String value)
	{
		this.manager = value;
	}

	public String getOfficeLocation()
	{
		return officeLocation;
	}

	public void setOfficeLocation(String value)
	{
		this.officeLocation = value;
	}

	public PhysicalAddressIndexType getPostalAddressIndex()
	{
		return postalAddressIndex;
	}

	public void setPostalAddressIndex(PhysicalAddressIndexType value)
	{
		this.postalAddressIndex = value;
	}

	public String getProfession()
	{
		return profession;
	}

	public void setProfession(String value)
	{
		this.profession = value;
	}

	public String getSpouseName()
	{
		return spouseName;
	}

	public void setSpouseName(String value)
	{
		this.spouseName = value;
	}

	public String getSurname()
	{
		return surname;
	}

	public void setSurname(String value)
	{
		this.surname = value;
	}

	public XMLGregorianCalendar getWeddingAnniversary()
	{
		return weddingAnniversary;
	}

	public void setWeddingAnniversary(XMLGregorianCalendar value)
	{
		this.weddingAnniversary = value;
	}

	// Like getBirthdaySpecified, derived only from weddingAnniversary being non-null.
	public boolean getWeddingAnniversarySpecified()
	{
		return weddingAnniversary != null;
	}

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String value)
	{
		this.alias = value;
	}

	// Returns null when the inherited attachments wrapper is null, and otherwise the wrapper's
	// mixed list of item and file attachments. getAttachments() is called twice, so it needs to
	// return the same object both times.
	public List<AttachmentType> getAttachmentsEx()
	{
		return getAttachments() == null ? null : getAttachments().getItemAttachmentOrFileAttachment();
	}
}
