/*
 * Passes one DomainValidatingEventArgs event to every handler in the owner's invocationList,
 * calling each in list order with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class DomainValidatingAdapter extends DomainValidatingEventHandler
{
    final EmailValidator$2 owner;

    DomainValidatingAdapter(EmailValidator$2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, DomainValidatingEventArgs e)
    {
        // The list is walked on each call; an exception from any handler stops the handlers after
        // it.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            DomainValidatingEventHandler method = (DomainValidatingEventHandler) iterator.next();
            method.invoke(sender, e);
        }
    }
}
