/*
 * Represents a negated search condition whose single field JAXB maps to one of ten child element
 * names, chosen by the runtime class of each stored expression, from simple comparisons to nested
 * Not, And and Or. setItem keeps one operand by clearing the list before adding, while the list
 * getter exposes the same list for direct edits.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotType", propOrder = {
	"searchExpression"
})
public class NotType extends SearchExpressionType
{
	// The element name written for an entry follows its class, so an IsEqualToType instance
	// becomes an IsEqualTo element; because NotType is itself listed, negations can nest inside
	// one another.
	@XmlElements({
		@XmlElement(name = "Exists", type = ExistsType.class),
		@XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
		@XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
		@XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
		@XmlElement(name = "IsLessThan", type = IsLessThanType.class),
		@XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
		@XmlElement(name = "Contains", type = ContainsExpressionType.class),
		@XmlElement(name = "Not", type = NotType.class),
		@XmlElement(name = "And", type = AndType.class),
		@XmlElement(name = "Or", type = OrType.class)
	})
	protected List<SearchExpressionType> searchExpression;

	// Creates the list on first call and returns the live list, so changes made through it are
	// what gets marshalled.
	public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo()
	{
		if (searchExpression == null)
		{
			searchExpression = new ArrayList<SearchExpressionType>();
		}
		return this.searchExpression;
	}

	// Clearing first makes repeated calls replace rather than accumulate; after a call the list
	// holds exactly one entry, which may be null.
	public void setItem(SearchExpressionType value)
	{
		getExistsOrExcludesOrIsEqualTo().clear();
		getExistsOrExcludesOrIsEqualTo().add(value);
	}
}
