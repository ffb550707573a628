/*
 * Base XML shape for an attachment: its identity, naming and content metadata, size, modification
 * time and inline flag, all of them optional. @XmlSeeAlso registers FileAttachmentType and
 * ItemAttachmentType, so a JAXB context built for this class can also bind those subclasses where
 * an AttachmentType is declared. Fields are bound directly, so the accessors only expose them to
 * Java callers and do not affect the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType", propOrder = {
	"attachmentId",
	"name",
	"contentType",
	"contentId",
	"contentLocation",
	"size",
	"lastModifiedTime",
	"isInline"
})
@XmlSeeAlso({
	FileAttachmentType.class,
	ItemAttachmentType.class
})
public class AttachmentType
{
	@XmlElement(name = "AttachmentId")
	protected AttachmentIdType attachmentId;

	@XmlElement(name = "Name")
	protected String name;

	@XmlElement(name = "ContentType")
	protected String contentType;

	@XmlElement(name = "ContentId")
	protected String contentId;

	@XmlElement(name = "ContentLocation")
	protected String contentLocation;

	// Boxed so that an absent Size element stays null instead of reading as 0.
	@XmlElement(name = "Size")
	protected Integer size;

	@XmlElement(name = "LastModifiedTime")
	protected XMLGregorianCalendar lastModifiedTime;

	@XmlElement(name = "IsInline")
	protected Boolean isInline;

	public AttachmentIdType getAttachmentId()
	{
		return attachmentId;
	}

	public void setAttachmentId(AttachmentIdType value)
	{
		this.attachmentId = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String value)
	{
		this.contentType = value;
	}

	public String getContentId()
	{
		return contentId;
	}

	public void setContentId(String value)
	{
		this.contentId = value;
	}

	public String getContentLocation()
	{
		return contentLocation;
	}

	public void setContentLocation(String value)
	{
		this.contentLocation = value;
	}

	public Integer getSize()
	{
		return size;
	}

	public void setSize(Integer value)
	{
		this.size = value;
	}

	// Checks presence only: a size of 0 counts as specified, and only null does not.
	public boolean getSizeSpecified()
	{
		return size != null;
	}

	public XMLGregorianCalendar getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(XMLGregorianCalendar value)
	{
		this.lastModifiedTime = value;
	}

	// Returns the stored wrapper Boolean, so callers must handle null when IsInline was absent.
	public Boolean isIsInline()
	{
		return isInline;
	}

	public void setIsInline(Boolean value)
	{
		this.isInline = value;
	}
}
