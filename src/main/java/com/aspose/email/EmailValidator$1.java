/*
 * Syntax-check event; constructing it installs an adapter as the owner's syntaxValidatingHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidator$1 extends Event<SyntaxValidatingEventHandler>
{
	final EmailValidator owner;

    EmailValidator$1(EmailValidator owner)
	{
		super();

		this.owner = owner;
		owner.syntaxValidatingHandler = new SyntaxValidatingAdapter(this);
	}

}
