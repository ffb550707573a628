/*
 * Extends the generic item with task fields: work amounts, billing, companies, dates, recurrence,
 * completion and status. Each is an optional child element, written in propOrder order after the
 * inherited ones. Nullable wrapper types let every field be absent, and the ...Specified methods
 * report presence, so callers can tell an absent value from a default. The companies list gets
 * extra handling: it is created lazily, rebuilt from arrays, and dropped just before marshalling
 * when empty.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType", propOrder = {
	"actualWork",
	"billingInformation",
	"companies",
	"completeDate",
	"dueDate",
	"isRecurring",
	"mileage",
	"percentComplete",
	"recurrence",
	"startDate",
	"status",
	"totalWork"
})
public class TaskType extends ItemType
{
	@XmlElement(name = "ActualWork")
	protected Integer actualWork;

	@XmlElement(name = "BillingInformation")
	protected String billingInformation;

	// The wrapper writes one Companies element holding a String child for each company.
	@XmlElementWrapper(name = "Companies")
	@XmlElement(name = "String")
	protected List<String> companies;

	@XmlElement(name = "CompleteDate")
	protected XMLGregorianCalendar completeDate;

	@XmlElement(name = "DueDate")
	protected XMLGregorianCalendar dueDate;

	@XmlElement(name = "IsRecurring")
	protected Boolean isRecurring;

	@XmlElement(name = "Mileage")
	protected String mileage;

	@XmlElement(name = "PercentComplete")
	protected Double percentComplete;

	@XmlElement(name = "Recurrence")
	protected TaskRecurrenceType recurrence;

	@XmlElement(name = "StartDate")
	protected XMLGregorianCalendar startDate;

	@XmlElement(name = "Status")
	protected TaskStatusType status;

	@XmlElement(name = "TotalWork")
	protected Integer totalWork;

	public Integer getActualWork()
	{
		return actualWork;
	}

	public void setActualWork(Integer value)
	{
		this.actualWork = value;
	}

	public boolean getActualWorkSpecified()
	{
		return actualWork != null;
	}

	public String getBillingInformation()
	{
		return billingInformation;
	}

	public void setBillingInformation(String value)
	{
		this.billingInformation = value;
	}

	// Creates the list on the first call and returns the live list, so additions are marshalled.
	public List<String> getCompanies()
	{
		if (companies == null)
		{
			companies = new ArrayList<String>();
		}
		return this.companies;
	}

	// Returns a snapshot array; changing the array does not alter the list.
	public String[] getCompaniesArray()
	{
		return getCompanies().toArray(new String[0]);
	}

	// Replaces rather than appends. The list is cleared first, then non-null entries are copied in
	// order, so {"A", null, "B"} yields [A, B] and a null array leaves an empty list.
	public void setCompanies(String[] value)
	{
		getCompanies().clear();
		if (value != null)
		{
			for (String v : value)
			{
				if (v != null)
				{
					getCompanies().add(v);
				}
			}
		}
	}

	public XMLGregorianCalendar getCompleteDate()
	{
		return completeDate;
	}

	public void setCompleteDate(XMLGregorianCalendar value)
	{
		this.completeDate = value;
	}

	public boolean getCompleteDateSpecified()
	{
		return completeDate != null;
	}

	public XMLGregorianCalendar getDueDate()
	{
		return dueDate;
	}

	public void setDueDate(XMLGregorianCalendar value)
	{
		this.dueDate = value;
	}

	public boolean getDueDateSpecified()
	{
		return dueDate != null;
	}

	// Returns false when the element was absent; isRecurringSpecified tells that case from an
	// explicit false.
	public boolean isIsRecurring()
	{
		if (isRecurring == null)
		{
			return false;
		}
		return isRecurring;
	}

	public void setIsRecurring(Boolean value)
	{
		this.isRecurring = value;
	}

	public boolean isRecurringSpecified()
	{
		return isRecurring != null;
	}

	public String getMileage()
	{
		return mileage;
	}

	public void setMileage(String value)
	{
		this.mileage = value;
	}

	public Double getPercentComplete()
	{
		return percentComplete;
	}

	public void setPercentComplete(Double value)
	{
		this.percentComplete = value;
	}

	public boolean getPercentCompleteSpecified()
	{
		return percentComplete != null;
	}

	public TaskRecurrenceType getRecurrence()
	{
		return recurrence;
	}

	public void setRecurrence(TaskRecurrenceType value)
	{
		this.recurrence = value;
	}

	public XMLGregorianCalendar getStartDate()
	{
		return startDate;
	}

	public void setStartDate(XMLGregorianCalendar value)
	{
		this.startDate = value;
	}

	public boolean getStartDateSpecified()
	{
		return startDate != null;
	}

	public TaskStatusType getStatus()
	{
		return status;
	}

	public void setStatus(TaskStatusType value)
	{
		this.status = value;
	}

	public boolean getStatusSpecified()
	{
		return status != null;
	}

	public Integer getTotalWork()
	{
		return totalWork;
	}

	public void setTotalWork(Integer value)
	{
		this.totalWork = value;
	}

	public boolean getTotalWorkSpecified()
	{
		return totalWork != null;
	}

	// JAXB callback run before this object is written. It first chains to the superclass callback,
	// then sets an empty companies list to null so no empty Companies wrapper is written. A later
	// getCompanies call creates a fresh list.
	void beforeMarshal(Marshaller marshaller)
	{
		super.beforeMarshal(marshaller);
		if (companies != null && companies.isEmpty())
		{
			companies = null;
		}
	}

	// True only for a non-null, non-empty list, which matches what beforeMarshal keeps.
	public boolean getCompaniesSpecified()
	{
		return companies != null && !companies.isEmpty();
	}

	// Primitive overload that boxes the value, so setPercentComplete(50.0) stores Double 50.0 and
	// makes getPercentCompleteSpecified true.
	public void setPercentComplete(double value)
	{
		this.percentComplete = Double.valueOf(value);
	}
}
