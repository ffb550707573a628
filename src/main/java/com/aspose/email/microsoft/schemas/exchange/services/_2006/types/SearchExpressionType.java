/*
 * Abstract base for search expressions with no elements of its own; @XmlSeeAlso registers five
 * subclasses so the binding context knows them wherever this type is referenced.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchExpressionType")
@XmlSeeAlso({
	ContainsExpressionType.class,
	ExistsType.class,
	MultipleOperandBooleanExpressionType.class,
	NotType.class,
	TwoOperandExpressionType.class
})
public abstract class SearchExpressionType
{

}
