/*
 * Carries the options for a view request: a required TimeWindow, an optional
 * MergedFreeBusyIntervalInMinutes and a RequestedView list. They are written in that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType", propOrder = {
	"timeWindow",
	"mergedFreeBusyIntervalInMinutes",
	"requestedView"
})
public class FreeBusyViewOptionsType
{
	@XmlElement(name = "TimeWindow", required = true)
	protected Duration timeWindow;

	@XmlElement(name = "MergedFreeBusyIntervalInMinutes")
	protected Integer mergedFreeBusyIntervalInMinutes;

	// XmlList packs every entry into one RequestedView element as whitespace-separated text, so an
	// entry containing a space reads back as two. Example: [A, B] is written as "A B".
	@XmlElement(name = "RequestedView")
	@XmlList
	protected List<String> requestedView;

	public Duration getTimeWindow()
	{
		return timeWindow;
	}

	public void setTimeWindow(Duration value)
	{
		this.timeWindow = value;
	}

	public Integer getMergedFreeBusyIntervalInMinutes()
	{
		return mergedFreeBusyIntervalInMinutes;
	}

	public void setMergedFreeBusyIntervalInMinutes(Integer value)
	{
		this.mergedFreeBusyIntervalInMinutes = value;
	}

	// Returns the live list, creating it on first call. There is no setter, so callers add entries
	// here directly.
	public List<String> getRequestedView()
	{
		if (requestedView == null)
		{
			requestedView = new ArrayList<String>();
		}
		return this.requestedView;
	}
}
