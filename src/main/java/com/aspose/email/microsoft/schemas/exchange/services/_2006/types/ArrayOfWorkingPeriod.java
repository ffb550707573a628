/*
 * Wraps repeated WorkingPeriod elements in a list that getWorkingPeriod creates on first call and
 * returns live, so callers add periods to it directly. A list that is never touched stays null,
 * and no WorkingPeriod elements are written for it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWorkingPeriod", propOrder = {
	"workingPeriod"
})
public class ArrayOfWorkingPeriod
{
	@XmlElement(name = "WorkingPeriod")
	protected List<WorkingPeriod> workingPeriod;

	public List<WorkingPeriod> getWorkingPeriod()
	{
		if (workingPeriod == null)
		{
			workingPeriod = new ArrayList<WorkingPeriod>();
		}
		return this.workingPeriod;
	}
}
