/*
 * Search expression that tests a property path against a constant. The path and constant are
 * written as child elements, in that order. Mode and comparison are optional attributes, and when
 * they are null they are left out. The path can be given either as a prepared JAXBElement or as a
 * bare path, which gets wrapped.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainsExpressionType", propOrder = {
	"item",
	"constant"
})
public class ContainsExpressionType extends SearchExpressionType
{
	// An element reference, so the element name inside the JAXBElement decides which path variant
	// is written. Null leaves out the path.
	@XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false)
	protected JAXBElement<? extends BasePathToElementType> item;

	// The value to search for. The schema requires it, but the setter does not enforce this.
	@XmlElement(name = "Constant", required = true)
	protected ConstantValueType constant;

	// When null, the attribute is not written at all.
	@XmlAttribute(name = "ContainmentMode")
	protected ContainmentModeType containmentMode;

	// Also optional; with no value set, no comparison attribute appears in the XML.
	@XmlAttribute(name = "ContainmentComparison")
	protected ContainmentComparisonType containmentComparison;

	public JAXBElement<? extends BasePathToElementType> getItem()
	{
		return item;
	}

	public void setItem(JAXBElement<? extends BasePathToElementType> value)
	{
		this.item = value;
	}

	public ConstantValueType getConstant()
	{
		return constant;
	}

	public void setConstant(ConstantValueType value)
	{
		this.constant = value;
	}

	public ContainmentModeType getContainmentMode()
	{
		return containmentMode;
	}

	public void setContainmentMode(ContainmentModeType value)
	{
		this.containmentMode = value;
	}

	public ContainmentComparisonType getContainmentComparison()
	{
		return containmentComparison;
	}

	public void setContainmentComparison(ContainmentComparisonType value)
	{
		this.containmentComparison = value;
	}

	// Convenience overload that wraps a bare path through ObjectFactory.getFactoryPath and
	// replaces any path set earlier.
	public void setItem(BasePathToElementType value)
	{
		this.item = ObjectFactory.getFactoryPath(value);
	}
}
