/*
 * Holds one item search request as a JAXB-bound object: which properties to return, how to page,
 * which filter to apply, which folders to search, and how deep to traverse. Callers fill the
 * fields through the setters, then the marshaller writes them as child elements in propOrder, with
 * traversal as the Traversal attribute. The array overload of setParentFolderIds builds a fresh
 * wrapper, so it discards any folder ids set earlier. No field is checked before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePagingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes these fields directly; the getters and setters are not
 * used by the binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemType", propOrder = {
	"itemShape",
	"item",
	"restriction",
	"parentFolderIds"
})
public class FindItemType extends BaseRequestType
{
	@XmlElement(name = "ItemShape", required = true)
	protected ItemResponseShapeType itemShape;

	// The choice names only one element, so an IndexedPageViewType instance is written as
	// IndexedPageItemView.
	@XmlElements({
		@XmlElement(name = "IndexedPageItemView", type = IndexedPageViewType.class)
	})
	protected BasePagingType item;

	@XmlElement(name = "Restriction")
	protected RestrictionType restriction;

	@XmlElement(name = "ParentFolderIds", required = true)
	protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;

	// Traversal is an attribute, so it is absent from propOrder; because the field is an object,
	// leaving it null writes no attribute even though the schema marks it as required.
	@XmlAttribute(name = "Traversal", required = true)
	protected ItemQueryTraversalType traversal;

	public ItemResponseShapeType getItemShape()
	{
		return itemShape;
	}

	public void setItemShape(ItemResponseShapeType value)
	{
		this.itemShape = value;
	}

	public BasePagingType getItem()
	{
		return item;
	}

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

	// Wraps the array in a new NonEmptyArrayOfBaseFolderIdsType and skips null entries; for
	// example, {a, null, b} stores a wrapper holding a and b. A null or empty array still installs
	// an empty wrapper rather than null.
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

	public ItemQueryTraversalType getTraversal()
	{
		return traversal;
	}

	public void setTraversal(ItemQueryTraversalType value)
	{
		this.traversal = value;
	}
}
