/*
 * Abstract common part of folder shapes: folder and parent ids, class and display name, item and
 * child counts, and extended properties. JAXB binds the fields directly in propOrder order, and
 * subclasses such as CalendarFolderType write their own elements after these. The
 * extended-property list is created lazily, so the list returned by getExtendedProperty is never
 * null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderType", propOrder = {
	"folderId",
	"parentFolderId",
	"folderClass",
	"displayName",
	"totalCount",
	"childFolderCount",
	"extendedProperty"
})
@XmlSeeAlso({
	CalendarFolderType.class,
	ContactsFolderType.class,
	FolderType.class
})
public abstract class BaseFolderType
{
	@XmlElement(name = "FolderId")
	protected FolderIdType folderId;

	@XmlElement(name = "ParentFolderId")
	protected FolderIdType parentFolderId;

	@XmlElement(name = "FolderClass")
	protected String folderClass;

	@XmlElement(name = "DisplayName")
	protected String displayName;

	@XmlElement(name = "TotalCount")
	protected Integer totalCount;

	@XmlElement(name = "ChildFolderCount")
	protected Integer childFolderCount;

	@XmlElement(name = "ExtendedProperty")
	protected List<ExtendedPropertyType> extendedProperty;

	public FolderIdType getFolderId()
	{
		return folderId;
	}

	public void setFolderId(FolderIdType value)
	{
		this.folderId = value;
	}

	public FolderIdType getParentFolderId()
	{
		return parentFolderId;
	}

	public void setParentFolderId(FolderIdType value)
	{
		this.parentFolderId = value;
	}

	public String getFolderClass()
	{
		return folderClass;
	}

	public void setFolderClass(String value)
	{
		this.folderClass = value;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	public Integer getTotalCount()
	{
		return totalCount;
	}

	// Alias that returns the same boxed value as getTotalCount, null when the count is absent.
	public Integer getTotalCountEx()
	{
		return getTotalCount();
	}

	public void setTotalCount(Integer value)
	{
		this.totalCount = value;
	}

	public Integer getChildFolderCount()
	{
		return childFolderCount;
	}

	public Integer getChildFolderCountEx()
	{
		return getChildFolderCount();
	}

	public void setChildFolderCount(Integer value)
	{
		this.childFolderCount = value;
	}

	// Creates the backing list on first call and returns the live list, so entries added to it are
	// the ones that get marshalled.
	public List<ExtendedPropertyType> getExtendedProperty()
	{
		if (extendedProperty == null)
		{
			extendedProperty = new ArrayList<ExtendedPropertyType>();
		}
		return this.extendedProperty;
	}

	// Copies the current entries into a new array; changing that array does not affect the list.
	public ExtendedPropertyType[] getExtendedPropertyArray()
	{
		return getExtendedProperty().toArray(new ExtendedPropertyType[0]);
	}

	// Replaces the contents in place. It clears the list, then appends each non-null element in
	// order, so {a, null, b} leaves [a, b] and a null array leaves the list empty. Because the
	// same list object is reused, a reference obtained earlier from getExtendedProperty sees the
	// new contents.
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
}
