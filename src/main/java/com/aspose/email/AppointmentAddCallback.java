/*
 * Each time it is invoked, this callback reads one appointment through the owning predicate's
 * reader and, if one was produced, adds it to the predicate's first item list.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class AppointmentAddCallback extends Action
{
	final AppointmentReader.AppointmentListPredicate owner;
	
	AppointmentAddCallback(AppointmentReader.AppointmentListPredicate parent)
	{
		owner = parent;
	}
	
	public void handle(Integer position)
	{
		Appointment[] ap = {null};
		owner.outer.readAppointment(owner.reader, ap);
		if (ap[0] != null)
		{
			owner.items[0].addItem(ap[0]);
		}
	}
	
	@Override
	public void invoke(Object obj) { handle((Integer)obj); }
}
