/*
 * Describes one clock change. It holds the offset as an XML duration and a timing rule, which is
 * either a yearly relative pattern or an absolute date. It also holds the time of day as text and
 * an optional TimeZoneName attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeChangeType", propOrder = {
	"offset",
	"pattern",
	"time"
})
public class TimeChangeType
{
	@XmlElement(name = "Offset")
	protected javax.xml.datatype.Duration offset;

	// The runtime class of pattern picks the element that is written:
	// RelativeYearlyRecurrencePatternType becomes RelativeYearlyRecurrence, and
	// AbsoluteDateTransitionType becomes AbsoluteDate. Reading maps back the same way.
	@XmlElements({
		@XmlElement(name = "RelativeYearlyRecurrence", type = RelativeYearlyRecurrencePatternType.class),
		@XmlElement(name = "AbsoluteDate", type = AbsoluteDateTransitionType.class)
	})
	protected RecurrencePatternBaseType pattern;

	// Kept as plain text; nothing here parses or checks its format.
	@XmlElement(name = "Time")
	protected String time;

	@XmlAttribute(name = "TimeZoneName")
	protected String timeZoneName;

	public javax.xml.datatype.Duration getOffset()
	{
		return offset;
	}

	public void setOffset(javax.xml.datatype.Duration value)
	{
		this.offset = value;
	}

	public RecurrencePatternBaseType getPattern()
	{
		return pattern;
	}

	public void setPattern(RecurrencePatternBaseType value)
	{
		this.pattern = value;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String value)
	{
		this.time = value;
	}

	public String getTimeZoneName()
	{
		return timeZoneName;
	}

	public void setTimeZoneName(String value)
	{
		this.timeZoneName = value;
	}
}
