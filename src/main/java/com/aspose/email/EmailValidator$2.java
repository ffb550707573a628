/*
 * Domain-check event; constructing it installs an adapter as the owner's domainValidatingHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidator$2 extends Event<DomainValidatingEventHandler>
{
	final EmailValidator owner;
    EmailValidator$2(EmailValidator owner)
	{
		super();
		this.owner = owner;
		owner.domainValidatingHandler = new DomainValidatingAdapter(this);
	}

}
