/*
 * Mail-server check event; constructing it installs an adapter as the owner's
 * mailServerValidatingHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidator$3 extends Event<MailServerValidatingEventHandler>
{
    final EmailValidator owner;
    EmailValidator$3(EmailValidator owner)
	{
		super();
		this.owner = owner;
		owner.mailServerValidatingHandler = new MailServerValidatingAdapter(this);
	}

}
