/*
 * Carries a list of Resolution elements plus three optional paging attributes on the container
 * element. The list is created on first access and returned live. The attributes use boxed types,
 * so null marks an absent attribute rather than 0 or false.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResolutionType", propOrder = {
	"resolution"
})
public class ArrayOfResolutionType
{
	@XmlElement(name = "Resolution")
	protected List<ResolutionType> resolution;

	@XmlAttribute(name = "IndexedPagingOffset")
	protected Integer indexedPagingOffset;

	@XmlAttribute(name = "IncludesLastItemInRange")
	protected Boolean includesLastItemInRange;

	@XmlAttribute(name = "TotalItemsInView")
	protected Integer totalItemsInView;

	public List<ResolutionType> getResolution()
	{
		if (resolution == null)
		{
			resolution = new ArrayList<ResolutionType>();
		}
		return this.resolution;
	}

	// The attribute getters return the boxed fields unchanged; unboxing a null one into an int or
	// boolean would throw NullPointerException.
	public Integer getIndexedPagingOffset()
	{
		return indexedPagingOffset;
	}

	public void setIndexedPagingOffset(Integer value)
	{
		this.indexedPagingOffset = value;
	}

	public Boolean isIncludesLastItemInRange()
	{
		return includesLastItemInRange;
	}

	public void setIncludesLastItemInRange(Boolean value)
	{
		this.includesLastItemInRange = value;
	}

	public Integer getTotalItemsInView()
	{
		return totalItemsInView;
	}

	public void setTotalItemsInView(Integer value)
	{
		this.totalItemsInView = value;
	}
}
