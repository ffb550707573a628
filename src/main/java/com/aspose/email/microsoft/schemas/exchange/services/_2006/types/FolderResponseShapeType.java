/*
 * Describes a required BaseShape element followed by an optional AdditionalProperties element of
 * element paths, written in that order per propOrder. The paths can be set either as a ready
 * wrapper or from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderResponseShapeType", propOrder = {
	"baseShape",
	"additionalProperties"
})
public class FolderResponseShapeType
{
	@XmlElement(name = "BaseShape", required = true)
	protected DefaultShapeNamesType baseShape;

	@XmlElement(name = "AdditionalProperties")
	protected NonEmptyArrayOfPathsToElementType additionalProperties;

	public DefaultShapeNamesType getBaseShape()
	{
		return baseShape;
	}

	public void setBaseShape(DefaultShapeNamesType value)
	{
		this.baseShape = value;
	}

	public NonEmptyArrayOfPathsToElementType getAdditionalProperties()
	{
		return additionalProperties;
	}

	public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value)
	{
		this.additionalProperties = value;
	}

	// Builds a fresh wrapper from the array, skipping null paths, and always replaces the current
	// field. Even a null or all-null array leaves a non-null wrapper, so an AdditionalProperties
	// element is still emitted. Example: {p, null} stores a wrapper holding only p.
	public void setAdditionalProperties(BasePathToElementType[] value)
	{
		NonEmptyArrayOfPathsToElementType wrapper = new NonEmptyArrayOfPathsToElementType();
		if (value != null)
		{
			for (BasePathToElementType v : value)
			{
				if (v != null)
				{
					wrapper.add(v);
				}
			}
		}
		this.additionalProperties = wrapper;
	}
}
