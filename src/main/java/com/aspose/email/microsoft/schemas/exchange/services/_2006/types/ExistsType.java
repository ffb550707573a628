/*
 * Builds a search expression that holds one path element. The path is stored as a JAXBElement so
 * that the concrete path subtype keeps its own element name.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExistsType", propOrder = {
	"item"
})
public class ExistsType extends SearchExpressionType
{
	// required = false lets item stay null, in which case no path element is written.
	@XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false)
	protected JAXBElement<? extends BasePathToElementType> item;

	public JAXBElement<? extends BasePathToElementType> getItem()
	{
		return item;
	}

	public void setItem(JAXBElement<? extends BasePathToElementType> value)
	{
		this.item = value;
	}

	// Convenience overload: ObjectFactory.getFactoryPath wraps the raw path into a JAXBElement
	// before it is stored.
	public void setItem(BasePathToElementType value)
	{
		this.item = ObjectFactory.getFactoryPath(value);
	}
}
