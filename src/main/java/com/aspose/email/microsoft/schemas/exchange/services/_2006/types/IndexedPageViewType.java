/*
 * Adds two required attributes, Offset and BasePoint, to the inherited paging type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexedPageViewType")
public class IndexedPageViewType extends BasePagingType
{
	@XmlAttribute(name = "Offset", required = true)
	protected Integer offset;

	@XmlAttribute(name = "BasePoint", required = true)
	protected IndexBasePointType basePoint;

	/**
	 * Returns 0 when no offset was set, so an unset offset looks the same as an explicit 0. The
	 * field itself stays null and the attribute is then omitted.
	 */
	public int getOffset()
	{
		if (offset == null)
		{
			return 0;
		}
		return offset;
	}

	public void setOffset(Integer value)
	{
		this.offset = value;
	}

	public IndexBasePointType getBasePoint()
	{
		return basePoint;
	}

	public void setBasePoint(IndexBasePointType value)
	{
		this.basePoint = value;
	}
}
