package com.aspose.email;

import com.aspose.email.system.Action;

class AppointmentAddCallback extends Action
{
	final AppointmentLoader$2 owner;
	
	AppointmentAddCallback(AppointmentLoader$2 parent)
	{
		owner = parent;
	}
	
	public void handle(Integer position)
	{
		Appointment[] ap = {null};
		owner.outer.loadAppointment(owner.source, ap);
		if (ap[0] != null)
		{
			owner.results[0].addItem(ap[0]);
		}
	}
	
	@Override
	public void invoke(Object obj) { handle((Integer)obj); }
}
