/*
 * Describes a recurrence range that ends after a given count of occurrences, stored as an optional
 * NumberOfOccurrences element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberedRecurrenceRangeType", propOrder = {
	"numberOfOccurrences"
})
public class NumberedRecurrenceRangeType extends RecurrenceRangeBaseType
{
	@XmlElement(name = "NumberOfOccurrences")
	protected Integer numberOfOccurrences;

	// Unboxes the stored count, returning 0 when no value has been set or read, so a caller cannot
	// tell an absent element from an explicit 0.
	public int getNumberOfOccurrences()
	{
		if (numberOfOccurrences == null)
		{
			return 0;
		}
		return numberOfOccurrences;
	}

	public void setNumberOfOccurrences(Integer value)
	{
		this.numberOfOccurrences = value;
	}
}
