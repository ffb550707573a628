/*
 * Maps a generic item to XML as a sequence of up to 26 optional child elements, always written in
 * propOrder sequence whatever order the setters are called in. Scalar values are boxed, so null
 * means absent and JAXB omits that element. The Specified methods test exactly that, while the
 * boolean getters fold null into false. Both lists are created lazily by their getters, and the
 * array accessors go through them. beforeMarshal turns an empty categories list back into null
 * before output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access means JAXB reads the fields directly, so the null-to-false defaults in the getters
 * never change what is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemType", propOrder = {
	"mimeContent",
	"itemId",
	"parentFolderId",
	"itemClass",
	"subject",
	"body",
	"attachments",
	"dateTimeReceived",
	"size",
	"categories",
	"importance",
	"isSubmitted",
	"isDraft",
	"isFromMe",
	"isResend",
	"isUnmodified",
	"internetMessageHeaders",
	"dateTimeSent",
	"dateTimeCreated",
	"reminderDueBy",
	"reminderIsSet",
	"displayCc",
	"displayTo",
	"hasAttachments",
	"extendedProperty",
	"lastModifiedTime"
})
@XmlSeeAlso({
	// Registering these subclasses lets a context built for ItemType bind them as well, for
	// example in ItemAttachmentType's item field.
	CalendarItemType.class,
	ContactItemType.class,
	MessageType.class,
	PostItemType.class,
	TaskType.class
})
public class ItemType
{
	@XmlElement(name = "MimeContent")
	protected MimeContentType mimeContent;

	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	@XmlElement(name = "ParentFolderId")
	protected FolderIdType parentFolderId;

	@XmlElement(name = "ItemClass")
	protected String itemClass;

	@XmlElement(name = "Subject")
	protected String subject;

	@XmlElement(name = "Body")
	protected BodyType body;

	@XmlElement(name = "Attachments")
	protected NonEmptyArrayOfAttachmentsType attachments;

	// XMLGregorianCalendar is mutable, and the getters hand back the stored object itself, so
	// changing it changes this item.
	@XmlElement(name = "DateTimeReceived")
	protected XMLGregorianCalendar dateTimeReceived;

	@XmlElement(name = "Size")
	protected Integer size;

	// Each category becomes a String child inside one Categories wrapper. Example: [A, B] is
	// written as Categories holding two String elements.
	@XmlElementWrapper(name = "Categories")
	@XmlElement(name = "String")
	protected List<String> categories;

	@XmlElement(name = "Importance")
	protected ImportanceChoicesType importance;

	@XmlElement(name = "IsSubmitted")
	protected Boolean isSubmitted;

	@XmlElement(name = "IsDraft")
	protected Boolean isDraft;

	@XmlElement(name = "IsFromMe")
	protected Boolean isFromMe;

	@XmlElement(name = "IsResend")
	protected Boolean isResend;

	@XmlElement(name = "IsUnmodified")
	protected Boolean isUnmodified;

	@XmlElement(name = "InternetMessageHeaders")
	protected NonEmptyArrayOfInternetHeadersType internetMessageHeaders;

	@XmlElement(name = "DateTimeSent")
	protected XMLGregorianCalendar dateTimeSent;

	@XmlElement(name = "DateTimeCreated")
	protected XMLGregorianCalendar dateTimeCreated;

	@XmlElement(name = "ReminderDueBy")
	protected XMLGregorianCalendar reminderDueBy;

	@XmlElement(name = "ReminderIsSet")
	protected Boolean reminderIsSet;

	@XmlElement(name = "DisplayCc")
	protected String displayCc;

	@XmlElement(name = "DisplayTo")
	protected String displayTo;

	@XmlElement(name = "HasAttachments")
	protected Boolean hasAttachments;

	// Unwrapped repeated element: each entry is its own ExtendedProperty element, and an empty
	// list writes none, so beforeMarshal need not null it.
	@XmlElement(name = "ExtendedProperty")
	protected List<ExtendedPropertyType> extendedProperty;

	@XmlElement(name = "LastModifiedTime")
	protected XMLGregorianCalendar lastModifiedTime;

	public MimeContentType getMimeContent()
	{
		return mimeContent;
	}

	public void setMimeContent(MimeContentType value)
	{
		this.mimeContent = value;
	}

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public void setItemId(ItemIdType value)
	{
		this.itemId = value;
	}

	public FolderIdType getParentFolderId()
	{
		return parentFolderId;
	}

	public void setParentFolderId(FolderIdType value)
	{
		this.parentFolderId = value;
	}

	public String getItemClass()
	{
		return itemClass;
	}

	public void setItemClass(String value)
	{
		this.itemClass = value;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String value)
	{
		this.subject = value;
	}

	public BodyType getBody()
	{
		return body;
	}

	public void setBody(BodyType value)
	{
		this.body = value;
	}

	public NonEmptyArrayOfAttachmentsType getAttachments()
	{
		return attachments;
	}

	public void setAttachments(NonEmptyArrayOfAttachmentsType value)
	{
		this.attachments = value;
	}

	public XMLGregorianCalendar getDateTimeReceived()
	{
		return dateTimeReceived;
	}

	public void setDateTimeReceived(XMLGregorianCalendar value)
	{
		this.dateTimeReceived = value;
	}

	public boolean getDateTimeReceivedSpecified()
	{
		return dateTimeReceived != null;
	}

	public Integer getSize()
	{
		return size;
	}

	public void setSize(Integer value)
	{
		this.size = value;
	}

	public boolean getSizeSpecified()
	{
		return size != null;
	}

	// Returns the live list, not a copy, and creates it on first call. Calling it alone turns a
	// null field into an empty list, which beforeMarshal later reverts.
	public List<String> getCategories()
	{
		if (categories == null)
		{
			categories = new ArrayList<String>();
		}
		return this.categories;
	}

	public String[] getCategoriesArray()
	{
		return getCategories().toArray(new String[0]);
	}

	// Clears first, then adds the non-null strings in order, keeping duplicates. Example: {x,
	// null, x} gives [x, x].
	public void setCategories(String[] value)
	{
		getCategories().clear();
		if (value != null)
		{
			for (String v : value)
			{
				if (v != null)
				{
					getCategories().add(v);
				}
			}
		}
	}

	public ImportanceChoicesType getImportance()
	{
		return importance;
	}

	public void setImportance(ImportanceChoicesType value)
	{
		this.importance = value;
	}

	public boolean getImportanceSpecified()
	{
		return importance != null;
	}

	// Null is reported as false. With no Specified method for this flag, these accessors cannot
	// tell an unset value from an explicit false.
	public boolean isSubmitted()
	{
		if (isSubmitted == null)
		{
			return false;
		}
		return isSubmitted;
	}

	public void setIsSubmitted(Boolean value)
	{
		this.isSubmitted = value;
	}

	public boolean isDraft()
	{
		if (isDraft == null)
		{
			return false;
		}
		return isDraft;
	}

	public void setIsDraft(Boolean value)
	{
		this.isDraft = value;
	}

	// True when IsDraft was set to either value, which separates an explicit false from absence
	// where isDraft() alone cannot.
	public boolean isDraftSpecified()
	{
		return isDraft != null;
	}

	// Same null-as-false rule as isSubmitted. isResend and isUnmodified below behave the same way.
	public boolean isFromMe()
	{
		if (isFromMe == null)
		{
			return false;
		}
		return isFromMe;
	}

	public void setIsFromMe(Boolean value)
	{
		this.isFromMe = value;
	}

	public boolean isResend()
	{
		if (isResend == null)
		{
			return false;
		}
		return isResend;
	}

	public void setIsResend(Boolean value)
	{
		this.isResend = value;
	}

	public boolean isUnmodified()
	{
		if (isUnmodified == null)
		{
			return false;
		}
		return isUnmodified;
	}

	public void setIsUnmodified(Boolean value)
	{
		this.isUnmodified = value;
	}

	public NonEmptyArrayOfInternetHeadersType getInternetMessageHeaders()
	{
		return internetMessageHeaders;
	}

	public void setInternetMessageHeaders(NonEmptyArrayOfInternetHeadersType value)
	{
		this.internetMessageHeaders = value;
	}

	public XMLGregorianCalendar getDateTimeSent()
	{
		return dateTimeSent;
	}

	public void setDateTimeSent(XMLGregorianCalendar value)
	{
		this.dateTimeSent = value;
	}

	public boolean getDateTimeSentSpecified()
	{
		return dateTimeSent != null;
	}

	public XMLGregorianCalendar getDateTimeCreated()
	{
		return dateTimeCreated;
	}

	public void setDateTimeCreated(XMLGregorianCalendar value)
	{
		this.dateTimeCreated = value;
	}

	public boolean getDateTimeCreatedSpecified()
	{
		return dateTimeCreated != null;
	}

	public XMLGregorianCalendar getReminderDueBy()
	{
		return reminderDueBy;
	}

	public void setReminderDueBy(XMLGregorianCalendar value)
	{
		this.reminderDueBy = value;
	}

	public boolean getReminderDueBySpecified()
	{
		return reminderDueBy != null;
	}

	// Folds null into false. getReminderIsSetSpecified reports whether the element was actually
	// present.
	public boolean isReminderIsSet()
	{
		if (reminderIsSet == null)
		{
			return false;
		}
		return reminderIsSet;
	}

	public void setReminderIsSet(Boolean value)
	{
		this.reminderIsSet = value;
	}

	public boolean getReminderIsSetSpecified()
	{
		return reminderIsSet != null;
	}

	public String getDisplayCc()
	{
		return displayCc;
	}

	public void setDisplayCc(String value)
	{
		this.displayCc = value;
	}

	public String getDisplayTo()
	{
		return displayTo;
	}

	public void setDisplayTo(String value)
	{
		this.displayTo = value;
	}

	public boolean hasAttachments()
	{
		if (hasAttachments == null)
		{
			return false;
		}
		return hasAttachments;
	}

	public void setHasAttachments(Boolean value)
	{
		this.hasAttachments = value;
	}

	public boolean hasAttachmentsSpecified()
	{
		return hasAttachments != null;
	}

	// Lazily created live list, shared by the array getter and setter below.
	public List<ExtendedPropertyType> getExtendedProperty()
	{
		if (extendedProperty == null)
		{
			extendedProperty = new ArrayList<ExtendedPropertyType>();
		}
		return this.extendedProperty;
	}

	public ExtendedPropertyType[] getExtendedPropertyArray()
	{
		return getExtendedProperty().toArray(new ExtendedPropertyType[0]);
	}

	// Replaces the contents with the non-null entries. A null array leaves the list empty.
	public void setExtendedProperty(ExtendedPropertyType[] value)
	{
		getExtendedProperty().clear();
		if (value != null)
		{
			for (ExtendedPropertyType v : value)
			{
				if (v != null)
				{
					getExtendedProperty().add(v);
				}
			}
		}
	}

	public XMLGregorianCalendar getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(XMLGregorianCalendar value)
	{
		this.lastModifiedTime = value;
	}

	public boolean getLastModifiedTimeSpecified()
	{
		return lastModifiedTime != null;
	}

	// JAXB invokes this before marshalling. An empty categories list becomes null, so the
	// Categories wrapper is omitted rather than written empty. A later getCategories call
	// recreates the list.
	void beforeMarshal(Marshaller marshaller)
	{
		if (categories != null && categories.isEmpty())
		{
			categories = null;
		}
	}
}
