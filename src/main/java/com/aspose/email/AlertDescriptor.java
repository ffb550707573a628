/*
 * Property of the alert kind, optionally built with a context and an initial value.
 */
package com.aspose.email;

class AlertDescriptor extends PropertyBase
{
	public AlertDescriptor()
	{
		super(ALERT_KIND);
	}

	public AlertDescriptor(Context context, String value)
	{
		super(ALERT_KIND, context);
		this.setValue(value);
	}
	
	
}
