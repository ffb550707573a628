/*
 * Request body for a folder search: a shape for the returned folders, an optional paging view, an
 * optional restriction and the parent folders to search, plus a Traversal attribute. propOrder
 * writes the four elements in that order, and JAXB reads and writes the fields directly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePagingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderType", propOrder = {
	"folderShape",
	"item",
	"restriction",
	"parentFolderIds"
})
public class FindFolderType extends BaseRequestType
{
	@XmlElement(name = "FolderShape", required = true)
	protected FolderResponseShapeType folderShape;

	// A choice list with a single entry: an IndexedPageViewType value is written as
	// IndexedPageFolderView, and that element unmarshals back into an IndexedPageViewType. Null
	// writes nothing.
	@XmlElements({
		@XmlElement(name = "IndexedPageFolderView", type = IndexedPageViewType.class)
	})
	protected BasePagingType item;

	// Optional: a null restriction omits the element.
	@XmlElement(name = "Restriction")
	protected RestrictionType restriction;

	@XmlElement(name = "ParentFolderIds", required = true)
	protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;

	// Written as an attribute on the request element; the setter does not reject null.
	@XmlAttribute(name = "Traversal", required = true)
	protected FolderQueryTraversalType traversal;

	public FolderResponseShapeType getFolderShape()
	{
		return folderShape;
	}

	public void setFolderShape(FolderResponseShapeType value)
	{
		this.folderShape = value;
	}

	public BasePagingType getItem()
	{
		return item;
	}

	// Accepts any BasePagingType, but the only element mapping declared on the field is for
	// IndexedPageViewType.
	public void setItem(BasePagingType value)
	{
		this.item = value;
	}

	public RestrictionType getRestriction()
	{
		return restriction;
	}

	public void setRestriction(RestrictionType value)
	{
		this.restriction = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds()
	{
		return parentFolderIds;
	}

	public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.parentFolderIds = value;
	}

	// Replaces parentFolderIds with a new wrapper that holds the non-null entries in order. [x,
	// null, y] stores x and y, and a null array stores an empty wrapper.
	public void setParentFolderIds(BaseFolderIdType[] value)
	{
		NonEmptyArrayOfBaseFolderIdsType wrapper = new NonEmptyArrayOfBaseFolderIdsType();
		if (value != null)
		{
			for (BaseFolderIdType v : value)
			{
				if (v != null)
				{
					wrapper.getFolderIdOrDistinguishedFolderId().add(v);
				}
			}
		}
		this.parentFolderIds = wrapper;
	}

	public FolderQueryTraversalType getTraversal()
	{
		return traversal;
	}

	public void setTraversal(FolderQueryTraversalType value)
	{
		this.traversal = value;
	}
}
