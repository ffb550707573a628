/*
 * Wraps a list of PeriodType entries that JAXB maps to repeated Period elements; every accessor
 * goes through getPeriod, which creates the list on first use, so none of them sees null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPeriodsType", propOrder = {
	"period"
})
public class NonEmptyArrayOfPeriodsType
{
	@XmlElement(name = "Period")
	protected List<PeriodType> period;

	public List<PeriodType> getPeriod()
	{
		if (period == null)
		{
			period = new ArrayList<PeriodType>();
		}
		return this.period;
	}

	// Returns the same object it was given, so a caller can add and keep configuring it in one
	// expression; a null value is stored as given.
	public PeriodType add(PeriodType value)
	{
		getPeriod().add(value);
		return value;
	}

	// An index outside 0 to size() - 1 throws IndexOutOfBoundsException, as List.get does.
	public PeriodType get(int index)
	{
		return getPeriod().get(index);
	}

	public int size()
	{
		return getPeriod().size();
	}
}
