/*
 * Defines a time zone by Name and Id attributes plus three optional child collections: periods,
 * groups of transitions, and transitions. The array overloads of setPeriods and
 * setTransitionsGroups build a fresh wrapper from a plain array. The wrapper overloads store the
 * given object as it is.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneDefinitionType", propOrder = {
	"periods",
	"transitionsGroups",
	"transitions"
})
public class TimeZoneDefinitionType
{
	@XmlElement(name = "Periods")
	protected NonEmptyArrayOfPeriodsType periods;

	@XmlElement(name = "TransitionsGroups")
	protected ArrayOfTransitionsGroupsType transitionsGroups;

	@XmlElement(name = "Transitions")
	protected ArrayOfTransitionsType transitions;

	@XmlAttribute(name = "Name")
	protected String name;

	@XmlAttribute(name = "Id")
	protected String id;

	public NonEmptyArrayOfPeriodsType getPeriods()
	{
		return periods;
	}

	public void setPeriods(NonEmptyArrayOfPeriodsType value)
	{
		this.periods = value;
	}

	// Always replaces the stored wrapper with a new one and drops null entries, so {p1, null, p2}
	// gives a wrapper holding p1 and p2. A null array still yields an empty, non-null wrapper, so
	// the Periods element is written empty instead of being left out.
	public void setPeriods(PeriodType[] value)
	{
		NonEmptyArrayOfPeriodsType wrapper = new NonEmptyArrayOfPeriodsType();
		if (value != null)
		{
			for (PeriodType v : value)
			{
				if (v != null)
				{
					wrapper.getPeriod().add(v);
				}
			}
		}
		this.periods = wrapper;
	}

	public ArrayOfTransitionsGroupsType getTransitionsGroups()
	{
		return transitionsGroups;
	}

	public void setTransitionsGroups(ArrayOfTransitionsGroupsType value)
	{
		this.transitionsGroups = value;
	}

	// Works like the array form of setPeriods: each non-null ArrayOfTransitionsType becomes one
	// group in a new wrapper, and null input gives an empty wrapper rather than null.
	public void setTransitionsGroups(ArrayOfTransitionsType[] value)
	{
		ArrayOfTransitionsGroupsType wrapper = new ArrayOfTransitionsGroupsType();
		if (value != null)
		{
			for (ArrayOfTransitionsType v : value)
			{
				if (v != null)
				{
					wrapper.getTransitionsGroup().add(v);
				}
			}
		}
		this.transitionsGroups = wrapper;
	}

	public ArrayOfTransitionsType getTransitions()
	{
		return transitions;
	}

	public void setTransitions(ArrayOfTransitionsType value)
	{
		this.transitions = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		this.id = value;
	}
}
